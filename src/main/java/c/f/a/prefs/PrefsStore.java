/*
 * Wraps the app's default SharedPreferences, storing primitives directly and objects as Gson JSON
 * strings. Writes reject a null key, and a null string value, before an asynchronous apply. Reads
 * return false, 0 or an empty string when a key is missing.
 */
package c.f.a.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.model.AdSettings;
import com.google.gson.Gson;

public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context) {

        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A missing key gives the empty string from getString, and Gson returns null for empty input,
     * so callers get null rather than an exception.
     */
    public AdSettings getObject(String key, Class<AdSettings> className) {
        String json = getString(key);
        return new Gson().fromJson(json, className);
    }


    public void checkKey(String key) {
        if (key == null)
            throw new NullPointerException();
    }

    public void putInt(String key, int value) {
        checkKey(key);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public void putObject(String key, Object data) {
        checkKey(key);
        // Gson renders null data as the text "null", so the null check in putString still passes.
        String json = new Gson().toJson(data);
        putString(key, json);
    }

    public void putString(String key, String value) {
        checkKey(key);
        checkValue(value);
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        checkKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public void checkValue(String value) {
        if (value == null)
            throw new NullPointerException();

    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
