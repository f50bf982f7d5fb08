/*
 * Models a reply that lists reminder rows: a code, a message and a list of DataBean. Each DataBean
 * is a CommonMsgInfo with a message id, a record id and a type added.
 */
package com.telrero.hospital.fup.bean.back;

import com.telrero.hospital.data.msg.CommonMsgInfo;

import java.util.List;

/**
 * 未处理的随访提醒；type 2 随访，6 随访反馈
 */
public class FupMessageReturnBean {
    private int code;
    private String message;
    /**
     * Public as well as reachable through getData and setData, so it can be read or replaced
     * directly.
     */
    public List<DataBean> data;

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

    /**
     * One reminder row; the row fields (id, patientId, content, createTime, select flags) are
     * CommonMsgInfo's, as MsgDetailActivity binds it with CommonAdapter.
     */
    public static class DataBean extends CommonMsgInfo {
        private String msgId;
        /**
         * recordId is a string separate from msgId, and each one is set on its own.
         */
        private String recordId;
        /**
         * Held as an int, so it is 0 until set, and 0 matches neither 2 nor 6.
         */
        private int type;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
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
    }
}
