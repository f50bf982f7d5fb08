/* Stand-in for the IM service's push helper (com.hyphenate.push.EMPushHelper): holds the app's PushListener. No
   vendor push service runs here, so it never has an error to report. */
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();

    private PushListener pushListener;

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }
}
