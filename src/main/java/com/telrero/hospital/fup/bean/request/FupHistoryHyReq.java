/*
 * Holds a paged history query: an hId, a patient id, a category, and the page number and size;
 * nothing is validated.
 */
package com.telrero.hospital.fup.bean.request;

/**
 * 检验 / 问题历史分页
 */
public class FupHistoryHyReq {
    private int hId;
    private String patientId;
    /**
     * This and the paging ints read as 0 when unset.
     */
    private int category;
    private int current;
    private int pageSize;

    /**
     * The accessors are named gethId and sethId after the field, keeping its lower-case h; callers
     * must use these exact names.
     */
    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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
