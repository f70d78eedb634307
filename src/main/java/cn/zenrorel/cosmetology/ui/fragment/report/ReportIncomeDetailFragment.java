/*
 * Shows one period page of the income report: a bar chart plus a detail table whose data comes
 * from the presenter. The parent ReportIncomeFragment holds the shared state. Its _type chooses
 * order requests (0) or income requests (1), and it keeps one target value per type. The two tabs
 * here write that _type back through onTypeChage. loadData asks for chart data, the presenter
 * answers through the response*Success/Fail callbacks, and a tapped bar calls loadDetail for that
 * bar's date range.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportIncomeDetail;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportIncomePresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.view.report.ReportIncomeDetailOrderView;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class ReportIncomeDetailFragment extends ReportHeaderBarChartFragment<ReportIncomePresenter, Object> implements IViewReportIncomeDetail {

    /**
     * Tab labels; a tab's index is the value stored as the parent's _type, so index 0 must stay
     * the order tab and index 1 the income tab.
     */
    public final static String[] types = new String[]{"订单金额", "收银金额"};

    @BindView(R.id.report_income_detail_view)
    ReportIncomeDetailOrderView _reportIncomeDetailOrderView;

    @BindView(R.id.tabLayout)
    TabLayout _tabLayout;
    /**
     * Parent fragment; set in onViewCreated, and until then getValue returns null so no request is
     * sent.
     */
    ReportIncomeFragment _reportIncomeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        // Injects this fragment through a Dagger component built from the app-wide component and
        // this fragment's module.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(fragmentModule)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds _tabLayout and _reportIncomeDetailOrderView; the tab setup below would fail on
        // null fields without it.
        ButterKnife.bind(this, view);
        _tabLayout.addTab(_tabLayout.newTab().setText(types[0]));
        _tabLayout.addTab(_tabLayout.newTab().setText(types[1]));

        // The cast needs this fragment to be a child of ReportIncomeFragment, which its pager
        // adapter ensures by creating these pages with getChildFragmentManager.
        _reportIncomeFragment = (ReportIncomeFragment) getParentFragment();
        _tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = _tabLayout.getSelectedTabPosition();
                // The parent updates _type and its target chooser, so the parent, not this page,
                // reacts to the tab switch.
                _reportIncomeFragment.onTypeChage(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Makes the visible tab match the parent's current _type, for example 1 after the user
        // switched to the income tab on another page.
        _tabLayout.getTabAt(_reportIncomeFragment._type).select();
        loadData();
    }

    @Override
    protected void reset() {
        // Runs the same sync and reload as onViewCreated, so the page follows a type or target
        // change made elsewhere.
        _tabLayout.getTabAt(_reportIncomeFragment._type).select();
        loadData();
    }

    /**
     * 加载图表数据
     **/
    public void loadData() {
        // The target of the current type; when it is null nothing is requested and the view is not
        // put into its loading state.
        ReportTarget.Value value = getValue();
        if (value != null) {
            // The integer dates _startTime and _endTime are turned into Date values by YMD and
            // sent as yyyy-MM-dd strings.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (_reportIncomeFragment._type == 0) {
                // Chart requests send ReportData.getDateType(), while loadDetail's table requests
                // send getAllType().
                _presenter.getFinanceOrder(simpleDateFormat.format(YMD.ymdToDate(_startTime)), simpleDateFormat.format(YMD.ymdToDate(_endTime)), value.type, value.id, _interval, ReportData.getDateType());
            } else {
                _presenter.getFinanceIncome(simpleDateFormat.format(YMD.ymdToDate(_startTime)), simpleDateFormat.format(YMD.ymdToDate(_endTime)), value.type, value.id, _interval, ReportData.getDateType());
            }
            // Puts the detail view into its loading state; one of the failure callbacks or a later
            // cell response ends it.
            _reportIncomeDetailOrderView.loading(_reportIncomeFragment._type);
        }

    }


    /**
     * 加载表格数据
     **/
    public void loadDetail(int startTime, int endTime) {
        // Same request shape as loadData, but for the given bar's date range, and its answer
        // arrives in the cell callbacks.
        ReportTarget.Value value = getValue();
        if (value != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (_reportIncomeFragment._type == 0) {
                _presenter.getOrderByCell(simpleDateFormat.format(YMD.ymdToDate(startTime)), simpleDateFormat.format(YMD.ymdToDate(endTime)), value.type, value.id, _interval, ReportData.getAllType());
            } else {
                _presenter.getIncomeByCell(simpleDateFormat.format(YMD.ymdToDate(startTime)), simpleDateFormat.format(YMD.ymdToDate(endTime)), value.type, value.id, _interval, ReportData.getAllType());
            }
        }
    }

    public ReportTarget.Value getValue() {
        // Returns null before onViewCreated has set the parent, which makes loadData and
        // loadDetail do nothing.
        if (_reportIncomeFragment == null) {
            return null;
        }
        if (_reportIncomeFragment._type == 0) {
            // Type 0 uses the order target and any other type uses the income target, the same
            // split as in the request methods.
            return _reportIncomeFragment._orderTargetValue;
        } else {
            return _reportIncomeFragment._incomeTargeValue;
        }
    }

    @Override
    protected void onTitleBarPositionChange(ChartEntry chartEntry) {
        _reportIncomeDetailOrderView.loading(_reportIncomeFragment._type);
        // A tapped bar carries its own start and end dates, which become the range of the table
        // request.
        loadDetail(chartEntry.ymdStart, chartEntry.ymdEnd);
    }

    @Override
    protected View addContentView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_report_income_detail, null);
    }

    @Override
    public void responseTargetSuccess(Map<String, ReportData.DataContent> dataMap) {
        // Only the "date" entry feeds the chart; if it is missing the chart keeps its previous
        // bars.
        if (dataMap.get("date") != null) {
            ReportData.DataContent dataContent = dataMap.get("date");
            resetBarData(dataContent.content, false);
        }
    }

    @Override
    public void responseTargetFail() {
        // An empty list clears the chart so old bars do not remain after a failed request.
        resetBarData(new ArrayList<>(), false);
        _reportIncomeDetailOrderView.loadFail();
    }

    @Override
    public void responseCellSuccess(Map<String, ReportData.DataContent> dataMap) {
        _reportIncomeDetailOrderView.loadingSuccess();
        // Passes the current type and target along so the view can read dataMap for the right
        // report kind.
        _reportIncomeDetailOrderView.setData(_reportIncomeFragment._type, getValue(), dataMap);
    }

    @Override
    public void responseCellFail() {
        _reportIncomeDetailOrderView.loadFail();
    }

    /**
     * Handles income chart data the same way responseTargetSuccess handles order chart data.
     */
    @Override
    public void responseIncomeSuccess(Map<String, ReportData.DataContent> dataMap) {
        if (dataMap.get("date") != null) {
            ReportData.DataContent dataContent = dataMap.get("date");
            resetBarData(dataContent.content, false);
        }
    }

    @Override
    public void responseIncomeFail() {
        resetBarData(new ArrayList<>(), false);
        _reportIncomeDetailOrderView.loadFail();
    }

    @Override
    public void responseIncomeCellSuccess(Map<String, ReportData.DataContent> dataMap) {
        _reportIncomeDetailOrderView.loadingSuccess();
        _reportIncomeDetailOrderView.setData(_reportIncomeFragment._type, getValue(), dataMap);
    }

    @Override
    public void responseIncomeCellFail() {
        _reportIncomeDetailOrderView.loadFail();
    }
}
