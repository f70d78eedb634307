/*
 * Hosts the appointment report as five tabbed pages, one per period, each a
 * ReportApptDetailFragment that learns its period from its arguments. The tab strip is wired to
 * the pager after the adapter is set, so the tabs take their titles from getPageTitle. When the
 * title bar resets or changes the chosen target, the fragment updates _targetValue first and then
 * calls resetFragment.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

import icepick.State;

public class ReportApptFragment extends ReportTitleBarFragment {

    /**
     * Tab titles, one per page. The length of five sets the page count, and index i labels the
     * period that getItem gives position i.
     */
    public final static String[] types = new String[] {"\u65e5", "\u5468",
            "\u6708", "\u5b63", "\u5e74"};
    @BindView(R.id.view_pager)
    ViewPager _viewPager;
    @BindView(R.id.tabLayout)
    TabLayout _tabLayout;
    /**
     * Kept across recreation by the Icepick companion.
     */
    @State
    int _type = 0;
    ReportTarget.Value _targetValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_income, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the pager and tab layout are used below, since both are null
        // until then.
        ButterKnife.bind(this, view);

        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ReportApptDetailFragment incomeDetailFragment = new ReportApptDetailFragment();
                Bundle bundle = new Bundle();
                // Positions 0 to 4 map to day, week, month, season and year; for example, position
                // 2 gives "month". Any other position would store the empty string.
                String type = "";
                switch (position) {
                    case 0:
                        type = "day";
                        break;
                    case 1:
                        type = "week";
                        break;
                    case 2:
                        type = "month";
                        break;
                    case 3:
                        type = "season";
                        break;
                    case 4:
                        type = "year";
                        break;
                    default:
                        break;
                }
                bundle.putString("fragment_type", type);
                incomeDetailFragment.setArguments(bundle);
                return incomeDetailFragment;
            }

            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types[position];
            }
        });
        _tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle.
        _tabLayout.setupWithViewPager(_viewPager);
    }

    /**
     * Picks the target in this order: a cached appointment target wins, then an existing
     * _targetValue is kept, and only when both are null is the first appointment target taken. For
     * example, with no cache but a value chosen earlier through targetTypeChange, that earlier
     * value stays.
     */
    private void initTargetId() {
        // 优先使用cache中的targetValue, 否则取第一个
        final ReportCache instance = ReportCache.getInstance();
        ReportTarget.Value cacheValue = instance.getCacheTargetValue(ReportTarget.TARGET_TYPE.APPOINTMENT);
        if (cacheValue != null) {
            _targetValue = cacheValue;
        } else {
            if (_targetValue == null) {
                _targetValue = instance.getFirstTargetId(ReportTarget.TARGET_TYPE.APPOINTMENT);
            }
        }
    }

    @Override
    protected void targetRest() {
        // The target is resolved before reSetChoosePager so the bar is reset with the fresh value;
        // resetFragment runs last.
        initTargetId();
        //重置,
        reSetChoosePager(_targetValue, ReportTarget.TARGET_TYPE.APPOINTMENT);
        //刷新数据
        resetFragment();
    }

    @Override
    protected void targetTypeChange(ReportTarget.Value newValue) {
        setBarTitile(newValue);
        // Assigned before resetFragment runs, so that call sees the new target.
        _targetValue = newValue;
        // 刷新数据
        resetFragment();
    }
}
