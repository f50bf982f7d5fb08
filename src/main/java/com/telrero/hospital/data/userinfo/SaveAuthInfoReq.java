/*
 * Carries certification data for one doctor: location codes, a hospital String, major and title
 * ids, an introduction and a list of image addresses. Fields are plain properties; nothing here
 * validates or joins them.
 */
package com.telrero.hospital.data.userinfo;

import java.util.List;

/**
 * 更新认证信息；majorId 为逗号分隔的专业 id，imgArry 为资料图片地址
 */
public class SaveAuthInfoReq {
    private String doctorId;
    private String provinceCode;
    private String cityCode;
    private String hospital;
    /**
     * A single String, so a caller with several ids must join them itself; for example, ids 3 and
     * 7 become "3,7".
     */
    private String majorId;
    private String titleId;
    private String introduction;
    /**
     * setImgArry keeps the list reference it is given, so later changes to that list show up here.
     */
    private List<String> imgArry;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<String> getImgArry() {
        return imgArry;
    }

    public void setImgArry(List<String> imgArry) {
        this.imgArry = imgArry;
    }
}
