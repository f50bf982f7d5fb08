/*
 * Holds a response's status code, its message text and a list of nested MsgInfo items. Each item
 * pairs the fields received for one message with two boolean flags that the server fields do not
 * supply. Every setter stores its argument directly.
 */
package com.telrero.hospital.data.msg;

import java.util.List;

/**
 * 签约、解约消息；conType 1 申请签约，2 申请解约
 */
public class MsgSingedBean {
    private int code;
    private String message;
    /**
     * Public as well as reachable through getData and setData; null until assigned.
     */
    public List<MsgInfo> data;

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

    public List<MsgInfo> getData() {
        return data;
    }

    public void setData(List<MsgInfo> data) {
        this.data = data;
    }

    /**
     * One message entry: an int id, the conType code, content text and createTime kept as a
     * String, so no date parsing happens here.
     */
    public static class MsgInfo {
        private int id;
        /**
         * An int defaults to 0 when never set, and 0 matches neither of the two codes listed in
         * the class comment, so code that branches on conType needs a fallback case.
         */
        private int conType;
        private String content;
        private String createTime;
        /**
         * select and showSelect both start false and live on each item, so a list of items can
         * track which entries are chosen, and whether choosing is offered, without a separate
         * structure.
         */
        private boolean select;
        private boolean showSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getConType() {
            return conType;
        }

        public void setConType(int conType) {
            this.conType = conType;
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
