// Stand-in for LeanCloud analytics (not served by any registry): only the members the app calls.
package com.avos.avoscloud;

import android.content.Context;

/**
 * Analytics is not sent anywhere; the calls do nothing.
 */
public class AVAnalytics {

    public static void onFragmentStart(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
