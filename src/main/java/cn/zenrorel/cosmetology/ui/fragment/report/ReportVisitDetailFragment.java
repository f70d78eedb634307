/*
 * Chart page for visits on one period tab inside ReportVisitFragment. It reads the current target
 * from the parent's _targetValue and asks ReportVistPresenter for totals over the start/end range
 * and interval held by the base class. The "date" series of the reply feeds the bar chart. Picking
 * a bar calls loadDetail for that bar's range, and its reply fills ReportVisitDetailView. reset,
 * reached through the parent's resetFragment, reloads the totals.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportVisitDetail;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportVistPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.view.report.ReportVisitDetailView;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class ReportVisitDetailFragment extends ReportHeaderBarChartFragment<ReportVistPresenter, Object> implements IViewReportVisitDetail {

    /**
     * Parent that owns the target, cached in onViewCreated; the cast requires this page to be a
     * child of a ReportVisitFragment.
     */
    ReportVisitFragment _reportVisitFragment;

    @BindView(R.id.report_visit_detail_view)
    ReportVisitDetailView _reportVisitDetailView;

    @Override
    protected View addContentView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_report_visit_detail,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The parent must be cached before loadData, since getValue reads the target from it.
        _reportVisitFragment = (ReportVisitFragment)getParentFragment();
        loadData();
    }

    @Override
    protected void reset() {
        super.reset();
        loadData();
    }

    /**
     * Does nothing until a target exists. Both range ends go through YMD.ymdToDate and are
     * formatted as yyyy-MM-dd. The reply arrives at responseTotalSuccess or responseTotalFail.
     */
    public void loadData() {

        ReportTarget.Value value = getValue();

        if(value != null) {

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            ((ReportVistPresenter)_presenter).getOperationVisit(sdf1.format(YMD.ymdToDate(_startTime)) , sdf1.format(YMD.ymdToDate(_endTime)), value.type , value.id , _interval , ReportData.getDateType());

        }

    }

    /**
     * Same request shape as loadData, but for one bar's range and with ReportData.getAllType().
     * The reply arrives at responseTotalCellSuccess or responseTotalCellFail.
     */
    public void loadDetail(int string , int end) {
        ReportTarget.Value value = getValue();

        if(value != null) {

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            ((ReportVistPresenter)_presenter).getVistByCell(sdf1.format(YMD.ymdToDate(string)) , sdf1.format(YMD.ymdToDate(end)), value.type , value.id , _interval , ReportData.getAllType());
        }
    }

    /**
     * Null when the parent is not cached yet or has no target, which makes both loaders skip their
     * request.
     */
    public ReportTarget.Value getValue() {
        return _reportVisitFragment == null ? null : _reportVisitFragment._targetValue;
    }

    @Override
    protected void onTitleBarPositionChange(ChartEntry chartEntry) {
        // Puts the detail view into its loading state before requesting the chosen bar's range.
        _reportVisitDetailView.loading();
        loadDetail(chartEntry.ymdStart , chartEntry.ymdEnd);
    }

    @Override
    public void responseTotalSuccess(Map<String, ReportData.DataContent> map) {
        // Only the "date" entry is used; without it the chart is left as it was.
        if(map.get("date") != null) {
            ReportData.DataContent visitDatas = map.get("date");
            resetBarData(visitDatas.content , false);
        }
    }

    @Override
    public void responseTotalCellSuccess(Map<String, ReportData.DataContent> map) {
        _reportVisitDetailView.loadingSuccess();
        _reportVisitDetailView.setData(getValue(), map);
    }

    @Override
    public void responseTotalCellFail() {
        _reportVisitDetailView.loadFail();
    }

    @Override
    public void responseTotalFail() {
        // On failure the chart is cleared with an empty list and the detail view shows its failed
        // state.
        resetBarData(new ArrayList<>() , false);
        _reportVisitDetailView.loadFail();
    }

}
