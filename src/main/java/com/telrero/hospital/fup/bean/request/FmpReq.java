/*
 * Mutable serializable holder pairing a doctor ID string with an int type. The type value is not
 * checked here.
 */
package com.telrero.hospital.fup.bean.request;

import java.io.Serializable;

public class FmpReq implements Serializable {
    private String doctorId;
    /**
     * Stays 0 until set.
     */
    private int type;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
