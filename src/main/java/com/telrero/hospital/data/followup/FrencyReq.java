/*
 * Serializable request with a private hospital id defaulting to 1 and a private frequency code,
 * null until set, both reached through accessors.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

public class FrencyReq   implements Serializable {

    private int hId=1;
    private String frequencyCode;

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }
}
