/*
 * Creates the AmountApprovalFragment_ViewBinding that fills the fragment's view fields from
 * source, and returns it as the Unbinder that later releases them.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AmountApprovalFragment_ViewBinder
    implements ViewBinder<AmountApprovalFragment> {
  @Override public Unbinder bind(Finder finder, AmountApprovalFragment target, Object source) {
    return new AmountApprovalFragment_ViewBinding<>(target, finder, source);
  }
}
