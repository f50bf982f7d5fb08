package com.telrero.hospital.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon. Launchers that show counts listen for the badge
 * broadcast, which names the app and its launcher screen; the others ignore it.
 */
public class DesktopCornerUtil {

    private static String sPackageName;
    private static String sLauncherClass;
    private static Context sContext;

    public static void init(String packageName, String launcherClass, Context context) {
        sPackageName = packageName;
        sLauncherClass = launcherClass;
        sContext = context.getApplicationContext();
    }

    /** Takes the count off the launcher icon. */
    public static void clearBadgeNumber() {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", sPackageName);
        intent.putExtra("badge_count_class_name", sLauncherClass);
        sContext.sendBroadcast(intent);
    }
}
