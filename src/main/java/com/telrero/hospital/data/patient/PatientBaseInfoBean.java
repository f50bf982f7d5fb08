/*
 * Models a patient's base health-profile response: a success flag, a code and a message wrapped
 * around a DataBean. The DataBean gathers body measures, lifestyle answers, several history lists,
 * and option lists for drink, exercise and eating choices. DataBean keeps pastHistory as the full
 * list, and each time setPastHistory runs it rebuilds three derived lists, jbsHistory, sssHistory
 * and ywblfyHistory, from each entry's recordType. Most nested fields start as empty strings or
 * empty lists, so reads seldom meet null, but physicalRecordMap and a few single fields start as
 * null. Dict holds a code, name, remarks, free text and a selection flag for one selectable entry.
 */
package com.telrero.hospital.data.patient;

import java.util.ArrayList;
import java.util.List;

public class PatientBaseInfoBean {

    /**
     * success : true
     * code : 100
     * message : null
     * data : {"physicalRecordMap":{"bmi":"指标数值","weight":"体重","height":"身高"},"drinkTypeList":["白酒","啤酒"],"exeTypeList":["步行走","游泳"],"eatHabitList":["低盐","低脂"],"inoculationHistory":[{"content":"接种情况","patientId":"患者编码"}],"allergicHistory":[{"patientId":"患者编码","type":"过敏类型：0-药物 1-非药物","drugName":"药物（过敏类型为 药物时对应的编码）"}],"familyHistory":[{"relation":"父母","content":"糖尿病","patientId":"患者编码"}],"pastHistory":[{"checkTime":"检查时间","recordType":1,"patientId":"患者编码","content":"疾病描述"}],"lifeStyle":{"eatHabit":"饮食习惯","drinkStartAge":"起饮酒龄","drinkQuitAge":"戒酒年","exeFrequency":"运动频率","patientId":"患者编码","smokeQuitAge":"戒烟年","drinkAmount":"饮酒量","exeDuration":"运动时长","drinkQuit":"是否戒酒","drinkFrequency":"饮酒频率","others":"其他习惯","smokeAmount":"日吸烟量","smokeStartAge":"起吸烟年","eatPreference":"饮食偏好","drinkTypeOther":"其他酒精类型","smokeStatus":"吸烟状态","exeYear":"运动年限","exeType":"运动类型","drinkType":"饮酒类型","haveDrunk":"是否饮酒"}}
     */

    private boolean success;
    /**
     * Response status number; the sample shows 100, but no value is checked or mapped here.
     */
    private int code;
    private String message;
    /**
     * Starts null and nothing here creates a DataBean, so callers must check it before reading
     * nested fields.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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
     * Payload of the response. Collections are created eagerly, so getters return an empty list
     * rather than null until a setter stores something else, including null.
     */
    public static class DataBean {
        /**
         * physicalRecordMap : {"bmi":"指标数值","weight":"体重","height":"身高"}
         * drinkTypeList : ["白酒","啤酒"]
         * exeTypeList : ["步行走","游泳"]
         * eatHabitList : ["低盐","低脂"]
         * inoculationHistory : [{"content":"接种情况","patientId":"患者编码"}]
         * allergicHistory : [{"patientId":"患者编码","type":"过敏类型：0-药物 1-非药物","drugName":"药物（过敏类型为 药物时对应的编码）"}]
         * familyHistory : [{"relation":"父母","content":"糖尿病","patientId":"患者编码"}]
         * pastHistory : [{"checkTime":"检查时间","recordType":1,"patientId":"患者编码","content":"疾病描述"}]
         * lifeStyle : {"eatHabit":"饮食习惯","drinkStartAge":"起饮酒龄","drinkQuitAge":"戒酒年","exeFrequency":"运动频率","patientId":"患者编码","smokeQuitAge":"戒烟年","drinkAmount":"饮酒量","exeDuration":"运动时长","drinkQuit":"是否戒酒","drinkFrequency":"饮酒频率","others":"其他习惯","smokeAmount":"日吸烟量","smokeStartAge":"起吸烟年","eatPreference":"饮食偏好","drinkTypeOther":"其他酒精类型","smokeStatus":"吸烟状态","exeYear":"运动年限","exeType":"运动类型","drinkType":"饮酒类型","haveDrunk":"是否饮酒"}
         */

