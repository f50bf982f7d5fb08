/*
 * Models the reply for a patient's latest follow-up: code and message wrap a data block with the
 * follow-up id, a diagnosis string, a full MedicConditionInfo for medication and an outpatient
 * record summary. The data block and its nested record implement Serializable while the outer
 * response does not, so only the data block, not the whole reply, can go through Java
 * serialization.
 */
package com.telrero.hospital.data.followup;

import java.io.Serializable;

/**
 * 患者最近一次随访
 */
public class LastFollowUpBean {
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

    /**
     * Java serialization of this block works only if every field type is serializable too; String,
     * MedicConditionInfo and OutpRecord all are, so a field of a non-serializable type added here
     * would make writing the block fail.
     */
    public static class DataBean implements Serializable {
        private String followUpId;
        private String pcDiagnos;
        /**
         * The whole medication section arrives as one nested object, which may be null when unset.
         */
        private MedicConditionInfo medication;
        private OutpRecord outpRecord;

        public String getFollowUpId() {
            return followUpId;
        }

        public void setFollowUpId(String followUpId) {
            this.followUpId = followUpId;
        }

        public String getPcDiagnos() {
            return pcDiagnos;
        }

        public void setPcDiagnos(String pcDiagnos) {
            this.pcDiagnos = pcDiagnos;
        }

        public MedicConditionInfo getMedication() {
            return medication;
        }

        public void setMedication(MedicConditionInfo medication) {
            this.medication = medication;
        }

        public OutpRecord getOutpRecord() {
            return outpRecord;
        }

        public void setOutpRecord(OutpRecord outpRecord) {
            this.outpRecord = outpRecord;
        }

        public static class OutpRecord implements Serializable {
            private String outpRecordId;
            /**
             * Both counts are strings, not ints, so callers must parse them before any arithmetic
             * and handle null or non-numeric text.
             */
            private String mtmTestCount;
            private String mtmExaminationCount;

            public String getOutpRecordId() {
                return outpRecordId;
            }

            public void setOutpRecordId(String outpRecordId) {
                this.outpRecordId = outpRecordId;
            }

            public String getMtmTestCount() {
                return mtmTestCount;
            }

            public void setMtmTestCount(String mtmTestCount) {
                this.mtmTestCount = mtmTestCount;
            }

            public String getMtmExaminationCount() {
                return mtmExaminationCount;
            }

            public void setMtmExaminationCount(String mtmExaminationCount) {
                this.mtmExaminationCount = mtmExaminationCount;
            }
        }
    }
}
