/*
 * Creates the view binding for a follow-up list row holder, so ButterKnife.bind on an ItemHolder
 * fills its fields.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerFollowUpFragment$ItemHolder_ViewBinder implements ViewBinder<CustomerFollowUpFragment.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerFollowUpFragment.ItemHolder target, Object source) {
    return new CustomerFollowUpFragment$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
