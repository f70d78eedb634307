/*
 * Keeps VenusImService running. The constructor checks once, and each check schedules the next one
 * 20 seconds later on a Handler; whenever no running service matches the class name, the service
 * is started. Nothing in this class cancels the loop.
 */
package cn.zenrorel.imlib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class ImDaemon {
    /**
     * Binds to the looper of the constructing thread, so ImDaemon must be built on a thread that
     * has one.
     */
    Handler handler = new Handler();
    Context _context;

    public ImDaemon(Context context) {
        this._context = context;
        serviceStatus();
    }

    public void serviceStatus() {
        // isMyServiceRunning() is called twice per pass, once to log and once to decide.
        Log.v(Util.IM_TAG, "isMyServiceRunning() = " + isMyServiceRunning());
        if (!isMyServiceRunning()) {
            Intent intent = new Intent();
            intent.setClass(_context, VenusImService.class);
            _context.startService(intent);
        }

        handler.postDelayed(new Runnable() {
            public void run() {
                serviceStatus();
            }
        }, 20000);
    }

    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches the fully qualified class name as a string, so renaming or moving
            // VenusImService stops the match and the service gets started on every pass.
            if ("cn.zenrorel.imlib.VenusImService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
