/*
 * Adapts ReportIncomeDetailOrderView to ButterKnife's ViewBinder interface; bind creates a
 * ReportIncomeDetailOrderView_ViewBinding, whose constructor immediately assigns every bound field
 * of the target.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class ReportIncomeDetailOrderView_ViewBinder
    implements ViewBinder<ReportIncomeDetailOrderView> {
  @Override
  public Unbinder bind(Finder finder, final ReportIncomeDetailOrderView target, Object source) {
    return new ReportIncomeDetailOrderView_ViewBinding<>(target, finder, source);
  }
}
