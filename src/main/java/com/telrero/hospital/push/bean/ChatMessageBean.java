/*
 * Holds the parsed reply of the chat-history request: a success flag, a status code, a message
 * text and a list of Data records, one per chat message. netData2Ui turns one Data record into a
 * MessageInfo. It picks text, image or voice by contentType, scales createTime from seconds to
 * milliseconds and reads the voice length out of the JSON in extraParameter. MyPushManager
 * receives this bean from getConsultRecords and posts its data list on the event bus unchanged.
 */
package com.telrero.hospital.push.bean;

import android.text.TextUtils;

import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ChatMessageBean {

    public boolean success;
    /**
     * Status from the server; MyPushManager treats 200 as success and anything else as a failure
     * to report.
     */
    public int code;
    public String message;
    /**
     * Null when the reply carried no list; getData passes that through.
     */
    public List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable{

        private String id;
        private String sendUserCode;
        private String sendUserName;
        private String sendUserPhoto;
        private String content;
        private int contentType;//消息类型:1=文字，2=图片，3=语音
        /**
         * netData2Ui maps 2 to MessageInfo type 2 and every other value to 1; MyPushManager saves
         * the doctor's own messages with mesType 2.
         */
        private int mesType;//消息来源
        /**
         * In seconds: netData2Ui multiplies it by 1000 before using it as a timestamp.
         */
        private long createTime;
        //附件参数
        private String extraParameter;


        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getExtraParameter() {
            return extraParameter;
        }
        public void setExtraParameter(String extraParameter) {
            this.extraParameter = extraParameter;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSendUserCode() {
            return sendUserCode;
        }

        public void setSendUserCode(String sendUserCode) {
            this.sendUserCode = sendUserCode;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getSendUserPhoto() {
            return sendUserPhoto;
        }

        public void setSendUserPhoto(String sendUserPhoto) {
            this.sendUserPhoto = sendUserPhoto;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMesType() {
            return mesType;
        }

        public void setMesType(int mesType) {
            this.mesType = mesType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /*contentType 1 文本 2 图片 3语音***/
    public static MessageInfo netData2Ui(Data mLastMessage){
        // Returns null for a null record and for a text record with empty content. A contentType
        // other than 1, 2 or 3 yields a MessageInfo with no fields set.
        MessageInfo messageBean = null;
        if (mLastMessage != null){

            messageBean = new MessageInfo();
            String message = mLastMessage.getContent();
            // The avatar path goes through CommonUtils.getRealImageUrl, as does the content path
            // of image and voice messages.
            String header = CommonUtils.getRealImageUrl(mLastMessage.getSendUserPhoto());
            // Seconds to milliseconds, for example 1600 becomes 1600000. The same value feeds both
            // the timestamp and the formatted chat time.
            Long timeStamp = mLastMessage.getCreateTime()*1000L;

            //发送人名字
            String nickName = mLastMessage.getSendUserName();
            // A two-way split: mesType 2 gives type 2, the value saveChatRecord sets on messages
            // the doctor sent; any other value, including 0, gives 1.
            int type = mLastMessage.getMesType() == 2 ? 2 : 1;


            // Only this branch sets the content text and send state 5. The image and voice
            // branches carry the resolved URL in filepath instead.
            if (mLastMessage.getContentType() == 1){
                //文本
                if (TextUtils.isEmpty(message))
                    return null;

                messageBean.setMsgId(mLastMessage.getId());
                messageBean.setHeader(header);
                messageBean.setType(type);
                messageBean.setFileType("text");
                messageBean.setSendState(5);
                messageBean.setContent(message);
                messageBean.setTimestamp(timeStamp);
                messageBean.setTime(DateUtil.getNewChatTime(timeStamp));
            }else if (mLastMessage.getContentType() == 2){
                //图片
                String messagePic = CommonUtils.getRealImageUrl(mLastMessage.getContent());
                messageBean.setMsgId(mLastMessage.getId());
                messageBean.setFilepath(messagePic);
                messageBean.setFileType("image");
                messageBean.setType(type);
                messageBean.setHeader(header);
                messageBean.setTimestamp(timeStamp);
                messageBean.setTime(DateUtil.getNewChatTime(timeStamp));
            }else if (mLastMessage.getContentType() == 3){
                //语音
                String messagePic = CommonUtils.getRealImageUrl(mLastMessage.getContent());
                // Stays 0 when extraParameter is empty, is not valid JSON or lacks an integer
                // voiceTime, because the exception is swallowed.
                int voiceTime = 0;

                String parameter = mLastMessage.getExtraParameter();
                if (!TextUtils.isEmpty(parameter)){
                    try {
                        JSONObject obj = new JSONObject(parameter);
                        voiceTime = obj.getInt("voiceTime") ;
                    }catch (Exception e){

                    }
                }
                messageBean.setMsgId(mLastMessage.getId());
                messageBean.setFilepath(messagePic);
                // voiceTime in the JSON is in seconds, so {"voiceTime":5} gives 5000.
                messageBean.setVoiceTime(voiceTime*1000);
                messageBean.setFileType("voice");
                messageBean.setType(type);
                messageBean.setHeader(header);
                messageBean.setTimestamp(timeStamp);
                messageBean.setTime(DateUtil.getNewChatTime(timeStamp));
            }
        }

        return messageBean;
    }
}
