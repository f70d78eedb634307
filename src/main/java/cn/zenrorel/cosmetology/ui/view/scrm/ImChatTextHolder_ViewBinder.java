/*
 * Entry point for ImChatTextHolder binding: bind returns a binding that assigns the base and text
 * views.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImChatTextHolder_ViewBinder implements ViewBinder<ImChatTextHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ImChatTextHolder target, Object source) {
    return new ImChatTextHolder_ViewBinding<>(target, finder, source);
  }
}
