/*
 * Hands binding of an ApprovalCommentPopupWindow to ApprovalCommentPopupWindow_ViewBinding, which
 * binds it against the given source.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApprovalCommentPopupWindow_ViewBinder
    implements ViewBinder<ApprovalCommentPopupWindow> {
  @Override
  public Unbinder bind(Finder finder, ApprovalCommentPopupWindow target, Object source) {
    return new ApprovalCommentPopupWindow_ViewBinding<>(target, finder, source);
  }
}
