/*
 * Holds the state for turning one raw push message into a notification type. initMessager parses
 * the JSON content into a PushMessage. initIntentType then maps the message name to a notification
 * type, but only when the user's message-notice setting is on. Subclasses set mCPushMessage before
 * parsing and read mIntentType afterwards to decide whether to notify.
 */
package cn.zenrorel.cosmetology.push;

import android.content.Context;
import android.os.Handler;

import cn.zenrorel.cosmetology.utils.Settings;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

/**
 * 负责初始化 PushMessage
 */
public class BaseMessageHandler {
    /**
     * Notification types. The value is also used as the notification id and PendingIntent request
     * code; -1 means no notification.
     */
    public static final int NOTIFICATION_INTERROGATION_SRCM2 = 1;
    public static final int NOTIFICATION_APPROVE = 2;
    public static final int NOTIFICATION_DEFUALT = -1;
    protected PushMessage mPushMessage;
    protected CPushMessage mCPushMessage;
    protected int mIntentType = NOTIFICATION_DEFUALT;
    protected Settings _settings;
    protected Context mContext;
    private Handler handler = new Handler();

    /**
     * Loads Settings once here so initIntentType can check the message-notice preference.
     */
    public BaseMessageHandler(Context mContext) {
        this.mContext = mContext;
        this._settings = Settings.getInstance(mContext);
    }

    /**
     * Each of the keys id, name, alert, timestamp, body and link is optional and copied only when
     * present. Any parse error is swallowed, leaving the fields read so far.
     */
    public void initMessager(String content) {
        try {
            // Created before parsing, so even invalid JSON leaves a non-null message whose name is
            // null. initIntentType then returns early.
            mPushMessage = new PushMessage();
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("id")) {
                mPushMessage.setId(jsonObject.getString("id"));
            }
            if (jsonObject.has("name")) {
                mPushMessage.setName(jsonObject.getString("name"));
            }
            if (jsonObject.has("alert")) {
                mPushMessage.setAlert(jsonObject.getString("alert"));
            }
            if (jsonObject.has("timestamp")) {
                mPushMessage.setTimestamp(jsonObject.getLong("timestamp"));
            }
            if (jsonObject.has("body")) {
                // Uses toString so a nested JSON object in body is kept as JSON text rather than
                // failing getString.
                mPushMessage.setBody(jsonObject.get("body").toString());
            }
            if (jsonObject.has("link")) {
                mPushMessage.setLink(jsonObject.getString("link"));
            }
            // The title comes from the SDK message, so mCPushMessage must already be set, as
            // MessageHandler.initMessager does.
            mPushMessage.setTitle(mCPushMessage.getTitle());
        } catch (Exception e) {

        }
    }

    /**
     * Hook for subclasses, called between parsing and type selection; it does nothing here.
     */
    public void handleMessage() {

    }

    /**
     * For example, the name "msg.approve.x" gives NOTIFICATION_APPROVE when message notices are
     * enabled. With notices disabled, or a name matching neither prefix, the type stays
     * NOTIFICATION_DEFUALT.
     */
    public void initIntentType() {
        if (mPushMessage != null) {
            String name = mPushMessage.getName();
            String body = mPushMessage.getBody();
            // 消息中没有 name 字段时无法判断类型
            if (name == null) {
                return;
            }
            if (name.contains("msg.scrm")) {
                if(_settings.getMessageNotice()){
                    mIntentType = NOTIFICATION_INTERROGATION_SRCM2;
                }
            } else if (name.contains("msg.approve")) {
                if(_settings.getMessageNotice()){
                    mIntentType = NOTIFICATION_APPROVE;
                }
            }
        }
    }
}
