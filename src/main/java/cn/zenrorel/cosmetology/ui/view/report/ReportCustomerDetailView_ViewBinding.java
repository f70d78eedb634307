/*
 * Connects a ReportCustomerDetailView's four pie charts, two LazyLoadingView wrappers, price total
 * and two plain views to widgets found by resource id, and later detaches them. The constructor
 * does all nine lookups at once. unbind clears the same nine fields and then the stored target, so
 * it can succeed only once per binding.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

public class ReportCustomerDetailView_ViewBinding<T extends ReportCustomerDetailView> implements Unbinder {
  protected T target;

  public ReportCustomerDetailView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another class, so the layout must contain all nine ids.
    target.myPieChart1 = finder.findRequiredViewAsType(source, R.id.my_pie_chart_1, "field 'myPieChart1'", MyPieChart.class);
    target.myPieChart2 = finder.findRequiredViewAsType(source, R.id.my_pie_chart_2, "field 'myPieChart2'", MyPieChart.class);
    target.myPieChart3 = finder.findRequiredViewAsType(source, R.id.my_pie_chart_3, "field 'myPieChart3'", MyPieChart.class);
    target.myPieChart4 = finder.findRequiredViewAsType(source, R.id.my_pie_chart_4, "field 'myPieChart4'", MyPieChart.class);
    target._totalIncomeWrap = finder.findRequiredViewAsType(source, R.id.total_income_wrap, "field '_totalIncomeWrap'", LazyLoadingView.class);
    target._consumptionWrap = finder.findRequiredViewAsType(source, R.id.consumption_wrap, "field '_consumptionWrap'", LazyLoadingView.class);
    target._tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field '_tvTotal'", PriceTextView.class);
    target._noData = finder.findRequiredView(source, R.id.no_data, "field '_noData'");
    target._topLine = finder.findRequiredView(source, R.id.top_line, "field '_topLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPieChart1 = null;
    target.myPieChart2 = null;
    target.myPieChart3 = null;
    target.myPieChart4 = null;
    target._totalIncomeWrap = null;
    target._consumptionWrap = null;
    target._tvTotal = null;
    target._noData = null;
    target._topLine = null;

    this.target = null;
  }
}
