/*
 * Serializable request bean holding every filter a list query might carry: category, drug and
 * trade names, follow-up, patient and outpatient record ids, province and city, a string, a page
 * value and three dictionary codes. Any field never set stays null if it is a string or 0 if it is
 * an int. The accessors store and return values unchanged.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

public class PageReq implements Serializable {

    /**
     * category and sign are plain ints, so 0 is both the default and a possible real value.
     */
    private int category;

    private String drugName;

    private String tradeName;

    private String followUpId;

    /**
     * Unlike DrugInfoReq and the other small requests, hId has no initializer here, so it is 0
     * unless sethId is called.
     */
    private int hId;

    private int sign;

    private String province;

    private String city;

    private String patientId;

    private String str;

    private int current;

    /**
     * unitCode, useTimeCode and frequencyCode stay null until set; the same unit and frequency
     * code names appear in DrugUnitInfoReq and FrencyReq.
     */
    private String unitCode;

    private String useTimeCode;

    private String frequencyCode;

    private String outpRecordId;

    public String getOutpRecordId() {
        return outpRecordId;
    }

    public void setOutpRecordId(String outpRecordId) {
        this.outpRecordId = outpRecordId;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUseTimeCode() {
        return useTimeCode;
    }

    public void setUseTimeCode(String useTimeCode) {
        this.useTimeCode = useTimeCode;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
}
