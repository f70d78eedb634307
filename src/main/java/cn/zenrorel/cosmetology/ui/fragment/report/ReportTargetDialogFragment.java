/*
 * Shows a loading view inside FloatingCenterActivity until report targets are available, then
 * finishes that activity. If ReportCache already holds targets, it finishes with RESULT_OK after a
 * one-second delay. Otherwise it asks the presenter for all targets and finishes once the
 * presenter answers. On success it fills the cache and returns RESULT_OK; on failure it shows a
 * toast.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportTarget;
import cn.zenrorel.cosmetology.mvp.iview.report.IViewReportMain;
import cn.zenrorel.cosmetology.mvp.presenter.report.ReportMainPresenter;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FloatingCenterActivity;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

import java.util.Map;

public class ReportTargetDialogFragment extends SimpleFragmentX<ReportMainPresenter, Object> implements IViewReportMain
{
	public static final String SWITCH_RESULT = "status";

	public ReportTargetDialogFragment() {

	}

	public static Intent buildIntent(Context context) {
		Bundle param = new Bundle();
		return FloatingCenterActivity.buildIntent(context, ReportTargetDialogFragment.class, param, "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
		// Builds a Dagger component from the app component and fragment module and injects this
		// fragment's members.
		DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_loading_target, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		if (ReportCache.getInstance().getTargetMap().isEmpty())
			_presenter.getAllTarget();
		else
		{
			// targets already cached: close after a short delay
			view.postDelayed(() -> {
				Activity activity = getActivity();
				// The fragment may have been detached during the delay, in which case there is no
				// activity to finish.
				if (activity == null)
					return;
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}, 1000);
		}
	}

	@Override
	public void responseTargetSuccess(Map<ReportTarget.TARGET_TYPE, ReportTarget> targetMap) {
		ReportCache.getInstance().buildTargetMap(targetMap);
		// The cache is filled before the result is set, so it already holds the targets when the
		// activity returns RESULT_OK.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	@Override
	public void responseTargetFail() {
		showToast("获取数据失败", Toast.LENGTH_SHORT);
		// No result is set on this path, so the activity returns the default RESULT_CANCELED to
		// its caller.
		getActivity().finish();
	}
}
