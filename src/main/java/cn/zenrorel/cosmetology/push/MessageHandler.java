/*
 * Adds the SDK-message entry point and the notification step to BaseMessageHandler. It keeps the
 * raw CPushMessage, parses its content, and posts through NotificationBuilder once a type has been
 * chosen.
 */
package cn.zenrorel.cosmetology.push;

import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public class MessageHandler extends BaseMessageHandler {

    private NotificationBuilder mNotificationBuilder;

    public MessageHandler(Context mContext) {
        super(mContext);
        mNotificationBuilder = new NotificationBuilder(mContext);
    }

    /**
     * Sets mCPushMessage before parsing, because the base parser reads the title from it.
     */
    public void initMessager(CPushMessage cPushMessage) {
        this.mCPushMessage = cPushMessage;
        initMessager(cPushMessage.getContent());
    }

    /**
     * Posts only when initIntentType picked a type. The alert text serves as both the content text
     * and the ticker.
     */
    public void builderNotification() {
        if (mIntentType != NOTIFICATION_DEFUALT) {
            mNotificationBuilder.buildNotification(
                    mPushMessage.getTitle(),
                    mPushMessage.getAlert(),
                    mPushMessage.getBody(),
                    mPushMessage.getAlert(),
                    mIntentType,
                    mPushMessage.getLink());
        }
    }
}
