/*
 * Carries basic profile fields for a doctor: name, gender, birthday, phone and email, each a
 * String stored without checks.
 */
package com.telrero.hospital.data.userinfo;

/**
 * 完善个人资料；gender "M" / "F" / "9"
 */
public class SaveUserInfoOtherReq {
    private String doctorId;
    private String name;
    private String gender;
    /**
     * A String, whereas UserInfo.DoctorInfo documents birthday as milliseconds; this class does
     * not fix the format the request expects.
     */
    private String birthday;
    /**
     * phone and email set this request apart from SaveUserInfoReq, which carries titleId, majorId
     * and introduction instead.
     */
    private String phone;
    private String email;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
