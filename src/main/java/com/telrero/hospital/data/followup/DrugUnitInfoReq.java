/*
 * Serializable request pairing a hospital id, which defaults to 1, with a unit code that stays
 * null until set.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

public class DrugUnitInfoReq  implements Serializable {

    public int hId=1;

    public String unitCode;

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
}
