/*
 * Serializable record of one patient consultation, linking a patient, a medication clinic, a date,
 * a pharmacist and a record id. All five values are strings in public fields. The getters and
 * setters read and write them directly, with no checks or conversion, so a date comes back exactly
 * as it was stored.
 */
package com.telrero.hospital.data.patient;

import java.io.Serializable;

/**
 * desc: 与话患者记录信息
 */
public class DiagnoseInfo implements Serializable {

    public String patientId;//患者编码
    public String pharmaClinicName;//用药门诊名称
    public String clinicDate;//问诊日期
    public String pharmacistName;//药师
    public String recordId;//记录id

    public String getPharmaClinicName() {
        return pharmaClinicName;
    }

    public void setPharmaClinicName(String pharmaClinicName) {
        this.pharmaClinicName = pharmaClinicName;
    }

    public String getClinicDate() {
        return clinicDate;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public String getPharmacistName() {
        return pharmacistName;
    }

    public void setPharmacistName(String pharmacistName) {
        this.pharmacistName = pharmacistName;
    }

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

    /**
     * Concatenates all five fields into one line; an unset field prints as the text null instead
     * of failing.
     */
    @Override
    public String toString() {
        return "DiagnoseInfo{" +
                "patientId=" + patientId +
                ", pharmaClinicName='" + pharmaClinicName + '\'' +
                ", clinicDate='" + clinicDate + '\'' +
                ", pharmacistName=" + pharmacistName +
                ", recordId='" + recordId +
                '}';
    }
}
