/*
 * Butter Knife factory: each bind call returns a new binding that fills an ApprovalViewHolder's
 * view fields from the source and can later clear them.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApprovalViewHolder_ViewBinder implements ViewBinder<ApprovalViewHolder> {
  @Override public Unbinder bind(Finder finder, ApprovalViewHolder target, Object source) {
    return new ApprovalViewHolder_ViewBinding<>(target, finder, source);
  }
}
