/*
 * Assigns each bound view field of ReportVisitDetailView by looking up its id in the source
 * through Finder, requiring each view to exist and, where a class is given, to have that type. The
 * quoted field names label the error raised when a view is missing. unbind nulls every field.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

public class ReportVisitDetailView_ViewBinding<T extends ReportVisitDetailView> implements Unbinder {
  /**
   * Non-null until unbind runs; null marks that the bindings are already cleared.
   */
  protected T target;

  public ReportVisitDetailView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myPieChart = finder.findRequiredViewAsType(source, R.id.my_pie_chart, "field 'myPieChart'", MyPieChart.class);
    target.myPieChart1 = finder.findRequiredViewAsType(source, R.id.my_pie_chart1, "field 'myPieChart1'", MyPieChart.class);
    target._tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field '_tvTotal'", PriceTextView.class);
    target.totalIncomeWrap = finder.findRequiredViewAsType(source, R.id.total_income_wrap, "field 'totalIncomeWrap'", LazyLoadingView.class);
    target._consumptionWrap = finder.findRequiredViewAsType(source, R.id.consumption_wrap, "field '_consumptionWrap'", LazyLoadingView.class);
    target._noData = finder.findRequiredView(source, R.id.no_data, "field '_noData'");
    target._topLine = finder.findRequiredView(source, R.id.top_line, "field '_topLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPieChart = null;
    target.myPieChart1 = null;
    target._tvTotal = null;
    target.totalIncomeWrap = null;
    target._consumptionWrap = null;
    target._noData = null;
    target._topLine = null;

    // Dropping the target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
