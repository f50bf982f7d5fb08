/*
 * Gates a next step on the app's notification permission. When notifications are on, the callback
 * runs at once. Otherwise an AlertDialog appears: its positive button opens the app's notification
 * settings, built by settingsIntent, and its negative button runs the callback.
 */
package com.telrero.hospital.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Asks the user to allow the app's notifications when they are turned off.
 */
public class NotificationUtil {

    public interface OnNextLitener {
        void onNext();
    }

    /**
     * With notifications allowed the listener goes on at once. Otherwise a dialog offers the
     * system's notification settings of this app; declining goes on with the listener.
     */
    public static void OpenNotificationSetting(final Context context, final OnNextLitener listener) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            listener.onNext();
            return;
        }
        // AlertDialog needs a context that can show windows, in practice an activity; an
        // application context cannot show it.
        new AlertDialog.Builder(context)
                .setTitle("开启通知")
                .setMessage("通知已关闭，开启后可及时收到患者消息")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing the settings never calls onNext, so the caller's next step runs
                        // only when the user declines or when notifications were already on.
                        context.startActivity(settingsIntent(context));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNext();
                    }
                })
                .show();
    }

    private static Intent settingsIntent(Context context) {
        Intent intent;
        // From API 26 there is a screen for one app's notifications, chosen by EXTRA_APP_PACKAGE.
        // Older versions open the app's details page instead, addressed by a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start even when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
