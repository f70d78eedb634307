/*
 * Creates the ReportApptFragment_ViewBinding, which binds the fragment's pager and tab views from
 * the source, and returns it as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportApptFragment_ViewBinder implements ViewBinder<ReportApptFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportApptFragment target, Object source) {
    return new ReportApptFragment_ViewBinding<>(target, finder, source);
  }
}
