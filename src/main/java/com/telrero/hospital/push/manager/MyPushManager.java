/*
 * Singleton that sets up the Hyphenate chat SDK and runs the doctor's side of chat over the app's
 * REST API. A text message goes straight to saveChatRecord. An image or voice message is first
 * uploaded by uploadMessageFile, then saved as a record whose content is the returned path.
 * History is fetched through loadMessage, which loadNewMessage and loadOldMessage call. Each
 * network result arrives in a Retrofit callback and is reported by posting a BaseEvent with one of
 * the EVENT_ codes on the default EventBus, with a toast on failure. Notification helpers cancel
 * status-bar entries by tag, or remove those that have no tag.
 */
package com.telrero.hospital.push.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.push.EMPushConfig;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.followup.ImageBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.push.bean.ChatMessageBean;
import com.telrero.hospital.push.bean.LoadChatReq;
import com.telrero.hospital.push.bean.SaveChatReq;
import com.telrero.hospital.push.bean.SendChatMsgBean;
import com.telrero.hospital.url.ApiUrl;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPushManager {
    /**
     * These codes travel in BaseEvent.code; loadMessage uses 0 to mean that no event is chosen and
     * posts nothing then.
     */
    public final static int EVENT_PUSH_MESSAGE = 1001330;
    //加载旧消息成功
    public final static int EVENT_LOAD_OLD_MESSAGE_SUCESS = 1001331;
    //加载旧消息失败
    public final static int EVENT_LOAD_OLD_MESSAGE_FAIL = 1001332;
    //发送消息成功
    public final static int EVENT_SEND_MESSAGE_SUCESS = 1001333;
    //发送消息失败
    public final static int EVENT_SEND_MESSAGE_FAIL = 1001334;
    //加载新消息成功
    public final static int EVENT_LOAD_NEW_MESSAGE_SUCESS = 1001335;
    //加载新消息失败
    public final static int EVENT_LOAD_NEW_MESSAGE_FAIL = 1001336;

    //加载刷新消息成功
    public final static int EVENT_REFRESH_MESSAGE_SUCESS = 1001337;
    //加载刷新消息失败
    public final static int EVENT_REFRESH_MESSAGE_FAIL = 1001338;
    /**
     * Created lazily by getIntance under the class lock.
     */
    private static MyPushManager instance;

    private Context mContext;
    protected NotificationManager notificationManager = null;
    private MyPushManager(){
        // The application context lives as long as the process, so the NotificationManager cached
        // here serves every caller.
        mContext = BaseApplication.getAppContext();
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    /**
     * Double-checked: the lock is taken only while instance is still null, and the inner check
     * stops two threads that both saw null from each building a manager.
     */
    public static MyPushManager getIntance(){
        if (instance == null){
            synchronized (MyPushManager.class){
                if (instance == null){
                    instance = new MyPushManager();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * The options are built first because EMClient.init takes them. The key from Constans replaces
     * the app key only when it is non-empty.
     */
    public void init(Context context){
        EMOptions options = initChatOptions(context);
        if (!TextUtils.isEmpty(Constans.defaultHxAppkey))
            options.setAppKey(Constans.defaultHxAppkey);
        // 初始化SDK
        EMClient.getInstance().init(context,options);
        EMClient.getInstance().setDebugMode(false);
    }

    /**
     * Asks for read receipts but not delivery receipts, turns off the SDK's own FCM use, and
     * attaches a push config built with the vendor push channels enabled on EMPushConfig.Builder.
     */
    private EMOptions initChatOptions(Context context){
        EMOptions options = new EMOptions();

        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        options.setUseFCM(false);
        EMPushConfig.Builder builder;
        builder = new EMPushConfig.Builder(context);
        builder.enableVivoPush()
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                .enableHWPush()
                .enableFCM("YOUR_FCM_SENDER_ID");

        options.setPushConfig(builder.build());

        return options;
    }

    //根据message id 去掉通知栏的消息
    public void removeNotifyForMsgId(String msgId){
        // The string serves as both tag and numeric id: "42" cancels the notification posted with
        // tag "42" and id 42. Non-numeric text leaves id at 0, and any id not above 0 cancels
        // nothing.
        if (!TextUtils.isEmpty(msgId)){
            int id  = 0;
            try {
                id = Integer.parseInt(msgId);
            }catch (Exception e){

            }

            if (id > 0){
                notificationManager.cancel(msgId,id);
            }
        }

    }

    /**
     * Same tag-plus-id cancel, but any parseable integer is used, including 0 and negatives; a
     * non-numeric tag is dropped by the swallowed exception.
     */
    public void removeNotifyForTag(String tag) {
        if (!TextUtils.isEmpty(tag)){
            try {
                int id = Integer.parseInt(tag);
                notificationManager.cancel(tag, id);
            }catch (Exception e){}
        }
    }

    public void clearNotifyForNoTag(){
        // Cancels only untagged notifications, by id alone, so entries posted with a tag stay.
        StatusBarNotification[] systemNotifies = notificationManager.getActiveNotifications();
        if (systemNotifies != null && systemNotifies.length > 0){
            for (StatusBarNotification systemNotify : systemNotifies) {
                if (TextUtils.isEmpty(systemNotify.getTag())){
                    int id = systemNotify.getId();
                    notificationManager.cancel(id);
                }

            }

        }
    }
    //每2秒清除一次没有tag的通知
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Re-posts the same what value with a 2000 ms delay, so once one such message arrives
            // the sweep repeats until that message is removed from the queue.
            if (msg.what == 101){
                clearNotifyForNoTag();
                mHandler.sendEmptyMessageDelayed(101,2000);
            }
        }
    };


    /**
     * Text needs no upload: contentType 1 and an empty extra parameter go straight to
     * saveChatRecord.
     */
    public void sendTextMessage(String to, String content) {
        saveChatRecord(to,content,1,"");
    }

    /**
     * Upload kind 1 is saved as contentType 2 once the upload succeeds.
     */
    public void sendImageMessage(String to,  String imagePath) {
        uploadMessageFile(to,imagePath,1,"");

    }

    /**
     * length becomes the extra parameter. saveChatRecord reads it as JSON with an integer
     * voiceTime in seconds, so {"voiceTime":5} gives 5000 ms, and any other form leaves the voice
     * length unset.
     */
    public void sendVoiceMessage(String to, String path, String length) {
        uploadMessageFile(to,path,2,length);

    }


    /**
     * Sends the file as a multipart part named file, with doctorId and category as form fields. On
     * a 200 reply it saves a record with the returned picture path: upload type 1 becomes
     * contentType 2 and type 2 becomes contentType 3. Another code, a null body or a transport
     * failure shows a toast and posts EVENT_SEND_MESSAGE_FAIL; a 200 reply with any other type
     * posts nothing.
     */
    private void uploadMessageFile(final String receiver, String cacheFilePath, final int type,
                                   final String extend){

        // Here the doctor id comes from the user info; saveChatRecord and loadMessage take it from
        // the login info.
        String doctorId = HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
        Log.d("kangtest","doctorId="+doctorId+":filePath="+cacheFilePath+":extend="+extend+":type="+type);
        NetworkUtils.toShowNetwork(BaseApplication.getAppContext());
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        ApiUrl requestServer = retrofitUtils.getRequestServer();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // OkHttp reads the file only when the request is written, so the file must still exist
        // when the queued call runs.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(cacheFilePath));

        requestBody.addFormDataPart("file", new File(cacheFilePath).getName(), body);

        Map<String, RequestBody> map = new HashMap<>();
        Log.d("kangtest","doctorId="+doctorId);
        map.put("doctorId", RetrofitUtils.toRequestBody(doctorId));
        map.put("category", RetrofitUtils.toRequestBody("13"));

        Call<ImageBean> uploadFile = requestServer.uploadFile(map,requestBody.build().parts(),doctorId);
        uploadFile.enqueue(new Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                ImageBean msgModel = response.body();
                Log.d("kangtest","msgModel="+msgModel);
                if (msgModel != null){
                    Log.d("kangtest","msgModel.getCode()="+msgModel.getCode());
                    if (msgModel.getCode() == 200){
                        // On a 200 reply, data and picture are read without null checks; the
                        // returned path becomes the saved message content.
                        String picturePath = msgModel.getData().getPicture().getPicturePath();
                        Log.d("kangtest","typetype="+type);
                        if (type == 1){
                            saveChatRecord(receiver,picturePath,2,extend);
                        }else if (type == 2){
                            saveChatRecord(receiver,picturePath,3,extend);
                        }
                    }else {
                        ToastUtil.show(msgModel.getMessage());
                        //通知UI本地添加失败
                        BaseEvent<String> event = new BaseEvent(EVENT_SEND_MESSAGE_FAIL);
                        EventBus.getDefault().post(event);
                    }
                }else {
                    ToastUtil.show("发送失败");
                    //通知UI本地添加失败
                    BaseEvent<String> event = new BaseEvent(EVENT_SEND_MESSAGE_FAIL);
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ImageBean> call, Throwable throwable) {
                Log.d("kangtest","throwable:" + throwable.toString());
                ToastUtil.show("发送失败");
                //通知UI本地添加失败
                BaseEvent<String> event = new BaseEvent(EVENT_SEND_MESSAGE_FAIL);
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Saves one record as sent by the doctor (mesType 2). On a 200 reply with data it builds the
     * MessageInfo locally instead of reloading history and posts it with
     * EVENT_SEND_MESSAGE_SUCESS. Every other outcome shows a toast and posts
     * EVENT_SEND_MESSAGE_FAIL.
     */
    private void saveChatRecord(String toId, String content, int type, String extend){
        //发送消息时的交互
        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        SaveChatReq req = new SaveChatReq();
        req.setContent(content);
        req.setContentType(type);
        req.setMesType(2);
        req.setReceiveUserCode(toId);
        req.setSendUserCode(doctorId);
        req.setExtraParameter(extend);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        ApiUrl requestServer = retrofitUtils.getRequestServer();
        RequestBody requestBody = RetrofitUtils.getRequestBody(req);
        Call<SendChatMsgBean> call = requestServer.saveChatRecord(requestBody);
        call.enqueue(new Callback<SendChatMsgBean>() {
            @Override
            public void onResponse(Call<SendChatMsgBean> call, Response<SendChatMsgBean> response) {
                SendChatMsgBean mBean = response.body();
                // All three checks must pass before getData() is read below.
                boolean b = mBean != null && mBean.getCode() == 200 && mBean.getData() != null;

                if (b){
                    MessageInfo messageInfo = new MessageInfo();
                    Long timeStamp = mBean.getData().getCreateTime()*1000L;
                    // Server time is in seconds; a createTime of 0 becomes 0 ms here and falls
                    // back to the device clock, so a time is still shown.
                    if (timeStamp == 0){
                        timeStamp = System.currentTimeMillis();
                    }
                    // The avatar is the current doctor's photo, because the doctor sent this
                    // record.
                    String header = CommonUtils.getRealImageUrl(HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getPhotoUrl());
                    String mfileType = "text";
                    // type here is the contentType. Types 2 and 3 also store the resolved file
                    // URL, and 3 reads voiceTime seconds from extend: 8 becomes 8000 ms, and a
                    // missing or bad value leaves the voice time unset.
                    switch (type){
                        case 1:
                            mfileType = "text";
                            break;
                        case 2:
                            messageInfo.setFilepath(CommonUtils.getRealImageUrl(content));
                            mfileType = "image";
                            break;
                        case 3:
                            messageInfo.setFilepath(CommonUtils.getRealImageUrl(content));
                            if(!TextUtils.isEmpty(extend)){
                                try{
                                    JSONObject jsonObject = new JSONObject(extend);
                                    int voiceTime = jsonObject.getInt("voiceTime") ;
                                    messageInfo.setVoiceTime(voiceTime*1000);
                                }catch (Exception e){

                                }
                            }
                            mfileType = "voice";
                            break;
                    }


                    messageInfo.setMsgId(mBean.getData().getId());
                    messageInfo.setHeader(header);
                    // Type 2 matches what netData2Ui gives records with mesType 2, so the local
                    // copy matches one loaded from history.
                    messageInfo.setType(2);
                    messageInfo.setFileType(mfileType);
                    messageInfo.setSendState(5);
                    messageInfo.setContent(content);
                    messageInfo.setTimestamp(timeStamp);
                    messageInfo.setTime(DateUtil.getNewChatTime(timeStamp));
                    BaseEvent<MessageInfo> event = new BaseEvent(EVENT_SEND_MESSAGE_SUCESS);
                    event.setData(messageInfo);
                    EventBus.getDefault().post(event);

                }else {
                    if (mBean != null){
                        ToastUtil.show(mBean.getMessage());
                    }else {
                        ToastUtil.show("发送失败");
                    }

                    //通知UI本地添加失败
                    BaseEvent<String> event = new BaseEvent(EVENT_SEND_MESSAGE_FAIL);
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<SendChatMsgBean> call, Throwable throwable) {
                ToastUtil.show("发送失败");
                //通知UI本地添加失败
                BaseEvent<String> event = new BaseEvent(EVENT_SEND_MESSAGE_FAIL);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * The event code depends on interfaceType and fromMsgId together. On a 200 reply, type 1
     * reports LOAD_NEW, while type 2 reports REFRESH when fromMsgId is empty and LOAD_OLD
     * otherwise. The Data list is put into the success event as received.
     */
    private void loadMessage(String userid, String fromMsgId,int limit,int interfaceType){

        // interfaceType 1=用于app获取最新聊天记录 2=用于app下滑获取以往聊天记录

        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();

        LoadChatReq req = new LoadChatReq();
        req.setPatientId(userid);
        req.setDoctorId(doctorId);
        req.setMesType(2);
        req.setId(fromMsgId);
        req.setPageSize(limit);
        req.setInterfaceType(interfaceType);

        RetrofitUtils retrofitUtils = new RetrofitUtils();
        ApiUrl requestServer = retrofitUtils.getRequestServer();
        RequestBody requestBody = RetrofitUtils.getRequestBody(req);
        Call<ChatMessageBean> call = requestServer.getConsultRecords(requestBody);
        call.enqueue(new Callback<ChatMessageBean>() {
            @Override
            public void onResponse(Call<ChatMessageBean> call, Response<ChatMessageBean> response) {
                ChatMessageBean mBean = response.body();
                // Starts at code 0; if no branch sets a code, as for a 200 reply with an
                // interfaceType other than 1 or 2, nothing is posted.
                BaseEvent<List<ChatMessageBean.Data>> eventObj = new BaseEvent<>(0);
                if (mBean != null){

                    if (mBean.getCode() == 200){
                       if (interfaceType==1){
                           eventObj.setCode(EVENT_LOAD_NEW_MESSAGE_SUCESS);
                       }else if (interfaceType==2){
                           if (TextUtils.isEmpty(fromMsgId)){
                               eventObj.setCode(EVENT_REFRESH_MESSAGE_SUCESS);
                           }else {
                               eventObj.setCode(EVENT_LOAD_OLD_MESSAGE_SUCESS);
                           }
                       }
                        eventObj.setData(mBean.getData());
                    }else {
                        // Failure codes follow the same split, except that type 1 with an empty
                        // fromMsgId reports REFRESH_FAIL. loadNewMessage never makes that call,
                        // because it sends an empty id as type 2.
                        if (interfaceType==1){
                            if (TextUtils.isEmpty(fromMsgId)){
                                eventObj.setCode(EVENT_REFRESH_MESSAGE_FAIL);
                            }else {
                                eventObj.setCode(EVENT_LOAD_NEW_MESSAGE_FAIL);
                            }
                        }else {
                            eventObj.setCode(TextUtils.isEmpty(fromMsgId) ? EVENT_REFRESH_MESSAGE_FAIL : EVENT_LOAD_OLD_MESSAGE_FAIL);
                        }
                        ToastUtil.show(mBean.getMessage());

                    }
                }else {
                    // A null body, which Retrofit returns for a non-2xx response, takes the same
                    // failure codes as a non-200 status, but with a fixed toast.
                    if (interfaceType==1){
                        if (TextUtils.isEmpty(fromMsgId)){
                            eventObj.setCode(EVENT_REFRESH_MESSAGE_FAIL);
                        }else {
                            eventObj.setCode(EVENT_LOAD_NEW_MESSAGE_FAIL);
                        }
                    }else {
                        eventObj.setCode(TextUtils.isEmpty(fromMsgId) ? EVENT_REFRESH_MESSAGE_FAIL : EVENT_LOAD_OLD_MESSAGE_FAIL);
                    }
                    ToastUtil.show("请求失败");
                }
                if (eventObj.getCode() != 0)
                    EventBus.getDefault().post(eventObj);
            }

            @Override
            public void onFailure(Call<ChatMessageBean> call, Throwable throwable) {
                // A transport failure chooses its code the same way a bad reply does.
                BaseEvent<List<ChatMessageBean.Data>> eventObj = new BaseEvent<>(0);

                if (interfaceType==1){
                    if (TextUtils.isEmpty(fromMsgId)){
                        eventObj.setCode(EVENT_REFRESH_MESSAGE_FAIL);
                    }else {
                        eventObj.setCode(EVENT_LOAD_NEW_MESSAGE_FAIL);
                    }
                }else {
                    eventObj.setCode(TextUtils.isEmpty(fromMsgId) ? EVENT_REFRESH_MESSAGE_FAIL : EVENT_LOAD_OLD_MESSAGE_FAIL);
                }
                ToastUtil.show("请求失败");
                if (eventObj.getCode() != 0)
                    EventBus.getDefault().post(eventObj);
            }
        });
    }

    /**
     * An empty fromMsgId loads the latest 20 as a refresh (type 2 with an empty id). Otherwise it
     * asks for messages after fromMsgId as type 1 with page size 0 and reports LOAD_NEW.
     */
    public void loadNewMessage(String userid, String fromMsgId){
        if (TextUtils.isEmpty(fromMsgId)){
            loadMessage (userid,"",20,2);
        }else {
            loadMessage (userid,fromMsgId,0,1);
        }

    }

    /**
     * Pages back 20 at a time from fromMsgId; with an empty id the result is reported as a
     * refresh, not LOAD_OLD.
     */
    public void loadOldMessage(String userid, String fromMsgId){
        loadMessage (userid,fromMsgId,20,2);
    }



    public static void instanceDestory(){
    }

    public void release(){
    }
    
}
