/*
 * Holds one component's name and dose value, with the unit kept both as a name and as an index.
 * Nothing keeps unitName and unitIndex in step.
 */
package com.telrero.hospital.follow.bean;

/**
 * 一种成分的剂量和单位
 */
public class DrugComponent {
    private String name;
    private String value;
    private String unitName;
    /**
     * An int, so an unset index reads 0 and cannot be told apart from an explicit 0.
     */
    private int unitIndex;

    public DrugComponent() {
    }

    /**
     * Sets only name, so value and unitName stay null and unitIndex stays 0.
     */
    public DrugComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(int unitIndex) {
        this.unitIndex = unitIndex;
    }
}
