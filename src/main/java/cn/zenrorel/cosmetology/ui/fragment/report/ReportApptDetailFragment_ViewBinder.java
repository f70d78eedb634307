/*
 * Implements ButterKnife's ViewBinder for ReportApptDetailFragment by passing target, finder and
 * source to a new ReportApptDetailFragment_ViewBinding, returned as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportApptDetailFragment_ViewBinder implements ViewBinder<ReportApptDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportApptDetailFragment target, Object source) {
    return new ReportApptDetailFragment_ViewBinding<>(target, finder, source);
  }
}
