/*
 * Holds a patient's name, gender code, age as a number with a separate unit string, and a photo
 * address.
 */
package com.telrero.hospital.fup.bean.ui;

/**
 * 随访反馈页的患者；gender 1 男，2 女
 */
public class FupFbPatientBean {
    private String patientName;
    /**
     * An int code that reads as 0 when never set, which is neither of the two codes listed above.
     */
    private int gender;
    /**
     * The age number means nothing without ageUnit; the two are set separately.
     */
    private int age;
    private String ageUnit;
    private String photoUrl;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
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
}
