/*
 * Creates the ApprovalFragment_ViewBinding that fills the fragment's pager and tab fields, and
 * returns it as the Unbinder used to release them.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApprovalFragment_ViewBinder implements ViewBinder<ApprovalFragment> {
  @Override public Unbinder bind(Finder finder, ApprovalFragment target, Object source) {
    return new ApprovalFragment_ViewBinding<>(target, finder, source);
  }
}
