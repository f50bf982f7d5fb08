/* Stand-in for Huawei's push service base (com.huawei.hms.push.HmsMessageService), which can't be had here: a Service
   whose onNewToken the push kit calls with the device's push token. No push kit runs here, so nothing calls it
   unless a test does. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
