/*
 * Checks connectivity through the active network of ConnectivityManager; toShowNetwork adds a
 * short toast of R.string.net_error when offline.
 */
package com.telrero.hospital.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telrero.hospital.R;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network and a network that exists but is not connected all
        // count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the network is up; when it is not, says so in a toast.
     */
    public static boolean toShowNetwork(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        ToastUtil.showShort(context, R.string.net_error);
        return false;
    }
}
