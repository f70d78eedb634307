/*
 * Hands binding of an ApprovalBaseInfoView to ApprovalBaseInfoView_ViewBinding, which fills its
 * view fields from the given source.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApprovalBaseInfoView_ViewBinder
    implements ViewBinder<ApprovalBaseInfoView> {
  @Override
  public Unbinder bind(Finder finder, ApprovalBaseInfoView target, Object source) {
    return new ApprovalBaseInfoView_ViewBinding<>(target, finder, source);
  }
}
