/*
 * Runs a one-to-one chat screen between the logged-in doctor and one patient, using the Hyphenate
 * IM client for sending, local history and read state. Setup runs in initView and again in
 * onNewIntent when the activity is reused. Each pass reads the patient's IM id, backend id and
 * name from the intent extras, wires the input detector, adapter and listeners, loads the newest
 * page of local history and requests patient details to build the title. Outgoing voice and image
 * messages reach the list through an EventBus post handled by MessageEventBus, and incoming
 * messages arrive through onGetMessage. Both append to messageInfosNew, which click handlers index
 * by adapter position, while pull-to-refresh prepends older pages using msgId as a cursor. Every
 * outgoing message gets patient attributes and push attributes before it is sent.
 */
package com.telrero.hospital.chat;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureConfig;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.ChatAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.Link;
import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.im.EaseUI;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.JuBaoActivity;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.MedicineStatActivity;
import com.telrero.hospital.patient.bean.GetPatientForIdReq;
import com.telrero.hospital.patient.bean.PatientInfoForId;
import com.telrero.hospital.ui.FullImageActivity;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.GlideEngine;
import com.telrero.hospital.utils.MediaManager;
import com.telrero.hospital.utils.MediaPlayerManager;
import com.telrero.hospital.utils.MessageCenter;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.widget.AudioRecorderButton;
import com.telrero.hospital.widget.EmotionInputDetector;
import com.telrero.hospital.widget.NoScrollViewPager;
import com.telrero.hospital.widget.StateButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Setup code is duplicated in initView and onNewIntent, so a change to listeners, adapter wiring
 * or initial loading must be made in both for a reused activity to behave like a fresh one.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Pulling down calls loadData(false) to prepend an older page; loadData turns refreshing off
     * once a page comes back short or empty.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.tv_jb)
    TextView tv_jb;


    @BindView(R.id.emotion_send)
    StateButton stateButton;

    @BindView(R.id.edit_text)
    EditText editText;

    /**
     * Press-and-hold recorder whose finish callback sends a voice message; it is recycled in both
     * onPause and onDestroy.
     */
    @BindView(R.id.voice_text)
    AudioRecorderButton voiceText;

    @BindView(R.id.chat_title)
    TextView txtTitle;
    @BindView(R.id.tv_go_medicine)
    TextView tv_go_medicine;

    @BindView(R.id.rv_null)
    RelativeLayout rv_null;

    /**
     * Its view tree is observed by listenKeyboardVisible to notice the soft keyboard opening.
     */
    @BindView(R.id.rv_content)
    RelativeLayout rv_content;

    /**
     * Passed to the detector together with emotionAdd as the panel that the add button toggles.
     */
    @BindView(R.id.emotion_add_content)
    RelativeLayout emotionAddContent;


    /**
     * Batch just built by loadData (cleared and refilled per page); live messages are also
     * appended here, but click handlers never read it.
     */
    private List<MessageInfo> messageInfos;
    /**
     * Accumulated messages in display order: pages are appended on first open and prepended on
     * refresh, and live messages go to the end; item clicks index into it by adapter position, so
     * it must stay in step with the adapter.
     */
    private List<MessageInfo> messageInfosNew;
    private ChatAdapter chatAdapter;
    /**
     * Paging cursor holding the id of the oldest message loaded so far, so each refresh asks for
     * the 20 messages before it; it starts null and onNewIntent resets it to an empty string.
     */
    private String msgId;
    /**
     * IM conversation id from extra "id": the recipient of outgoing messages, the key for
     * conversation lookup and the sender that incoming messages must match.
     */
    private String mPatientId;

    /**
     * Backend patient id from extra "new_id", used for chat records, message attributes, the
     * medicine screen and the patient-info request.
     */
    private String mPatientI_newId;
    private String mPatientName;

    private LinearLayoutManager layoutManager;
    /**
     * Photo URL of the logged-in account, shown as the header on the doctor's own (type 2)
     * messages.
     */
    private String imgRightUrl;

    /**
     * Owns the input panel state; onBackPressed asks it first so it can consume the back press.
     */
    private EmotionInputDetector mDetector;
    /**
     * Window height measured on the first global layout, taken as the height with the keyboard
     * closed.
     */
    private int mFullRootViewHeight = 0;
    /**
     * Ensures only the first layout pass sets mFullRootViewHeight; later passes compare against
     * it.
     */
    private boolean isFirstGetRootViewHeight = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the user is not logged in, finish() only schedules closing, so the rest of onCreate,
        // including the keyboard listener, still runs.
        checkLogin();
        listenKeyboardVisible();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fresh lists drop every message of the previous conversation, and a new adapter is built
        // on them below, so nothing from the old chat stays on screen.
        messageInfos = new ArrayList<>();
        messageInfosNew = new ArrayList<>();
        Bundle bundle = intent.getExtras();
        mPatientId = bundle.getString("id");
        mPatientI_newId = bundle.getString("new_id");
        mPatientName = bundle.getString("name");
        txtTitle.setText(mPatientName);
        // Resets the cursor so the following loadData(true) starts a new first page instead of
        // continuing below the old conversation's oldest message.
        msgId = "";
        imgRightUrl = HospitalAccountManager.getInstance().getLoginInfo().getPhotoUrl();

        // The send button receives both patient ids and the name, so text messages are built and
        // sent inside the detector rather than in this class.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd, emotionAddContent)
                .bindToSendButton(stateButton, mPatientId, mPatientName, mPatientI_newId)
                .bindToVoiceButton(emotionVoice)//语音按钮
                .bindToVoiceText(voiceText)//语音textView
                .build();

        // The adapter is built on messageInfos, while messageInfosNew is kept separately for click
        // lookups.
        chatAdapter = new ChatAdapter(messageInfos, mPatientName);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatAdapter.addItemClickListener(itemClickListener);

        // Fires when a recording ends; the message is only shown in the list after the IM send
        // succeeds.
        voiceText.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(int seconds, final String filePath) {
                // The recorder reports whole seconds and the IM body takes milliseconds, so 5
                // seconds becomes a length of 5000.
                EMMessage message = EMMessage.createVoiceSendMessage(filePath, seconds * 1000, mPatientId);
                message.setMsgTime(System.currentTimeMillis());
                // Patient attributes go on before push attributes and before sending, so the
                // receiver and later history reads via getPatientName can see them.
                setPatientInfoToMessage(message, mPatientName, mPatientI_newId);
                addPushMsgAttr(message, "[语音]");
                // The status callback is attached before sendMessage, so the success branch
                // reliably runs for this send.
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.e("TAG", "消息发送成功");
                        // Success builds a local voice item and posts it on EventBus;
                        // MessageEventBus receives it on the main thread, sets it to type 2 and
                        // appends it.
                        MessageInfo ms = new MessageInfo();
                        ms.setFileType("voice");
                        ms.setFilepath(filePath);
                        ms.setVoiceTime(seconds * 1000);
                        ms.setPatientName(mPatientName);
                        ms.setPatientId(mPatientI_newId);
                        long t = System.currentTimeMillis();
                        ms.setTimestamp(t);
                        ms.setTime(DateUtil.getNewChatTime(t));

                        EventBus.getDefault().post(ms);
                        // Records the chat in the backend with type code 3; the image path uses
                        // code 2 for the same call.
                        MyUserManager.SaveChatRecord(mPatientI_newId, "语音消息", 3, t);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("TAG", "消息发送失败");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.e("TAG", "正在发送消息");
                    }
                });
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        });

        emotionAdd.setOnClickListener(view -> {
            photoAndCamera();
        });

        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes any open selection action mode before leaving; the initView version of
                // this listener just finishes.
                if(chatAdapter != null){
                    chatAdapter.closeActionMode();
                }
                finish();
            }
        });
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadData reads the local database synchronously, so the refresh can be finished
                // right after it returns.
                loadData(false);
                smartRefreshLayout.finishRefresh();
            }
        });

        tv_go_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The medicine screen is keyed by the backend id, not the IM id.
                Bundle bundle = new Bundle();
                bundle.putString("key", mPatientI_newId);
                NavigationUtils.navigation(ChatActivity.this, MedicineStatActivity.class, bundle);
            }
        });



        //举报入口已隐藏
        tv_jb.setVisibility(View.GONE);
        tv_jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JuBaoActivity.toActivity(ChatActivity.this);
            }
        });

        // History must be loaded before the patient-info request, which only rewrites the title
        // and does not touch the list.
        loadData(true);
        // Marks the conversation read now that it is on screen.
        readCount();
        EaseUI.getInstance().getNotifier().reset();
        getPatientInfoForId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // White status bar with dark icons, with the content fitted below the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        messageInfos = new ArrayList<>();
        messageInfosNew = new ArrayList<>();
        // EventBus registration happens only here and not in onNewIntent, because registering the
        // same subscriber twice makes EventBus throw; onDestroy undoes it.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        mPatientId = bundle.getString("id");
        // On a fresh instance the field is still null, so the extra is always read; the check only
        // matters if the field was already set.
        if(TextUtils.isEmpty(mPatientI_newId)){
            mPatientI_newId = bundle.getString("new_id");
        }
        mPatientName = bundle.getString("name");
        txtTitle.setText(mPatientName);
        imgRightUrl = HospitalAccountManager.getInstance().getLoginInfo().getPhotoUrl();
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd, emotionAddContent)
                .bindToSendButton(stateButton, mPatientId, mPatientName, mPatientI_newId)
                .bindToVoiceButton(emotionVoice)//语音按钮
                .bindToVoiceText(voiceText)//语音textView
                .build();

        chatAdapter = new ChatAdapter(messageInfos, mPatientName);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatAdapter.addItemClickListener(itemClickListener);
        voiceText.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(int seconds, final String filePath) {
                EMMessage message = EMMessage.createVoiceSendMessage(filePath, seconds * 1000, mPatientId);
                message.setMsgTime(System.currentTimeMillis());
                setPatientInfoToMessage(message, mPatientName, mPatientI_newId);
                addPushMsgAttr(message, "[语音]");
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.e("TAG", "消息发送成功");
                        MessageInfo ms = new MessageInfo();
                        ms.setFileType("voice");
                        ms.setFilepath(filePath);
                        ms.setVoiceTime(seconds * 1000);
                        ms.setPatientName(mPatientName);
                        ms.setPatientId(mPatientI_newId);
                        long t = System.currentTimeMillis();
                        ms.setTimestamp(t);
                        ms.setTime(DateUtil.getNewChatTime(t));

                        EventBus.getDefault().post(ms);
                        MyUserManager.SaveChatRecord(mPatientI_newId, "语音消息", 3, t);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("TAG", "消息发送失败");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.e("TAG", "正在发送消息");
                    }
                });
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        });

        emotionAdd.setOnClickListener(view -> {
            photoAndCamera();
        });

        // Unlike the onNewIntent listener, this one does not close the adapter's action mode
        // before finishing.
        findViewById(R.id.chat_back).setOnClickListener(view -> {
            finish();
        });
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same synchronous load as in onNewIntent; finishRefresh just hides the header.
                loadData(false);
                smartRefreshLayout.finishRefresh();
            }
        });

        tv_go_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key", mPatientI_newId);
                NavigationUtils.navigation(ChatActivity.this, MedicineStatActivity.class, bundle);
            }
        });

        //举报入口已隐藏
        tv_jb.setVisibility(View.GONE);
        tv_jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JuBaoActivity.toActivity(ChatActivity.this);
            }
        });

        // Same start-up order as onNewIntent: history, read state, notifier, then title details.
        loadData(true);
        readCount();
        EaseUI.getInstance().getNotifier().reset();
        getPatientInfoForId();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every return to the screen, so messages that arrived while it was paused
        // are marked read.
        readCount();
    }

    /**
     * Builds the push payload under the key "em_apns_ext" and copies title and msgRemind as
     * top-level attributes, all taken from the logged-in doctor and the given preview text such as
     * "[语音]" or "[图片]".
     */
    private void addPushMsgAttr(EMMessage message, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The push title is the doctor's name, read fresh from the account manager on every
            // call.
            jsonObject.put("em_push_name", HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getName());
            jsonObject.put("em_push_content", content);//这里是环信推送一般显示的字段
            // Nested payload carrying the message's own id, so it must be called after the message
            // is created, when getMsgId already returns the id.
            JSONObject object = new JSONObject();
            object.put("typeRemind", "9");//添加自定义字段typeRemind
            object.put("msgId", message.getMsgId());
            object.put("doctorId", HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId());
            // Stored as a JSON string rather than a nested object, so readers must parse it a
            // second time.
            jsonObject.put("extern", object.toString());
            jsonObject.put("msgRemind", content);//添加自定义字段msgRemind
            jsonObject.put("typeRemind", "9");//添加自定义字段typeRemind
            jsonObject.put("title", HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加推送属性字段
        message.setAttribute("em_apns_ext", jsonObject);
        // The title is repeated outside the push JSON as a plain attribute next to msgRemind.
        message.setAttribute("title", HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getName());
        message.setAttribute("msgRemind", content);
    }

    /**
     * 消除消息数量
     */
    private void readCount() {
        // There is no conversation until a message exists for this id, hence the null check.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mPatientId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }


    private void changeView() {
        // Called after every load or incoming message so the list becomes visible once there is
        // something to show.
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    //打开相册选择图片
    public void photoAndCamera() {
        // 单独选择图片
        PictureSelector.create(ChatActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量 int
                .isGif(true)// 是否显示gif图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //获取选择的图片并发送
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results are handled; a cancelled pick sends nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setFileType("image");
                    long t = System.currentTimeMillis();
                    messageInfo.setTimestamp(t);
                    messageInfo.setTime(DateUtil.getNewChatTime(t));
                    messageInfo.setPatientName(mPatientName);
                    messageInfo.setPatientId(mPatientI_newId);
                    // The picker allows one image, so the first entry is the whole selection; the
                    // real path is preferred and the picker path is the fallback when it is empty.
                    String path = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    }
                    messageInfo.setFilepath(path);
                    // The local item is posted before sending, so the image appears at once
                    // whatever the send outcome.
                    EventBus.getDefault().post(messageInfo);


                    final EMMessage emMessage = EMMessage.createImageSendMessage(path, false, mPatientId);
                    setPatientInfoToMessage(emMessage, mPatientName, mPatientI_newId);
                    emMessage.setMsgTime(System.currentTimeMillis());
                    addPushMsgAttr(emMessage, "[图片]");
                    // Sends to the IM conversation id while the chat record below uses the backend
                    // id with type code 2.
                    EMClient.getInstance().chatManager().sendMessage(emMessage);
                    MyUserManager.SaveChatRecord(mPatientI_newId, "图片消息", 2, t);
                    emMessage.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            Log.e("TAG", "消息发送成功");
                            final List<EMMessage> messages = new ArrayList<>();
                            messages.add(emMessage);
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.e("TAG", "消息发送失败");

                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            Log.e("TAG", "正在发送消息");
                        }
                    });
                    break;
            }

        }
    }

    /**
     * Loads up to 20 messages older than msgId from the local IM database into messageInfos.
     * isFirstOpen appends them and scrolls to the bottom; otherwise they are prepended to
     * messageInfosNew for pull-to-refresh.
     */
    private void loadData(boolean isFirstOpen) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mPatientId);
        if (conversation != null) {
            // With a cursor this returns the 20 messages before it; the result is in ascending
            // time order, since index 0 is later used as the oldest.
            List<EMMessage> result = conversation.loadMoreMsgFromDB(msgId, 20);
            if (result.size() > 0) {
                // messageInfos only ever holds the current page, so it is emptied before being
                // refilled.
                messageInfos.clear();
                for (int i = 0; i < result.size(); i++) {
                    // Read for every message but used only for incoming ones, where the patient
                    // header comes from the "headerUrl" attribute or "" when it is missing.
                    String strHeader = getPatientHeader(result.get(i));
                    // Only text, image and voice messages are converted; any other type is
                    // skipped, so a page can yield fewer items than messages read.
                    if (result.get(i).getType().equals(EMMessage.Type.TXT)) {
                        MessageInfo ms = new MessageInfo();
                        ms.setContent(((EMTextMessageBody) result.get(i).getBody()).getMessage());
                        // Direction is decided by the recipient: addressed to the logged-in
                        // username means incoming (type 1, patient header), anything else is the
                        // doctor's own (type 2, own photo).
                        if (result.get(i).getTo().equals(HospitalAccountManager.getInstance().getLoginInfo().getUsername())) {
                            ms.setType(1);
                            ms.setHeader(strHeader);
                        } else {
                            ms.setType(2);
                            ms.setHeader(imgRightUrl);
                        }
                        long t = result.get(i).getMsgTime();
                        ms.setTimestamp(t);
                        ms.setTime(DateUtil.getNewChatTime(t));//时间
                        ms.setFileType("text");
                        ms.setPatientName(getPatientName(result.get(i)));
                        messageInfos.add(ms);
                    } else if (result.get(i).getType().equals(EMMessage.Type.IMAGE)) {
                        MessageInfo ms = new MessageInfo();
                        if (result.get(i).getTo().equals(HospitalAccountManager.getInstance().getLoginInfo().getUsername())) {
                            ms.setType(1);
                            ms.setHeader(strHeader);
                        } else {
                            ms.setType(2);
                            ms.setHeader(imgRightUrl);
                        }
                        long t = result.get(i).getMsgTime();
                        ms.setTimestamp(t);
                        ms.setTime(DateUtil.getNewChatTime(t));
                        // History images use the remote URL, unlike freshly sent ones, which carry
                        // a local file path.
                        ms.setFilepath(((EMImageMessageBody) result.get(i).getBody()).getRemoteUrl());
                        ms.setFileType("image");
                        ms.setPatientName(getPatientName(result.get(i)));
                        messageInfos.add(ms);
                    } else if (result.get(i).getType().equals(EMMessage.Type.VOICE)) {
                        MessageInfo ms = new MessageInfo();
                        if (result.get(i).getTo().equals(HospitalAccountManager.getInstance().getLoginInfo().getUsername())) {
                            ms.setType(1);
                            ms.setHeader(strHeader);
                        } else {
                            ms.setType(2);
                            ms.setHeader(imgRightUrl);
                        }
                        long t = result.get(i).getMsgTime();
                        ms.setTimestamp(t);
                        ms.setTime(DateUtil.getNewChatTime(t));
                        EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) result.get(i).getBody();
                        ms.setFilepath(voiceMessageBody.getRemoteUrl());
                        // The voice length comes straight from the body with no unit conversion,
                        // unlike the recorder path, which multiplies seconds by 1000.
                        ms.setVoiceTime(voiceMessageBody.getLength());
                        ms.setFileType("voice");
                        ms.setPatientName(getPatientName(result.get(i)));
                        messageInfos.add(ms);
                    }
                }
                // The oldest message of this page becomes the cursor for the next refresh.
                msgId = result.get(0).getMsgId();
                // A short page means the history is exhausted; for example 7 results disables
                // pull-to-refresh, while exactly 20 leaves it on even if nothing older exists.
                if (result.size() < 20) {
                    smartRefreshLayout.setEnableRefresh(false);
                }

            } else {
                // An empty page still runs through the merge below with an empty batch, which adds
                // nothing.
                messageInfos.clear();
                smartRefreshLayout.setEnableRefresh(false);
            }
            if (isFirstOpen) {
                // First open: the page forms the start of messageInfosNew and is handed to the
                // adapter as is.
                messageInfosNew.addAll(messageInfos);
                chatAdapter.addAll(messageInfos);
            } else {
                // Refresh: older messages go to the front of messageInfosNew and the whole merged
                // list is given to the adapter.
                messageInfosNew.addAll(0, messageInfos);
                chatAdapter.addAll(messageInfosNew);
                // Jumps to the index just past the new page: after a full page of 20 that is index
                // 20, the message that was at the top before the refresh, so the view stays put.
                chatList.scrollToPosition(messageInfos.size());
            }
            if (isFirstOpen) {
                // Only the first load scrolls to the newest message; a refresh keeps the position
                // set above.
                chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }

        } else {
            // No conversation exists, so there is no history to page.
            smartRefreshLayout.setEnableRefresh(false);
        }
        changeView();
    }


    /**
     * Receives locally sent items (voice on send success, image at pick time) on the main thread
     * and appends them as the doctor's own messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageInfo ms) {
        // The header, type and time are always overwritten here, so whatever timestamp the poster
        // set is replaced with the current time.
        ms.setHeader(imgRightUrl);
        ms.setType(2);
        // Send state is 3 while the item is inserted and is switched to 5 right after, followed by
        // a full redraw.
        ms.setSendState(3);
        long t = System.currentTimeMillis();
        ms.setTimestamp(t);
        ms.setTime(DateUtil.getNewChatTime(t));
        ms.setTimestamp(t);
        ms.setTime(DateUtil.getNewChatTime(t));
        // The same object goes into both lists and the adapter, so the later setSendState(5)
        // change shows up in all of them.
        messageInfos.add(ms);
        messageInfosNew.add(ms);
        chatAdapter.add(ms);
        // The insert position is taken from messageInfosNew, which relies on it being the same
        // length as the adapter list.
        chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        ms.setSendState(5);
        chatAdapter.notifyDataSetChanged();
        changeView();
    }


    private void handleIncomeAction() {
        // Hands the intent's extras and MIME type to MessageCenter, doing nothing when there are
        // no extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String action = getIntent().getType();
        MessageCenter.handleIncoming(bundle, action, this);
    }

    @Override
    public void onBackPressed() {
        // The detector gets the first chance at back, for example to close an open panel; only if
        // it declines does the activity handle back normally.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除StickyEvent保存的消息
        EventBus.getDefault().removeStickyEvent(this);
        // Matches the registration in initView, so no more events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Stops the recorder and cancels its countdown so a recording cannot finish and send after
        // the screen is gone.
        if (voiceText != null) {
            voiceText.recycle();
            if (voiceText.getCountDownTimer() != null) {
                voiceText.getCountDownTimer().cancel();
            }
        }
        // Stops any voice message still playing.
        stopMediaPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops an ongoing recording, but the countdown is only cancelled in
        // onDestroy.
        if (voiceText != null) {
            voiceText.recycle();
        }
    }

    /**
     * Shared playback state: the icon currently animating and the static drawable to restore on it
     * when playback ends or another voice item is tapped.
     */
    ImageView animView;
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;

    /**
     * Click callbacks from the adapter; each position indexes messageInfosNew, not messageInfos.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {

        }

        @Override
        public void onImageClick(View view, int position) {
            Intent intent = new Intent();
            // FullImageActivity receives either a remote URL or a local path, depending on where
            // the item came from.
            intent.putExtra("path", messageInfosNew.get(position).getFilepath());
            intent.setClass(ChatActivity.this, FullImageActivity.class);
            startActivity(intent);
        }

        @Override
        public void onVoiceClick(final ImageView imageView, final int position) {
            // Restores the previous item's static icon first, so only one voice item animates at a
            // time.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // Picks the animation and resting drawables by direction; a type other than 1 or 2
            // keeps the values from the last click.
            switch (messageInfosNew.get(position).getType()) {
                case 1:
                    animationRes = R.drawable.voice_right;
                    res = R.drawable.yuyin_left;
                    break;
                case 2:
                    animationRes = R.drawable.voice_left;
                    res = R.drawable.yuyin_right;
                    break;
            }

            animView = imageView;
            animView.setImageResource(animationRes);
            // The animation drawable must be set as the image first for this cast to succeed.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // Plays from the item's path, which is a remote URL for loaded or received messages
            // and a local file for ones just recorded.
            MediaManager.playSound(messageInfosNew.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restores whatever res holds when playback completes, even if another item
                    // was tapped in the meantime.
                    animView.setImageResource(res);
                }
            });

        }

        @Override
        public void onLinkClick(View view, int position) {
            // Only link items carry a Link object, so this cast depends on the adapter calling
            // this callback just for those.
            Uri uri = Uri.parse(((Link) messageInfosNew.get(position).getObject()).getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ChatActivity.this.startActivity(intent);
        }

        @Override
        public void onFileClick(View view, int position) {
            MessageInfo ms = messageInfosNew.get(position);
            //调用系统程序打开文件
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
            intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            // Builds a content URI through the app's FileProvider authority, so other apps can
            // open the file without raw file paths.
            File file = new File(ms.getFilepath());
            Uri uri = FileProvider.getUriForFile(ChatActivity.this, "com.chatui.fileprovider", file);//通过FileProvider创建一个content类型的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N the receiving app needs an explicit read grant on the content
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            //设置data与type区别在于，同时对data及type赋值会使彼此覆盖，故使用setDataAndType()
            intent.setDataAndType(uri, ms.getMimeType());
            startActivity(intent);
        }

        @Override
        public void onLongClickText(View view, final int position) {
        }

        @Override
        public void onLongClickImage(View view, final int position) {

        }

        @Override
        public void onLongClickFile(View view, final int position) {

        }

        @Override
        public void onLongClickLink(View view, final int position) {

        }

        @Override
        public void onLongClickItem(View view, final int position) {

        }

    };

    private void stopMediaPlayer() {
        MediaPlayerManager.getInstance().stopAndClean();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent baseEvent) {
        // Code 1050 carries an EMMessage; events with any other code only run changeView.
        if (baseEvent.getCode() == 1050) {
            EMMessage emMessage = (EMMessage) baseEvent.getData();
            // Messages with a non-empty "typeRemind" string attribute are not shown as chat
            // bubbles.
            if (!StringUtils.isEmpty(emMessage.getStringAttribute("typeRemind", null))) {
                return;
            }
            // Only messages from this screen's patient are added; messages from others, or with no
            // sender, are ignored here.
            String from = emMessage.getFrom();
            if (StringUtils.isEmpty(from)) {
                return;
            }
            if (!StringUtils.equals(from, mPatientId)) {
                return;
            }
            // Incoming messages are always type 1 and use the patient header from the "headerUrl"
            // attribute.
            String strHeader = getPatientHeader(emMessage);
            if (emMessage.getType().equals(EMMessage.Type.TXT)) {
                EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
                MessageInfo ms = new MessageInfo();
                ms.setHeader(strHeader);
                ms.setType(1);
                ms.setFileType("text");
                ms.setSendState(3);
                // Only the text branch sets send state 3; image and voice items keep the
                // MessageInfo default.
                ms.setContent(body.getMessage().toString());
                long t = emMessage.getMsgTime();
                ms.setTimestamp(t);
                ms.setTime(DateUtil.getNewChatTime(t));
                ms.setPatientName(getPatientName(emMessage));
                // Appended to both lists and the adapter, then the view scrolls to the newest
                // item, the same pattern as MessageEventBus.
                messageInfos.add(ms);
                messageInfosNew.add(ms);
                chatAdapter.add(ms);
                chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                List<EMMessage> messages = new ArrayList<>();
                EMMessage message = EMMessage.createTxtSendMessage(body.getMessage().toString(), mPatientId);
                message.setMsgTime(emMessage.getMsgTime());
                message.setFrom(mPatientId);  //设置消息发送者
                messages.add(message);

            } else if (emMessage.getType().equals(EMMessage.Type.IMAGE)) {
                EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
                MessageInfo ms = new MessageInfo();
                // Received images and voice items are played or shown from the remote URL.
                ms.setFilepath(body.getRemoteUrl());
                ms.setFileType("image");
                ms.setType(1);
                ms.setHeader(strHeader);
                long t = emMessage.getMsgTime();
                ms.setTimestamp(t);
                ms.setTime(DateUtil.getNewChatTime(t));
                ms.setPatientName(getPatientName(emMessage));
                messageInfos.add(ms);
                messageInfosNew.add(ms);
                chatAdapter.add(ms);
                chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                List<EMMessage> messages = new ArrayList<>();
                EMMessage message = EMMessage.createImageSendMessage(body.getRemoteUrl(), false, mPatientId);
                message.setMsgTime(emMessage.getMsgTime());
                message.setFrom(mPatientId);  //设置消息发送者
                messages.add(message);
            } else if (emMessage.getType().equals(EMMessage.Type.VOICE)) {
                EMVoiceMessageBody body = (EMVoiceMessageBody) emMessage.getBody();
                MessageInfo ms = new MessageInfo();
                ms.setFilepath(body.getRemoteUrl());
                ms.setVoiceTime(body.getLength());
                ms.setFileType("voice");
                ms.setType(1);
                ms.setHeader(strHeader);
                long t = emMessage.getMsgTime();
                ms.setTimestamp(t);
                ms.setTime(DateUtil.getNewChatTime(t));
                ms.setPatientName(getPatientName(emMessage));
                messageInfos.add(ms);
                messageInfosNew.add(ms);
                chatAdapter.add(ms);
                chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                List<EMMessage> messages = new ArrayList<>();
                EMMessage message = EMMessage.createVoiceSendMessage(body.getRemoteUrl(), body.getLength(), mPatientId);
                message.setMsgTime(emMessage.getMsgTime());
                message.setFrom(mPatientId);  //设置消息发送者
                messages.add(message);
            }
        }
        // Runs for every event, including ones filtered out above.
        changeView();
    }


    /**
     * Maps a numeric mode to a conversation type: 1 gives Chat, 2 gives GroupChat, and any other
     * value, such as 0 or 3, gives ChatRoom.
     */
    public static EMConversation.EMConversationType getConversationType(int chatMode) {
        if (chatMode == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatMode == 2) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }


    /**
     * Detects the soft keyboard by comparing the visible window height with the height from the
     * first layout, and scrolls to the newest message whenever it is smaller.
     */
    private void listenKeyboardVisible() {
        final View activityRoot = getWindow().getDecorView();
        // Without a decor view there is nothing to measure, so no listener is added.
        if (activityRoot == null) return;
        // Global layout fires on every layout change, including keyboard show and hide, which
        // resize the visible frame.
        rv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                // r will be populated with the coordinates of your view that area still visible.
                activityRoot.getWindowVisibleDisplayFrame(r);
                // Visible height of the window; it shrinks when the keyboard covers part of it.
                int rootViewHeight = r.height();
                // The first measurement becomes the baseline, so if the keyboard were already open
                // at that moment the baseline would be the reduced height.
                if (isFirstGetRootViewHeight) {
                    isFirstGetRootViewHeight = false;
                    mFullRootViewHeight = rootViewHeight;
                }
                Log.d("keyboard", "rootViewHeight：：" + rootViewHeight + "  mFullRootViewHeight::" + mFullRootViewHeight);
                // Any height below the baseline counts as keyboard open; for a baseline of 2000, a
                // reading of 1200 triggers scrollToEnd and 2000 does not.
                if (rootViewHeight < mFullRootViewHeight) {
                    // keyboard is up
                    Log.d("keyboard", "键盘打开");
                    scrollToEnd();
                } else {
                    Log.d("keyboard", "键盘关闭");
                }
            }
        });
    }

    /**
     * Smoothly scrolls to the last item; it does nothing before the views and adapter exist or
     * when the list is empty.
     */
    private void scrollToEnd() {
        if (chatList != null && chatAdapter != null) {
            if (chatAdapter.getItemCount() > 0) {
                try {
                    // Any exception from the scroll is printed and ignored, so a failed scroll
                    // never crashes the screen.
                    chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the "patientName" and "patientId" attributes that getPatientName reads back from
     * history and incoming messages.
     */
    public static void setPatientInfoToMessage(EMMessage message, String patientName, String patientId) {
        message.setAttribute("patientName", patientName);
        message.setAttribute("patientId", patientId);
    }

    /**
     * Returns the "patientName" attribute, or an empty string if reading it throws.
     */
    public static String getPatientName(EMMessage message) {
        String ret = "";
        try {
            ret = message.getStringAttribute("patientName");
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Returns the "headerUrl" attribute, or an empty string if reading it throws; this is the
     * patient avatar for incoming items.
     */
    public static String getPatientHeader(EMMessage message) {
        String strHeader = "";
        try {
            strHeader = message.getStringAttribute("headerUrl");
        } catch (Exception e) {
        }
        return strHeader;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every new touch closes the adapter's action mode before the event is dispatched, and the
        // event still goes on to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (chatAdapter != null) {
                chatAdapter.closeActionMode();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkLogin() {
        // Finishing does not stop the method that called it; onCreate continues after this
        // returns.
        if (!HospitalAccountManager.getInstance().isLogin()) {
            finish();
        }
    }

    private void getPatientInfoForId() {
        // Network check before the request; the request below is sent whatever it finds.
        NetworkUtils.toShowNetwork(this);
        GetPatientForIdReq getPatientForIdReq = new GetPatientForIdReq();
        // The backend is queried by the backend id, not the IM conversation id.
        getPatientForIdReq.setPatientId(mPatientI_newId);
        Call<PatientInfoForId> call = new RetrofitUtils().getRequestServer().getPatientInfoForId(RetrofitUtils.getRequestBody(getPatientForIdReq));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<PatientInfoForId>() {
            @Override
            public void onResponse(Call<PatientInfoForId> call,  Response<PatientInfoForId> response) {

                // The title is only changed for a body with code 200 and non-null data; anything
                // else leaves the plain name set during setup.
                PatientInfoForId patientInfoForId = response.body();
                if (patientInfoForId != null && patientInfoForId.getCode() == 200 && patientInfoForId.getData() != null) {

                    StringBuffer stringBuffer = new StringBuffer();
                    String patientName = mPatientName;
                    String gender = patientInfoForId.getData().getGender();
                    // Gender "1" maps to 男 and every other value, null included, maps to 女.
                    String genderStr = "1".equals(patientInfoForId.getData().getGender()) ? "男" : "女";
                    int age = patientInfoForId.getData().getAge();
                    String ageUnit = patientInfoForId.getData().getAgeUnit();
                    // An empty age unit defaults to 岁.
                    if (TextUtils.isEmpty(ageUnit)) ageUnit = "岁";

                    //姓名
                    if (TextUtils.isEmpty(patientName))
                        patientName = patientInfoForId.getData().getPatientName();
                    // The intent name wins over the server name; with both empty the title is left
                    // unchanged. For a name N, gender "1", age 30 and an empty unit, the title
                    // becomes "N(男 30岁)".
                    if (!TextUtils.isEmpty(patientName)) {
                        //年龄
                        String ageStr = age + ageUnit;
                        stringBuffer.append(patientName);
                        stringBuffer.append("(").append(genderStr).append(" ").append(ageStr).append(")");

                        txtTitle.setText(stringBuffer.toString());
                    }
                }
            }

            // Failures are ignored, leaving the title as the plain patient name.
            @Override
            public void onFailure(Call<PatientInfoForId> call, Throwable t) {
            }
        }));
    }

}
