/*
 * Shows the income report: a nested tab host with day, week, month, season and year tabs, each
 * running ReportIncomeDetailFragment with a different period string in its arguments. It keeps one
 * selected target value for FINANCE_ORDER and one for FINANCE_INCOME, and _type picks which is
 * active: 0 means order, any other value means income. Type switches, target resets and new target
 * choices update the active value and then call resetFragment. The three fields survive recreation
 * through Icepick.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

import icepick.State;

public class ReportTableIncomeFragment extends ReportTitleBarFragment
{
	@BindView(R.id.sub_tabhost)
	FragmentTabHost _tabHost;

	public static final String[] types = {"日", "周", "月", "季", "年"};

	/**
	 * Either may be null until initTargetId runs, and a restored value is kept when the cache has
	 * no current value.
	 */
	@State
	ReportTarget.Value _orderTargetValue, _incomeTargeValue;

	@State
	int _type = 0;

	public ReportTableIncomeFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mFragmentView = inflater.inflate(R.layout.fragment_report_tab_income, null);
		ButterKnife.bind(this, mFragmentView);

		_tabHost.setup(getActivity(), getChildFragmentManager(), R.id.sub_container);

		_tabHost.getTabWidget().setDividerDrawable(null);


		// All five tabs use ReportIncomeDetailFragment.class, and each tab tag adds the tab name. Only
		// the bundle differs.
		for (int i = 0; i < types.length; i++)
		{
			addTab(ReportIncomeDetailFragment.class, types[i], R.drawable.tablayout_indicator_background, getBundle(i));
		}

		for (int i = 0; i < _tabHost.getTabWidget().getChildCount(); i++)
		{
			_tabHost.getTabWidget().getChildAt(i).setFocusable(false);
		}

		return mFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Opens on the day tab.
		_tabHost.setCurrentTab(0);
	}

	/**
	 * Maps a tab position to the period string stored as fragment_type: 0 gives day, 4 gives year,
	 * and any position outside 0 to 4 gives an empty string.
	 */
	Bundle getBundle(int position) {
		Bundle bundle = new Bundle();

		String type = "";
		switch (position)
		{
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

		return bundle;
	}

	private void addTab(Class<? extends Fragment> fragmentClass, String tabName, int bgResId, Bundle param) {
		View item = View.inflate(getActivity(), R.layout.report_tab_item, null);

		TextView _btn = (TextView) item.findViewById(R.id.text);
		ImageView _icon = (ImageView) item.findViewById(R.id.icon);

		_btn.setText(tabName);
		_btn.setTextColor(getResources().getColorStateList(R.color.tab_text));
		_icon.setImageResource(bgResId);
		_btn.setTextSize(12);
		_tabHost.addTab(_tabHost.newTabSpec(fragmentClass.getName() + tabName).setIndicator(item), fragmentClass, param);
	}

	/**
	 * For each of the two target types, a value currently in the cache wins. Otherwise the
	 * existing field is kept, and only a null field falls back to the cache's first target.
	 * Example: with no cached FINANCE_INCOME value and _incomeTargeValue null, the field becomes
	 * getFirstTargetId(FINANCE_INCOME).
	 */
	private void initTargetId() {
		ReportCache cache = ReportCache.getInstance();
		ReportTarget.Value target = cache.getCacheTargetValue(ReportTarget.TARGET_TYPE.FINANCE_ORDER);
		if (target != null)
		{
			_orderTargetValue = target;
		}
		else
		{
			if (_orderTargetValue == null)
			{
				_orderTargetValue = cache.getFirstTargetId(ReportTarget.TARGET_TYPE.FINANCE_ORDER);
			}
		}

		target = cache.getCacheTargetValue(ReportTarget.TARGET_TYPE.FINANCE_INCOME);
		if (target != null)
		{
			_incomeTargeValue = target;
		}
		else
		{
			if (_incomeTargeValue == null)
			{
				_incomeTargeValue = cache.getFirstTargetId(ReportTarget.TARGET_TYPE.FINANCE_INCOME);
			}
		}
	}

	@Override
	protected void targetRest() {
		initTargetId();
		if (_type == 0)
		{
			reSetChoosePager(_orderTargetValue, ReportTarget.TARGET_TYPE.FINANCE_ORDER);
		}
		else
		{
			reSetChoosePager(_incomeTargeValue, ReportTarget.TARGET_TYPE.FINANCE_INCOME);
		}
		resetFragment();
	}

	@Override
	protected void targetTypeChange(ReportTarget.Value v) {
		// The chosen value replaces only the field matching _type; the other one is left as it
		// was.
		setBarTitile(v);
		if (_type == 0)
		{
			_orderTargetValue = v;
		}
		else
		{
			_incomeTargeValue = v;
		}
		resetFragment();
	}

	/**
	 * Sets the active type before initTargetId and the pager reset, so the pager receives the
	 * value for the new type.
	 */
	public void onTypeChage(int type) {
		_type = type;
		initTargetId();
		if (_type == 0)
		{
			reSetChoosePager(_orderTargetValue, ReportTarget.TARGET_TYPE.FINANCE_ORDER);
		}

		else
		{
			reSetChoosePager(_incomeTargeValue, ReportTarget.TARGET_TYPE.FINANCE_INCOME);
		}

		resetFragment();
	}
}
