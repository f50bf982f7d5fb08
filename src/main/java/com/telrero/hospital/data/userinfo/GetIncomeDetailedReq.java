/*
 * Asks for a page of income records for doctoId. current and pageSize are ints, so both read 0
 * until set, and nothing here checks their range.
 */
package com.telrero.hospital.data.userinfo;

public class GetIncomeDetailedReq {
    private String doctoId;
    private int current;
    private int pageSize;

    public String getDoctoId() {
        return doctoId;
    }

    public void setDoctoId(String doctoId) {
        this.doctoId = doctoId;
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
