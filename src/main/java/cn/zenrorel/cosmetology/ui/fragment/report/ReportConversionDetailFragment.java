/*
 * Shows conversion figures for one period page: a bar chart over the page's range plus a detail
 * panel for the chosen bar. loadData asks the presenter for the range, and the presenter answers
 * through responseTotalSuccess, which redraws the bars. Choosing a bar calls
 * onTitleBarPositionChange, which puts the panel into its loading state and requests that bar's
 * range with loadDetail. responseTotalCellSuccess or a fail callback then updates the panel. The
 * target is read from the parent ReportConversionFragment on every request.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportConversionDetail;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportConversionPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.view.report.ReportConversionDetailView;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.SimpleDateFormat;
import java.util.Map;

public class ReportConversionDetailFragment extends ReportHeaderBarChartFragment<ReportConversionPresenter, Object> implements IViewReportConversionDetail {

  @BindView(R.id.report_conversion_detail_view)
  ReportConversionDetailView _reportConversionDetailView;

  /**
   * The parent that holds the chosen target, read by getValue. It stays null until onViewCreated
   * sets it.
   */
  ReportConversionFragment _reportConversionFragment;

  @Override
  protected View addContentView() {
    return getActivity().getLayoutInflater().inflate(R.layout.fragment_report_conversion_detail, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
    DaggerFragmentComponent
        .builder()
        .appComponent(appComponent)
        .fragmentModule(fragmentModule)
        .build()
        .inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // The cast needs the parent to be a ReportConversionFragment, or it throws ClassCastException.
    // The parent is set before loadData because getValue reads it.
    _reportConversionFragment = (ReportConversionFragment) getParentFragment();
    loadData();
  }

  @Override
  protected void reset() {
    super.reset();
    // Refetches after the base reset, using whatever target the parent now holds.
    loadData();
  }

  /**
   * 加载数据
   */
  public void loadData() {
    ReportTarget.Value targetValue = getValue();
    // With no parent or no target yet, no request is made.
    if (targetValue != null) {
      // Start and end are converted with YMD.ymdToDate and sent as yyyy-MM-dd strings, together
      // with the target's type and id, the interval and ReportData.getDateType().
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      ((ReportConversionPresenter) _presenter).getOperationConversion(formatter.format(YMD.ymdToDate(_startTime)), formatter.format(YMD.ymdToDate(_endTime)), targetValue.type, targetValue.id, _interval, ReportData.getDateType());
    }
  }

  /**
   * 加载选中区间的详情数据
   */
  public void loadDetail(int startTime, int endTime) {
    ReportTarget.Value targetValue = getValue();
    if (targetValue != null) {
      // Same request path as loadData, but for one bar's own range and with
      // ReportData.getAllType().
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
      ((ReportConversionPresenter) _presenter).getConversionByCell(formatter.format(YMD.ymdToDate(startTime)), formatter.format(YMD.ymdToDate(endTime)), targetValue.type, targetValue.id, _interval, ReportData.getAllType());
    }
  }

  /**
   * Read on each request, so a target changed in the parent is picked up by the next load.
   */
  public ReportTarget.Value getValue() {
    if (_reportConversionFragment == null) {
      return null;
    } else {
      return _reportConversionFragment._targetValue;
    }
  }

  @Override
  protected void onTitleBarPositionChange(ChartEntry startReportEntry) {
    _reportConversionDetailView.loading();
    loadDetail(startReportEntry.ymdStart, startReportEntry.ymdEnd);
  }

  @Override
  public void responseTotalSuccess(Map<String, ReportData.DataContent> dataContentHashMap) {
    // Only the "date" entry feeds the chart. Without it nothing is redrawn and no failure is
    // shown.
    if (dataContentHashMap.get("date") != null) {
      ReportData.DataContent dataContent = dataContentHashMap.get("date");
      resetBarData(dataContent.content, false);
    }
  }

  @Override
  public void responseTotalCellSuccess(Map<String, ReportData.DataContent> dataContentHashMap) {
    _reportConversionDetailView.loadingSuccess();
    _reportConversionDetailView.setData(dataContentHashMap, true);
  }

  @Override
  public void responseTotalCellFail() {
    _reportConversionDetailView.loadFail();
  }

  /**
   * A failed chart request is also shown on the detail panel.
   */
  @Override
  public void responseTotalFail() {
    _reportConversionDetailView.loadFail();
  }
}
