/*
 * Describes one catalogue drug with its code, name, component text and notes, plus lists of spec
 * and trade names. It implements Serializable so an instance can be written with Java
 * serialization.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品：成分以逗号分隔
 */
public class DrugInfo implements Serializable {
    private String drugCode;
    private String drugName;
    /**
     * Several ingredients share this one string; nothing here splits it or trims spaces around
     * each part.
     */
    private String component;
    /**
     * attention is public, unlike the other fields, so it can be read or changed without the
     * accessors.
     */
    public String attention;
    /**
     * Both lists start empty, so a fresh instance iterates without a null check. The setters store
     * whatever reference they are given, including null, which removes that guarantee.
     */
    private List<String> specNameList = new ArrayList<>();
    private List<String> tradeNameList = new ArrayList<>();

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<String> getSpecNameList() {
        return specNameList;
    }

    public void setSpecNameList(List<String> specNameList) {
        this.specNameList = specNameList;
    }

    public List<String> getTradeNameList() {
        return tradeNameList;
    }

    public void setTradeNameList(List<String> tradeNameList) {
        this.tradeNameList = tradeNameList;
    }
}
