/*
 * Models a reply that lists the patient's follow-up combos. Each DataBean gives a combo's ids,
 * name, icon, custom flag and operator, and holds its Item rows. Each Item has its own refId and
 * comboId, so a row can be matched to its combo without the parent. The Item type is shared with
 * PatientFupEditNewBean.
 */
package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 患者的随访套餐；isCustom 1 为 operator 自定义的套餐
 */
public class PatientFupReturnBean {
    private int code;
    /**
     * Public, unlike code and data, although getters and setters exist too.
     */
    public String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * refId and comboId are ints, so both read 0 until set.
         */
        private int refId;
        private int comboId;
        private String comboName;
        /**
         * The icon as a plain string; nothing here loads it.
         */
        private String icon;
        /**
         * A boxed Integer, so it is null when never set. Unboxing it for a comparison such as
         * getIsCustom() == 1 then throws NullPointerException, so check for null first.
         */
        private Integer isCustom;
        private String operator;
        /**
         * Null until set; the getter returns the stored list itself.
         */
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Integer getIsCustom() {
            return isCustom;
        }

        public void setIsCustom(Integer isCustom) {
            this.isCustom = isCustom;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        /**
         * isValid 0 不显示；remindRule 为规则编码，remindRuleText 为规则名称
         */
        public static class Item {
            private int id;
            /**
             * Copies of the combo's refId and comboId; they are set on their own and not checked
             * against the parent here.
             */
            private int refId;
            private int comboId;
            /**
             * itemId is an int separate from the row's own id, and both read 0 until set.
             */
            private int itemId;
            private String itemName;
            /**
             * Held as an int; no type values are defined in this bean.
             */
            private int itemType;
            /**
             * An int, so it is 0 until set, and 0 is the value the note above treats as hidden; a
             * row that is never given a value is therefore hidden.
             */
            private int isValid;
            /**
             * The code and its display text are two separate strings, so changing one does not
             * update the other.
             */
            private String remindRule;
            private String remindRuleText;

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

            public String getRemindRuleText() {
                return remindRuleText;
            }

            public void setRemindRuleText(String remindRuleText) {
                this.remindRuleText = remindRuleText;
            }
        }
    }
}
