/*
 * Creates the ReportConversionDetailFragment_ViewBinding, which binds the fragment's detail view
 * from the source, and returns it as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportConversionDetailFragment_ViewBinder implements ViewBinder<ReportConversionDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportConversionDetailFragment target, Object source) {
    return new ReportConversionDetailFragment_ViewBinding<>(target, finder, source);
  }
}
