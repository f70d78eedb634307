/*
 * Binds the logged-in user to the Alibaba Cloud push service and registers the device with the
 * app's backend. bindAccount binds an MD5 of the tenant user id and creates the SystemService. On
 * success it calls bindNotice, which sends the account, device id and tenant to the server.
 * unbindAccount detaches the account and ignores the outcome.
 */
package cn.zenrorel.cosmetology.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.mvp.model.Creator;
import cn.zenrorel.cosmetology.mvp.model.system.SystemService;
import cn.zenrorel.cosmetology.utils.Session;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class PushHelper {

    public final static String TAG = "PushHelper_Init";
    private final CloudPushService pushService;

    SystemService _systemService;

    /**
     * Eager singleton, so the cloud push service is fetched once, at class load.
     */
    private static PushHelper helper = new PushHelper();

    public static PushHelper getInstance() {
        return helper;
    }

    private PushHelper() {
        this.pushService = PushServiceFactory.getCloudPushService();
        Log.v(TAG, "pushService = " + pushService);
    }

    /**
     * 绑定账号的信息
     * 方便阿里云服务器进行推送
     */
    public void bindAccount(final Application application) {
        Session session = Session.getInstance(application);
        User user = session.getUser();
        if (user != null) {
            String account = user.getTenantUserId();
            // The account bound with the push service is the 32-character MD5 of the tenant user
            // id, not the raw id.
            String md5 = Md5Util.getInstance().md5_32(account);//生成md5
            // bindNotice uses this service, so bindNotice must only run after bindAccount has
            // reached this point; called first, _systemService would still be null.
            _systemService = Creator.createWithToken(application, SystemService.class);
            Log.v(TAG, "bindAccount = " + pushService);
            pushService.bindAccount(md5, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i(TAG, "帐号绑定成功" + s);
                    // Server registration happens only after the SDK confirms the account binding.
                    bindNotice(application);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.i(TAG, "帐号绑定失败");
                }
            });
        }
    }

    /**
     * 解绑定账号信息
     */
    public void unbindAccount(Context context) {
        // Any result or exception from unbinding is ignored.
        if (pushService != null) {
            try {
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    public void bindNotice(final Application application) {
        Session session = Session.getInstance(application);
        User user = session.getUser();
        if (user != null) {
            // The server registration uses user.id, while the push binding uses an MD5 of
            // getTenantUserId.
            String account = user.id;
            //验证通知机制并绑定
            NoticeReg reg = new NoticeReg();
            //注册账号
            reg.account = account;
            //注册通道
            reg.channel = "ali";
            //推送设备
            reg.deviceId = pushService.getDeviceId();
            //租户id
            reg.tenantId = user.tenant.id;
            // Runs on the io scheduler; a failed request is turned into null and dropped, so
            // registration errors are never reported.
            _systemService.registerNotify(reg).subscribeOn(Schedulers.io()).onErrorReturn((Throwable e) -> {
                return null;
            }).subscribe(a -> {
            });
        }
    }


    /**
     * Request body for the server notification registration.
     */
    public static class NoticeReg {

        /**
         * 绑定显示推送
         */
        public NoticeReg() {
            // Every registration subscribes to "msg.approve" by default; other message types must
            // be added to msgTypes before sending.
            msgTypes.add("msg.approve");
        }

        public String account;
        public String channel;
        public String deviceId;
        public String tenantId;

        public List<String> msgTypes = new ArrayList<>();
    }
}
