/*
 * Entry point for ImChatImageHolder binding: bind returns a binding that assigns the base views
 * and the picture view.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImChatImageHolder_ViewBinder implements ViewBinder<ImChatImageHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ImChatImageHolder target, Object source) {
    return new ImChatImageHolder_ViewBinding<>(target, finder, source);
  }
}