        private PhysicalRecordMap physicalRecordMap;
        /**
         * Created with a fresh LifeStyle so its string getters return empty strings before any
         * data is set; physicalRecordMap, above, has no initializer and stays null.
         */
        private LifeStyle lifeStyle = new LifeStyle();
        /**
         * Full past-history list as last stored; its entries are shared, not copied, with the
         * three derived lists below.
         */
        private List<PastHistory> pastHistory = new ArrayList<>();
        private List<FamilyHistory> familyHistory = new ArrayList<>();
        private List<AllergicHistory> allergicHistory = new ArrayList<>();
        private List<InoculationHistory> inoculationHistory = new ArrayList<>();
        /**
         * Option lists of plain strings; the sample shows drink, exercise and eating names, and
         * nothing here links them to the comma-separated codes in LifeStyle.
         */
        private List<String> drinkTypeList = new ArrayList<>();
        private List<String> exeTypeList = new ArrayList<>();
        private List<String> eatHabitList = new ArrayList<>();

        /**
         * Derived subsets of pastHistory with recordType 1, 2 and 3 respectively; only
         * setPastHistory refills them, so changing pastHistory through its getter leaves them as
         * they were.
         */
        private List<PastHistory> jbsHistory = new ArrayList<>();
        private List<PastHistory> sssHistory = new ArrayList<>();
        private List<PastHistory> ywblfyHistory = new ArrayList<>();

        /**
         * Returns the live list, so anything added to it is wiped by the next setPastHistory call.
         */
        public List<PastHistory> getJbsHistory() {
            return jbsHistory;
        }

        /**
         * Replaces the list object itself. setPastHistory later clears whatever list is stored
         * here, so passing null makes that call throw NullPointerException, and passing an
         * unmodifiable list makes its clear throw.
         */
        public void setJbsHistory(List<PastHistory> jbsHistory) {
            this.jbsHistory = jbsHistory;
        }

        public List<PastHistory> getSssHistory() {
            return sssHistory;
        }

        /**
         * Same rule as setJbsHistory: the stored list must be non-null and mutable before
         * setPastHistory runs.
         */
        public void setSssHistory(List<PastHistory> sssHistory) {
            this.sssHistory = sssHistory;
        }

        public List<PastHistory> getYwblfyHistory() {
            return ywblfyHistory;
        }

        /**
         * Same non-null, mutable requirement as the other two derived-list setters.
         */
        public void setYwblfyHistory(List<PastHistory> ywblfyHistory) {
            this.ywblfyHistory = ywblfyHistory;
        }

        public List<String> getDrinkTypeList() {
            return drinkTypeList;
        }

        public void setDrinkTypeList(List<String> drinkTypeList) {
            this.drinkTypeList = drinkTypeList;
        }

        public List<String> getExeTypeList() {
            return exeTypeList;
        }

        public void setExeTypeList(List<String> exeTypeList) {
            this.exeTypeList = exeTypeList;
        }

        public List<String> getEatHabitList() {
            return eatHabitList;
        }

        public void setEatHabitList(List<String> eatHabitList) {
            this.eatHabitList = eatHabitList;
        }

        public List<AllergicHistory> getAllergicHistory() {
            return allergicHistory;
        }

        public void setAllergicHistory(List<AllergicHistory> allergicHistory) {
            this.allergicHistory = allergicHistory;
        }

        public List<InoculationHistory> getInoculationHistory() {
            return inoculationHistory;
        }

