/*
 * Hands back a new ImChatUnSupportHolder_ViewBinding for the target, so binding and the later
 * unbind both go through that object.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImChatUnSupportHolder_ViewBinder implements ViewBinder<ImChatUnSupportHolder> {
  @Override
  public Unbinder bind(Finder finder, ImChatUnSupportHolder target, Object source) {
    return new ImChatUnSupportHolder_ViewBinding<>(target, finder, source);
  }
}
