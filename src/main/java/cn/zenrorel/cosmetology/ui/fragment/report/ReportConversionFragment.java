/*
 * Hosts the conversion report as five tabbed pages, one per period. Each page is a
 * ReportConversionDetailFragment that reads _targetValue from this fragment whenever it loads.
 * _targetValue and _type are kept across recreation by the Icepick companion. A title-bar reset
 * selects the first execution target, while a title-bar change takes the chosen value, and both
 * then call resetFragment.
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

public class ReportConversionFragment extends ReportTitleBarFragment {

  /**
   * Five tab titles. The length sets the page count, and index i labels the period that getItem
   * gives position i.
   */
  public final static String[] types = new String[]{"\u65e5", "\u5468",
      "\u6708", "\u5b63", "\u5e74"};
  @BindView(R.id.view_pager)
  ViewPager _viewPager;
  @BindView(R.id.tabLayout)
  TabLayout _tabLayout;
  @State
  int _type = 0;

  @State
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
    ButterKnife.bind(this, view);

    _viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        ReportConversionDetailFragment incomeDetailFragment = new ReportConversionDetailFragment();
        Bundle bundle = new Bundle();
        // Positions 0 to 4 become day, week, month, season and year under "fragment_type"; for
        // example, position 4 gives "year".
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
    _tabLayout.setupWithViewPager(_viewPager);

  }

  /**
   * 选择数据源
   */
  private void initTargetId() {
    // Always replaces any earlier choice, including one restored from state, with the first
    // execution target.
    _targetValue = ReportCache.getInstance().getFirstTargetId(ReportTarget.TARGET_TYPE.EXECUTION);
  }

  @Override
  protected void targetRest() {
    // Resolved first, so the bar is reset with this value and the children reload with it.
    initTargetId();
    //重置
    reSetChoosePager(_targetValue, ReportTarget.TARGET_TYPE.EXECUTION);
    //刷新数据
    resetFragment();
  }

  @Override
  protected void targetTypeChange(ReportTarget.Value newValue) {
    setBarTitile(newValue);
    // Set before resetFragment, because the children read it when they reload.
    _targetValue = newValue;
    // 刷新数据
    resetFragment();
  }

}
