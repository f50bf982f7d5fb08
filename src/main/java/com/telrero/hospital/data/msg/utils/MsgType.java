/*
 * Integer codes for second-level message types, held as static fields; every one except
 * MSG_SKIP_VALUE is a compile-time constant.
 */
package com.telrero.hospital.data.msg.utils;

/**
 * 二级消息类型
 */

public class MsgType {

    /**
     * Not final and never assigned here, so it reads 0 until other code sets it.
     */
    public static int MSG_SKIP_VALUE;//不是有效的通知，系统键值类型，用于需要跳转的内容，无独立消息类型
    public static final int MSG_SIGNED_CANCEL = 2;//签约消息取消提醒：1-领取健康卡，系统消息，跳转/messageList
    public static final int MSG_HEALTH = 3;//健康卡相关消息：2-测评、3-血压,4-血糖,5-血脂,6-综合血压血糖表、7-HbA1c日常监测表
    public static final int MSG_HOME_MONITOR = 4;//居家监测相关消息：8-血糖、9-血压、10-体温、11-心率、12-血氧、13-尿酸
    public static final int MSG_FOLLOW = 6;//随访计划提醒消息，医生，AI，健康卡,用药
    public static final int MSG_CHAT = 9;//聊天消息
    public static final int MSG_PACKAGE_FOLLOWUP_REPLY = 10;//服务包随访回复
    public static final int MSG_PAY_CONSULT_REPLY = 11;//收费问诊回复
}
