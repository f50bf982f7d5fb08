package com.telrero.hospital.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account store: login info ("user_token", "user_name", ...), the user info JSON and the
 * privacy consent "isAgree". A missing text reads as null.
 */
public class AppPreference {

    private static final String NAME = "hospital_account";
    private final SharedPreferences sp;

    private AppPreference(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AppPreference get(Context context) {
        return new AppPreference(context);
    }

    public String get(String key) {
        return sp.getString(key, null);
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
