/*
 * Binds the appointment detail fragment's report view. The constructor finds
 * report_appt_detail_view in the source and assigns it to the fragment, failing if the view is
 * absent. unbind clears the field and the stored target.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.report.ReportApptDetailView;

public class ReportApptDetailFragment_ViewBinding<T extends ReportApptDetailFragment> implements Unbinder {
  protected T target;

  public ReportApptDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._reportApptDetailView = finder.findRequiredViewAsType(source, R.id.report_appt_detail_view, "field '_reportApptDetailView'", ReportApptDetailView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._reportApptDetailView = null;

    this.target = null;
  }
}
