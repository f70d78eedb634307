/*
 * Bridges Finder-based binding for CustomerView: bind builds a CustomerView_ViewBinding, which
 * fills the target's views at once, and returns it for unbinding.
 */
package cn.zenrorel.cosmetology.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerView_ViewBinder implements ViewBinder<CustomerView> {
  @Override
  public Unbinder bind(Finder finder, CustomerView target, Object source) {
    return new CustomerView_ViewBinding<>(target, finder, source);
  }
}
