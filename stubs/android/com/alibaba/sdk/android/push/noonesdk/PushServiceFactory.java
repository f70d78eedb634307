// Stand-in for the Aliyun push SDK (not served by any registry): only the members the app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final LocalCloudPushService sCloudPushService = new LocalCloudPushService();

    /**
     * Call once from the Application, before the service is used.
     */
    public static void init(Context context) {
        sCloudPushService.attach(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return sCloudPushService;
    }
}
