/*
 * bind creates an ErrorView_ViewBinding, which assigns the target's views at once, and returns it
 * as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ErrorView_ViewBinder implements ViewBinder<ErrorView> {
  @Override
  public Unbinder bind(Finder finder, ErrorView target, Object source) {
    return new ErrorView_ViewBinding<>(target, finder, source);
  }
}
