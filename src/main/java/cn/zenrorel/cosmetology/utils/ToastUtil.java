/*
 * Shows short toasts through one shared Toast made from the application context. Reusing it means
 * a new message replaces the one still on screen rather than queueing behind it.
 */
package cn.zenrorel.cosmetology.utils;

import android.widget.Toast;

import cn.zenrorel.cosmetology.ThisApplication;

public class ToastUtil {

    private static Toast _toast;

    /**
     * 短时显示一条提示。同一个 Toast 重复使用，新提示替换还在显示的旧提示。
     */
    public static void setToast(String text) {
        if (_toast == null) {
            _toast = Toast.makeText(ThisApplication.getAppComponent().getApplication(), text, Toast.LENGTH_SHORT);
        } else {
            _toast.setText(text);
        }
        _toast.show();
    }
}
