/*
 * Keeps login and per-user state in the app's default SharedPreferences behind a process-wide
 * singleton: token, token header, password, the serialized user, selected doctor lists,
 * first-visit flags, the token refresh time and per-user money visibility. Objects are stored as
 * JSON, and reads fall back to defaults instead of throwing. Writes use apply(), so they are saved
 * asynchronously, but later reads in the same process already see them. Settings uses the same
 * preferences file, so keys in the two classes must not collide.
 */
package cn.zenrorel.cosmetology.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.zenrorel.cosmetology.bean.report.ObjectObj;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.utils.model.report.ReportCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一个对象，用于存储当前用户状态
 */
public class Session {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_TOKEN_HEADER = "header";
    public static final String KEY_USER_PASSWORD = "password";
    public static final String KEY_USER = "key_user";
    public static final String KEY_LAST_TOKEN_REFRESH_TIME = "last_token_refresh_time";
    public static final String KEY_SELECT_DOCTOR = "_doctors";
    public static final String KEY_SELECT_FOLLOWUP_DOCTOR = "followup_doctors";
    public static final String KEY_FIRST_ENTER_FOLLOWUP = "first_enter_followup";
    public static final String KEY_SEE_MONEY = "see_money";
    public static final String KEY_FIRST_ENTER = "first_enter";

    private final Context _context;
    private final SharedPreferences _prefs;

    //保存kpi指标的信息
    private HashSet<ObjectObj> kpiTargets;

    private static Session _instance;

    public HashSet<ObjectObj> getKpiTargets() {
        return kpiTargets;
    }

    public void setKpiTargets(HashSet<ObjectObj> kpiTargets) {
        this.kpiTargets = kpiTargets;
    }

    private Session(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        _context = context.getApplicationContext();
        _prefs = PreferenceManager.getDefaultSharedPreferences(_context);
    }

    /**
     * synchronized ensures only one instance is created even under concurrent first calls; the
     * context passed on any later call is ignored.
     */
    public static synchronized Session getInstance(Context context) {
        if (_instance == null) {
            _instance = new Session(context);
        }

        return _instance;
    }

    /**
     * 获取当前请求字符串
     */
    public String getToken() {
        // Returns an empty string, not null, when no token is stored.
        return _prefs.getString(KEY_TOKEN, "");
    }

