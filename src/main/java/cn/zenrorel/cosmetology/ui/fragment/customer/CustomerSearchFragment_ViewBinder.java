/*
 * Creates a CustomerSearchFragment_ViewBinding for the fragment and its source. That object binds
 * the views, and its Unbinder releases them.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerSearchFragment_ViewBinder implements ViewBinder<CustomerSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerSearchFragment target, Object source) {
    return new CustomerSearchFragment_ViewBinding<>(target, finder, source);
  }
}
