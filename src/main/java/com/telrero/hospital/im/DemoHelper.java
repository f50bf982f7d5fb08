/*
 * Keeps one lazily made, lock-guarded instance and answers whether the IM client reports that a
 * user logged in before.
 */
package com.telrero.hospital.im;

import com.hyphenate.chat.EMClient;

/**
 * IM session state for the profile manager.
 */
public class DemoHelper {
    private static DemoHelper instance;

    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // Asks EMClient directly on each call; nothing is cached here.
        return EMClient.getInstance().isLoggedInBefore();
    }
}
