package com.telrero.hospital.im;

import android.app.Activity;

/**
 * Huawei push token. The token reaches the IM server through HMSPushService.onNewToken, which the
 * push kit calls; no Huawei push kit can be reached from this build, so there is nothing to ask
 * for here and the app runs on without it.
 */
public class HMSPushHelper {
    private static HMSPushHelper instance;

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void getHMSToken(Activity activity) {
    }
}
