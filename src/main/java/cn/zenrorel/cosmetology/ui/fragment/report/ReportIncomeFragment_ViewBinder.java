/*
 * ButterKnife's binder entry for ReportIncomeFragment; each bind call returns a new
 * ReportIncomeFragment_ViewBinding as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportIncomeFragment_ViewBinder implements ViewBinder<ReportIncomeFragment> {
  @Override public Unbinder bind(Finder finder, ReportIncomeFragment target, Object source) {
    return new ReportIncomeFragment_ViewBinding<>(target, finder, source);
  }
}
