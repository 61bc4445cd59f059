/*
 * Reads and writes boolean, int and string values in the app's default SharedPreferences. Each
 * type has a "ById" variant that appends an integer id to the key, so one base key can hold a
 * separate value per id. Writes go through apply().
 */
package com.rs.commons.base.repo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

@SuppressWarnings("unused")
public class PreferenceHelperRs {

    private SharedPreferences sharedPreferences;

    public PreferenceHelperRs(Context context) {
        // Uses the application context, so the helper keeps no reference to the caller's context,
        // such as an Activity.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Plain concatenation with no separator: key "count" with id 12 becomes "count12".
     */
    private String makeKeyWithId(String key, int id) {
        return key + id;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // The SharedPreferences getters throw ClassCastException when the stored value under the
        // key has a different type, for example reading with getBoolean a key written by setInt.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public boolean getBooleanById(String key, int id, boolean defaultValue) {
        key = makeKeyWithId(key, id);
        return getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public int getIntById(String key, int id, int defaultValue) {
        key = makeKeyWithId(key, id);
        return getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public String getStringById(String key, int id, String defaultValue) {
        key = makeKeyWithId(key, id);
        return getString(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setBooleanById(String key, int id, boolean value) {
        key = makeKeyWithId(key, id);
        setBoolean(key, value);
    }

    public void setInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void setIntById(String key, int id, int value) {
        key = makeKeyWithId(key, id);
        setInt(key, value);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setStringById(String key, int id, String value) {
        key = makeKeyWithId(key, id);
        setString(key, value);
    }

}
