package com.telrero.hospital.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the usage-analytics service, which cannot be had in this build: it only notes
 * that the app set it up. applicationInit runs at start-up; init once the user has agreed to the
 * privacy terms.
 */
public class GTAnalyticsUtils {

    public static void applicationInit(Application application) {
        Log.d("GTAnalytics", "prepared for " + application.getPackageName());
    }

    public static void init(Context context) {
        Log.d("GTAnalytics", "started for " + context.getPackageName());
    }
}
