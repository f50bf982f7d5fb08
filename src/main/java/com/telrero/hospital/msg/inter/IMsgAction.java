/*
 * Defines the callbacks an adapter's host implements to act on a contract message; each call gets
 * the message bean and its list position.
 */
package com.telrero.hospital.msg.inter;

import com.telrero.hospital.data.msg.MsgSingedBean;

public interface IMsgAction {
    /**
     * 同意签约
     */
    void acceptContract(MsgSingedBean.MsgInfo info, int position);

    /**
     * 拒绝签约
     */
    void refuseContract(MsgSingedBean.MsgInfo info, int position);

    /**
     * 确认取消签约
     */
    void actionConfirmCancelContract(MsgSingedBean.MsgInfo info, int position);
}
