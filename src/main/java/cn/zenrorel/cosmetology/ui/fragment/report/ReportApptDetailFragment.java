/*
 * Appointment report page under a bar-chart header: loadData asks the presenter for totals from
 * _startTime to _endTime, and the date series of the reply becomes the bars. Moving the header's
 * selected bar loads the detail for that bar's range into the detail view, which shows loading,
 * success or failure. The query target is the parent ReportApptFragment's _targetValue, so
 * requests go out only after onViewCreated has found the parent.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportAppointmentDetail;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportAppointmentPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.view.report.ReportApptDetailView;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class ReportApptDetailFragment extends ReportHeaderBarChartFragment<ReportAppointmentPresenter, Object> implements IViewReportAppointmentDetail {

    @BindView(R.id.report_appt_detail_view)
    ReportApptDetailView _reportApptDetailView;

    ReportApptFragment _reportApptFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    protected View addContentView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_report_appt_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // Must come before loadData, since getValue reads the target from this parent.
        _reportApptFragment = (ReportApptFragment) getParentFragment();
        loadData();
    }

    @Override
    protected void reset() {
        // Reloads the totals after the base class has reset.
        super.reset();
        loadData();
    }

    public void loadData() {
        ReportTarget.Value value = getValue();
        // With no target yet, no request is sent.
        if (value != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // _startTime and _endTime are ymd ints, turned into Dates by YMD and sent as
            // yyyy-MM-dd strings.
            _presenter.getOperationAppointment(sdf.format(YMD
                            .ymdToDate(_startTime)), sdf.format(YMD
                            .ymdToDate(_endTime)),
                    value.type, value.id,
                    _interval, ReportData.getDateType());
        }
    }

    public void loadDetail(int startDate, int endDate) {
        ReportTarget.Value value = getValue();
        if (value != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Unlike loadData, this request asks for ReportData.getAllType().
            _presenter.getAppointmentByCell(sdf.format(YMD.ymdToDate(startDate)), sdf.format(YMD.ymdToDate(endDate)), value.type, value.id, _interval, ReportData.getAllType());
        }
    }

    public ReportTarget.Value getValue() {
        return _reportApptFragment == null ? null : _reportApptFragment._targetValue;
    }

    @Override
    protected void onTitleBarPositionChange(ReportHeaderBarChartFragment.ChartEntry entry) {
        // The loading state lasts until responseTotalCellSuccess or responseTotalCellFail arrives.
        _reportApptDetailView.loading();
        loadDetail(entry.ymdStart, entry.ymdEnd);
    }

    @Override
    public void responseTotalSuccess(Map<String, ReportData.DataContent> data) {
        // Only the date content is used; if it is absent, the bars stay as they were.
        if (data.get("date") != null) {
            ReportData.DataContent dataContent = data.get("date");
            resetBarData(dataContent.content, false);
        }
    }

    @Override
    public void responseTotalCellSuccess(Map<String, ReportData.DataContent> data) {
        _reportApptDetailView.loadingSuccess();
        _reportApptDetailView.setData(getValue(), data);
    }

    @Override
    public void responseTotalCellFail() {
        _reportApptDetailView.loadFail();
    }

    @Override
    public void responseTotalFail() {
        // An empty list clears the bars, and the detail view shows failure as well.
        resetBarData(new ArrayList<>(), false);
        _reportApptDetailView.loadFail();
    }
}
