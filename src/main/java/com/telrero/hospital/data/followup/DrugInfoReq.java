/*
 * Serializable request with three public fields that also have accessors: hId defaults to 1, while
 * str stays null and current stays 0 until set.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

public class DrugInfoReq implements Serializable {

    public int hId=1;//医院id

    public String str;

    public int current;

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