        public void setInoculationHistory(List<InoculationHistory> inoculationHistory) {
            this.inoculationHistory = inoculationHistory;
        }

        public PhysicalRecordMap getPhysicalRecordMap() {
            return physicalRecordMap;
        }

        public void setPhysicalRecordMap(PhysicalRecordMap physicalRecordMap) {
            this.physicalRecordMap = physicalRecordMap;
        }

        public List<FamilyHistory> getFamilyHistory() {
            return familyHistory;
        }

        public void setFamilyHistory(List<FamilyHistory> familyHistory) {
            this.familyHistory = familyHistory;
        }

        public LifeStyle getLifeStyle() {
            return lifeStyle;
        }

        /**
         * Accepts null, after which getLifeStyle returns null instead of the default instance, so
         * readers of nested fields must check.
         */
        public void setLifeStyle(LifeStyle lifeStyle) {
            this.lifeStyle = lifeStyle;
        }

        /**
         * Returns the stored list itself; appending to it does not update jbsHistory, sssHistory
         * or ywblfyHistory.
         */
        public List<PastHistory> getPastHistory() {
            return pastHistory;
        }

        /**
         * Stores the list as given and then partitions it. Example: recordTypes 1, 3, null, 2, 1,
         * 5 leave two entries in jbsHistory, one in sssHistory and one in ywblfyHistory, while the
         * null and 5 entries stay only in pastHistory. Passing null stores null and leaves all
         * three derived lists empty.
         */
        public void setPastHistory(List<PastHistory> pastHistory) {
            this.pastHistory = pastHistory;

            // Clearing first makes each call a full rebuild; without it, a second call would
            // append duplicates alongside entries from the previous list.
            jbsHistory.clear();
            sssHistory.clear();
            ywblfyHistory.clear();

            // A null list skips the loop, so the derived lists stay empty instead of keeping old
            // entries.
            if (pastHistory != null) {
                for (PastHistory p : pastHistory) {
                    // Unboxing a null Integer in the switch would throw NullPointerException, so
                    // entries without a recordType are skipped; a null element itself would still
                    // throw at getRecordType.
                    if (p.getRecordType() != null) {
                        // Only 1, 2 and 3 are routed; any other value matches no case and is left
                        // out of every derived list.
                        switch (p.getRecordType()) {
                            case 1:
                                jbsHistory.add(p);
                                break;
                            case 2:
                                sssHistory.add(p);
                                break;
                            case 3:
                                ywblfyHistory.add(p);
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Body measures kept as strings. weight and bmi start empty while height starts null, so
         * callers that format height must allow null; no bmi is computed here from weight and
         * height.
         */
        public static class PhysicalRecordMap {
            /**
             * bmi : 指标数值
             * weight : 体重
             * height : 身高
             */

            private String weight = "";
            private String height;
            private String bmi = "";

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getBmi() {
                return bmi;
            }

            public void setBmi(String bmi) {
                this.bmi = bmi;
            }
        }

        /**
         * One vaccination entry; both fields start empty, so their getters return empty strings
         * until a setter stores otherwise.
         */
        public static class InoculationHistory {
            /**
             * content : 接种情况
             * patientId : 患者编码
             */

            private String patientId = "";
            private String content = "";

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One allergy entry. type is an Integer that stays null when unset, so unboxing it to int
         * without a check would throw.
         */
        public static class AllergicHistory {
            /**
             * patientId : 患者编码
             * type : 过敏类型：0-药物 1-非药物
             * drugName : 药物（过敏类型为 药物时对应的编码）
             */

            private String patientId = "";
            private Integer type;
            /**
             * Per the sample, holds a code that applies only when type marks a drug allergy;
             * nothing here enforces that pairing.
             */
            private String drugName = "";

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getDrugName() {
                return drugName;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }
        }

        /**
         * One family-history entry; patientId and content start empty while relation starts null.
         */
        public static class FamilyHistory {
            /**
             * relation : 父母
             * content : 糖尿病
             * patientId : 患者编码
             */

            private String patientId = "";
            private String relation;
            private String content = "";

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One past-history entry. recordType decides which derived list of DataBean the entry
         * joins when setPastHistory runs; changing it afterwards does not move the entry.
         */
        public static class PastHistory {
            /**
             * checkTime : 检查时间
             * recordType : 1
             * patientId : 患者编码
             * content : 疾病描述
             */
            private String checkTime = "";
            /**
             * Integer rather than int, so an absent value stays null; setPastHistory checks for
             * that before switching.
             */
            private Integer recordType;
            private String patientId = "";
            private String content = "";

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public Integer getRecordType() {
                return recordType;
            }

            /**
             * Affects the derived lists only when the containing list is passed to setPastHistory
             * again.
             */
            public void setRecordType(Integer recordType) {
                this.recordType = recordType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }
        }

        /**
         * Lifestyle answers as strings, grouped into smoking, exercise, eating and drinking. Every
         * field starts empty, so getters return empty strings, not null, unless a setter stores
         * null. Coded answers such as statuses and frequencies stay text, so comparing them needs
         * string equality, for example "1".equals(getSmokeStatus()). exeType, eatHabit and
         * drinkType hold comma-separated codes that callers must split themselves.
         */
        public static class LifeStyle {
            /**
             * eatHabit : 饮食习惯
             * drinkStartAge : 起饮酒龄
             * drinkQuitAge : 戒酒年
             * exeFrequency : 运动频率
             * patientId : 患者编码
             * smokeQuitAge : 戒烟年
             * drinkAmount : 饮酒量
             * exeDuration : 运动时长
             * drinkQuit : 是否戒酒
             * drinkFrequency : 饮酒频率
             * others : 其他习惯
             * smokeAmount : 日吸烟量
             * smokeStartAge : 起吸烟年
             * eatPreference : 饮食偏好
             * drinkTypeOther : 其他酒精类型
             * smokeStatus : 吸烟状态
             * exeYear : 运动年限
             * exeType : 运动类型
             * drinkType : 饮酒类型
             * haveDrunk : 是否饮酒
             */

            //吸烟
            private String patientId = "";          /*患者编码*/
            private String smokeStatus = "";        /*吸烟状态：0-无吸 1-有吸 2-戒烟*/
            private String smokeAmount = "";        /*日吸烟量：整数（单位：支）*/
            private String smokeStartAge = "";      /*起吸烟年：四位数的整数*/
            private String smokeQuitAge = "";       /*戒烟年：四位数的整数*/

            //运动
            private String exeFrequency = "";       /*运动频率：0-偶尔 1-1~2次/周 2-3~4次/周 3-5~6次/周 4-每天*/
            private String exeDuration = "";        /*运动时长（分）：平均每次运动时长（单位：分钟）*/
            private String exeYear = "";            /*运动年限：从开始运动到现在一共过了多少年（单位：年）*/
            private String exeType = "";            /*运动类型：多选（逗号分隔的编码）*/

            //饮食
            private String eatHabit = "";           /*饮食习惯：多选（逗号分隔的编码）*/
            private String eatPreference = "";      /*饮食偏好*/

            //饮酒
            private String haveDrunk = "";          /*是否饮酒：0-无饮 1-有饮 2-戒酒*/
            private String drinkFrequency = "";     /*饮酒频率：0-偶尔 1-1~2次/周 2-3~4次/周 3-5~6次/周 4-每天*/
            private String drinkAmount = "";        /*饮酒量：（mL），平均*/
            private String drinkStartAge = "";      /*起饮酒龄：四位数的整数*/
            private String drinkQuit = "";          /*是否戒酒：0-尚未 1-已经*/
            private String drinkQuitAge = "";       /*戒酒年：四位数的整数*/
            private String drinkType = "";          /*饮酒类型：多选（逗号分隔的编码）*/
            private String drinkTypeOther = "";     /*其他酒精类型*/
            private String others = "";             /*其他习惯*/

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getSmokeStatus() {
                return smokeStatus;
            }

            public void setSmokeStatus(String smokeStatus) {
                this.smokeStatus = smokeStatus;
            }

            public String getSmokeAmount() {
                return smokeAmount;
            }

            public void setSmokeAmount(String smokeAmount) {
                this.smokeAmount = smokeAmount;
            }

            public String getSmokeStartAge() {
                return smokeStartAge;
            }

            public void setSmokeStartAge(String smokeStartAge) {
                this.smokeStartAge = smokeStartAge;
            }

            public String getSmokeQuitAge() {
                return smokeQuitAge;
            }

            public void setSmokeQuitAge(String smokeQuitAge) {
                this.smokeQuitAge = smokeQuitAge;
            }

            public String getDrinkFrequency() {
                return drinkFrequency;
            }

            public void setDrinkFrequency(String drinkFrequency) {
                this.drinkFrequency = drinkFrequency;
            }

            public String getDrinkAmount() {
                return drinkAmount;
            }

            public void setDrinkAmount(String drinkAmount) {
                this.drinkAmount = drinkAmount;
            }

            public String getDrinkStartAge() {
                return drinkStartAge;
            }

            public void setDrinkStartAge(String drinkStartAge) {
                this.drinkStartAge = drinkStartAge;
            }

            public String getHaveDrunk() {
                return haveDrunk;
            }

            public void setHaveDrunk(String haveDrunk) {
                this.haveDrunk = haveDrunk;
            }

            public String getDrinkQuit() {
                return drinkQuit;
            }

            public void setDrinkQuit(String drinkQuit) {
                this.drinkQuit = drinkQuit;
            }

            public String getDrinkQuitAge() {
                return drinkQuitAge;
            }

            public void setDrinkQuitAge(String drinkQuitAge) {
                this.drinkQuitAge = drinkQuitAge;
            }

            public String getDrinkType() {
                return drinkType;
            }

            public void setDrinkType(String drinkType) {
                this.drinkType = drinkType;
            }

            public String getDrinkTypeOther() {
                return drinkTypeOther;
            }

            public void setDrinkTypeOther(String drinkTypeOther) {
                this.drinkTypeOther = drinkTypeOther;
            }

            public String getOthers() {
                return others;
            }

            public void setOthers(String others) {
                this.others = others;
            }

            public String getExeFrequency() {
                return exeFrequency;
            }

            public void setExeFrequency(String exeFrequency) {
                this.exeFrequency = exeFrequency;
            }

            public String getExeDuration() {
                return exeDuration;
            }

            public void setExeDuration(String exeDuration) {
                this.exeDuration = exeDuration;
            }

            public String getExeYear() {
                return exeYear;
            }

            public void setExeYear(String exeYear) {
                this.exeYear = exeYear;
            }

            public String getExeType() {
                return exeType;
            }

            public void setExeType(String exeType) {
                this.exeType = exeType;
            }

            public String getEatHabit() {
                return eatHabit;
            }

            public void setEatHabit(String eatHabit) {
                this.eatHabit = eatHabit;
            }

            public String getEatPreference() {
                return eatPreference;
            }

            public void setEatPreference(String eatPreference) {
                this.eatPreference = eatPreference;
            }
        }

        /**
         * A coded entry with a display name, remarks, free text in etContent and a selected flag;
         * code and remarks start empty, while name and etContent start null.
         */
        public static class Dict {
            private String code = "";
            private String name;
            private String remarks = "";
            private String etContent;
            /**
             * Read through isSelect and written through setSelect; it starts false, so a new entry
             * reads as not selected.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getEtContent() {
                return etContent;
            }

            public void setEtContent(String etContent) {
                this.etContent = etContent;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
