/*
 * Request bean carrying only a record id, kept as an int that reads 0 until set.
 */
package com.telrero.hospital.fup.bean.request;

public class PatientFupLbReq {
    private int recordId;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
