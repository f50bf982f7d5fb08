/*
 * Carries a message count and a message type; both are 0 until set, and their meaning is left to
 * sender and receiver.
 */
package com.telrero.hospital.eventbus;

/**
 * 发送EventBus消息
 */

public class EventMsgCount {

    private int msgCount;
    private int msgType;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }


}
