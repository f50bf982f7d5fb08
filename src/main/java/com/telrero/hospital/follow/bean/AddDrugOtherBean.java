/*
 * Models a result envelope (status code, message and success flag) whose data payload holds four
 * dictionary lists typed DosageUnitBean, FrequencyBean, DrugWayBean and DrugTimeBean. Callers
 * reach each entry's display text through its name accessors. All nested types are non-static
 * inner classes, so each instance keeps a reference to an enclosing AddDrugOtherBean, and Java
 * serialization of any of them also writes that enclosing object.
 */
package com.telrero.hospital.follow.bean;

import java.io.Serializable;
import java.util.List;

public class AddDrugOtherBean implements Serializable {

    private int code;
    /**
     * Payload; it stays null unless set, so callers must check it before reading the lists.
     */
    private DataBean data;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Groups the four dictionary lists; total, size and current are held alongside them but have
     * no accessors here. Each getter returns the stored list reference itself, so edits made
     * through it change this bean.
     */
    public class DataBean implements Serializable {

        private List<DosageUnitBean> dictDrugUnitList;
        private List<FrequencyBean> dictDrugFrequencyList;
        private List<DrugWayBean> dictDrugUsageList;
        private List<DrugTimeBean> useTimePrefixList;
        private String total;

        private String size;
        private int current;

        public List<DosageUnitBean> getDictDrugUnitList() {
            return dictDrugUnitList;
        }

        public void setDictDrugUnitList(List<DosageUnitBean> dictDrugUnitList) {
            this.dictDrugUnitList = dictDrugUnitList;
        }

        public List<FrequencyBean> getDictDrugFrequencyList() {
            return dictDrugFrequencyList;
        }

        public void setDictDrugFrequencyList(List<FrequencyBean> dictDrugFrequencyList) {
            this.dictDrugFrequencyList = dictDrugFrequencyList;
        }

        public List<DrugWayBean> getDictDrugUsageList() {
            return dictDrugUsageList;
        }

        public void setDictDrugUsageList(List<DrugWayBean> dictDrugUsageList) {
            this.dictDrugUsageList = dictDrugUsageList;
        }

        public List<DrugTimeBean> getUseTimePrefixList() {
            return useTimePrefixList;
        }

        public void setUseTimePrefixList(List<DrugTimeBean> useTimePrefixList) {
            this.useTimePrefixList = useTimePrefixList;
        }
    }

    /**
     * One use-time prefix entry with code, ids, validity flag, type and unit; only name has a
     * getter and setter.
     */
    public class DrugTimeBean implements Serializable{

        private String code;
        private Long hId;
        private Long id;
        private int isValid;
        private String name;
        private int type;
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One usage-route entry; it carries the same dictionary columns as FrequencyBean except
     * timePoint, and exposes only name.
     */
    public class DrugWayBean implements Serializable {

        private String code;
        private String fiveNo;
        private String frequency;
        private Long hId;
        private Long id;
        private int isValid;
        private String name;
        private String operator;
        private String opreateTime;
        private int orderNo;
        private String remarks;
        private String spellNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


    }


    /**
     * One frequency entry; it adds timePoint to the shared dictionary columns, and only name is
     * exposed.
     */
    public class FrequencyBean implements Serializable{

        private String code;
        private String fiveNo;
        private String frequency;
        private Long hId;
        private Long id;
        private int isValid;
        private String name;
        private String operator;
        private String opreateTime;
        private int orderNo;
        private String remarks;
        private String spellNo;
        private String timePoint;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One dosage-unit entry with the same columns as DrugWayBean; name is its only accessible
     * field.
     */
    public class DosageUnitBean implements Serializable {

        private String code;
        private String fiveNo;
        private String frequency;
        private Long hId;
        private Long id;
        private int isValid;
        private String name;
        private String operator;
        private String opreateTime;
        private int orderNo;
        private String remarks;
        private String spellNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
