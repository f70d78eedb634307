/*
 * Creates the binding that fills a ReportApptDetailView's view fields from a source view,
 * returning it so its unbind can clear them later.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportApptDetailView_ViewBinder implements ViewBinder<ReportApptDetailView> {
  @Override
  public Unbinder bind(Finder finder, ReportApptDetailView target, Object source) {
    return new ReportApptDetailView_ViewBinding<>(target, finder, source);
  }
}
