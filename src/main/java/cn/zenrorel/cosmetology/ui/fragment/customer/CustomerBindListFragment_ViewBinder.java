/*
 * Creates the CustomerBindListFragment view binding for the given target and source and returns it
 * as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerBindListFragment_ViewBinder implements ViewBinder<CustomerBindListFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerBindListFragment target, Object source) {
    return new CustomerBindListFragment_ViewBinding<>(target, finder, source);
  }
}
