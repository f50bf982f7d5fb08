/*
 * Carries profile edits for one doctor: name, gender, birthday, title and major ids and an
 * introduction. All are Strings stored as given.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 修改个人资料；gender "M" / "F" / "9"
 */
public class SaveUserInfoReq {
    private String doctorId;
    private String name;
    private String gender;
    private String birthday;
    /**
     * titleId and majorId are Strings like the id fields of UserInfo.Title and UserInfo.Major, so
     * those ids can be set here without conversion.
     */
    private String titleId;
    private String majorId;
    /**
     * Shares doctorId, name, gender and birthday with SaveUserInfoOtherReq but has no phone or
     * email.
     */
    private String introduction;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
