/*
 * Models one doctor's profile payload: a DoctorInfo record, a mainHid String and two lookup lists,
 * Major and Title, each made of id-name pairs. DoctorInfo holds a majorId String and a titleName
 * String, while the lists pair ids with names; this class does no lookup between them. All types
 * are plain mutable beans whose setters store what they are given, lists included, without copies
 * or checks.
 */
package com.telrero.hospital.data.userinfo;

import java.util.List;

/**
 * 医生信息和可选的专业、职称；mainHid 为主医院
 */
public class UserInfo {
    private DoctorInfo doctorInfo;
    /**
     * A String, so comparing it with the int hId of UserInfoReq or PswInfoReq needs a conversion.
     */
    private String mainHid;
    /**
     * Both lists are stored by reference and stay null until set. An empty list and a null list
     * are distinct states that callers must handle separately.
     */
    private List<Major> majorList;
    private List<Title> titleList;

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public String getMainHid() {
        return mainHid;
    }

    public void setMainHid(String mainHid) {
        this.mainHid = mainHid;
    }

    public List<Major> getMajorList() {
        return majorList;
    }

    public void setMajorList(List<Major> majorList) {
        this.majorList = majorList;
    }

    public List<Title> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<Title> titleList) {
        this.titleList = titleList;
    }

    /**
     * status "ENABLE" 为正常；gender "M" / "F"；birthday 为毫秒数；hx_account / hx_password 为环信账号
     */
    public static class DoctorInfo {
        /**
         * Every DoctorInfo field is a String, including birthday and status, so any numeric or
         * flag handling is left to callers.
         */
        private String doctorId;
        /**
         * Unlike the int hId in UserInfoReq and PswInfoReq, this hId is a String. Sending it back
         * in those requests means parsing it, and Integer.parseInt throws NumberFormatException on
         * non-numeric text.
         */
        private String hId;
        private String account;
        private String name;
        private String gender;
        /**
         * Per the class comment this holds milliseconds as text, so a reader parses it first; for
         * example, Long.parseLong("86400000") is one day after the epoch start.
         */
        private String birthday;
        private String phone;
        private String email;
        private String photoUrl;
        /**
         * The title arrives as a name only, while the major arrives as majorId. SaveUserInfoReq
         * sends titleId, so a name from here does not fit that field directly.
         */
        private String titleName;
        private String majorId;
        private String introduction;
        private String certStatusText;
        /**
         * Compared as text, so a check against the value named in the class comment must use
         * equals and match case exactly.
         */
        private String status;
        private String domain;
        /**
         * The field and its accessors keep the underscore, as in getHx_account, so code reading
         * them by name must use that exact spelling.
         */
        private String hx_account;
        private String hx_password;

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String gethId() {
            return hId;
        }

        public void sethId(String hId) {
            this.hId = hId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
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

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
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

        public String getCertStatusText() {
            return certStatusText;
        }

        public void setCertStatusText(String certStatusText) {
            this.certStatusText = certStatusText;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getHx_account() {
            return hx_account;
        }

        public void setHx_account(String hx_account) {
            this.hx_account = hx_account;
        }

        public String getHx_password() {
            return hx_password;
        }

        public void setHx_password(String hx_password) {
            this.hx_password = hx_password;
        }
    }

    /**
     * An id-name pair whose String id can go straight into the majorId of SaveUserInfoReq or
     * SaveAuthInfoReq.
     */
    public static class Major {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as Major; its String id matches the type of titleId in SaveUserInfoReq and
     * SaveAuthInfoReq.
     */
    public static class Title {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
