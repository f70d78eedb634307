/*
 * Binds an OrderListFragment by returning a new OrderListFragment_ViewBinding, whose constructor
 * performs the view lookup.
 */
package cn.zenrorel.cosmetology.ui.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListFragment_ViewBinder implements ViewBinder<OrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderListFragment target, Object source) {
    return new OrderListFragment_ViewBinding<>(target, finder, source);
  }
}
