/*
 * A report detail view that inflates its own layout and binds its child views with ButterKnife.
 * setData writes the total from the "date" entry and fills up to two pie charts through the
 * inherited setPieData. It then shows either the charts' wrapper or the no-data view, depending on
 * whether any chart reported data. The loading, loadingSuccess and loadFail methods forward the
 * loading state to both LazyLoadingView wrappers.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;

import java.util.Map;

public class ReportVisitDetailView extends ReportDetailBaseView {
    /**
     * These fields are filled by ButterKnife.bind in each constructor, after the layout has been
     * inflated.
     */
    @BindView(R.id.my_pie_chart)
    MyPieChart myPieChart;
    @BindView(R.id.my_pie_chart1)
    MyPieChart myPieChart1;
    @BindView(R.id.tv_total)
    PriceTextView _tvTotal;
    @BindView(R.id.total_income_wrap)
    LazyLoadingView totalIncomeWrap;
    @BindView(R.id.consumption_wrap)
    LazyLoadingView _consumptionWrap;
    @BindView(R.id.no_data)
    View _noData;
    @BindView(R.id.top_line)
    View _topLine;

    public ReportVisitDetailView(Context context) {
        super(context);
        // The layout is attached with this view as its root, so the bound ids are found among its
        // children; binding before inflation would find none of them.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_visit_detail_order, this, true);
        ButterKnife.bind(this, this);
        _tvTotal.setSize(14, 32, 12);
    }


    public ReportVisitDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_visit_detail_order, this, true);
        ButterKnife.bind(this, this);
        _tvTotal.setSize(14, 32, 12);
    }


    public ReportVisitDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_visit_detail_order, this, true);
        ButterKnife.bind(this, this);
        _tvTotal.setSize(14, 32, 12);
    }

    public void setData(ReportTarget.Value indexTarget, Map<String, ReportData.DataContent> dataContentMap) {
        // The total is updated only when a "date" entry exists; otherwise the previous text stays.
        if (dataContentMap.get("date") != null) {
            final ReportData.DataContent dataContent = dataContentMap.get("date");
            _tvTotal.setText(dataContent.total);
        }
        boolean hasData = false;
        // The store-distribution pie applies only when the target type is "company" and is hidden
        // for any other type; indexTarget must not be null.
        if ("company".equals(indexTarget.type)) {
            boolean result = setPieData(myPieChart, dataContentMap, "门店分布", "clinic", false, true);
            if (result) {
                hasData = true;
            }
        } else {
            myPieChart.setVisibility(GONE);
        }
        // The visit-category pie is filled for every target type; hasData becomes true if either
        // chart reports data.
        boolean result1 = setPieData(myPieChart1, dataContentMap, "到访类别分布", "care-class", false, true);
        if (result1) {
            hasData = true;
        }
        // Exactly one of the consumption wrapper and the no-data view is visible after this step.
        if (hasData) {
            _consumptionWrap.setVisibility(VISIBLE);
            _noData.setVisibility(GONE);
        } else {
            _consumptionWrap.setVisibility(GONE);
            _noData.setVisibility(VISIBLE);
        }
    }


    /**
     * Both wrappers always receive the same state.
     */
    public void loadingSuccess() {
        totalIncomeWrap.loadingSuccess();
        _consumptionWrap.loadingSuccess();
    }

    public void loading() {
        totalIncomeWrap.loading();
        _consumptionWrap.loading();
    }

    public void loadFail() {
        totalIncomeWrap.loadingFail();
        _consumptionWrap.loadingFail();
    }
}
