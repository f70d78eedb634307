/*
 * Gives ButterKnife a factory for PurchaseApprovalDetailFragment: bind creates a
 * PurchaseApprovalDetailFragment_ViewBinding, which does the lookups and click wiring.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseApprovalDetailFragment_ViewBinder implements ViewBinder<PurchaseApprovalDetailFragment> {
  @Override public Unbinder bind(Finder finder, PurchaseApprovalDetailFragment target, Object source) {
    return new PurchaseApprovalDetailFragment_ViewBinding<>(target, finder, source);
  }
}
