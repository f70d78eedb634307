/*
 * Fills the five bound view fields of a ReportConversionDetailView from a source view by id and
 * clears them again on unbind. Every lookup is required and done in the constructor; a second
 * unbind throws because the target reference is already gone.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

public class ReportConversionDetailView_ViewBinding<T extends ReportConversionDetailView> implements Unbinder {
  protected T target;

  public ReportConversionDetailView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myPieChart = finder.findRequiredViewAsType(source, R.id.my_pie_chart, "field 'myPieChart'", MyPieChart.class);
    target._tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field '_tvTotal'", PriceTextView.class);
    target.totalIncomeWrap = finder.findRequiredViewAsType(source, R.id.total_income_wrap, "field 'totalIncomeWrap'", LazyLoadingView.class);
    target._consumptionWrap = finder.findRequiredViewAsType(source, R.id.consumption_wrap, "field '_consumptionWrap'", LazyLoadingView.class);
    // The no-data view is looked up without a type because the field is a plain View.
    target._noData = finder.findRequiredView(source, R.id.no_data, "field '_noData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPieChart = null;
    target._tvTotal = null;
    target.totalIncomeWrap = null;
    target._consumptionWrap = null;
    target._noData = null;

    this.target = null;
  }
}
