/* Stand-in for the IM service's push notification (com.hyphenate.notification.EMNotificationMessage): the
   notification's id and the extras string the sender attached (JSON text). */
package com.hyphenate.notification;

public class EMNotificationMessage {
    private final String extras;
    private final int notificationNotifyId;

    public EMNotificationMessage(String extras, int notificationNotifyId) {
        this.extras = extras;
        this.notificationNotifyId = notificationNotifyId;
    }

    public String getExtras() {
        return extras;
    }

    public int getNotificationNotifyId() {
        return notificationNotifyId;
    }

    @Override
    public String toString() {
        return "EMNotificationMessage{notifyId=" + notificationNotifyId + ", extras=" + extras + "}";
    }
}
