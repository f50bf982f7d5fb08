package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 可选的随访套餐；选中的会按 PatientFupReturnBean.DataBean 的字段转给编辑页
 */
public class PatientFupSettingReturnBean {
    private int code;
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
        private int comboId;
        private String comboName;
        private String icon;
        private List<Item> itemList;
        private boolean select;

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

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class Item {
            private int id;
            private int comboId;
            private int itemId;
            private String itemName;
            private int itemType;
            private int isValid;
            private String remindRule;
            // 规则名称，随 remindRule 转给编辑页
            private String remindRuleText;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
}
