/*
 * Carries a drug instruction together with an action type and a list position between components;
 * all three are plain values set and read through accessors.
 */
package com.telrero.hospital.eventbus;

import com.telrero.hospital.data.followup.DrugInstructInfo;

public class EventDrug {

    /**
     * Ints stay 0 until set.
     */
    private int actionType;
    private DrugInstructInfo drugInstructInfo;
    private int index;  //位置


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public DrugInstructInfo getDrugInstructInfo() {
        return drugInstructInfo;
    }

    public void setDrugInstructInfo(DrugInstructInfo drugInstructInfo) {
        this.drugInstructInfo = drugInstructInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
