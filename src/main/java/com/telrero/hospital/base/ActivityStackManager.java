package com.telrero.hospital.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that were opened, so that exiting can close them all at once.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getActivityStackManager() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        mActivities.push(activity);
    }

    /**
     * Finishes every kept activity that is still running, newest first, and forgets them all.
     */
    public void popAllActivity() {
        while (!mActivities.isEmpty()) {
            Activity activity = mActivities.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
