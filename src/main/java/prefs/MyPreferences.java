/*
 * Wraps one private SharedPreferences file, opened once for each instance. Each setter opens an
 * editor, changes a single key and calls apply(), so readers see the new value at once while the
 * disk write runs in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the SharedPreferences file "vpnews24". putInt and getInt take the
 * value or default before the key.
 */
public class MyPreferences {
    private final SharedPreferences preferences;

    public MyPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; the test Host opens the same name to seed
        // values before a screen starts.
        this.preferences = context.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(int defaultValue, String key) {
        return preferences.getInt(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * There is no default parameter here: a missing key reads as 0, the same as a stored 0.
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }
}
