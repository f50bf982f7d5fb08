package com.telrero.hospital.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telrero.hospital.env.AppRunEnv;

/**
 * Toasts. The forms without a Context use the application's (from AppRunEnv); show(text) may be
 * called from any thread.
 */
public class ToastUtil {

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) { // network callbacks call it from their threads
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        showShort(AppRunEnv.get().getApplicationContext(), text);
    }

    public static void show(int resId) {
        showShort(AppRunEnv.get().getApplicationContext(), resId);
    }

    /** duration in milliseconds; above two seconds the toast stays long. */
    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
