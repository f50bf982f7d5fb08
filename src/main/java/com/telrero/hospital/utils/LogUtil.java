package com.telrero.hospital.utils;

import android.util.Log;

/**
 * App log. Off until init(true): BaseApplication calls init(false), so request bodies and keys
 * that the interceptors log never reach the device log in the app.
 */
public class LogUtil {

    private static final String TAG = "hospital";
    private static boolean enabled = false;

    public static void init(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }
}
