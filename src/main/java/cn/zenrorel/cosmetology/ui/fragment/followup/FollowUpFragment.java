/*
 * Hosts the follow-up management screen: three tabs, each a FollowUpListFragment created from its
 * tab position. A right-side text button appears only when the session user's follow-up
 * permissions allow creating a plan. Tapping it checks the same permission again before opening
 * the follow-up view with a null follow-up.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.utils.Session;

/**
 * 回访管理
* */
public class FollowUpFragment extends FragmentX {
    /**
     * Tab titles by position; their order must match the position passed to
     * FollowUpListFragment.newInstance.
     */
    static final String[] TITLES = {"待回访","已回访","已取消"};

    @BindView(R.id.view_pager) ViewPager _viewPager;
    @BindView(R.id.tabLayout) TabLayout _tabLayout;

    @Override
    protected View addActionBarRightView() {

        if(!Session.getInstance(context).getUser().permissions.followUp.canCreatePlan) {
            // No right view is supplied without the create-plan permission.
            return null;
        }

        TextView text = new TextView(getContext());
        text.setText("新建");
        text.setTextSize(14.0f);
        text.setTextColor(Color.WHITE);
        return text;
    }

    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();

        // The check is repeated here so the click does nothing without the permission.
        if(Session.getInstance(context).getUser().permissions.followUp.canCreatePlan) {
            FollowUpNavigation.jumpToFollowUpView(context,null);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_up,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        setRootBackground(R.color.statusbar_color);
        setActionBarTitle("回访管理");

        _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FollowUpListFragment f = FollowUpListFragment.newInstance(position);
                return f;
            }

            @Override
            public int getCount() {
                // Must stay equal to TITLES.length, since getPageTitle indexes that array by
                // position.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit of 2 keeps both neighbours of any tab alive, so all three list pages stay loaded
        // at once.
        _viewPager.setOffscreenPageLimit(2);
        _tabLayout.setupWithViewPager(_viewPager);
    }
}
