/*
 * Request payload that carries one doctor code, both as a public field and through accessors.
 */
package com.telrero.hospital.data.msg;

import java.io.Serializable;

public class MsgClearReq implements Serializable {

    public String doctorCode;//医师编码

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }
}
