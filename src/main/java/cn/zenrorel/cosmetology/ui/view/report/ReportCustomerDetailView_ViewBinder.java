/*
 * Adapts ReportCustomerDetailView to ButterKnife's ViewBinder interface: bind passes target,
 * finder and source straight to ReportCustomerDetailView_ViewBinding, whose constructor does every
 * lookup.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public final class ReportCustomerDetailView_ViewBinder
    implements ViewBinder<ReportCustomerDetailView> {
  @Override
  public Unbinder bind(Finder finder, final ReportCustomerDetailView target, Object source) {
    return new ReportCustomerDetailView_ViewBinding<>(target, finder, source);
  }
}
