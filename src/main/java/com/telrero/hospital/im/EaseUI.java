package com.telrero.hospital.im;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.telrero.hospital.push.manager.MyPushManager;

import java.util.List;

/**
 * IM helper of the app: tells the app's own process from its push and service processes, and owns
 * the notifier of chat messages.
 */
public class EaseUI {
    private static EaseUI instance;
    private final Notifier notifier = new Notifier();

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * True when this process carries the package name, i.e. is the app's main process. A process
     * that can't be found in the running list counts as the main one.
     */
    public boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public static class Notifier {
        /**
         * Clears the chat notifications from the status bar once the chat is open. The IM
         * service's notifications are the untagged ones; the app's own push notifications carry
         * their message id as tag and stay.
         */
        public void reset() {
            MyPushManager.getIntance().clearNotifyForNoTag();
        }
    }
}
