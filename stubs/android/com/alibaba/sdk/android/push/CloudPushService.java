// Stand-in for the Aliyun push SDK (not served by any registry): only the members the app calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** Registers this device for push; onSuccess gets the device id. */
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    /** Null until PushServiceFactory.init has run. */
    String getDeviceId();
}
