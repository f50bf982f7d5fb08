package com.telrero.hospital.utils;

import android.provider.Settings;

import com.telrero.hospital.env.AppRunEnv;

public class SystemUtil {

    public static String getPackageName() {
        return AppRunEnv.get().getApplicationContext().getPackageName();
    }

    /**
     * The id this device is known by to the chat server: the system's ANDROID_ID.
     */
    public static String getHxDeviceId() {
        return Settings.Secure.getString(AppRunEnv.get().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
