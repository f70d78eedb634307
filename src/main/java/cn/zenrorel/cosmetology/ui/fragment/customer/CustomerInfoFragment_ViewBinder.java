/*
 * Passes ButterKnife's bind request for CustomerInfoFragment to CustomerInfoFragment_ViewBinding,
 * which looks up the views and serves as the returned Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoFragment_ViewBinder implements ViewBinder<CustomerInfoFragment> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, CustomerInfoFragment target, Object source) {
    return new CustomerInfoFragment_ViewBinding<>(target, finder, source);
  }
}
