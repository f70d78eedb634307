/*
 * Creates the ReportConversionFragment_ViewBinding, which binds the fragment's pager and tab
 * layout from the source, and returns it as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportConversionFragment_ViewBinder implements ViewBinder<ReportConversionFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportConversionFragment target, Object source) {
    return new ReportConversionFragment_ViewBinding<>(target, finder, source);
  }
}
