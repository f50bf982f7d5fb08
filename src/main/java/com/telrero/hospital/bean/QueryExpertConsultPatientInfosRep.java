/*
 * Request parameters for the consultation patient list: doctor id, page number current, page size
 * and the isHistory flag. The three ints default to 0, so any other value has to be set explicitly
 * before sending.
 */
package com.telrero.hospital.bean;

/**
 * 会诊患者列表请求；isHistory 1 为历史会诊
 */
public class QueryExpertConsultPatientInfosRep {
    private String doctorId;
    private int current;
    private int pageSize;
    private int isHistory;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }
}
