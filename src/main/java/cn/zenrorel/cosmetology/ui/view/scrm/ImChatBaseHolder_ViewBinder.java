/*
 * Entry point for ImChatBaseHolder binding: bind creates the binding object, which assigns the
 * holder's views as it is constructed.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImChatBaseHolder_ViewBinder implements ViewBinder<ImChatBaseHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ImChatBaseHolder target, Object source) {
    return new ImChatBaseHolder_ViewBinding<>(target, finder, source);
  }
}
