/*
 * Connects ReportIncomeDetailFragment's view fields to the inflated layout and clears them again
 * on unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.report.ReportIncomeDetailOrderView;

public class ReportIncomeDetailFragment_ViewBinding<T extends ReportIncomeDetailFragment> implements Unbinder {
  protected T target;

  public ReportIncomeDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without tabLayout fails here and not later.
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
    target._reportIncomeDetailOrderView = finder.findRequiredViewAsType(source, R.id.report_income_detail_view, "field '_reportIncomeDetailOrderView'", ReportIncomeDetailOrderView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._tabLayout = null;
    target._reportIncomeDetailOrderView = null;

    this.target = null;
  }
}
