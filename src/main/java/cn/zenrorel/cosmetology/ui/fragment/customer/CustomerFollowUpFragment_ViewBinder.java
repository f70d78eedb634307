/*
 * Creates the view binding that fills the list field when ButterKnife.bind is called on a
 * CustomerFollowUpFragment.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerFollowUpFragment_ViewBinder implements ViewBinder<CustomerFollowUpFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerFollowUpFragment target, Object source) {
    return new CustomerFollowUpFragment_ViewBinding<>(target, finder, source);
  }
}
