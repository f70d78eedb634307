/*
 * Creates the ReportVisitDetailFragment_ViewBinding that attaches the detail view when ButterKnife
 * binds the fragment.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportVisitDetailFragment_ViewBinder implements ViewBinder<ReportVisitDetailFragment> {
  @Override public Unbinder bind(Finder finder, ReportVisitDetailFragment target, Object source) {
    return new ReportVisitDetailFragment_ViewBinding<>(target, finder, source);
  }
}
