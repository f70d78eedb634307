/*
 * Passes ButterKnife's bind request for CustomerOrderFragment to
 * CustomerOrderFragment_ViewBinding, which binds the list view and serves as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerOrderFragment_ViewBinder implements ViewBinder<CustomerOrderFragment> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, CustomerOrderFragment target, Object source) {
    return new CustomerOrderFragment_ViewBinding<>(target, finder, source);
  }
}
