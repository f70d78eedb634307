/*
 * Builds the report home screen: a tab host whose tabs are chosen when the view is created, from
 * the shared ReportCache and the signed-in user's report permissions. Each of the income,
 * customer, appointment and visit tabs appears only when two things hold: the cache has a
 * non-empty category map for that target type, and the user's matching permission flag is set. An
 * empty cache or missing rights therefore yield fewer tabs. Each tab shows its report fragment as
 * a child fragment. When the presenter delivers targets, the cache is rebuilt and an RxBus event
 * announces it.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.bean.system.ViewPermission;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportMain;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportMainPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;
import cn.zenrorel.cosmetology.utils.rxbus.RxBus;
import cn.zenrorel.cosmetology.utils.rxbus.model.report.ReportTargetCell;

import java.util.Map;

public class ReportMainFragment extends SimpleFragmentX<ReportMainPresenter, Object> implements IViewReportMain
{

	/**
	 * Tab labels are read by index; this class uses only indexes 0 to 3.
	 */
	public static final String[] types = {"营收", "客户", "预约", "到访", "转化"};

	@BindView(R.id.tabhost)
	FragmentTabHost _tabHost;

	private View _rootView;

	/**
	 * Inflates one tab indicator with the given label and icon and registers the fragment class
	 * under a tag equal to its class name. The tag stays distinct here because each call passes a
	 * different class. param becomes that fragment's arguments and may be null.
	 */
	private void addTab(Class<? extends Fragment> fragmentClass, String tabName, int bgResId, Bundle param) {
		View item = View.inflate(getActivity(), R.layout.report_tab_item, null);

		TextView _btn = item.findViewById(R.id.text);
		ImageView _icon = item.findViewById(R.id.icon);

		_btn.setText(tabName);
		_btn.setTextColor(getResources().getColorStateList(R.color.tab_text));
		_icon.setImageResource(bgResId);
		_btn.setTextSize(12);
		_tabHost.addTab(_tabHost.newTabSpec(fragmentClass.getName()).setIndicator(item), fragmentClass, param);
	}

	public static Intent buildPickIntent(Context context) {
		Bundle param = new Bundle();
		return ContainerActivity.buildIntent(context, ReportMainFragment.class, param, "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
		DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.fragment_report_main, container, false);
		ButterKnife.bind(this, _rootView);

		// setup must run before any addTab. It makes the tabs' fragments children of this
		// fragment, shown inside the view with id container.
		_tabHost.setup(getActivity(), getChildFragmentManager(), R.id.container);

		_tabHost.getTabWidget().setDividerDrawable(null);

		ReportCache cache = ReportCache.getInstance();
		ViewPermission p = Session.getInstance(context).getUser().permissions.report;
		// Each block below looks up one target type, and a null or empty map hides that tab
		// whatever the permission. Example: if CUSTOMER has entries but canViewCustomer is false,
		// no customer tab is added.
		Map<String, ReportCache.TargetCategory> targetResult = cache.getTargetCategoryMap(ReportTarget.TARGET_TYPE.FINANCE_ORDER);
		if (targetResult != null && !targetResult.isEmpty())
		{
			// 营收
			if (p.canViewIncome)
				addTab(ReportIncomeFragment.class, types[0], R.drawable.tablayout_indicator_background, null);
		}

		targetResult = cache.getTargetCategoryMap(ReportTarget.TARGET_TYPE.CUSTOMER);
		if (targetResult != null && !targetResult.isEmpty())
		{
			// 客户
			if (p.canViewCustomer)
				addTab(ReportCustomerFragment.class, types[1], R.drawable.tablayout_indicator_background, null);
		}

		targetResult = cache.getTargetCategoryMap(ReportTarget.TARGET_TYPE.APPOINTMENT);
		if (targetResult != null && !targetResult.isEmpty())
		{
			// 预约
			if (p.canViewAppointment)
				addTab(ReportApptFragment.class, types[2], R.drawable.tablayout_indicator_background, null);
		}

		targetResult = cache.getTargetCategoryMap(ReportTarget.TARGET_TYPE.VISIT);
		if (targetResult != null && !targetResult.isEmpty())
		{
			// 到访
			if (p.canViewVisit)
				addTab(ReportVisitFragment.class, types[3], R.drawable.tablayout_indicator_background, null);
		}

		// Runs after all tabs are added, so every indicator view is made non-focusable.
		for (int i = 0; i < _tabHost.getTabWidget().getChildCount(); i++)
		{
			_tabHost.getTabWidget().getChildAt(i).setFocusable(false);
		}
		return _rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{
			@Override
			public void onTabChanged(String tabId) {

			}
		});

		loadData();
	}

	void loadData() {
	}

	@Override
	public void responseTargetSuccess(Map<ReportTarget.TARGET_TYPE, ReportTarget> targetMap) {
		// The cache is rebuilt before the event is posted, so a subscriber that reads ReportCache
		// on receiving the empty ReportTargetCell finds the new targets.
		ReportCache.getInstance().buildTargetMap(targetMap);

		ReportTargetCell cell = new ReportTargetCell();
		RxBus.get().post("reporttargetcell", cell);
	}

	@Override
	public void responseTargetFail() {
	}
}
