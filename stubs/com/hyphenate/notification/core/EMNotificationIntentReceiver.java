/* Stand-in for the IM service's notification receiver base (com.hyphenate.notification.core.EMNotificationIntentReceiver):
   the SDK broadcasts its push notifications to the app's subclass. Here a broadcast to the subclass is read as one:
   the action "com.hyphenate.push.action.NOTIFICATION_CLICK" (the one the manifest registers) means the user tapped the
   notification and calls onNotificationClick; any other action means a notification arrived and calls
   onNotifyMessageArrived. The message's extras come from the intent's String extra "extras", its id from the int
   extra "notifyId". */
package com.hyphenate.notification.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.notification.EMNotificationMessage;

public class EMNotificationIntentReceiver extends BroadcastReceiver {
    private static final String ACTION_CLICK = "com.hyphenate.push.action.NOTIFICATION_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        EMNotificationMessage message = new EMNotificationMessage(intent.getStringExtra("extras"),
                intent.getIntExtra("notifyId", 0));
        if (ACTION_CLICK.equals(intent.getAction())) {
            onNotificationClick(context, message);
        } else {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, EMNotificationMessage message) {
    }

    public void onNotificationClick(Context context, EMNotificationMessage message) {
    }
}
