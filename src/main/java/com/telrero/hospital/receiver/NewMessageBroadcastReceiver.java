/*
 * Stops each ordered broadcast it receives from reaching lower-priority receivers, without reading
 * the intent.
 */
package com.telrero.hospital.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();
    }
}
