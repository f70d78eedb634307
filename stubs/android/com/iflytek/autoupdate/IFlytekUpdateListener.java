// Stand-in for the iFlytek update SDK (not served by any registry): only the members the app calls.
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {
    /** errorcode 0 means the check went through; result then tells whether there is an update. */
    void onResult(int errorcode, UpdateInfo result);
}
