/*
 * Report panel for customers that shows a headline number and up to four pie charts keyed
 * "clinic", "channel", "state" and "membership", falling back to a no-data view when none has
 * data. setData picks the number by type: type 0 takes the largest offset-plus-value sum among the
 * "date" values, and any other type takes that entry's total. Charts are filled through the
 * inherited setPieData, whose results decide the no-data switch, and the loading methods drive
 * both wrappers together.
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

public class ReportCustomerDetailView extends ReportDetailBaseView {

  @BindView(R.id.my_pie_chart_1) MyPieChart myPieChart1;
  @BindView(R.id.my_pie_chart_2) MyPieChart myPieChart2;
  @BindView(R.id.my_pie_chart_3) MyPieChart myPieChart3;
  @BindView(R.id.my_pie_chart_4) MyPieChart myPieChart4;
  @BindView(R.id.tv_total) PriceTextView _tvTotal;
  @BindView(R.id.total_income_wrap) LazyLoadingView _totalIncomeWrap;
  @BindView(R.id.consumption_wrap) LazyLoadingView _consumptionWrap;
  @BindView(R.id.no_data) View _noData;
  @BindView(R.id.top_line) View _topLine;

  public ReportCustomerDetailView(Context context) {
    super(context);
    // Inflate before bind so the views exist; setSize runs only after binding has set the total
    // view.
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_customer_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public ReportCustomerDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_customer_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public ReportCustomerDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_customer_detail_order, this,
              true);
    ButterKnife.bind(this, this);
    _tvTotal.setSize(14, 32, 12);
  }

  public void setData(int type, ReportTarget.Value value, Map<String, ReportData.DataContent> dataContentMap) {
    // A missing "date" entry leaves the old number shown.
    if (dataContentMap.get("date") != null) {
      ReportData.DataContent dataContent = dataContentMap.get("date");
      if (type == 0) {
        // Show the largest stacked value (offset + value) across all dates
        long maxTotalValue = 0;
        // Starting from 0, an empty list shows 0 and sums below 0 are never chosen; values (offset
        // 3, value 5) and (offset 10, value 1) give 8 and 11, so 11 is shown.
        for (ReportData.DataValue dataValue : dataContent.content) {
          long mixValue = dataValue.offset + dataValue.value;
          maxTotalValue = maxTotalValue < mixValue ? mixValue : maxTotalValue;
        }
        _tvTotal.setText(maxTotalValue);
      } else {
        _tvTotal.setText(dataContent.total);
      }
    }

    boolean hasData = false;
    // The store chart is only filled for the "company" type and hidden otherwise.
    if ("company".equals(value.type)) {
      if (setPieData(myPieChart1, dataContentMap,
                "门店分布", "clinic", false, true)) {
        hasData = true;
      }
    } else {
      myPieChart1.setVisibility(GONE);
    }

    // Separate if statements make every chart get filled even after one has reported data.
    if (setPieData(myPieChart2, dataContentMap,
              "来源渠道分布", "channel", false, true)) {
      hasData = true;
    }

    if (setPieData(myPieChart3, dataContentMap,
              "活跃、睡眠、深度睡眠分布", "state", false, true)) {
      hasData = true;
    }

    if (setPieData(myPieChart4, dataContentMap,
              "会员等级分布", "membership", false, true)) {
      hasData = true;
    }

    // The chart area and the no-data view are shown one at a time.
    if (hasData) {
      _consumptionWrap.setVisibility(VISIBLE);
      _noData.setVisibility(GONE);
    } else {
      _consumptionWrap.setVisibility(GONE);
      _noData.setVisibility(VISIBLE);
    }
  }

  public void loadingSuccess() {
    _totalIncomeWrap.loadingSuccess();
    _consumptionWrap.loadingSuccess();
  }

  public void loading() {
    _totalIncomeWrap.loading();
    _consumptionWrap.loading();
  }

  public void loadFail() {
    _totalIncomeWrap.loadingFail();
    _consumptionWrap.loadingFail();
  }
}
