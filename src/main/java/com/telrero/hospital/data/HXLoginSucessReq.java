/*
 * Carries four identifying values as a mutable bean: a chat account id, a device code, a user id
 * and a user-type code, each with pass-through accessors.
 */
package com.telrero.hospital.data;

/**
 * 环信登录成功后登记设备；userType 2 为医生
 */
public class HXLoginSucessReq {
    private String chatId;
    private String equipmentCode;
    private String userId;
    /**
     * userType is an int, so leaving it unset yields 0 rather than the value documented for a
     * doctor.
     */
    private int userType;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
