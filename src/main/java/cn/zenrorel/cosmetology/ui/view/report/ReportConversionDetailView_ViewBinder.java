/*
 * Creates the binding that fills a ReportConversionDetailView's fields from a source view,
 * returning it so its unbind can clear them.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportConversionDetailView_ViewBinder implements ViewBinder<ReportConversionDetailView> {
  @Override
  public Unbinder bind(Finder finder, ReportConversionDetailView target, Object source) {
    return new ReportConversionDetailView_ViewBinding<>(target, finder, source);
  }
}
