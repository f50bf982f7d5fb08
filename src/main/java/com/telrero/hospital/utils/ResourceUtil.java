package com.telrero.hospital.utils;

import com.telrero.hospital.env.AppRunEnv;

public class ResourceUtil {

    /** A dimension resource of the app, in whole pixels. */
    public static int getDimen(int resId) {
        return AppRunEnv.get().getApplicationContext().getResources().getDimensionPixelSize(resId);
    }
}
