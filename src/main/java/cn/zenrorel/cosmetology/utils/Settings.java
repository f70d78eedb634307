/*
 * Singleton for device-level preferences kept in the same default SharedPreferences as Session:
 * the debug network flag, search history, message notice toggle and a one-shot introduce-page
 * flag. The constructor runs a migration on first access, so every getter sees its result.
 */
package cn.zenrorel.cosmetology.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 配置文件的存储
 */
public class Settings {
    public static final String KEY_NET_TYPE = "net_type";
    public static final String KEY_SEARCH_HISTORY = "history";
    public static final String KEY_MESSAGE_NOTICE = "message_notice";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final int LOW_NEED_INTRODUCE = 3;
    public static final String KEY_DISPLAY_INTRODUCE = "displayIntroduce2";

    private final Context _context;
    private final SharedPreferences _prefs;

    private static Settings _instance;

    private Settings(Context context) {
        _context = context.getApplicationContext();
        _prefs = PreferenceManager.getDefaultSharedPreferences(_context);

        // Any stored version other than -1 is replaced by -1, and a value below LOW_NEED_INTRODUCE
        // also turns the introduce flag on. A fresh install reads 0, so the flag is set; a stored
        // 5 only becomes -1; once -1 is stored, this block never runs again.
        int appVersion = _prefs.getInt(KEY_APP_VERSION, 0);
        if (appVersion != -1) {
            _prefs.edit().putInt(KEY_APP_VERSION, -1).apply();

            if (appVersion < LOW_NEED_INTRODUCE) {
                _prefs.edit().putBoolean(KEY_DISPLAY_INTRODUCE, true).apply();
            }
        }
    }

    public static synchronized Settings getInstance(Context context) {
        if (_instance == null) {
            _instance = new Settings(context);
        }

        return _instance;
    }

    public boolean isDugType() {
        return _prefs.getBoolean(KEY_NET_TYPE, false);
    }

    public void setNetType(boolean isDugType) {
        _prefs.edit().putBoolean(KEY_NET_TYPE, isDugType).apply();
    }

    public void addHistory(String key) {
        // New keys are prepended so the newest comes first. A key that is already present keeps
        // its place and nothing is written, and the list has no size limit.
        ArrayList<String> histories = getHistory();
        if (!histories.contains(key)) {
            histories.add(0, key);
            String strs = new Gson().toJson(histories);
            SharedPreferences.Editor editor = _prefs.edit();
            editor.putString(KEY_SEARCH_HISTORY, strs);
            editor.apply();
        }
    }

    public ArrayList<String> getHistory() {
        String json = _prefs.getString(KEY_SEARCH_HISTORY, "[]");
        ArrayList<String> list = new ArrayList<>();
        try {
            // If parsing fails, the empty list created above is returned.
            list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception ignore) {

        }
        return list;
    }

    public void clearHistory() {
        SharedPreferences.Editor editor = _prefs.edit();
        editor.putString(KEY_SEARCH_HISTORY, "[]");
        editor.apply();
    }

    public boolean getMessageNotice() {
        return _prefs.getBoolean(KEY_MESSAGE_NOTICE, true);
    }

    public void setMessageNotice() {
        // Toggles rather than sets: each call flips the stored value, which starts as true.
        _prefs.edit().putBoolean(KEY_MESSAGE_NOTICE, !getMessageNotice()).apply();
    }

    /**
     * 获取是否需要打开程序介绍页面
     *
     * @param eliminate 是否消除
     * @return 应该显示然后在下次不显示
     */
    public boolean shouldDisplayIntroduce(boolean eliminate) {
        // Returns the value from before clearing. With eliminate true, the first call returns true
        // and later calls return false until the flag is set to true again.
        boolean isFirst = _prefs.getBoolean(KEY_DISPLAY_INTRODUCE, true);
        if (eliminate) {
            _prefs.edit().putBoolean(KEY_DISPLAY_INTRODUCE, false).apply();
        }
        return isFirst;
    }
}
