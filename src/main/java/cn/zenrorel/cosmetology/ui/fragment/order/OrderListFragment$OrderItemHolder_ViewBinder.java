/*
 * Binds an OrderItemHolder by returning a new OrderListFragment$OrderItemHolder_ViewBinding, which
 * does the view lookups at once and serves as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListFragment$OrderItemHolder_ViewBinder implements ViewBinder<OrderListFragment.OrderItemHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderListFragment.OrderItemHolder target, Object source) {
    return new OrderListFragment$OrderItemHolder_ViewBinding<>(target, finder, source);
  }
}
