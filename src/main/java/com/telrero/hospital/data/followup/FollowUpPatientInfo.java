/*
 * Holds the patient header of a follow-up detail: name, gender code, age and photo address, each a
 * string that stays null until its setter is called.
 */
package com.telrero.hospital.data.followup;

/**
 * 随访详情里的患者；gender "1" 男，"2" 女
 */
public class FollowUpPatientInfo {
    private String patientName;
    private String gender;
    /**
     * Age is a string with no unit field beside it, unlike the separate ageUnit in FollowUpInfo.
     */
    private String age;
    private String photoUrl;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
