/*
 * Carries one flag, false unless set, telling receivers whether a follow-up was saved.
 */
package com.telrero.hospital.eventbus;

public class EventMsgFollow {

    private boolean isSaveFollow;

    public boolean isSaveFollow() {
        return isSaveFollow;
    }

    public void setSaveFollow(boolean saveFollow) {
        isSaveFollow = saveFollow;
    }
}
