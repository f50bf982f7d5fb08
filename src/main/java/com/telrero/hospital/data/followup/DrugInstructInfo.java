/*
 * Describes one drug in a medication instruction: identity, dosage, timing, frequency, route,
 * start and end, notes, a disabled flag, owners and record timestamps. Every value except
 * isDisable is a String, so dates and amounts arrive unparsed and need parsing before any
 * arithmetic or comparison. It implements Serializable and is extended by DrugRecordInfo, which
 * adds no fields, so both share these fields and accessors.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

/**
 * 用药指导的一种药；剂量、单位和用药时间按“|”分组、组内按“,”分隔
 */
public class DrugInstructInfo implements Serializable {
    private String drugCode;
    private String drugName;
    private String tradeName;
    private String drugSpec;
    /**
     * String.split takes a regular expression, so split these grouped fields on "\\|" or
     * Pattern.quote("|"); a bare "|" is an empty alternation and splits between every character.
     * For example, "1,2|1" splits into the groups [1, 2] and [1]. Nothing here checks that dosage,
     * dosageUnit and useTime have matching group counts.
     */
    private String dosage;
    private String dosageUnit;
    /**
     * dosageStr is a separate string, and no setter ties it to dosage or dosageUnit, so updating
     * one leaves the other unchanged.
     */
    private String dosageStr;
    private String useTime;
    private String frequency;
    private String medicationWay;
    private String startTime;
    /**
     * Start and end are unparsed strings; comparing them as text orders them correctly only if
     * both use the same zero-padded format.
     */
    private String endTime;
    /**
     * attention is public, the only field here that can be read without an accessor.
     */
    public String attention;
    /**
     * This int flag is 0 in a new instance, so the entry does not read as the stopped state until
     * a value is set.
     */
    private int isDisable;
    /**
     * These two ids link the entry to a patient and a doctor; this class does not check that
     * either is present.
     */
    private String patientId;
    private String doctorCode;
    /**
     * Both timestamps are plain strings that nothing here fills in or refreshes when other setters
     * run.
     */
    private String createTime;
    private String updateTime;

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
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

    public String getDrugSpec() {
        return drugSpec;
    }

    public void setDrugSpec(String drugSpec) {
        this.drugSpec = drugSpec;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public void setDosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    public String getDosageStr() {
        return dosageStr;
    }

    public void setDosageStr(String dosageStr) {
        this.dosageStr = dosageStr;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getMedicationWay() {
        return medicationWay;
    }

    public void setMedicationWay(String medicationWay) {
        this.medicationWay = medicationWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
