/*
 * Hands back a new InputMessageView_ViewBinding for the target, which then holds every binding and
 * click listener until unbind.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InputMessageView_ViewBinder implements ViewBinder<InputMessageView> {
  @Override
  public Unbinder bind(Finder finder, InputMessageView target, Object source) {
    return new InputMessageView_ViewBinding<>(target, finder, source);
  }
}
