/*
 * Gathers what is recorded for one follow-up into a single Serializable object: a record header,
 * diagnosis pictures, drug records, medication pictures, lab results, examination pictures and
 * values, examination reports, test pictures and body measurements. Most sections are lists that
 * stay null until set, while followUpRecord, checkPicture and physicalRecordMap each hold one
 * object. Every nested type declared here also implements Serializable, so the graph can be
 * written with Java serialization; DrugRecordInfo is declared outside this class and has to be
 * serializable too for that to succeed.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;
import java.util.List;

/**
 * 用药情况：诊断、用药记录、检验、检查、体格检查和各类图片
 */
public class MedicConditionInfo implements Serializable {
    /**
     * Header with follow-up id, patient id, diagnosis name and creation time; HistoryDiseaseBean
     * returns a list of this same type.
     */
    private FollowUpRecordInfo followUpRecord;
    /**
     * Diagnosis pictures; the picture lists all use PictureInfo and differ only in which section
     * they belong to.
     */
    private List<PictureInfo> diagnosePictureList;
    /**
     * Drug records; DrugRecordInfo is the only element type here not declared inside this class.
     */
    private List<DrugRecordInfo> listMtmMar;
    private List<PictureInfo> mtmPictureList;
    /**
     * Lab results as InspectInfo rows, each carrying its own unit and reference range.
     */
    private List<InspectInfo> newTestResultList;
    /**
     * Examination pictures appear twice: as this flat list and inside checkPicture, which adds a
     * time; the two are set independently and nothing keeps them in step.
     */
    private List<PictureInfo> checkPictureList;
    private CheckPictureInfo checkPicture;
    /**
     * A list despite the singular name; each entry groups measured items under one time.
     */
    private List<CheckValue> checkValue;
    private List<CheckOutInfo> checkRecordList;
    /**
     * Test pictures, kept apart from the examination pictures in checkPictureList.
     */
    private List<PictureInfo> testPictureList;
    /**
     * A single PhysicalInfo object, not a map, despite the field name.
     */
    private PhysicalInfo physicalRecordMap;

    public FollowUpRecordInfo getFollowUpRecord() {
        return followUpRecord;
    }

    public void setFollowUpRecord(FollowUpRecordInfo followUpRecord) {
        this.followUpRecord = followUpRecord;
    }

    public List<PictureInfo> getDiagnosePictureList() {
        return diagnosePictureList;
    }

    public void setDiagnosePictureList(List<PictureInfo> diagnosePictureList) {
        this.diagnosePictureList = diagnosePictureList;
    }

    public List<DrugRecordInfo> getListMtmMar() {
        return listMtmMar;
    }

    public void setListMtmMar(List<DrugRecordInfo> listMtmMar) {
        this.listMtmMar = listMtmMar;
    }

    public List<PictureInfo> getMtmPictureList() {
        return mtmPictureList;
    }

    public void setMtmPictureList(List<PictureInfo> mtmPictureList) {
        this.mtmPictureList = mtmPictureList;
    }

    public List<InspectInfo> getNewTestResultList() {
        return newTestResultList;
    }

    public void setNewTestResultList(List<InspectInfo> newTestResultList) {
        this.newTestResultList = newTestResultList;
    }

    public List<PictureInfo> getCheckPictureList() {
        return checkPictureList;
    }

    public void setCheckPictureList(List<PictureInfo> checkPictureList) {
        this.checkPictureList = checkPictureList;
    }

    public CheckPictureInfo getCheckPicture() {
        return checkPicture;
    }

    public void setCheckPicture(CheckPictureInfo checkPicture) {
        this.checkPicture = checkPicture;
    }

    public List<CheckValue> getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(List<CheckValue> checkValue) {
        this.checkValue = checkValue;
    }

    public List<CheckOutInfo> getCheckRecordList() {
        return checkRecordList;
    }

    public void setCheckRecordList(List<CheckOutInfo> checkRecordList) {
        this.checkRecordList = checkRecordList;
    }

    public List<PictureInfo> getTestPictureList() {
        return testPictureList;
    }

    public void setTestPictureList(List<PictureInfo> testPictureList) {
        this.testPictureList = testPictureList;
    }

    public PhysicalInfo getPhysicalRecordMap() {
        return physicalRecordMap;
    }

    public void setPhysicalRecordMap(PhysicalInfo physicalRecordMap) {
        this.physicalRecordMap = physicalRecordMap;
    }

    /**
     * Record header; createTimeStr holds the creation time as text, so no date parsing happens
     * here.
     */
    public static class FollowUpRecordInfo implements Serializable {
        private String followUpId;
        private String patientId;
        private String diagnosisName;
        private String createTimeStr;

        public String getFollowUpId() {
            return followUpId;
        }

        public void setFollowUpId(String followUpId) {
            this.followUpId = followUpId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }

    /**
     * One lab result row; snake_case fields give snake_case accessors such as getProject_code, and
     * all six values, including date and result, are strings.
     */
    public static class InspectInfo implements Serializable {
        private String project_code;
        private String project_name;
        /**
         * test_date is a string, so sorting rows by it depends on the text format.
         */
        private String test_date;
        /**
         * Nothing in this class compares the result with refer_scope, so deciding whether a value
         * is in range falls to callers.
         */
        private String test_result;
        private String result_unit;
        private String refer_scope;

        public String getProject_code() {
            return project_code;
        }

        public void setProject_code(String project_code) {
            this.project_code = project_code;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getTest_date() {
            return test_date;
        }

        public void setTest_date(String test_date) {
            this.test_date = test_date;
        }

        public String getTest_result() {
            return test_result;
        }

        public void setTest_result(String test_result) {
            this.test_result = test_result;
        }

        public String getResult_unit() {
            return result_unit;
        }

        public void setResult_unit(String result_unit) {
            this.result_unit = result_unit;
        }

        public String getRefer_scope() {
            return refer_scope;
        }

        public void setRefer_scope(String refer_scope) {
            this.refer_scope = refer_scope;
        }
    }

    /**
     * Pairs a time string with a list of pictures, unlike the flat checkPictureList on the outer
     * class.
     */
    public static class CheckPictureInfo implements Serializable {
        private String time;
        private List<PictureInfo> checkPictureList;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<PictureInfo> getCheckPictureList() {
            return checkPictureList;
        }

        public void setCheckPictureList(List<PictureInfo> checkPictureList) {
            this.checkPictureList = checkPictureList;
        }
    }

    /**
     * One time point with its measured items; each Content holds a name, value and unit as
     * strings.
     */
    public static class CheckValue implements Serializable {
        private String time;
        private List<Content> content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        /**
         * Value and unit are separate strings, so a display must join them, and an empty or null
         * unit passes through as is.
         */
        public static class Content implements Serializable {
            private String itemName;
            private String value;
            private String unit;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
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
        }
    }

    /**
     * One examination report: project name, date and text result, again in snake_case.
     */
    public static class CheckOutInfo implements Serializable {
        private String project_name;
        private String check_date;
        private String check_result;

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getCheck_date() {
            return check_date;
        }

        public void setCheck_date(String check_date) {
            this.check_date = check_date;
        }

        public String getCheck_result() {
            return check_result;
        }

        public void setCheck_result(String check_result) {
            this.check_result = check_result;
        }
    }

    /**
     * Height, weight and bmi are independent strings; bmi is stored, not computed from the other
     * two, so the three can disagree if set separately.
     */
    public static class PhysicalInfo implements Serializable {
        private String height;
        private String weight;
        private String bmi;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }
    }
}
