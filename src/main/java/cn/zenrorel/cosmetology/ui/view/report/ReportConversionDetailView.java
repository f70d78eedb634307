/*
 * Report panel for conversions that shows a total and a single store pie chart, or a no-data view
 * when there is nothing to chart. setData builds the chart entries itself rather than through
 * setPieData: each "clinic" value is copied into a CommonDataMto and the list goes to the chart
 * with the caller's isInt flag. The three loading methods drive both wrappers together.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.ui.widget.LazyLoadingView;
import cn.zenrorel.cosmetology.ui.widget.PriceTextView;
import cn.zenrorel.cosmetology.utils.model.report.CommonDataMto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportConversionDetailView extends FrameLayout {

  @BindView(R.id.my_pie_chart) MyPieChart myPieChart;
  @BindView(R.id.tv_total) PriceTextView _tvTotal;
  @BindView(R.id.total_income_wrap) LazyLoadingView totalIncomeWrap;
  @BindView(R.id.consumption_wrap) LazyLoadingView _consumptionWrap;
  @BindView(R.id.no_data) View _noData;

  public ReportConversionDetailView(Context context) {
    super(context);
    // Inflate before bind because the bound views come from this layout; setSize needs the total
    // view to be bound first.
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_conversion_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public ReportConversionDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_conversion_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public ReportConversionDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_conversion_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public void setData(Map<String, ReportData.DataContent> dataContentMap, boolean isInt) {
    // Without a "date" entry the previously shown total stays.
    if (dataContentMap.get("date") != null) {
      ReportData.DataContent dataContent = dataContentMap.get("date");
      _tvTotal.setText(dataContent.total);
    }

    // The title is set even when the chart ends up hidden.
    myPieChart.setTitle("门店分布");
    boolean hasData = false;
    ReportData.DataContent dataContent = dataContentMap.get("clinic");
    // A missing or empty "clinic" entry hides the chart; an entry that exists must carry a
    // non-null content list, since isEmpty is called on it.
    if (dataContent != null && !dataContent.content.isEmpty()) {
      List<CommonDataMto> commonDataMtoList = new ArrayList<>();
      // One entry per value in list order, with the name kept and the value used as the count; two
      // stores with 5 and 3 give a two-slice list.
      for (ReportData.DataValue dataValue : dataContent.content) {
        CommonDataMto mto = new CommonDataMto();
        mto.name = dataValue.name;
        mto.count = dataValue.value;
        commonDataMtoList.add(mto);
      }
      // isInt is passed through unchanged, and how it affects the chart is left to MyPieChart.
      myPieChart.setData(commonDataMtoList, isInt);
      hasData = true;
      myPieChart.setVisibility(VISIBLE);
    } else {
      myPieChart.setVisibility(GONE);
    }

    // Only the store chart decides between the chart area and the no-data view here.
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
