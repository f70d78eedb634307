/*
 * Entry points: init starts the service watchdog, and register stores the user token and user in
 * ImCache without requesting an access token.
 */
package cn.zenrorel.imlib;

import android.content.Context;

import cn.zenrorel.imlib.bean.ImUser;

public final class ImLibrary {
	public static void init(Context context) {
		// No reference is kept; the watchdog's own posted Runnable keeps it going.
		new ImDaemon(context);
	}

	public static void register(ImUser imUser,String userToken){
		//retain userId && token
		ImCache.getInstance().setUserToken(userToken);
        ImCache.getInstance().setImUser(imUser);
	}
}
