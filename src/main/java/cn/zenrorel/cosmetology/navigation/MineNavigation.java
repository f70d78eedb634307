package cn.zenrorel.cosmetology.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenrorel.cosmetology.ui.ContainerActivity;
import cn.zenrorel.cosmetology.ui.fragment.SettingFragment;

/**
 * 我的页面的跳转
 */
public class MineNavigation {
    /**
     * MainActivity re-logs in when this request comes back with RESULT_OK, which SettingFragment
     * sets on logout.
     */
    public static final int REQ_CODE_SETTING = 1;

    /**
     * context must be the hosting activity: the settings screen is started for a result.
     */
    public static void jumpToSettingView(Context context) {
        Class toClass = SettingFragment.class;

        Bundle bundle = new Bundle();

        Intent intent = ContainerActivity.buildIntent(context, toClass, bundle, "");
        ((Activity) context).startActivityForResult(intent, REQ_CODE_SETTING);
    }
}
