package com.telrero.hospital.manager;

import android.content.Context;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseApplication;

/**
 * The app's WeChat open-platform keys, read from the resources wx_app_id and wx_app_secret (empty
 * unless a build fills them in).
 */
public class WxPayUtils {
    public static final String appid = read(R.string.wx_app_id);
    public static final String appSecret = read(R.string.wx_app_secret);

    private static String read(int id) {
        Context context = BaseApplication.getAppContext();
        return context == null ? "" : context.getString(id);
    }
}
