/*
 * Stores the conversation and user lists as JSON strings in the app's default SharedPreferences
 * under two fixed keys, using the Gson from GSONUtil. Each save replaces the whole stored list and
 * uses apply, so the change is visible in memory at once and reaches disk in the background. Each
 * get parses the full string again, so callers get new objects every time.
 */
package cn.zenrorel.imlib.model.memory;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.zenrorel.imlib.GSONUtil;
import cn.zenrorel.imlib.bean.ImConversation;
import cn.zenrorel.imlib.bean.ImUser;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ImPreferences {
    public static final String KEY_CONVERSATION = "conversation";
    public static final String KEY_USER = "user";

    private final SharedPreferences _prefs;

    public ImPreferences(final Context context) {
        _prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveConversation(List<ImConversation> imConversationList) {
        try {
            // Any exception from serializing or editing is caught and only logged, and nothing is
            // saved in that case; saveUsers has no such catch.
            String array = GSONUtil.buildGson().toJson(imConversationList);
            final SharedPreferences.Editor editor = _prefs.edit();
            editor.putString(KEY_CONVERSATION, array);
            editor.apply();
        } catch (Exception e) {
            Log.w("LC_IM", "imConversationList sort exception ");
        }
    }

    public List<ImConversation> getConversation() {
        // The "[]" default makes a missing key parse to an empty list instead of null.
        String array = _prefs.getString(KEY_CONVERSATION, "[]");
        List<ImConversation> conversations = GSONUtil.buildGson().fromJson(array, new TypeToken<List<ImConversation>>() {
        }.getType());
        return conversations;
    }

    public void saveUsers(List<ImUser> users) {
        String array = GSONUtil.buildGson().toJson(users);

        final SharedPreferences.Editor editor = _prefs.edit();
        editor.putString(KEY_USER, array);
        editor.apply();
    }

    public List<ImUser> getUsers() {
        String array = _prefs.getString(KEY_USER, "[]");

        // The TypeToken carries the generic element type, so Gson builds ImUser objects rather
        // than generic maps.
        List<ImUser> imUsers = GSONUtil.buildGson().fromJson(array, new TypeToken<ArrayList<ImUser>>() {
            }.getType());
        return imUsers;
    }
}
