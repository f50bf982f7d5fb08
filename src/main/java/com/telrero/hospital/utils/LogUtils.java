/*
 * Thin wrappers over android.util.Log that write every time, with no on/off switch; d builds its
 * message by appending each extra value in order.
 */
package com.telrero.hospital.utils;

import android.util.Log;

/**
 * Tagged logging; extra values are appended to the message.
 */
public class LogUtils {

    public static void d(String tag, String msg, Object... values) {
        Log.d(tag, join(msg, values));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Values are appended with no separator: join("n=", [3, "x"]) gives "n=3x", and a null msg
     * becomes the text "null".
     */
    private static String join(String msg, Object[] values) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object value : values) {
            sb.append(value);
        }
        return sb.toString();
    }
}
