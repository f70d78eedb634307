// Stand-in for the iFlytek update SDK (not served by any registry): only the members the app calls.
package com.iflytek.autoupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Update checker that always answers "no update": errorcode 0 with an UpdateInfo that has
 * nothing to show, so showUpdateInfo shows nothing.
 */
public class IFlytekUpdate {
    private static final String TAG = "IFlytekUpdate";
    private static final int OK = 0;
    private static IFlytekUpdate sInstance;

    private boolean _debugMode;
    private Map<String, String> _parameters = new HashMap<>();
    private Handler _handler = new Handler(Looper.getMainLooper());

    private IFlytekUpdate() {
    }

    public static synchronized IFlytekUpdate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IFlytekUpdate();
        }
        return sInstance;
    }

    public void setDebugMode(boolean debugMode) {
        _debugMode = debugMode;
    }

    /** E.g. "update_style" = "dialog". */
    public void setParameter(String key, String value) {
        _parameters.put(key, value);
    }

    /**
     * Answers later on the main thread, as the check would after a network round trip.
     */
    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        _handler.post(() -> {
            if (_debugMode) {
                Log.d(TAG, "no update, parameters " + _parameters);
            }
            listener.onResult(OK, new UpdateInfo());
        });
    }

    /**
     * Would show the new version in the "update_style" set; there never is one here.
     */
    public void showUpdateInfo(Context context, UpdateInfo info) {
    }
}
