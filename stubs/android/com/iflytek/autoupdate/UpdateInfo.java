// Stand-in for the iFlytek update SDK (not served by any registry): only the members the app calls.
package com.iflytek.autoupdate;

/**
 * The result of an update check. The stand-in never finds a new version, so it carries nothing.
 */
public class UpdateInfo {

    UpdateInfo() {
    }
}
