/*
 * Shows the settings screen: the app version, a message-notice toggle and a logout button.
 * ButterKnife binds the views in onViewCreated. The toggle writes through the shared Settings
 * instance and then redraws its icon from the stored value. Logout opens a YesNoDialogFragment,
 * whose answer comes back through onDismiss; that either asks the host activity to log in again or
 * finishes it with RESULT_OK.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.globalinterface.RestStateCallback;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.YesNoDialogFragment;
import cn.zenrorel.cosmetology.utils.Settings;

public class SettingFragment extends FragmentX implements YesNoDialogFragment.OnDismissListener {
    /**
     * Fetched in onCreate, before the view callbacks that read it.
     */
    Settings _settings;
    @BindView(R.id.iv_message_push)
    ImageView _ivMessagePush;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _settings = Settings.getInstance(getContext());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before mTvVersion and _ivMessagePush are used below.
        ButterKnife.bind(this, view);
        setRootBackground(R.color.new_main_bg);
        setActionBarTitle(R.string.setting);
        PackageManager manager = getContext().getPackageManager();
        try {
            String version = manager.getPackageInfo(getContext().getPackageName(), 0).versionName;
            mTvVersion.setText("版本号 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        updateIcon();
    }

    @OnClick(R.id.btn_login_out)
    void OnLoginOutClick() {
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        fragment.show(this.getChildFragmentManager(), YesNoDialogFragment.class.getName(), "确定退出登录?");
    }

    @OnClick(R.id.ll_message_push)
    void onMessageClicked() {
        // The icon is redrawn from getMessageNotice afterwards, so it shows whatever value
        // Settings now holds.
        _settings.setMessageNotice();
        updateIcon();
    }

    void updateIcon() {
        updateIconRes(_ivMessagePush, _settings.getMessageNotice());
    }

    void updateIconRes(ImageView icon, boolean open) {
        // true shows ic_open and false shows ic_close.
        if (open) {
            icon.setImageResource(R.drawable.ic_open);
        } else {
            icon.setImageResource(R.drawable.ic_close);
        }
    }

    @Override
    public void onDismiss(YesNoDialogFragment fragment, boolean yes) {
        // A "no" answer does nothing and leaves the screen open.
        if (yes) {
            Activity activity = getActivity();
            // Host activities that implement RestStateCallback handle logout themselves through
            // onRelogin; any other host returns RESULT_OK to its caller and closes.
            if (activity instanceof RestStateCallback) {
                ((RestStateCallback) (activity)).onRelogin();
            } else {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }
}
