/*
 * ButterKnife's binder entry for ReportIncomeDetailFragment; each bind call returns a new
 * ReportIncomeDetailFragment_ViewBinding as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportIncomeDetailFragment_ViewBinder implements ViewBinder<ReportIncomeDetailFragment> {
  @Override public Unbinder bind(Finder finder, ReportIncomeDetailFragment target, Object source) {
    return new ReportIncomeDetailFragment_ViewBinding<>(target, finder, source);
  }
}
