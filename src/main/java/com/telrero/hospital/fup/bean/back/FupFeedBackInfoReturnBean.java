/*
 * Models a server reply for one follow-up feedback: a code and a message around data that holds
 * the patient and the follow-up item. ItemInfo carries the item's type, code, name and input date,
 * then a list of ItemList rows and a list of name/value properties. Each ItemList row has its own
 * test and input dates, value, unit, sums, standard and properties. The ItemProperties type is
 * used at both levels, so item-wide and row-level properties share one shape.
 */
package com.telrero.hospital.fup.bean.back;

import java.util.List;

/**
 * 随访反馈详情：患者和随访项目
 */
public class FupFeedBackInfoReturnBean {
    private int code;
    private String message;
    /**
     * Null until set, so callers who reach patientInfo or itemInfo through it need a null check
     * first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The getters return the nested objects themselves, not copies.
     */
    public static class DataBean {
        /**
         * Both parts are set on their own, and either one can be null.
         */
        private PatientInfo patientInfo;
        private ItemInfo itemInfo;

        public PatientInfo getPatientInfo() {
            return patientInfo;
        }

        public void setPatientInfo(PatientInfo patientInfo) {
            this.patientInfo = patientInfo;
        }

        public ItemInfo getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(ItemInfo itemInfo) {
            this.itemInfo = itemInfo;
        }

        /**
         * Patient header data; every field is set on its own, and gender and age are ints that
         * read 0 until set.
         */
        public static class PatientInfo {
            private String patientName;
            /**
             * An int code; no mapping to a sex is made here.
             */
            private int gender;
            /**
             * The age number alone; it is read together with ageUnit, which holds the unit as a
             * string.
             */
            private int age;
            private String ageUnit;
            /**
             * A string as received; nothing here loads or checks it.
             */
            private String photoUrl;

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getAgeUnit() {
                return ageUnit;
            }

            public void setAgeUnit(String ageUnit) {
                this.ageUnit = ageUnit;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }
        }

        /**
         * itemType 1 量表，6 问题，其他为检验检查
         */
        public static class ItemInfo {
            /**
             * Read as an int, so it is 0 when never set, and 0 lands in the other-type group of
             * the note above.
             */
            private int itemType;
            /**
             * The item's code as a string, kept apart from the itemCode on each row.
             */
            private String itemCode;
            private String itemName;
            /**
             * Kept as the raw string; no date parsing happens in this bean.
             */
            private String inputDate;
            /**
             * Null until set; its getter hands back the stored list itself, so edits made through
             * it change this bean.
             */
            private List<ItemList> itemList;
            /**
             * Typed by the nested ItemList.ItemProperties, the same class each row uses for its
             * own itemProperties.
             */
            private List<ItemList.ItemProperties> itemProperties;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getItemCode() {
                return itemCode;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getInputDate() {
                return inputDate;
            }

            public void setInputDate(String inputDate) {
                this.inputDate = inputDate;
            }

            public List<ItemList> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemList> itemList) {
                this.itemList = itemList;
            }

            public List<ItemList.ItemProperties> getItemProperties() {
                return itemProperties;
            }

            public void setItemProperties(List<ItemList.ItemProperties> itemProperties) {
                this.itemProperties = itemProperties;
            }

            /**
             * One result row of the item. It has its own itemCode, itemName and inputDate fields
             * beside the item's, and each is set on its own.
             */
            public static class ItemList {
                private int id;
                private String itemCode;
                private String itemName;
                /**
                 * testDate and inputDate are two separate strings, and nothing here orders or
                 * compares them.
                 */
                private String testDate;
                private String inputDate;
                /**
                 * value, unit, sum, sumText and standard are all strings, so numbers arrive
                 * unparsed and any arithmetic has to parse them first.
                 */
                private String value;
                private String unit;
                private String sum;
                private String sumText;
                private String standard;
                /**
                 * Row-level properties, separate from the item-wide list on ItemInfo.
                 */
                private List<ItemProperties> itemProperties;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getItemCode() {
                    return itemCode;
                }

                public void setItemCode(String itemCode) {
                    this.itemCode = itemCode;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public String getTestDate() {
                    return testDate;
                }

                public void setTestDate(String testDate) {
                    this.testDate = testDate;
                }

                public String getInputDate() {
                    return inputDate;
                }

                public void setInputDate(String inputDate) {
                    this.inputDate = inputDate;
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

                public String getSum() {
                    return sum;
                }

                public void setSum(String sum) {
                    this.sum = sum;
                }

                public String getSumText() {
                    return sumText;
                }

                public void setSumText(String sumText) {
                    this.sumText = sumText;
                }

                public String getStandard() {
                    return standard;
                }

                public void setStandard(String standard) {
                    this.standard = standard;
                }

                public List<ItemProperties> getItemProperties() {
                    return itemProperties;
                }

                public void setItemProperties(List<ItemProperties> itemProperties) {
                    this.itemProperties = itemProperties;
                }

                /**
                 * A name/value pair of strings, shared by the rows and by ItemInfo.
                 */
                public static class ItemProperties {
                    private String propName;
                    private String propValue;

                    public String getPropName() {
                        return propName;
                    }

                    public void setPropName(String propName) {
                        this.propName = propName;
                    }

                    public String getPropValue() {
                        return propValue;
                    }

                    public void setPropValue(String propValue) {
                        this.propValue = propValue;
                    }
                }
            }
        }
    }
}
