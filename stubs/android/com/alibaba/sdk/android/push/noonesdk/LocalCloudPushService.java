// Stand-in for the Aliyun push SDK (not served by any registry): only the members the app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Works on this device only: the device id is made once per install and kept in the
 * preferences; an account binding is kept in memory. Every call succeeds at once.
 */
class LocalCloudPushService implements CloudPushService {
    private static final String PREFS_NAME = "alicloud_push";
    private static final String KEY_DEVICE_ID = "device_id";

    private Context _context;
    private String _account;

    void attach(Context context) {
        _context = context;
    }

    @Override
    public void bindAccount(String account, CommonCallback callback) {
        _account = account;
        callback.onSuccess(account);
    }

    @Override
    public void unbindAccount(CommonCallback callback) {
        String account = _account;
        _account = null;
        callback.onSuccess(account);
    }

    @Override
    public String getDeviceId() {
        if (_context == null) {
            return null;
        }
        SharedPreferences prefs = _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
