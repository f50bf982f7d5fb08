/*
 * Starts activities by class. The two-argument navigation passes a null bundle to the
 * three-argument form, and navigationForResult starts a screen whose result comes back to the
 * calling activity.
 */
package com.telrero.hospital.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen, handing it the bundle as the intent's extras.
 */
public class NavigationUtils {

    public static void navigation(Context context, Class<?> target) {
        navigation(context, target, null);
    }

    public static void navigation(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * No extras are passed; the result reaches activity's onActivityResult with requestCode.
     */
    public static void navigationForResult(Activity activity, Class<?> target, int requestCode) {
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }
}
