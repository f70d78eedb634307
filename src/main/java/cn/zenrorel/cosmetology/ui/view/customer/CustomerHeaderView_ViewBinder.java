/*
 * Butter Knife factory: each bind call returns a new binding that fills a CustomerHeaderView's
 * view fields from the source and can later clear them.
 */
package cn.zenrorel.cosmetology.ui.view.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerHeaderView_ViewBinder implements ViewBinder<CustomerHeaderView> {
  @Override public Unbinder bind(Finder finder, CustomerHeaderView target, Object source) {
    return new CustomerHeaderView_ViewBinding<>(target, finder, source);
  }
}
