/*
 * Holds an edit of a follow-up package's reminder rules for one patient and doctor: a list of
 * items, each naming the package, the item and its new rule. Only the values set are carried;
 * nothing is validated or derived.
 */
package com.telrero.hospital.fup.bean.request;

import java.util.List;

/**
 * 修改一个套餐的提醒规则
 */
public class PatientFupEditReq {
    private String patientId;
    private String doctorId;
    /**
     * Null until setItemList is called; each entry describes one item of the package.
     */
    private List<Item> itemList;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public static class Item {
        /**
         * The numeric ids and itemType are primitive ints, so any of them that was never set reads
         * as 0.
         */
        private int id;
        private int refId;
        private int comboId;
        private int itemId;
        private String itemName;
        private int itemType;
        /**
         * An int flag rather than a boolean; the values it may take aren't checked here.
         */
        private int isValid;
        /**
         * Kept as a String, so it is null when no rule is given.
         */
        private String remindRule;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRefId() {
            return refId;
        }

        public void setRefId(int refId) {
            this.refId = refId;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public String getRemindRule() {
            return remindRule;
        }

        public void setRemindRule(String remindRule) {
            this.remindRule = remindRule;
        }
    }
}
