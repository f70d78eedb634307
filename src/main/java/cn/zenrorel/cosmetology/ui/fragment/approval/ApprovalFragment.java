/*
 * Builds the approval screen inside FragmentX's frame: a ViewPager of ApprovalListFragment pages,
 * one per TITLES entry, joined to a TabLayout.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.ui.FragmentX;

/**
 * 审批管理
 * */
public class ApprovalFragment extends FragmentX {
    /**
     * Tab titles in page order: page 0 lists pending approvals, page 1 the done ones. Each
     * ApprovalListFragment rewrites its own tab title with the server's total.
     */
    static final String[] TITLES = {"待审批", "已经审批"};

    @BindView(R.id.view_pager) ViewPager _viewPager;
    @BindView(R.id.tabLayout) TabLayout _tabLayout;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; FragmentX re-parents the view into its data area with
        // MATCH_PARENT size.
        return inflater.inflate(R.layout.fragment_approval, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound in onViewCreated because the content view from initView sits inside the FragmentX
        // root passed here.
        ButterKnife.bind(this, view);

        // statusbar_color is a colour resource; setRootBackground accepts it as a background
        // resource.
        setRootBackground(R.color.statusbar_color);
        setActionBarTitle("审批管理");

        // The child fragment manager is used since the pages live inside this fragment;
        // FragmentPagerAdapter calls getItem only when that position has no fragment yet.
        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The list reads pending or done from the same is_done key the detail jumps use.
                Bundle bundle = new Bundle();
                // Position 0 gets false (pending), position 1 gets true (done).
                bundle.putBoolean(ApprovalNavigation.ARG_IS_DONE, position == 1);
                ApprovalListFragment f = new ApprovalListFragment();
                f.setArguments(bundle);
                return f;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Tab labels come from getPageTitle, so they start as the TITLES strings.
        _tabLayout.setupWithViewPager(_viewPager);
    }
}
