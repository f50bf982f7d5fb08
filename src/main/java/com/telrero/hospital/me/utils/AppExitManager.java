/*
 * Provides one shared instance that ends the user's session or the whole app. logout clears the
 * user and account stores, resets the base URL, closes the app, then signs out of the chat client.
 * exitByDoubleClick terminates the process only on a second call within two seconds, tracked by
 * the isExit flag that a timer resets.
 */
package com.telrero.hospital.me.utils;

import com.hyphenate.chat.EMClient;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AppExitManager {
    private static AppExitManager instance;

    /**
     * True only during the two-second window after a first call; the timer's background thread
     * sets it back to false.
     */
    private Boolean isExit = false; // 是否退出APP

    public static AppExitManager getInstance() {
        if (instance == null) {
            synchronized (AppExitManager.class) {
                if (instance == null) {
                    instance = new AppExitManager();
                }
            }
        }
        return instance;
    }

    //退出登录
    public void logout() {
        // Clears the user manager and both account stores before resetting the base URL with the
        // application context and closing the app; the chat client sign-out runs last, after
        // exitApp returns.
        MyUserManager.Logout();
        HospitalAccountManager.getInstance().clearLoginInfo();
        HospitalAccountManager.getInstance().clearUserInfo();
        Constans.initBaseUrl(BaseApplication.getAppContext());//重置baseUrl
        BaseApplication.getInstance().exitApp();
        EMClient.getInstance().logout(true);
    }

    /**
     * 点击2次退出程序
     */
    public void exitByDoubleClick() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtil.show("再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Reached only on a second call before the timer fires. Calls at 0 s and 1.5 s exit
            // the app, while a second call at 2.5 s shows the toast again.
            System.exit(0);
        }
    }
}
