/*
 * Hands ButterKnife a binder for ReportTableIncomeFragment that creates a
 * ReportTableIncomeFragment_ViewBinding, which looks up the views at once.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportTableIncomeFragment_ViewBinder implements ViewBinder<ReportTableIncomeFragment> {
  @Override public Unbinder bind(Finder finder, ReportTableIncomeFragment target, Object source) {
    return new ReportTableIncomeFragment_ViewBinding<>(target, finder, source);
  }
}
