/*
 * Defines int codes that tag app events, in three ranges: 1000 to 1002, 1050 to 1064, and 2001 to
 * 2002. They are compared as plain ints, so every code must stay distinct from all the others.
 */
package com.telrero.hospital.constans;

public class EventCode {

    public static final int EVENT_A = 1000;
    public static final int EVENT_B = 1001;
    public static final int EVENT_C = 1002;
    public static final int EVENT_SELECT_PROVINCE = 1057;   // 从省市选择界面选择省回公司信息界面
    public static final int EVENT_SELECT_CITY = 1058;   // 从省市选择界面选择城市回公司信息界面
    public static final int EVENT_ALL_MES = 1050;   // 所有消息刷新
    public static final int EVENT_HX_RECEIVE = 1051;   // 环信消息接收刷新
    public static final int EVENT_PATIENT_LIST_FLUSH = 1052;   // 患者列表刷新
    public static final int EVENT_FUP_MESSAGE_FLUSH = 1053;   // 随访计划消息审核列表刷新
    public static final int EVENT_FUP_MESSAGE_RESCIND = 1054;   // 随访计划消息审核列表撤销中
    public static final int EVENT_FUP_MESSAGE_RESCIND_PASS = 1055;   // 随访计划消息审核列表撤销通过
    public static final int EVENT_CHANGE_HOSPITAL = 1056;   // 切换医院刷新

    /**
     * 1059 continues after 1058, declared above, so this block covers 1050 to 1064 with no gaps; a
     * new code here would take 1065.
     */
    public static final int EVENT_SELECT_HOSPITAL = 1059;   // 选择医院
    public static final int EVENT_SAVE_TC = 1060;   // 从省市选择界面返回提成
    public static final int EVENT_SAVE_EMAIL = 1061;   // 从省市选择界面返回待提现邮箱
    public static final int EVENT_FLUSH_FMP = 1062;   // 刷新药品
    public static final int EVENT_FLUSH_DIAGONSE = 1063;   // 刷新诊断
    public static final int EVENT_PAY_WX_GET_OPENDID_SUCESS = 1064;   // 获取openid

    /**
     * The drug add and edit codes sit in a separate 2000 range, away from the 1000-range codes.
     */
    public static final int EVENT_ADD_DRUG = 2001;   // 增加药物
    public static final int EVENT_EDIT_DRUG = 2002;   // 编辑药物
}
