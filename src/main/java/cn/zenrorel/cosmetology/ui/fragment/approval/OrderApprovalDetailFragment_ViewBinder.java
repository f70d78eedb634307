/*
 * Gives ButterKnife a factory for OrderApprovalDetailFragment: bind creates an
 * OrderApprovalDetailFragment_ViewBinding, which looks up the views and wires the clicks.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderApprovalDetailFragment_ViewBinder implements ViewBinder<OrderApprovalDetailFragment> {
  @Override public Unbinder bind(Finder finder, OrderApprovalDetailFragment target, Object source) {
    return new OrderApprovalDetailFragment_ViewBinding<>(target, finder, source);
  }
}
