/*
 * Wraps the fragment and view source in a new ReportCustomerFragment_ViewBinding, which performs
 * the view lookups.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportCustomerFragment_ViewBinder implements ViewBinder<ReportCustomerFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportCustomerFragment target, Object source) {
    return new ReportCustomerFragment_ViewBinding<>(target, finder, source);
  }
}
