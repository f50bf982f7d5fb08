/*
 * Holds process-wide state: the application Context, set once through init, and a list of
 * activities that callers add to and remove from. The newest unfinished activity can be fetched
 * from that list. init must run before getApplicationContext, which otherwise throws. A static
 * helper checks by name whether a process is among those the ActivityManager reports.
 */
package com.telrero.hospital.env;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppRunEnv {

    private Context mAppContext = null;
    ArrayList<Activity> mActivityList = new ArrayList<>();

    /**
     * The instance is built when get first loads this holder class, which the JVM does once even
     * across threads.
     */
    private static class SingletonHelper {
        private static AppRunEnv instance = new AppRunEnv();
    }

    private AppRunEnv() {
    }

    public static AppRunEnv get() {
        return SingletonHelper.instance;
    }

    public void init(Context appContext) {
        if (mAppContext != null) {
            // A second call throws even with the same Context.
            throw new IllegalStateException(" init only once.");
        }
        mAppContext = appContext;
    }

    private void ensureAppContext() {
        if (mAppContext == null) {
            throw new IllegalStateException("AppRunEnv has not been init.");
        }
    }

    public Context getApplicationContext() {
        ensureAppContext();
        return mAppContext;
    }

    public void removeActivity(Activity activity){
        if(mActivityList != null && mActivityList.contains(activity)){
            mActivityList.remove(activity);
        }
    }

    public void addActivity(Activity activity){
        if(mActivityList!=null && !mActivityList.contains(activity)){
            mActivityList.add(activity);
        }else if(mActivityList==null){
            mActivityList = new ArrayList<Activity>();
        }
    }

    /**
     * Returns the live list itself, so changes by the caller affect this object.
     */
    public List<Activity> getActivityList(){
        return mActivityList;
    }

    public Activity getActivity(){
        if(mActivityList==null)
            return null;
        // Walks from the most recently added entry backwards, skipping nulls and finishing
        // activities; for example, with [A, B] and B finishing, A is returned.
        for(int i=mActivityList.size()-1;i>=0;i--){
            Activity activity = mActivityList.get(i);
            if(activity!=null && !activity.isFinishing()){
                return activity;
            }
        }
        return null;
    }



    public static boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            if (appProcess.processName.equals(proessName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


}
