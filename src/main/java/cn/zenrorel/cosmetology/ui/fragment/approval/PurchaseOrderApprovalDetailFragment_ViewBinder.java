/*
 * Gives ButterKnife the binder for PurchaseOrderApprovalDetailFragment: bind wraps the target,
 * finder and source in a new PurchaseOrderApprovalDetailFragment_ViewBinding, which does the
 * lookups.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseOrderApprovalDetailFragment_ViewBinder implements ViewBinder<PurchaseOrderApprovalDetailFragment> {
  @Override public Unbinder bind(Finder finder, PurchaseOrderApprovalDetailFragment target,
      Object source) {
    return new PurchaseOrderApprovalDetailFragment_ViewBinding<>(target, finder, source);
  }
}
