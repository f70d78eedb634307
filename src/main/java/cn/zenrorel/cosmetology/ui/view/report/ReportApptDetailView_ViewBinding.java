/*
 * Assigns the seven bound view fields of a ReportApptDetailView from a source view by id, and
 * clears them on unbind. All lookups run in the constructor and are required, so the layout must
 * contain every id; unbind may run only once.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

public class ReportApptDetailView_ViewBinding<T extends ReportApptDetailView> implements Unbinder {
  protected T target;

  public ReportApptDetailView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field text is what the library reports when an id is absent or has another type;
    // plain View fields use findRequiredView because they need no cast.
    target.myPieChart = finder.findRequiredViewAsType(source, R.id.my_pie_chart, "field 'myPieChart'", MyPieChart.class);
    target.myPieChart1 = finder.findRequiredViewAsType(source, R.id.my_pie_chart_1, "field 'myPieChart1'", MyPieChart.class);
    target._tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field '_tvTotal'", PriceTextView.class);
    target.totalIncomeWrap = finder.findRequiredViewAsType(source, R.id.total_income_wrap, "field 'totalIncomeWrap'", LazyLoadingView.class);
    target._consumptionWrap = finder.findRequiredViewAsType(source, R.id.consumption_wrap, "field '_consumptionWrap'", LazyLoadingView.class);
    target._noData = finder.findRequiredView(source, R.id.no_data, "field '_noData'");
    target._topLine = finder.findRequiredView(source, R.id.top_line, "field '_topLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPieChart = null;
    target.myPieChart1 = null;
    target._tvTotal = null;
    target.totalIncomeWrap = null;
    target._consumptionWrap = null;
    target._noData = null;
    target._topLine = null;

    // With the reference cleared, a second unbind fails at the check above.
    this.target = null;
  }
}
