/*
 * Sets ReportVisitDetailFragment._reportVisitDetailView from the view with id
 * report_visit_detail_view, and clears the field on unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.report.ReportVisitDetailView;

public class ReportVisitDetailFragment_ViewBinding<T extends ReportVisitDetailFragment> implements Unbinder {
  protected T target;

  public ReportVisitDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or of
    // another type.
    target._reportVisitDetailView = finder.findRequiredViewAsType(source, R.id.report_visit_detail_view, "field '_reportVisitDetailView'", ReportVisitDetailView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._reportVisitDetailView = null;

    this.target = null;
  }
}
