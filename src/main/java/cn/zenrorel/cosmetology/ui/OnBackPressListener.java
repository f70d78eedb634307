/*
 * Lets a fragment consume back presses; returning true skips the activity's default.
 */
package cn.zenrorel.cosmetology.ui;

import android.app.Activity;

public interface OnBackPressListener {
  public boolean onBackPressed(Activity activity);
}
