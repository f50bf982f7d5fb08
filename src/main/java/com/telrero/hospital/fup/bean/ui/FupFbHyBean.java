/*
 * Holds what one single-value lab card shows: a name, a date, a value and its unit, all as
 * Strings, so the value is kept as text and not parsed or converted here.
 */
package com.telrero.hospital.fup.bean.ui;

/**
 * 单值检验卡片
 */
public class FupFbHyBean {
    private String fupName;
    private String date;
    private String value;
    private String unit;

    public String getFupName() {
        return fupName;
    }

    public void setFupName(String fupName) {
        this.fupName = fupName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
