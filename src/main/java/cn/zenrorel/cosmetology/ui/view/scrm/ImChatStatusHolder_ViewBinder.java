/*
 * Entry point for ImChatStatusHolder binding: bind returns a binding that assigns the base and
 * status views.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImChatStatusHolder_ViewBinder implements ViewBinder<ImChatStatusHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ImChatStatusHolder target, Object source) {
    return new ImChatStatusHolder_ViewBinding<>(target, finder, source);
  }
}
