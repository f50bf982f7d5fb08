/*
 * Carries one flag, false unless set, telling receivers whether a signing was cancelled.
 */
package com.telrero.hospital.eventbus;

public class EventMsgContract {

    private boolean isSignCancel = false;

    public boolean isSignCancel() {
        return isSignCancel;
    }

    public void setSignCancel(boolean signCancel) {
        isSignCancel = signCancel;
    }
}
