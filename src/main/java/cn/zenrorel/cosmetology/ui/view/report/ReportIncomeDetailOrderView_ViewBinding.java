/*
 * Assigns the nineteen widget fields of a ReportIncomeDetailOrderView from views found by resource
 * id in source, and clears them again on unbind. The panel's constructors reach this through
 * ButterKnife.bind(this, this) right after inflating their layout, so target and source are the
 * same view. The binding holds the target until unbind, which can succeed only once.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

public class ReportIncomeDetailOrderView_ViewBinding<T extends ReportIncomeDetailOrderView> implements Unbinder {
  /**
   * Kept so unbind knows which view to clear; null means the bindings were already released.
   */
  protected T target;

  public ReportIncomeDetailOrderView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is missing from
    // the inflated layout or the view is not of the given class. The layout must therefore contain
    // every one of these ids.
    target._storePieChart = finder.findRequiredViewAsType(source, R.id.store_pie_chart, "field '_storePieChart'", MyPieChart.class);
    target._typePieChart = finder.findRequiredViewAsType(source, R.id.type_pie_chart, "field '_typePieChart'", MyPieChart.class);
    target._customerPieChart = finder.findRequiredViewAsType(source, R.id.customer_pie_chart, "field '_customerPieChart'", MyPieChart.class);
    target._channelPieChart = finder.findRequiredViewAsType(source, R.id.channel_pie_chart, "field '_channelPieChart'", MyPieChart.class);
    target._totalCountTitle = finder.findRequiredViewAsType(source, R.id.total_count_title, "field '_totalCountTitle'", TextView.class);
    // customer_price_title must be a LinearLayout, since its field is declared with that class.
    target._customerPriceTitle = finder.findRequiredViewAsType(source, R.id.customer_price_title, "field '_customerPriceTitle'", LinearLayout.class);
    // This lookup and the no_data and consumption_title lookups use findRequiredView without a
    // class, so any View is accepted, matching their View-typed fields.
    target._customerPriceWrap = finder.findRequiredView(source, R.id.customer_price_wrap, "field '_customerPriceWrap'");
    target._totalIncomeWrap = finder.findRequiredViewAsType(source, R.id.total_income_wrap, "field '_totalIncomeWrap'", LazyLoadingView.class);
    target._totalCountWrap = finder.findRequiredViewAsType(source, R.id.total_count_wrap, "field '_totalCountWrap'", LazyLoadingView.class);
    target._newCustomerPriceWrap = finder.findRequiredViewAsType(source, R.id.new_customer_price_wrap, "field '_newCustomerPriceWrap'", LazyLoadingView.class);
    target._oldCustomerPriceWrap = finder.findRequiredViewAsType(source, R.id.old_customer_price_wrap, "field '_oldCustomerPriceWrap'", LazyLoadingView.class);
    target._consumptionWrap = finder.findRequiredViewAsType(source, R.id.consumption_wrap, "field '_consumptionWrap'", LazyLoadingView.class);
    target._totalPrice = finder.findRequiredViewAsType(source, R.id.total_price, "field '_totalPrice'", PriceTextView.class);
    target._chargeCount = finder.findRequiredViewAsType(source, R.id.charge_count, "field '_chargeCount'", TextView.class);
    target._newCustomerPrice = finder.findRequiredViewAsType(source, R.id.new_customer_price, "field '_newCustomerPrice'", PriceTextView.class);
    target._oldCustomerPrice = finder.findRequiredViewAsType(source, R.id.old_customer_price, "field '_oldCustomerPrice'", PriceTextView.class);
    target._noData = finder.findRequiredView(source, R.id.no_data, "field '_noData'");
    target._consumptionTitle = finder.findRequiredView(source, R.id.consumption_title, "field '_consumptionTitle'");
    target._typeDec = finder.findRequiredViewAsType(source, R.id.type_dec, "field '_typeDec'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference lets the released views be collected even while the panel object
    // itself is still reachable.
    target._storePieChart = null;
    target._typePieChart = null;
    target._customerPieChart = null;
    target._channelPieChart = null;
    target._totalCountTitle = null;
    target._customerPriceTitle = null;
    target._customerPriceWrap = null;
    target._totalIncomeWrap = null;
    target._totalCountWrap = null;
    target._newCustomerPriceWrap = null;
    target._oldCustomerPriceWrap = null;
    target._consumptionWrap = null;
    target._totalPrice = null;
    target._chargeCount = null;
    target._newCustomerPrice = null;
    target._oldCustomerPrice = null;
    target._noData = null;
    target._consumptionTitle = null;
    target._typeDec = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
