/*
 * Assorted Android helpers: dp conversion, a process-wide font swap by reflection, adding and
 * removing a single drawable state, an image-picker intent, and camera and storage permission
 * checks.
 */
package cn.zenrorel.cosmetology.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;

import cn.zenrorel.android.core.util.DimenUtils;

import java.lang.reflect.Field;

public class Tools {

    public static int dip2px(Context context, float dpValue) {
        return DimenUtils.dip2px(context, dpValue);
    }

    /**
     * 用 assets 里的字体替换 Typeface 的静态字体（如 "MONOSPACE"），之后按该字体族名取字体的文字都用它。
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            // The field is looked up on Typeface itself, so the name must match a static field
            // declared there; otherwise the error is only printed and the font stays unchanged.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // Null target because the field is static; the new Typeface is seen by every lookup of
            // that field in the whole process.
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 给 drawable 加上一个状态（如 android.R.attr.state_checked），已有时不变
     */
    public static void addDrawableState(Drawable drawable, int state) {
        int[] old = drawable.getState();
        // An already present state returns early, so setState is not called and no redraw is
        // triggered.
        for (int s : old) {
            if (s == state) {
                return;
            }
        }
        int[] states = new int[old.length + 1];
        System.arraycopy(old, 0, states, 0, old.length);
        // Appended at the end, e.g. {enabled} plus checked gives {enabled, checked}.
        states[old.length] = state;
        drawable.setState(states);
    }

    /**
     * 去掉 drawable 的一个状态，没有时不变
     */
    public static void removeDrawableState(Drawable drawable, int state) {
        int[] old = drawable.getState();
        int count = 0;
        for (int s : old) {
            if (s != state) {
                count++;
            }
        }
        // When nothing matches, the drawable keeps its state array and gets no setState call.
        if (count == old.length) {
            return;
        }
        int[] states = new int[count];
        int i = 0;
        // Drops every copy of the state and keeps the others in order, e.g. {enabled, checked}
        // minus checked gives {enabled}.
        for (int s : old) {
            if (s != state) {
                states[i++] = s;
            }
        }
        drawable.setState(states);
    }

    /**
     * 选图片的 Intent，maxCount 大于 1 时可多选；title 为选择器标题
     */
    public static Intent buildPickImageIntent(Context context, String title, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Limits the picker to items already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // A maxCount of 1 or less asks for single selection.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return Intent.createChooser(intent, title);
    }

    public static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 选图要读外部存储
     */
    public static boolean checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 6.0 以下没有运行时权限，只能试着打开相机：打不开（被禁止或被占用）就是不能用
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open can return null when there is no back-facing camera, so null also means
            // unusable.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // The camera is released in every case, so this probe never keeps the device locked.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
