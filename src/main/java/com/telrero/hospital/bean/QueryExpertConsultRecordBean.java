/*
 * Response holder for a consultation's chat record, plus netData2Ui, which turns one Contents
 * entry into a MessageInfo for ChatAdapter. Data pairs a RecordInfo header with the list of
 * Contents. netData2Ui returns null for entries it cannot show, so a caller converting
 * getContents() must skip nulls. The sender side, time, session id and session status are copied
 * onto each converted message.
 */
package com.telrero.hospital.bean;

import android.text.TextUtils;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.utils.DateUtil;
import java.util.List;
import org.json.JSONObject;

/**
 * 会诊聊天记录应答
 */
public class QueryExpertConsultRecordBean {
    private int code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 一条会诊记录转成聊天列表的消息：msgType 1 文字，2 图片，3 语音（与 saveExpertConsultRecordDetail 的 msgType 相同）。
     * source 1 是医生端发出的（显示在右边，type 2），其余显示在左边（type 1）。createTime 为秒。
     * 空记录、空文字和其他 msgType 返回 null。
     */
    public static MessageInfo netData2Ui(Data.Contents contents) {
        if (contents == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        // Example: a createTime of 90 becomes 90000. DateUtil.getNewChatTime formats that value,
        // and ChatAdapter compares the resulting strings.
        long timeStamp = contents.getCreateTime() * 1000L;
        switch (contents.getMsgType()) {
            case 1:
                // Only text entries are checked for empty content; image and voice entries with
                // empty content still become messages.
                if (TextUtils.isEmpty(contents.getContent())) {
                    return null;
                }
                info.setFileType("text");
                info.setContent(contents.getContent());
                break;
            case 2:
                info.setFileType("image");
                // getRealImageUrl is applied in the same way to image content, voice content and
                // the sender photo.
                info.setFilepath(CommonUtils.getRealImageUrl(contents.getContent()));
                break;
            case 3:
                int voiceTime = 0;
                // A missing, empty or unparsable extraParameter, or one with no int voiceTime key,
                // leaves voiceTime at 0, because getInt's JSONException is caught.
                if (!TextUtils.isEmpty(contents.getExtraParameter())) {
                    try {
                        voiceTime = new JSONObject(contents.getExtraParameter()).getInt("voiceTime");
                    } catch (Exception e) {
                        voiceTime = 0;
                    }
                }
                info.setFileType("voice");
                info.setFilepath(CommonUtils.getRealImageUrl(contents.getContent()));
                // Example: an extraParameter with voiceTime 5 gives 5000, which ChatAdapter rounds
                // back to 5" for display.
                info.setVoiceTime(voiceTime * 1000);
                break;
            default:
                return null;
        }
        info.setMsgId(contents.getId());
        // An unset source is 0, so it also lands on the left as type 1.
        info.setType(contents.getSource() == 1 ? 2 : 1);
        // 5 differs from ChatAdapter's sending state 3, so converted messages never show a
        // progress view.
        info.setSendState(5);
        info.setHeader(CommonUtils.getRealImageUrl(contents.getSendUserPhoto()));
        info.setTimestamp(timeStamp);
        info.setTime(DateUtil.getNewChatTime(timeStamp));
        info.setSessionId(contents.getSessionId());
        info.setSessionStatus(contents.getSessionStatus());
        return info;
    }

    public static class Data {
        private RecordInfo recordInfo;
        /**
         * Null when the response has none; netData2Ui converts one entry at a time and does not
         * walk this list.
         */
        private List<Contents> contents;

        public RecordInfo getRecordInfo() {
            return recordInfo;
        }

        public void setRecordInfo(RecordInfo recordInfo) {
            this.recordInfo = recordInfo;
        }

        public List<Contents> getContents() {
            return contents;
        }

        public void setContents(List<Contents> contents) {
            this.contents = contents;
        }

        public static class RecordInfo {
            private String targetName;
            /**
             * A plain int flag that reads 0 when absent.
             */
            private int isCheckMc;

            public String getTargetName() {
                return targetName;
            }

            public void setTargetName(String targetName) {
                this.targetName = targetName;
            }

            public int getIsCheckMc() {
                return isCheckMc;
            }

            public void setIsCheckMc(int isCheckMc) {
                this.isCheckMc = isCheckMc;
            }
        }

        public static class Contents {
            private String id;
            private String sendId;
            private String receiveId;
            private String sendUserPhoto;
            private int source;
            private int msgType;
            private String content;
            private String extraParameter;
            /**
             * netData2Ui reads this as seconds and multiplies it by 1000 to get the message
             * timestamp.
             */
            private long createTime;
            private String sessionId;
            private int sessionStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSendId() {
                return sendId;
            }

            public void setSendId(String sendId) {
                this.sendId = sendId;
            }

            public String getReceiveId() {
                return receiveId;
            }

            public void setReceiveId(String receiveId) {
                this.receiveId = receiveId;
            }

            public String getSendUserPhoto() {
                return sendUserPhoto;
            }

            public void setSendUserPhoto(String sendUserPhoto) {
                this.sendUserPhoto = sendUserPhoto;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getExtraParameter() {
                return extraParameter;
            }

            public void setExtraParameter(String extraParameter) {
                this.extraParameter = extraParameter;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getSessionId() {
                return sessionId;
            }

            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }

            public int getSessionStatus() {
                return sessionStatus;
            }

            public void setSessionStatus(int sessionStatus) {
                this.sessionStatus = sessionStatus;
            }
        }
    }
}
