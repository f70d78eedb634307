/*
 * Shows one customer-report bar chart page inside ReportCustomerFragment's pager, reading the
 * selected target and a 0/1 type from that parent fragment. loadData asks the presenter for the
 * chart series over the inherited _startTime, _endTime and _interval, and moving the chart
 * position asks for detail of one bar's range through loadDetail. Picking a tab hands the type to
 * the parent, whose resetFragment leads back to reset() and a fresh load. Results come back
 * through the IViewReportCustomerDetail callbacks: series responses refill the bars, the new-cell
 * response fills ReportCustomerDetailView, and failures mark that view as failed.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportCustomerDetail;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportCustomerPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.view.report.ReportCustomerDetailView;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class ReportCustomerDetailFragment extends ReportHeaderBarChartFragment<ReportCustomerPresenter, Object> implements IViewReportCustomerDetail {

    public static final String[] types = new String[]{"订单金额", "收银金额"};

    @BindView(R.id.tabLayout)
    TabLayout _tabLayout;
    @BindView(R.id.report_customer_detail_view)
    ReportCustomerDetailView _reportCustomerDetailView;

    /**
     * Parent fragment, set in onViewCreated; its _type and _targetValue are shared by every pager
     * page, and loadDetail and the callbacks read _type directly, so they rely on onViewCreated
     * having run.
     */
    ReportCustomerFragment _reportIncomeDetailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule module) {
        // Builds a Dagger component from the app component and fragment module and injects this
        // fragment.
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(module).build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Tab positions 0 and 1 are the type values sent to the parent, and loadDetail and
        // responseNewSuccess branch on 0, so this order must match.
        _tabLayout.addTab(_tabLayout.newTab().setText("累计客户数"));
        _tabLayout.addTab(_tabLayout.newTab().setText("新增客户"));
        // Cast throws ClassCastException if the page is hosted by anything other than
        // ReportCustomerFragment.
        _reportIncomeDetailFragment = (ReportCustomerFragment) getParentFragment();
        _tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the layout; it is the index of the tab just selected.
                int type = _tabLayout.getSelectedTabPosition();
                _reportIncomeDetailFragment.onTypeChage(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is attached first, so selecting a tab other than the auto-selected first
        // one (parent _type 1) fires onTabSelected and calls the parent's onTypeChage; with _type
        // 0 it is a reselect and the no-op callback runs.
        _tabLayout.getTabAt(_reportIncomeDetailFragment._type).select();
        loadData();
    }

    @Override
    protected void reset() {
        super.reset();
        // The base reset runs first so the reload uses its updated state.
        loadData();
    }

    public void loadData() {
        // Loading is shown even when no target exists; then no request is sent and the view stays
        // in the loading state.
        _reportCustomerDetailView.loading();
        ReportTarget.Value value = getValue();
        if (value != null) {
            // The int dates are turned into Date through YMD.ymdToDate and sent as year-month-day
            // strings.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            _presenter.getOperationCustomer(simpleDateFormat.format(YMD.ymdToDate(_startTime)), simpleDateFormat.format(YMD.ymdToDate(_endTime)), value.type, value.id, _interval, ReportData.getDateType());
        }
    }

    public void loadDetail(int ymdStart, int ymdEnd) {
        ReportTarget.Value value = getValue();
        if (value != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Type 0 ignores ymdStart and the page interval: it asks from a fixed epoch start with
            // interval "year" up to the bar's end.
            if (_reportIncomeDetailFragment._type == 0) {
                // cumulative customers: count from the epoch up to the end date
                _presenter.getCustomerByCell("1970-01-01",
                        simpleDateFormat.format(YMD.ymdToDate(ymdEnd)),
                        value.type,
                        value.id,
                        "year",
                        ReportData.getAllType());
            } else {
                // Type 1 asks for exactly the bar's own range with this page's interval.
                _presenter.getCustomerByCell(simpleDateFormat.format(YMD.ymdToDate(ymdStart)), simpleDateFormat.format(YMD.ymdToDate(ymdEnd)), value.type, value.id, _interval, ReportData.getAllType());
            }
        }
    }

    public ReportTarget.Value getValue() {
        // Null before onViewCreated sets the parent, or while the parent has no target.
        return _reportIncomeDetailFragment == null ? null : _reportIncomeDetailFragment._targetValue;
    }

    @Override
    protected View addContentView() {
        // Inflated with a null root; the base class decides where the returned view is placed.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_report_customer_detail, null);
    }

    @Override
    protected void onTitleBarPositionChange(ChartEntry entry) {
        // Marks the detail view loading before asking for the selected bar's range.
        _reportCustomerDetailView.loading();
        loadDetail(entry.ymdStart, entry.ymdEnd);
    }

    @Override
    public void responseTotalSuccess(Map<String, ReportData.DataContent> data) {
        // Only the "date" entry is used; if it is absent the chart keeps its current bars.
        if (data.get("date") != null) {
            ReportData.DataContent dataContent = data.get("date");
            resetBarData(dataContent.content, false);
        }
    }

    @Override
    public void responseTotalCellSuccess(Map<String, ReportData.DataContent> data) {

    }

    @Override
    public void responseNewSuccess(Map<String, ReportData.DataContent> data) {
        if (data.get("date") != null) {
            ReportData.DataContent dataContent = data.get("date");
            // The resetBarData flag is true only for type 0, while the total response always
            // passes false.
            if (_reportIncomeDetailFragment._type == 0) {
                resetBarData(dataContent.content, true);
            } else {
                resetBarData(dataContent.content, false);
            }
        }
    }

    @Override
    public void responseNewCellSuccess(Map<String, ReportData.DataContent> data) {
        // The detail view gets the current type and target along with the raw response map.
        _reportCustomerDetailView.loadingSuccess();
        _reportCustomerDetailView.setData(_reportIncomeDetailFragment._type, getValue(), data);
    }

    @Override
    public void responseTotalCellFail() {
        _reportCustomerDetailView.loadFail();
    }

    @Override
    public void responseNewFail() {
        // This failure also empties the chart with an empty list; the other failure callbacks only
        // mark the detail view.
        resetBarData(new ArrayList<>(), false);
        _reportCustomerDetailView.loadFail();
    }

    @Override
    public void responseTotalFail() {
        _reportCustomerDetailView.loadFail();
    }

    @Override
    public void responseNewCellFail() {
        _reportCustomerDetailView.loadFail();
    }
}
