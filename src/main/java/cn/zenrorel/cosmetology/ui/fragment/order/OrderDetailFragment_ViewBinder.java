package cn.zenrorel.cosmetology.ui.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds an OrderDetailFragment_ViewBinding for the target from the finder and source, and returns
 * it as the Unbinder.
 */
public final class OrderDetailFragment_ViewBinder implements ViewBinder<OrderDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailFragment target, Object source) {
    return new OrderDetailFragment_ViewBinding<OrderDetailFragment>(target, finder, source);
  }
}
