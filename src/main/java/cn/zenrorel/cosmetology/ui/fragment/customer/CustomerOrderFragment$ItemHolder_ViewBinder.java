/*
 * Passes ButterKnife's bind request for an order row holder to
 * CustomerOrderFragment$ItemHolder_ViewBinding, which finds the row views and acts as the
 * Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerOrderFragment$ItemHolder_ViewBinder implements ViewBinder<CustomerOrderFragment.ItemHolder> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, CustomerOrderFragment.ItemHolder target, Object source) {
    return new CustomerOrderFragment$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
