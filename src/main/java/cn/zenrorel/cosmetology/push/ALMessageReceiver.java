/*
 * Receives push messages and notifications from the Alibaba Cloud push SDK. The notification
 * callbacks only log what arrived. onMessage is the one path with real handling: it hands the
 * message to a MessageHandler, which parses the content, picks a notification type and may post a
 * local notification.
 */
package cn.zenrorel.cosmetology.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * 阿里云推送消息接收器
 */
public class ALMessageReceiver extends MessageReceiver {

    /**
     * Log tag shared by all callbacks in this receiver.
     */
    public static final String REC_TAG = "receiver";

    /**
     * 推送通知的回调方法
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.v(REC_TAG, "onNotification title = " + title + " summary = " + summary + " extraMap = " + extraMap);

    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ：  "
                + ": " + title
                + " : " + summary
                + "  " + extraMap
                + " : " + openType
                + " : " + openActivity
                + " : " + openUrl);
    }

    /**
     * 推送消息的回调方法
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages that are null or have empty content are dropped without logging or notifying.
        if (cPushMessage != null && !TextUtils.isEmpty(cPushMessage.getContent())) {
            Log.v(REC_TAG, "cPushMessage tile = " + cPushMessage.getTitle() + " content = " + cPushMessage.getContent());
            // A new handler per message, so no parsed state carries over between messages.
            MessageHandler mMessageHandler = new MessageHandler(context);
            // The call order matters: initMessager fills the parsed message that the later steps
            // read. initIntentType must run before builderNotification, which posts nothing while
            // the type is still the default.
            mMessageHandler.initMessager(cPushMessage);
            mMessageHandler.handleMessage();
            mMessageHandler.initIntentType();
            mMessageHandler.builderNotification();
        }
    }

    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.v(REC_TAG, "title = " + title + " summary = " + summary + " extraMap = " + extraMap);

    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    /**
     * 通知被点击但无跳转动作时的回调
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  " + ": " + title + " : " + summary + " : " + extraMap);
    }

}
