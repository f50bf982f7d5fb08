/*
 * Holds one row of a follow-up patient list: record and patient ids, name, gender code, age with
 * its unit, photo address, and the latest diagnosis and visit time, all as strings read and
 * written through plain accessors.
 */
package com.telrero.hospital.data.followup;

/**
 * 随访列表的一个患者；gender "1" 男
 */
public class FollowUpInfo {
    private String recordId;
    private String patientId;
    /**
     * Public, as are age, ageUnit, lastDiagnoseResult and lastVisitTime, so callers can read or
     * assign it directly; the accessors touch the same field.
     */
    public String patientName;
    private String gender;
    /**
     * Age and ageUnit are separate strings with no conversion or validation here, so any text
     * passes through unchanged and a value has to be read together with its unit.
     */
    public String age;
    public String ageUnit;
    private String photoUrl;
    public String lastDiagnoseResult;
    public String lastVisitTime;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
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

    public String getLastDiagnoseResult() {
        return lastDiagnoseResult;
    }

    public void setLastDiagnoseResult(String lastDiagnoseResult) {
        this.lastDiagnoseResult = lastDiagnoseResult;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }
}
