/*
 * Report panel that inflates its own layout, binds its widgets through ButterKnife and fills them
 * from a map of report data keyed by section name. loading(type) picks which rows show and puts
 * each LazyLoadingView into its loading state. setData fills totals, per-customer prices and pie
 * charts through the inherited setPieData. loadingSuccess or loadFail then switches the same five
 * wrappers to their final state.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

import java.util.Map;

public class ReportIncomeDetailOrderView extends ReportDetailBaseView {
    @BindView(R.id.store_pie_chart)
    MyPieChart _storePieChart;
    @BindView(R.id.type_pie_chart)
    MyPieChart _typePieChart;
    @BindView(R.id.customer_pie_chart)
    MyPieChart _customerPieChart;
    @BindView(R.id.channel_pie_chart)
    MyPieChart _channelPieChart;
    @BindView(R.id.total_count_title)
    TextView _totalCountTitle;
    @BindView(R.id.customer_price_title)
    LinearLayout _customerPriceTitle;
    @BindView(R.id.customer_price_wrap)
    View _customerPriceWrap;
    @BindView(R.id.total_income_wrap)
    LazyLoadingView _totalIncomeWrap;
    @BindView(R.id.consumption_wrap)
    LazyLoadingView _consumptionWrap;
    @BindView(R.id.total_count_wrap)
    LazyLoadingView _totalCountWrap;
    @BindView(R.id.new_customer_price_wrap)
    LazyLoadingView _newCustomerPriceWrap;
    @BindView(R.id.old_customer_price_wrap)
    LazyLoadingView _oldCustomerPriceWrap;
    @BindView(R.id.total_price)
    PriceTextView _totalPrice;
    @BindView(R.id.charge_count)
    TextView _chargeCount;
    @BindView(R.id.new_customer_price)
    PriceTextView _newCustomerPrice;
    @BindView(R.id.old_customer_price)
    PriceTextView _oldCustomerPrice;
    @BindView(R.id.no_data)
    View _noData;
    @BindView(R.id.consumption_title)
    View _consumptionTitle;
    @BindView(R.id.type_dec)
    TextView _typeDec;

    /**
     * Inflation must come before ButterKnife.bind, because the bound views are looked up among the
     * inflated children. setSize can only run after bind, once the price fields are non-null. The
     * other two constructors repeat the same three steps.
     */
    public ReportIncomeDetailOrderView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_income_detail_order, this, true);
        ButterKnife.bind(this, this);
        _newCustomerPrice.setSize(14, 20, 12);
        _oldCustomerPrice.setSize(14, 20, 12);
    }

    public ReportIncomeDetailOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_income_detail_order, this, true);
        ButterKnife.bind(this, this);
        _newCustomerPrice.setSize(14, 20, 12);
        _oldCustomerPrice.setSize(14, 20, 12);
    }

    public ReportIncomeDetailOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_income_detail_order, this, true);
        ButterKnife.bind(this, this);
        _newCustomerPrice.setSize(14, 20, 12);
        _oldCustomerPrice.setSize(14, 20, 12);
    }

    /**
     * type 0 shows the total-count row and any other value hides it, while the customer-price row
     * keeps whatever loading last set. A missing "date" entry leaves total price and charge count
     * unchanged. Missing per-order data resets both customer prices to 0.
     */
    public void setData(int type, ReportTarget.Value value, final Map<String, ReportData.DataContent> dataContentMap) {
        if (type == 0) {
            _totalCountTitle.setVisibility(View.VISIBLE);
            _totalCountWrap.setVisibility(View.VISIBLE);
        } else {
            _totalCountTitle.setVisibility(View.GONE);
            _totalCountWrap.setVisibility(View.GONE);
        }
        if (dataContentMap.get("date") != null) {
            ReportData.DataContent dataContent = dataContentMap.get("date");
            _totalPrice.setPrice(dataContent.total);
            _chargeCount.setText(String.valueOf(dataContent.count));
        }
        if (dataContentMap.get("price-per-order") != null) {
            ReportData.DataContent dataContent = dataContentMap.get("price-per-order");
            boolean isNew = false;
            boolean isOld = false;
            // Only entries whose id is "new" or "regular" are read. The flags record which ones
            // appeared, so an absent group is reset to 0 rather than keeping a value from an
            // earlier call.
            for (ReportData.DataValue dv : dataContent.content) {
                if (TextUtils.equals("new", dv.id)) {
                    isNew = true;
                    // Average price per order: a value of 600 over a count of 3 gives 200. A count
                    // of 0 or less divides by 1, so the raw value is shown instead of dividing by
                    // zero.
                    _newCustomerPrice.setPrice(dv.value / (dv.count > 0 ? dv.count : 1));
                }
                if (TextUtils.equals("regular", dv.id)) {
                    isOld = true;
                    _oldCustomerPrice.setPrice(dv.value / (dv.count > 0 ? dv.count : 1));
                }
            }
            if (!isNew) _newCustomerPrice.setPrice(0);
            if (!isOld) _oldCustomerPrice.setPrice(0);
        } else {
            _newCustomerPrice.setPrice(0);
            _oldCustomerPrice.setPrice(0);
        }
        boolean flag = false;
        // The store distribution chart applies only when value.type is "company". For any other
        // type it is hidden and cannot set flag.
        if ("company".equals(value.type)) {
            _storePieChart.setTitle("门店分布");
            flag = setPieData(_storePieChart, dataContentMap, "门店分布", "clinic", true, false);
        } else {
            _storePieChart.setVisibility(GONE);
        }
        // The customer-type chart is tried for every type, so flag ends true if either chart
        // received at least one positive slice.
        if (setPieData(_customerPieChart, dataContentMap, "客户类型分布", "customer-type", true, false)) {
            flag = true;
        }
        // When neither chart has data, the no-data view replaces the consumption wrapper.
        if (flag) {
            _noData.setVisibility(GONE);
            _consumptionWrap.setVisibility(VISIBLE);
        } else {
            _noData.setVisibility(VISIBLE);
            _consumptionWrap.setVisibility(GONE);
        }
    }

    /**
     * Ends the loading state on the same five wrappers that loading started.
     */
    public void loadingSuccess() {
        _totalIncomeWrap.loadingSuccess();
        _consumptionWrap.loadingSuccess();
        _totalCountWrap.loadingSuccess();
        _newCustomerPriceWrap.loadingSuccess();
        _oldCustomerPriceWrap.loadingSuccess();
    }

    /**
     * Unlike setData, this also toggles the customer-price title and row, so type 0 is the only
     * type that shows per-customer prices.
     */
    public void loading(int type) {
        if (type == 0) {
            _totalCountTitle.setVisibility(View.VISIBLE);
            _totalCountWrap.setVisibility(View.VISIBLE);
            _customerPriceTitle.setVisibility(View.VISIBLE);
            _customerPriceWrap.setVisibility(View.VISIBLE);
        } else {
            _totalCountTitle.setVisibility(View.GONE);
            _totalCountWrap.setVisibility(View.GONE);
            _customerPriceTitle.setVisibility(View.GONE);
            _customerPriceWrap.setVisibility(View.GONE);
        }
        _totalIncomeWrap.loading();
        _consumptionWrap.loading();
        _totalCountWrap.loading();
        _newCustomerPriceWrap.loading();
        _oldCustomerPriceWrap.loading();
    }

    /**
     * Failure is reported on each of the five wrappers, and the visibility chosen by loading stays
     * as it was.
     */
    public void loadFail() {
        _totalIncomeWrap.loadingFail();
        _consumptionWrap.loadingFail();
        _totalCountWrap.loadingFail();
        _newCustomerPriceWrap.loadingFail();
        _oldCustomerPriceWrap.loadingFail();
    }
}
