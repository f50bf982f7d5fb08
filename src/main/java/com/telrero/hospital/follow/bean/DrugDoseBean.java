/*
 * Pairs a list of DrugComponent items with a list of tab labels, both kept by reference in public
 * fields.
 */
package com.telrero.hospital.follow.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药情况
 * */

public class DrugDoseBean {

    public List<DrugComponent> drugDoseBeans;
    public ArrayList<String> arrTab;

    public DrugDoseBean(List<DrugComponent> drugDoseBeans, ArrayList<String> arrTab){
        this.drugDoseBeans = drugDoseBeans;
        this.arrTab = arrTab;
    }
}
