/*
 * Wraps the target fragment and view source in a new ReportCustomerDetailFragment_ViewBinding,
 * which performs the actual view lookups.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportCustomerDetailFragment_ViewBinder implements ViewBinder<ReportCustomerDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportCustomerDetailFragment target, Object source) {
    return new ReportCustomerDetailFragment_ViewBinding<>(target, finder, source);
  }
}
