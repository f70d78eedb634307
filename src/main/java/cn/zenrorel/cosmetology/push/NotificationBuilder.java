/*
 * Builds and posts a system notification for a parsed push message. The type flag picks the tap
 * target, serves as the notification id and as the PendingIntent request code. Enquiry messages
 * open the link through NavigationUtil; every other type opens MainActivity with the type and body
 * as extras.
 */
package cn.zenrorel.cosmetology.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.utils.NavigationUtil;

public class NotificationBuilder {
    private NotificationManager _notificationManager;
    private Context _context;
    /**
     * One builder reused across calls; each call sets every field it uses before building.
     */
    private NotificationCompat.Builder _builder;

    public NotificationBuilder(Context _context) {
        this._context = _context;
        _builder = new NotificationCompat.Builder(_context);
        _notificationManager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void buildNotification(String title, String content, String body, String ticker, int fragmentFlag, String url) {
        _builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getDefalutIntent(fragmentFlag, body, url))
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_app_icon);

        // The type is the notification id, so a new message of the same type replaces the one
        // already shown.
        _notificationManager.notify(fragmentFlag, _builder.build());
    }

    private PendingIntent getDefalutIntent(int fragmentFlag, String body, String url) {
        Intent intent;
        // Enquiry messages build a scheme intent from the message link instead of opening
        // MainActivity.
        if (fragmentFlag == BaseMessageHandler.NOTIFICATION_INTERROGATION_SRCM2) {//问询，通知详情
            intent = NavigationUtil.buildSchemaIntent(_context, url);
        } else {
            intent = new Intent();
            intent.setClass(_context, MainActivity.class);
            // Clears the existing task so MainActivity starts fresh and can read the flags and
            // body extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("flags", fragmentFlag);
            intent.putExtra("body", body);
        }
        // Request code per type plus FLAG_CANCEL_CURRENT replaces any earlier pending intent of
        // that type, so the tap carries the latest body.
        PendingIntent pendingIntent = PendingIntent.getActivity(_context, fragmentFlag, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }
}
