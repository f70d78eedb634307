/*
 * Visit report screen with five period tabs over a ViewPager of ReportVisitDetailFragment pages,
 * under the target-picker title bar of ReportTitleBarFragment. targetRest takes the target from
 * the cache, rebuilds the picker and reloads every page that has a view. A pick from the picker
 * sets the title, stores the target and reloads the pages the same way. Pages read _targetValue
 * from this fragment through getParentFragment.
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

public class ReportVisitFragment extends ReportTitleBarFragment {

    /**
     * Tab labels: the array length sets the page count, and each index matches the period string
     * chosen in getItem.
     */
    public static final String types[] = new String[]{"日", "周", "月", "季", "年"};
    /**
     * Current target, read by child pages and kept across recreation through the Icepick state.
     */
    @State ReportTarget.Value _targetValue;
    @BindView(R.id.tabLayout) TabLayout _tabLayout;
    @BindView(R.id.view_pager) ViewPager _viewPager;
    @State int _type = 0;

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

        // The child fragment manager makes the pages children of this fragment, which
        // resetFragment and the pages' getParentFragment depend on.
        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ReportVisitDetailFragment incomeDetailFragment = new ReportVisitDetailFragment();
                Bundle bundle = new Bundle();
                String type = "";
                // Position sets the fragment_type argument: 0 day, 1 week, 2 month, 3 season, 4
                // year. Any other position would give an empty string.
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

        // Fixed tabs share the width, and setupWithViewPager takes their labels from getPageTitle.
        _tabLayout.setTabMode(TabLayout.MODE_FIXED);
        _tabLayout.setupWithViewPager(_viewPager);
    }

    /**
     * A cached VISIT target always wins. Otherwise a target already held, such as one restored
     * from state, is kept, and only when there is none is getFirstTargetId used.
     */
    private void initTargetId() {
        ReportCache cache = ReportCache.getInstance();

        ReportTarget.Value cacheTarget = cache.getCacheTargetValue(ReportTarget.TARGET_TYPE.VISIT);
        if(cacheTarget != null) {
            _targetValue = cacheTarget;
        } else{
            if(_targetValue == null) {
                _targetValue = cache.getFirstTargetId(ReportTarget.TARGET_TYPE.VISIT);
            }
        }
    }

    @Override
    protected void targetRest() {
        // The target must be chosen before the picker and title are rebuilt from it, and the pages
        // reload last so their getValue sees it.
        initTargetId();

        reSetChoosePager(_targetValue , ReportTarget.TARGET_TYPE.VISIT);

        resetFragment();
    }

    @Override
    protected void targetTypeChange(ReportTarget.Value target) {
        // The title and cache are updated before the field, then the pages reload with the new
        // target.
        setBarTitile(target);
        _targetValue = target;
        resetFragment();
    }

}
