/*
 * Serializable pair of strings, drugName and drugValue, both null until set and stored and
 * returned unchanged by their accessors.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

public class InspectaaaInfo implements Serializable {
    private String drugName;
    private String drugValue;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugValue() {
        return drugValue;
    }

    public void setDrugValue(String drugValue) {
        this.drugValue = drugValue;
    }
}
