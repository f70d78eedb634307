/*
 * Hands ButterKnife a new ImChatFragment_ViewBinding for the target and source, which binds the
 * views at once and is returned for unbinding.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImChatFragment_ViewBinder implements ViewBinder<ImChatFragment> {
  @Override
  public Unbinder bind(Finder finder, ImChatFragment target, Object source) {
    return new ImChatFragment_ViewBinding<>(target, finder, source);
  }
}
