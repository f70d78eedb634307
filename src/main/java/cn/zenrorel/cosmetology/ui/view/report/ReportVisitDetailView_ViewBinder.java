/*
 * Gives ButterKnife a factory that builds a ReportVisitDetailView_ViewBinding for the given target
 * and source.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportVisitDetailView_ViewBinder implements ViewBinder<ReportVisitDetailView> {
  @Override public Unbinder bind(Finder finder, ReportVisitDetailView target, Object source) {
    return new ReportVisitDetailView_ViewBinding<>(target, finder, source);
  }
}
