/*
 * Butter Knife factory: each bind call returns a new binding that fills a CustomerItemHolder's
 * view fields from the source and can later clear them.
 */
package cn.zenrorel.cosmetology.ui.view.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerItemHolder_ViewBinder implements ViewBinder<CustomerItemHolder> {
  @Override public Unbinder bind(Finder finder, CustomerItemHolder target, Object source) {
    return new CustomerItemHolder_ViewBinding<>(target, finder, source);
  }
}
