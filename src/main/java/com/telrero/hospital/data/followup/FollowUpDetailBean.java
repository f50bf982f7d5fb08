/*
 * Models a follow-up detail reply that groups three separately typed parts under one data holder:
 * an advice record, a medication condition and patient information. Each part is reached through
 * getData and then its own getter. Any part that was never set stays null, so callers must check
 * both data and the part.
 */
package com.telrero.hospital.data.followup;

/**
 * 随访详情应答
 */
public class FollowUpDetailBean {
    private int code;
    private String message;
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

    public static class DataBean {
        private FollowUpAdviseInfo followUpAdvise;
        /**
         * The field is typed MedicConditionInfo while its accessors are named getMedication and
         * setMedication, so search by the type name when tracing its contents.
         */
        private MedicConditionInfo medication;
        private FollowUpPatientInfo patientInfo;

        public FollowUpAdviseInfo getFollowUpAdvise() {
            return followUpAdvise;
        }

        public void setFollowUpAdvise(FollowUpAdviseInfo followUpAdvise) {
            this.followUpAdvise = followUpAdvise;
        }

        public MedicConditionInfo getMedication() {
            return medication;
        }

        public void setMedication(MedicConditionInfo medication) {
            this.medication = medication;
        }

        public FollowUpPatientInfo getPatientInfo() {
            return patientInfo;
        }

        public void setPatientInfo(FollowUpPatientInfo patientInfo) {
            this.patientInfo = patientInfo;
        }
    }
}
