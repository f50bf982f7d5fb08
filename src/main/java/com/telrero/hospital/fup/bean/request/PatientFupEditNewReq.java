/*
 * Mutable serializable holder of two int fields, comboId and refId, each with a plain getter and
 * setter.
 */
package com.telrero.hospital.fup.bean.request;

import java.io.Serializable;

public class PatientFupEditNewReq implements Serializable {

    /**
     * Both ints stay 0 until set.
     */
    private int comboId;
    private int refId;

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }
}
