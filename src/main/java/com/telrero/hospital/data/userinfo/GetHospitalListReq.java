/*
 * Pairs a province code and a city code for one hospital-list query. Both are Strings that stay
 * null until their setters are called.
 */
package com.telrero.hospital.data.userinfo;

public class GetHospitalListReq {
    private String provinceCode;
    private String cityCode;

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
}
