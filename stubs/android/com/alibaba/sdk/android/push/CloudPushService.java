// Stand-in for the Aliyun push SDK (not served by any registry): only the members the app calls.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    /** Null until PushServiceFactory.init has run. */
    String getDeviceId();
}
