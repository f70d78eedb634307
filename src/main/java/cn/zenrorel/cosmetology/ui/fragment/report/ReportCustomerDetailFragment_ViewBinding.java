/*
 * Assigns the fragment's tab layout and detail view fields by looking up their ids in the source,
 * and clears them again in unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.report.ReportCustomerDetailView;

public class ReportCustomerDetailFragment_ViewBinding<T extends ReportCustomerDetailFragment>
    implements Unbinder {
  protected T target;

  public ReportCustomerDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
    target._reportCustomerDetailView = finder.findRequiredViewAsType(source, R.id.report_customer_detail_view, "field '_reportCustomerDetailView'", ReportCustomerDetailView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._tabLayout = null;
    target._reportCustomerDetailView = null;

    // Dropping the target reference marks this binding as cleared.
    this.target = null;
  }
}
