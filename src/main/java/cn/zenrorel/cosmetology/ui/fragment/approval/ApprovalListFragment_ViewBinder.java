/*
 * Creates the ApprovalListFragment_ViewBinding that fills the fragment's list field, and returns
 * it as the Unbinder that later clears it.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApprovalListFragment_ViewBinder
    implements ViewBinder<ApprovalListFragment> {
  @Override public Unbinder bind(Finder finder, ApprovalListFragment target, Object source) {
    return new ApprovalListFragment_ViewBinding<>(target, finder, source);
  }
}
