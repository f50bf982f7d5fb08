package com.telrero.hospital.utils;

import android.os.SystemClock;

/**
 * Tells a second tap that comes within a second of the last one.
 */
public class NoDoubleClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long passed = now - lastClickTime;
        lastClickTime = now;
        // A clock that has not moved (or went back) since the last tap is not a second tap.
        return passed > 0 && passed < MIN_INTERVAL;
    }
}
