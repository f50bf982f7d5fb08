/*
 * Models a reply listing unhandled follow-up reminders grouped per patient: each Data entry pairs
 * a PatientInfo header with its message list and two counters, total and alertNum. The list of
 * Data entries is public and also reachable through getData(), and it is null when unset. Each
 * message carries its own patientId and recordId, and two boolean flags sit beside the server
 * fields in MsgList.
 */
package com.telrero.hospital.data.msg;

import java.util.List;

/**
 * 某患者未处理的随访提醒
 */
public class MsgFmpBean {
    private int code;
    private String message;
    /**
     * Public, so it can be replaced directly; getData() and setData() read and write the same
     * field.
     */
    public List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private PatientInfo patientInfo;
        private List<MsgList> msgList;
        /**
         * total and alertNum are plain ints set independently; nothing here derives them from
         * msgList, so they can differ from msgList.size() and from the number of entries with
         * isAlert set.
         */
        private int total;
        private int alertNum;

        public PatientInfo getPatientInfo() {
            return patientInfo;
        }

        public void setPatientInfo(PatientInfo patientInfo) {
            this.patientInfo = patientInfo;
        }

        public List<MsgList> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<MsgList> msgList) {
            this.msgList = msgList;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getAlertNum() {
            return alertNum;
        }

        public void setAlertNum(int alertNum) {
            this.alertNum = alertNum;
        }

        /**
         * Patient header for the group; gender is a string code and photoUrl an address string,
         * both null until set.
         */
        public static class PatientInfo {
            private String patientName;
            private String gender;
            /**
             * Age is an int here, unlike the string age in FollowUpInfo and FollowUpPatientInfo;
             * it is read together with ageUnit and is 0 when unset.
             */
            private int age;
            private String ageUnit;
            private String photoUrl;

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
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
         * One reminder inside a patient group; it repeats patientId, so it can be read apart from
         * its PatientInfo.
         */
        public static class MsgList {
            /**
             * Two identifiers coexist, an int id and a String msgId, set separately with no link
             * between them here.
             */
            private int id;
            private String msgId;
            private String patientId;
            private String recordId;
            /**
             * A bare int with no constants declared in this class, and 0 when unset.
             */
            private int type;
            private String content;
            private String createTime;
            /**
             * An int, not a boolean, so callers compare it with a number; its default is 0.
             */
            private int isAlert;
            /**
             * The two boolean fields default to false and mirror the select and showSelect pair in
             * CommonMsgInfo, so code handling both types can set them the same way.
             */
            private boolean select;
            private boolean showSelect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsAlert() {
                return isAlert;
            }

            public void setIsAlert(int isAlert) {
                this.isAlert = isAlert;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isShowSelect() {
                return showSelect;
            }

            public void setShowSelect(boolean showSelect) {
                this.showSelect = showSelect;
            }
        }
    }
}
