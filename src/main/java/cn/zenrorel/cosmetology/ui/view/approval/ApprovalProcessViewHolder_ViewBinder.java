/*
 * Hands binding of an ApprovalProcessViewHolder to ApprovalProcessViewHolder_ViewBinding, which
 * fills its view fields from the given source.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApprovalProcessViewHolder_ViewBinder
    implements ViewBinder<ApprovalProcessViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ApprovalProcessViewHolder target, Object source) {
    return new ApprovalProcessViewHolder_ViewBinding<>(target, finder, source);
  }
}
