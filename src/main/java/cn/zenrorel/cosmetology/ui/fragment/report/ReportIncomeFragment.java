/*
 * Hosts the income report: a pager of five period pages (day, week, month, season, year), each a
 * ReportIncomeDetailFragment. It holds the state those pages read: _type and one target value for
 * each type. Target changes and tab switches from the pages update that state and then call
 * resetFragment. The pager stays empty until onResume raises _size after a delay.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

import icepick.State;

public class ReportIncomeFragment extends ReportTitleBarFragment {
    /**
     * Page titles, in the same order as the fragment_type strings that getItem puts into each
     * page's arguments.
     */
    public final static String[] types = new String[]{"日", "周", "月", "季", "年"};
    @State
    int _size = 0;

    @State
    ReportTarget.Value _orderTargetValue;
    @State
    ReportTarget.Value _incomeTargeValue;
    @State
    int _type = 0;


    @BindView(R.id.view_pager)
    ViewPager _viewPager;
    @BindView(R.id.tabLayout)
    TabLayout _tabLayout;
    @BindView(R.id.frame_color)
    ImageView _frameColor;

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
        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ReportIncomeDetailFragment fragment = new ReportIncomeDetailFragment();
                Bundle bundle = new Bundle();
                String type = "";
                // Maps the page index to the period name its page receives; an index beyond 4
                // would leave the empty string.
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
                }
                bundle.putString("fragment_type", type);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return _size;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types[position];
            }
        });
        _tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab titles come from getPageTitle, so they appear only once _size is above zero.
        _tabLayout.setupWithViewPager(_viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While _size is still 0, the pager is hidden behind _frameColor and a progress dialog.
        // After 1000 ms the count becomes 5 and notifyDataSetChanged creates the pages.
        if (_size == 0) {
            _frameColor.setVisibility(View.VISIBLE);
            showProgressDialog("请稍后...");
            _tabLayout.postDelayed(() -> {
                dismissProgressDialog();
                _size = types.length;
                _frameColor.setVisibility(View.GONE);
                _viewPager.getAdapter().notifyDataSetChanged();
            }, 1000);
        }
    }

    private void initTargetId() {
        ReportCache cache = ReportCache.getInstance();
        // For each type, a cached target from ReportCache wins; otherwise the current value is
        // kept, and only when that is null is the first target from the cache used, which may
        // itself be null.
        ReportTarget.Value cacheValue = cache
                .getCacheTargetValue(ReportTarget.TARGET_TYPE.FINANCE_ORDER);
        if (cacheValue != null) {
            _orderTargetValue = cacheValue;
        } else {
            if (_orderTargetValue == null) {
                _orderTargetValue = cache
                        .getFirstTargetId(ReportTarget.TARGET_TYPE.FINANCE_ORDER);
            }
        }

        cacheValue = cache.getCacheTargetValue(ReportTarget.TARGET_TYPE.FINANCE_INCOME);
        if (cacheValue != null) {
            _incomeTargeValue = cacheValue;
        } else {
            if (_incomeTargeValue == null) {
                _incomeTargeValue = cache
                        .getFirstTargetId(ReportTarget.TARGET_TYPE.FINANCE_INCOME);
            }
        }
    }

    @Override
    protected void targetRest() {
        initTargetId();
        if(_type==0){
            // Resets the chooser with the target and target type that belong to the current _type.
            reSetChoosePager(_orderTargetValue,ReportTarget.TARGET_TYPE.FINANCE_ORDER);
        }else {
            reSetChoosePager(_incomeTargeValue,ReportTarget.TARGET_TYPE.FINANCE_INCOME);
        }
        resetFragment();
    }

    @Override
    protected void targetTypeChange(ReportTarget.Value value) {
        // Stores the chosen value only in the slot for the current type, so the other type's
        // target is kept.
        setBarTitile(value);
        if(_type==0){
            _orderTargetValue=value;
        }else {
            _incomeTargeValue=value;
        }
        resetFragment();
    }

    /**
     * Called from a detail page's tab listener with that tab's index, which becomes _type before
     * the targets and chooser are refreshed.
     */
    public void onTypeChage(int position) {
        _type = position;
        initTargetId();
        if(_type==0){
            reSetChoosePager(_orderTargetValue,ReportTarget.TARGET_TYPE.FINANCE_ORDER);
        }else {
            reSetChoosePager(_incomeTargeValue,ReportTarget.TARGET_TYPE.FINANCE_INCOME);
        }
        resetFragment();
    }

}
