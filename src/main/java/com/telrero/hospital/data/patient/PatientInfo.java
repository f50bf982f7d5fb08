/*
 * Describes one patient: ids, name, gender, age with its unit, photo URL, names, last result,
 * times and a phaId. Every field is a String or an int, and setters store values directly. Some
 * fields are public as well as exposed by accessors.
 */
package com.telrero.hospital.data.patient;

import java.io.Serializable;

/**
 * 患者；gender "1" 男，"2" 女；patientChatId 为环信账号；phaId 为签约医生
 */
public class PatientInfo implements Serializable {
    private String patientId;
    private String patientChatId;
    public String patientName;
    /**
     * gender is a String, so tests against "1" or "2" must use equals; comparing with == or with
     * ints fails.
     */
    public String gender;
    /**
     * age carries no unit of its own: the same 3 means a different span for each ageUnit, so read
     * the two together.
     */
    public int age;
    private String ageUnit;
    private String photoUrl;
    private String comboNames;
    private String lastResult;
    /**
     * lastManageTime and signTime are kept as text with no parsing, so ordering by time is left to
     * the caller.
     */
    private String lastManageTime;
    private String signTime;
    private String phaId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientChatId() {
        return patientChatId;
    }

    public void setPatientChatId(String patientChatId) {
        this.patientChatId = patientChatId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getComboNames() {
        return comboNames;
    }

    public void setComboNames(String comboNames) {
        this.comboNames = comboNames;
    }

    public String getLastResult() {
        return lastResult;
    }

    public void setLastResult(String lastResult) {
        this.lastResult = lastResult;
    }

    public String getLastManageTime() {
        return lastManageTime;
    }

    public void setLastManageTime(String lastManageTime) {
        this.lastManageTime = lastManageTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getPhaId() {
        return phaId;
    }

    public void setPhaId(String phaId) {
        this.phaId = phaId;
    }
}
