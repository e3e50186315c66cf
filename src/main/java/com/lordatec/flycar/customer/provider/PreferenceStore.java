/*
 * Wraps one private SharedPreferences file named "customer_common_info". Each setter opens a fresh
 * editor, writes a single key and commits it. getBoolean reads back from the same file;
 * OrderProvider uses it for per-order read flags.
 */
package com.lordatec.flycar.customer.provider;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private Context context = null;
    private String prefsName = "customer_common_info";

    public PreferenceStore(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences.Editor openEditor() {
        return getPreferences().edit();
    }

    /**
     * Looked up on every call rather than cached; Android hands back the same instance for the
     * same file name.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * commit() writes on the calling thread and returns false when the write fails, and that
     * result is passed straight back to the caller.
     */
    public boolean setInt(String key, int value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean setLong(String key, long value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean setString(String key, String value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = openEditor();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(key, defValue);
    }
}
