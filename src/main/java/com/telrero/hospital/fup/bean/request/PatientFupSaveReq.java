/*
 * Holds a request to add follow-up packages for one patient and doctor. It nests three levels: the
 * request carries a list of packages, each package carries its ref id, package id, name and a list
 * of items, and each item repeats the ref and package ids beside its own id, name, validity flag
 * and rule code. Values are only stored; nothing ties an item's ids to its package's.
 */
package com.telrero.hospital.fup.bean.request;

import java.util.List;

/**
 * 新增随访套餐
 */
public class PatientFupSaveReq {
    private String patientId;
    private String doctorId;
    /**
     * Null until setSaveData is called; each entry is one package to add.
     */
    private List<SaveData> saveData;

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

    public List<SaveData> getSaveData() {
        return saveData;
    }

    public void setSaveData(List<SaveData> saveData) {
        this.saveData = saveData;
    }

    public static class SaveData {
        /**
         * Primitive ints, so a package whose ref or combo id was never set reads as 0.
         */
        private int refId;
        private int comboId;
        private String comboName;
        private List<Item> itemList;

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

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        /**
         * Unlike PatientFupEditReq.Item, itemId here is a String and there is no itemType, so the
         * two item types can't be swapped for each other.
         */
        public static class Item {
            private int id;
            /**
             * Repeats the enclosing package's refId and comboId; the two copies are set separately
             * and can disagree.
             */
            private int refId;
            private int comboId;
            private String itemId;
            private String itemName;
            private int isValid;
            /**
             * Held as a String; null when not set.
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

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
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
}
