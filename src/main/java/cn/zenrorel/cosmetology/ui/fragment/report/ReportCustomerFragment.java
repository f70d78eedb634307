/*
 * Hosts a ViewPager of five ReportCustomerDetailFragment pages, one per interval from day to year,
 * with tabs from the page titles. Holds the state every page reads: the selected target and the
 * 0/1 type, both kept across recreation. Picking a new target, restoring one, or a page's tab
 * change updates that state and then calls the base resetFragment.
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

public class ReportCustomerFragment extends ReportTitleBarFragment {

    /**
     * Its length, five, is the page count, and each index matches the interval switch in getItem.
     */
    public static final String[] types = new String[]{"日", "周", "月", "季", "年"};

    @BindView(R.id.view_pager)
    ViewPager _viewPager;
    @BindView(R.id.tabLayout)
    TabLayout _tabLayout;
    /**
     * Read by every page through getValue to build its requests.
     */
    @State
    ReportTarget.Value _targetValue;

    /**
     * Holds the page tab position, 0 or 1, that the pages branch on.
     */
    @State
    int _type = 0;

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
        ButterKnife.bind(this, view);
        // The child fragment manager makes each page's getParentFragment return this fragment,
        // which the pages cast to.
        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for the position
                // yet; the interval goes in under "fragment_type", and positions 0 to 4 map to
                // day, week, month, season and year.
                ReportCustomerDetailFragment reportCustomerDetailFragment = new ReportCustomerDetailFragment();
                Bundle bundle = new Bundle();
                String interval = "";
                switch (position) {
                    case 0:
                        interval = "day";
                        break;
                    case 1:
                        interval = "week";
                        break;
                    case 2:
                        interval = "month";
                        break;
                    case 3:
                        interval = "season";
                        break;
                    case 4:
                        interval = "year";
                        break;
                }
                bundle.putString("fragment_type", interval);
                reportCustomerDetailFragment.setArguments(bundle);
                return reportCustomerDetailFragment;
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
        // Tabs are built from getPageTitle, so they follow the types array.
        _tabLayout.setupWithViewPager(_viewPager);
    }

    @Override
    protected void targetRest() {
        // The target must be resolved before reSetChoosePager and resetFragment use it.
        initTargetId();
        reSetChoosePager(_targetValue, ReportTarget.TARGET_TYPE.CUSTOMER);
        resetFragment();
    }

    private void initTargetId() {
        ReportCache reportCache = ReportCache.getInstance();
        // A cached target wins; otherwise the current one is kept, and only when there is none is
        // the first target taken.
        ReportTarget.Value value = reportCache.getCacheTargetValue(ReportTarget.TARGET_TYPE.CUSTOMER);
        if (value != null) {
            _targetValue = value;
        } else {
            if (_targetValue == null) {
                _targetValue = reportCache.getFirstTargetId(ReportTarget.TARGET_TYPE.CUSTOMER);
            }
        }
    }

    @Override
    protected void targetTypeChange(ReportTarget.Value value) {
        // The bar title is set from the new value before it replaces _targetValue.
        setBarTitile(value);
        _targetValue = value;
        resetFragment();
    }

    public void onTypeChage(int type) {
        // Stored here so all pages share the type, then resetFragment refreshes them.
        _type = type;
        resetFragment();
    }
}
