/*
 * Finds report_conversion_detail_view in the source and assigns it to the fragment, failing if the
 * view is absent. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.report.ReportConversionDetailView;

public class ReportConversionDetailFragment_ViewBinding<T extends ReportConversionDetailFragment> implements Unbinder {
  protected T target;

  public ReportConversionDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._reportConversionDetailView = finder.findRequiredViewAsType(source, R.id.report_conversion_detail_view, "field '_reportConversionDetailView'", ReportConversionDetailView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._reportConversionDetailView = null;

    this.target = null;
  }
}