    /**
     * 设置当前请求字符串
     */
    public void setToken(String token) {
        _prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 获取当前Token头部数据
     */
    public String getTokenHeader() {
        return _prefs.getString(KEY_TOKEN_HEADER, "");
    }

    /**
     * 设置当前Token头部数据
     */
    public void setTokenHeader(String token) {
        _prefs.edit().putString(KEY_TOKEN_HEADER, token).apply();
    }

    /**
     * 获取用户密码
     */
    public String getUserPassword() {
        return _prefs.getString(KEY_USER_PASSWORD, "");
    }

    /**
     * 设置用户密码
     */
    public void setUserPassword(String password) {
        _prefs.edit().putString(KEY_USER_PASSWORD, password).apply();
    }

    public void setUser(User user) {
        String json = GSONUtil.BeanToString(user);
        _prefs.edit().putString(KEY_USER, json).apply();
    }

    public User getUser() {
        User _cachedUser = null;
        // With no stored user, the "{}" default is still parsed, so the result is whatever
        // GSONUtil builds from it; a parse exception or an empty stored string gives null.
        String str = _prefs.getString(KEY_USER, "{}");
        try {
            if (!TextUtils.isEmpty(str)) {
                _cachedUser = GSONUtil.StringToBean(User.class, str);
            }
        } catch (Exception e) {}

        return _cachedUser;
    }

    public void setSelectDoctors(List<User> doctors) {
        Gson gson = GSONUtil.buildGson();
        String json = gson.toJson(doctors);
        _prefs.edit().putString(KEY_SELECT_DOCTOR, json).apply();
    }

    public List<User> getSelectDoctors() {
        List<User> result;
        try {
            Gson gson = GSONUtil.buildGson();
            // A missing key parses as an empty list, and unreadable JSON is logged and replaced by
            // a new empty list.
            result = gson.fromJson(_prefs.getString(KEY_SELECT_DOCTOR, "[]"), new TypeToken<ArrayList<User>>() {
            }.getType());
        } catch (Exception ignore) {
            ignore.printStackTrace();
            result = new ArrayList<>();
        }

        return result;
    }

    public void setSelectFollowUpDoctors(List<User> doctors) {
        Gson gson = GSONUtil.buildGson();
        String json = gson.toJson(doctors);
        _prefs.edit().putString(KEY_SELECT_FOLLOWUP_DOCTOR, json).apply();
    }

    public List<User> getSelectFollowUpDoctors() {
        List<User> result;
        try {
            Gson gson = GSONUtil.buildGson();
            result = gson.fromJson(_prefs.getString(KEY_SELECT_FOLLOWUP_DOCTOR, "[]"), new TypeToken<ArrayList<User>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Only the main doctor selection is emptied; the follow-up selection is left unchanged.
     */
    public void clearSelectedDoctors() {
        _prefs.edit().putString(KEY_SELECT_DOCTOR, "[]").apply();//放入一个空的列表
    }

    @SuppressWarnings("SpellCheckingInspection")
    public void hasFirstEnter() {
        _prefs.edit().putBoolean(KEY_FIRST_ENTER, false).apply();
    }

    @SuppressWarnings("SpellCheckingInspection")
    public boolean isFirstEnter() {
        return _prefs.getBoolean(KEY_FIRST_ENTER, true);
    }

    @SuppressWarnings("SpellCheckingInspection")
    public void hasFirstFolloUpEnter() {
        _prefs.edit().putBoolean(KEY_FIRST_ENTER_FOLLOWUP, false).apply();
    }

    @SuppressWarnings("SpellCheckingInspection")
    public boolean isFirstFolloUpEnter() {
        return _prefs.getBoolean(KEY_FIRST_ENTER_FOLLOWUP, true);
    }

    public void setKeyLastTokenRefreshTime(long refreshTime) {
        _prefs.edit().putLong(KEY_LAST_TOKEN_REFRESH_TIME, refreshTime).apply();
    }

    public long getKeyLastTokenRefreshTime() {
        return _prefs.getLong(KEY_LAST_TOKEN_REFRESH_TIME, 0);
    }

    public boolean canSeeMoney(String userid) {
        // Stored as one JSON object keyed by user id. With {"u1":false}, u1 gets false and any
        // other id gets true; a missing or unreadable map also gives true.
        String money = _prefs.getString(KEY_SEE_MONEY, null);
        boolean see = true;
        if (!TextUtils.isEmpty(money)) {
            Map<String, Boolean> map;
            try {
                map = GSONUtil.buildGson().fromJson(money, new TypeToken<Map<String, Boolean>>() {
                }.getType());
            } catch (Exception e) {
                return see;
            }
            if (null != map.get(userid)) {
                see = map.get(userid);
            }
        }
        return see;
    }

    public void setCanSeeMoney(String userid, boolean canSee) {
        String money = _prefs.getString(KEY_SEE_MONEY, null);
        Map<String, Boolean> map = null;
        if (TextUtils.isEmpty(money)) {
            map = new HashMap<String, Boolean>();
        } else {
            try {
                map = GSONUtil.buildGson().fromJson(money, new TypeToken<Map<String, Boolean>>() {
                }.getType());
            } catch (Exception e) {
                map = new HashMap<String, Boolean>();
            }
        }
        // Read-modify-write of the whole map keeps other users' entries, but a map that failed to
        // parse is replaced and its old entries are lost.
        map.put(userid, canSee);
        //将map以JSON形式保存
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        _prefs.edit().putString(KEY_SEE_MONEY, json).apply();
    }

    /**
     * 退出登录时候清理缓存
     */
    public void logOut() {
        // Clears the report cache, token, password, user and main doctor selection. The token
        // header, follow-up doctors, money flags, first-visit flags and refresh time stay stored.
        ReportCache.getInstance().clear();
        setToken("");
        setUserPassword("");
        setUser(null);
        setSelectDoctors(new ArrayList<>());
    }
}
