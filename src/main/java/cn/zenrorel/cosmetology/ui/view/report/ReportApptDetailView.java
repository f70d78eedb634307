/*
 * Report panel for appointments that shows a total and up to two pie charts, switching between the
 * charts and a no-data view. setData takes the total from the "date" entry and fills each chart
 * through the inherited setPieData, whose results decide which of the two areas is shown. The
 * three loading methods move both wrappers through the same loading state together.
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

public class ReportApptDetailView extends ReportDetailBaseView {

  @BindView(R.id.my_pie_chart) MyPieChart myPieChart;
  @BindView(R.id.my_pie_chart_1) MyPieChart myPieChart1;
  @BindView(R.id.tv_total) PriceTextView _tvTotal;
  @BindView(R.id.total_income_wrap) LazyLoadingView totalIncomeWrap;
  @BindView(R.id.consumption_wrap) LazyLoadingView _consumptionWrap;
  @BindView(R.id.no_data) View _noData;
  @BindView(R.id.top_line) View _topLine;

  public ReportApptDetailView(Context context) {
    super(context);
    // The layout is attached to this view before binding because binding looks the views up among
    // its children; setSize runs last since the total view is only assigned by binding.
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_appt_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public ReportApptDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_appt_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public ReportApptDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_appt_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public void setData(ReportTarget.Value value, Map<String, ReportData.DataContent> dataContentMap) {
    // A missing "date" entry leaves the previously shown total in place.
    if (dataContentMap.get("date") != null) {
      ReportData.DataContent dataContent = dataContentMap.get("date");
      _tvTotal.setText(dataContent.total);
    }

    boolean hasData = false;
    // The store chart is only filled for the "company" type and is hidden otherwise.
    if ("company".equals(value.type)) {
      hasData = setPieData(myPieChart, dataContentMap,
                "门店分布", "clinic", false, true);
    } else {
      myPieChart.setVisibility(GONE);
    }

    // Each chart is filled in its own statement, so the second chart is updated even when the
    // first already found data; hasData ends true if either call returned true.
    if (setPieData(myPieChart1, dataContentMap,
              "预约类别分布", "care-class", false, true)) {
      hasData = true;
    }

    // The chart area and the no-data view are shown one at a time, never both.
    if (hasData) {
      _consumptionWrap.setVisibility(VISIBLE);
      _noData.setVisibility(GONE);
    } else {
      _consumptionWrap.setVisibility(GONE);
      _noData.setVisibility(VISIBLE);
    }
  }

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
