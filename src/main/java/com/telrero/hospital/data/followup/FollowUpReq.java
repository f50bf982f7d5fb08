/*
 * Describes one page of a doctor's follow-up list query: the doctor id, a condition string, the
 * page number and the page size.
 */
package com.telrero.hospital.data.followup;

public class FollowUpReq {
    private String doctorId;
    private String condition;
    /**
     * Both ints default to 0 when unset, and nothing here checks their range, so callers must fill
     * in page and size themselves.
     */
    private int currentPage;
    private int size;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
