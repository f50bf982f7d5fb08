/*
 * Holds the query for one page of follow-up reminders: the doctor and patient ids, a type, and the
 * page number and size. It only stores values and checks no range, so a zero page size stays zero.
 */
package com.telrero.hospital.fup.bean.request;

/**
 * 某患者的随访提醒分页
 */
public class FmpMessageReq {
    private String doctorId;
    private String patientId;
    /**
     * This int and the two paging ints read as 0 when their setters are never called.
     */
    private int type;
    private int current;
    private int pageSize;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
