/*
 * Creates the binding for each item view holder; that binding fills the holder's views from source
 * when it is made and clears them again on unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportHeaderBarChartFragment$ItemViewHoler_ViewBinder implements ViewBinder<ReportHeaderBarChartFragment.ItemViewHoler> {
  @Override
  public Unbinder bind(Finder finder, ReportHeaderBarChartFragment.ItemViewHoler target, Object source) {
    return new ReportHeaderBarChartFragment$ItemViewHoler_ViewBinding<>(target, finder, source);
  }
}
