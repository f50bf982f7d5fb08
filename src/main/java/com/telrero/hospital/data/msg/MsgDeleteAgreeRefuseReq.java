/*
 * Carries only an int message id, which defaults to 0 when unset.
 */
package com.telrero.hospital.data.msg;

/**
 * 删除、同意或拒绝一条消息
 */
public class MsgDeleteAgreeRefuseReq {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
