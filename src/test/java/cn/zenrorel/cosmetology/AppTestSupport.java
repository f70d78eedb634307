package cn.zenrorel.cosmetology;

import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

import cn.zenrorel.cosmetology.ui.MainActivity;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Settings;

/**
 * Robolectric keeps static state between tests of one run: the app's singletons are dropped
 * before each test so that it starts as a fresh process would.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void freshProcess() throws Exception {
        setStatic(MainActivity.class, "_shouldDisplaySplash", true);
        setStatic(Settings.class, "_instance", null);
        setStatic(Session.class, "_instance", null);
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
