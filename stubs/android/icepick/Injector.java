// Stand-in for Icepick 3.x (not served by any registry): only the members the app and its generated $$Icepick classes call.
package icepick;

import android.os.Bundle;

import java.io.Serializable;

public class Injector {

    /**
     * Base of the generated injectors; saves and restores nothing itself.
     */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Reads and writes bundle entries under baseKey + key, so that fields of the same name in
     * different classes don't collide.
     */
    public static class Helper {
        private final String _baseKey;

        public Helper(String baseKey) {
            _baseKey = baseKey;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(_baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean x) {
            state.putBoolean(_baseKey + key, x);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(_baseKey + key);
        }

        public void putInt(Bundle state, String key, int x) {
            state.putInt(_baseKey + key, x);
        }

        public String getString(Bundle state, String key) {
            return state.getString(_baseKey + key);
        }

        public void putString(Bundle state, String key, String x) {
            state.putString(_baseKey + key, x);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(_baseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable x) {
            state.putSerializable(_baseKey + key, x);
        }
    }
}
