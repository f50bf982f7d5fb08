/*
 * A singleton over one private SharedPreferences file. Each call resolves the file again from the
 * application context that AppRunEnv.get() returns.
 */
package com.telrero.hospital.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrero.hospital.env.AppRunEnv;

/**
 * App settings (server address "request_ip", "hx_appkey", the cached RSA key, prompt flags), kept in
 * SharedPreferences of the application context that AppRunEnv holds.
 */
public class PreferencesUtils {

    private static final String NAME = "hospital_settings";
    private static final PreferencesUtils instance = new PreferencesUtils();

    private PreferencesUtils() {
    }

    public static PreferencesUtils getInstance() {
        return instance;
    }

    /**
     * Within a process, getSharedPreferences returns the same cached instance for a given name, so
     * looking it up on every call is cheap.
     */
    private SharedPreferences sp() {
        return AppRunEnv.get().getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the new value, though a process killed right after may lose it.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
