/*
 * Runs a doctor-side consultation chat screen for one patient, whose id and name arrive as intent
 * extras. History is fetched over HTTP by loadMessage in three modes: a first page of 20, an older
 * page before a given id, or new messages after a given id. Each result is posted as a BaseEvent
 * through EventBus, and onGetMessage on the main thread merges it into messageInfosNew, the list
 * the adapter shows. Text is saved with saveChatRecord. Images and voice are first uploaded with
 * uploadMessageFile, and the returned URL is then saved the same way. A save success triggers an
 * immediate fetch of new messages, and a Handler re-arms a 60-second poll until onDestroy removes
 * it.
 */
package com.telrero.hospital.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.AskAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.Link;
import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.bean.QueryExpertConsultRecordBean;
import com.telrero.hospital.bean.QueryExpertConsultRecordRep;
import com.telrero.hospital.bean.SaveExpertConsultRecordBean;
import com.telrero.hospital.bean.SaveExpertConsultRecordReq;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.ImageBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.JuBaoActivity;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.MedicineStatActivity;
import com.telrero.hospital.patient.bean.GetPatientForIdReq;
import com.telrero.hospital.patient.bean.PatientInfoForId;
import com.telrero.hospital.push.manager.MyPushManager;
import com.telrero.hospital.url.ApiUrl;
import com.telrero.hospital.utils.GlideEngine;
import com.telrero.hospital.utils.MediaPlayerManager;
import com.telrero.hospital.utils.MessageCenter;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.AudioRecorderButton;
import com.telrero.hospital.widget.EmotionInputAskDetector;
import com.telrero.hospital.widget.NoScrollViewPager;
import com.telrero.hospital.widget.StateButton;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskActivity extends BaseActivity {
    //键盘弹起隐藏
    private int mFullRootViewHeight = 0;
    /**
     * Makes sure the baseline height is captured only once, on the first global layout callback.
     */
    private boolean isFirstGetRootViewHeight = true;

    /**
     * Voice bubble whose playback animation is running; it is set back to the resting image in res
     * when another voice item is tapped or playback completes.
     */
    ImageView animView;

    /**
     * Input-panel controller built in initView and onNewIntent; onBackPressed asks it first so an
     * open emotion or add panel can take the back press.
     */
    private EmotionInputAskDetector mDetector;
    private LinearLayoutManager layoutManager;
    private AskAdapter chatAdapter;
    /**
     * Messages shown in the list, oldest first: index 0 gives the anchor id for loading older
     * pages and the last index gives the anchor for new messages. Click positions from the adapter
     * index straight into this list, so it must stay in the same order as the adapter's items.
     */
    private List<MessageInfo> messageInfosNew;
    /**
     * Patient id from the "new_id" extra; it is sent as patientId when querying and as receiveId
     * when saving records.
     */
    private String mPatientI_newId;
    private String mPatientName;

    @BindView(R.id.tv_notice_expend)
    ImageView tv_notice_expend;
    @BindView(R.id.rl_top_notice_close)
    View rl_top_notice_close;
    @BindView(R.id.v_top_notice_back)
    View v_top_notice_back;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;

    @BindView(R.id.rv_content)
    RelativeLayout rv_content;
    @BindView(R.id.sv_bottom_tool)
    View sv_bottom_tool;
    @BindView(R.id.chat_title)
    TextView txtTitle;

    @BindView(R.id.chat_list)
    RecyclerView chatList;

    @BindView(R.id.rv_null)
    RelativeLayout rv_null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;//音频和写字的切换按钮
    @BindView(R.id.voice_text)
    AudioRecorderButton voiceText;//录音按钮
    @BindView(R.id.emotion_button)
    ImageView emotionButton;//表情按钮

    @BindView(R.id.emotion_add)
    ImageView emotionAdd;//加号按钮
    @BindView(R.id.emotion_add_content)
    RelativeLayout emotionAddContent;//图片拍照等模块
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;//表情整个模块
    @BindView(R.id.emotion_send)
    StateButton stateButton;//发送按钮

    @BindView(R.id.tv_go_medicine)
    TextView tv_go_medicine;

    @BindView(R.id.tv_jb)
    TextView tv_jb;

    /**
     * Animated drawable chosen for the tapped voice item by message type.
     */
    int animationRes = 0;
    /**
     * Resting drawable paired with animationRes; used to restore the bubble when playback ends or
     * another voice item is tapped.
     */
    int res = 0;
    AnimationDrawable animationDrawable = null;

    /**
     * Toggled by the expand icon; when true, flushTopNoticeView shows the whole notice instead of
     * the two-line clamp.
     */
    private boolean notice_expend;
    /**
     * Four numbered rules passed to setTopNoticeView when a loaded conversation's last message
     * does not have session status 2.
     */
    private String notice="1．每次收到患者提问（1次提问+2次追加提问机会）请在2小时内尽快回复（如患者只发送了图片但未发送文字或语音提问，不算正式发起提问，可以不予回复），超时未回复系统将自动退款给患者，同时您将收到提醒：超时未回复，问诊结束！\n" +
            "2. 回复完患者的全部提问后（包括首次提问和可能有的追加提问），如距离回复首次提问已经超过48小时，即使患者尚未使用完2次追加提问机会，本次咨询也将完成，患者支付生效，同时您将收到提醒：问诊成功，感谢使用！\n" +
            "3. 如患者提问后您尚未回复之前距离回复患者首次提问已经超过48小时，您仍需完成回复，回复最后一条消息后2小时系统将认定咨询完成，患者支付生效，同时您将收到提醒：问诊成功，感谢使用！\n" +
            "4. 如患者付费后超过24小时未发起咨询，系统将自动退费给患者，您将不会收到任何消息。";
    /**
     * Line count of the notice, recorded only when the text lays out in more than two lines; while
     * it stays 0 the expand icon is hidden.
     */
    private int notice_line = 0;

    /**
     * Supplies the layout resource to BaseActivity, which binds the annotated views from it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ask_activity;
    }

    /**
     * checkLogin calls finish() when nobody is logged in; the keyboard listener is attached
     * whatever the result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLogin();
        //监听键盘弹起与收起
        listenKeyboardVisible();
    }
    /**
     * Rebuilds the screen for the patient in a newly delivered intent: a fresh empty message list,
     * a new input detector and adapter, and then a first-page load and a patient-info request for
     * the new id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starting from an empty list makes loadData(true) ask for the first page and keeps the
        // previous patient's messages out of the merge.
        messageInfosNew = new ArrayList<>();
        Bundle b = intent.getExtras();
        mPatientI_newId = b.getString("new_id");
        mPatientName = b.getString("name");
        txtTitle.setText(mPatientName);

        // Wires the emotion panel, pager, input box, add button, voice toggle and record button
        // into one detector; the send callback passes the typed text to sendTextMessage for the
        // current patient.
        mDetector = EmotionInputAskDetector.with(this)
                .setEmotionView(emotionLayout)      //绑定表情面板
                .setViewPager(viewpager)            //绑定ViewPager
                .bindToContent(chatList)      //绑定内容view
                .bindToEditText(editText)           //绑定输入框
                .bindToEmotionButton(emotionButton) //绑定表情按钮
                .bindToAddButton(emotionAdd,emotionAddContent) //绑定加号按钮
                .bindToSendButton(stateButton, new EmotionInputAskDetector.SendTextClick() {
                    @Override
                    public void click(String msg) {
                        sendTextMessage(mPatientI_newId,msg);
                    }
                })                                  //绑定发送按钮
                .bindToVoiceButton(emotionVoice)     //音视频按钮
                .bindToVoiceText(voiceText)
                .build();
        //自定义的适配器
        chatAdapter = new AskAdapter(mPatientName);
        // The new adapter gets the click listener again because the listener is attached per
        // adapter instance.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatAdapter.addItemClickListener(itemClickListener);
        //录音结束监听器，开始发消息
        voiceText.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            // Wraps the recorded length as JSON, so 12 seconds becomes {"voiceTime":12}; this
            // string becomes the record's extra parameter, and it stays empty if building the JSON
            // throws.
            public void onFinish(int seconds, String filePath) {
                String object = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("voiceTime", seconds);
                    object = jsonObject.toString();
                } catch (Exception e) {
                }
                sendVoiceMessage(mPatientI_newId, filePath,object);
            }
        });
        // A View keeps only one click listener, so this replaces any listener the detector put on
        // the add button and opens the image picker instead.
        emotionAdd.setOnClickListener(view -> {
            photoAndCamera();
        });
        // Closes any action mode open in the adapter before finishing the activity.
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatAdapter!=null){
                    chatAdapter.closeActionMode();
                }
                AskActivity.this.finish();
            }
        });
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        // Pulling down loads the page older than the first message; the refresh animation is
        // stopped at once here and again when the result event arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
                smartRefreshLayout.finishRefresh();
            }
        });
        // Re-enables pull-to-refresh, because a short or empty page for the previous patient may
        // have turned it off.
        smartRefreshLayout.setEnableRefresh(true);
        // Hidden until loadMessage sees isCheckMc equal to 1 in the record info; a tap opens
        // MedicineStatActivity with the patient id under "key".
        tv_go_medicine.setVisibility(View.GONE);
        tv_go_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("key", mPatientI_newId);
                NavigationUtils.navigation(AskActivity.this, MedicineStatActivity.class,bundle);
            }
        });
        tv_jb.setVisibility(View.GONE);
        tv_jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JuBaoActivity.toActivity(AskActivity.this);
            }
        });
        loadData(true);

        getPatientInfoForId();
    }
    /**
     * Main setup: status bar styling, EventBus registration, reading the extras, binding input and
     * list, the notice view, the first load, and the start of the polling loop.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        messageInfosNew = new ArrayList<>();
        // Registration must happen before any load is started, because every HTTP result reaches
        // the screen only as an EventBus event handled by onGetMessage.
        EventBus.getDefault().register(this);
        Bundle b = getIntent().getExtras();
        // Keeps an id that was already set and takes the extra only when the field is still empty.
        if (TextUtils.isEmpty(mPatientI_newId)) {
            mPatientI_newId = b.getString("new_id");
        }
        mPatientName = b.getString("name");
        txtTitle.setText(mPatientName);

        mDetector = EmotionInputAskDetector.with(this)
                .setEmotionView(emotionLayout)      //绑定表情面板
                .setViewPager(viewpager)            //绑定ViewPager
                .bindToContent(chatList)      //绑定内容view
                .bindToEditText(editText)           //绑定输入框
                .bindToEmotionButton(emotionButton) //绑定表情按钮
                .bindToAddButton(emotionAdd,emotionAddContent) //绑定加号按钮
                 .bindToSendButton(stateButton, new EmotionInputAskDetector.SendTextClick() {
                     @Override
                     public void click(String msg) {
                         sendTextMessage(mPatientI_newId,msg);
                     }
                 })                                  //绑定发送按钮
                .bindToVoiceButton(emotionVoice)     //音视频按钮
                .bindToVoiceText(voiceText)
                .build();
        //自定义的适配器
        chatAdapter = new AskAdapter(mPatientName);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatAdapter.addItemClickListener(itemClickListener);
        // Sets the recording limits of 120 and 5 on the record button; onFinish later reports the
        // recorded length in seconds.
        voiceText.setMaxAudioTime(120);
        voiceText.setMinAudioTime(5);
        //录音结束监听器，开始发消息
        voiceText.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            public void onFinish(int seconds, String filePath) {
                String object = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("voiceTime", seconds);
                    object = jsonObject.toString();
                } catch (Exception e) {
                }
                sendVoiceMessage(mPatientI_newId, filePath, object);
            }
        });
        emotionAdd.setOnClickListener(view -> {
            photoAndCamera();
        });
        findViewById(R.id.chat_back).setOnClickListener(view -> {
            finish();
        });
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
                smartRefreshLayout.finishRefresh();
            }
        });
        tv_go_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("key", mPatientI_newId);
                NavigationUtils.navigation(AskActivity.this, MedicineStatActivity.class,bundle);
            }
        });

        tv_jb.setVisibility(View.GONE);
        tv_jb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JuBaoActivity.toActivity(AskActivity.this);
            }
        });

        // Each tap flips the expanded state and redraws the icon and line limit of the notice.
        tv_notice_expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notice_expend = !notice_expend;
                flushTopNoticeView();
            }
        });
        // The notice and its backdrop stay hidden until setTopNoticeView is called with non-empty
        // text.
        rl_top_notice_close.setVisibility(View.GONE);
        v_top_notice_back.setVisibility(View.GONE);
        flushTopNoticeView();
        loadData(true);

        // With an empty id no fetch happens now; this only schedules the first poll message 60
        // seconds later, carrying the id of the then-newest message.
        pollingNewMsg("");

        getPatientInfoForId();
    }

    /**
     * Each return to the screen fetches messages after the newest one; if the list is still empty,
     * the anchor is empty and the first page of 20 is requested instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rightPollingNewMsg();
    }


    //拍照和选取相册中的图片
    public void photoAndCamera() {
        // Opens the gallery for images only, allows GIFs, and limits the choice to one item; the
        // pick comes back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相机图片选取回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; only a confirmed gallery pick is
        // sent.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Takes the first selected item's real path and falls back to its plain path when
                // that is empty; the local path is then uploaded as an image.
                String cameraPath = PictureSelector.obtainMultipleResult(data)
                        .get(0).getRealPath();
                if (TextUtils.isEmpty(cameraPath)) {
                    cameraPath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                }
                //发送图片信息
                sendImageMessage(mPatientI_newId, cameraPath);
            }
        }
    }

    /**
     * isInit asks for the first page. Otherwise the id of the oldest message, at index 0, anchors
     * a page of older messages; with an empty list the anchor is empty, which loadMessage treats
     * as a fresh first-page load.
     */
    private void loadData(boolean isInit) {
        if (isInit) {
            loadNewMessage(mPatientI_newId, "");
        } else {
            String lastMsgId="";
            if (messageInfosNew!=null&&messageInfosNew.size()>0){
                lastMsgId=messageInfosNew.get(0).getMsgId();
            }
            loadOldMessage(mPatientI_newId, lastMsgId);
        }
    }
    /**
     * Registers the image loader used by the preview library that onImageClick opens.
     */
    @Override
    protected void initData() {
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
    }
    //处理接收消息
    private void handleIncomeAction() {
        // Passes the launch intent's extras and type to MessageCenter and does nothing when the
        // intent has no extras.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            return;
        }
        MessageCenter.handleIncoming(b, getIntent().getType(), this);
    }

    /**
     * interceptBackPress returning true means the detector used the back press, for example to
     * close a panel, so the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Removing the pending poll message ends the loop, because a new one is scheduled only when
     * the Handler processes the previous one. EventBus is unregistered, the recorder is released
     * with its countdown cancelled, and playback is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止消息轮询
        mHandler.removeMessages(10010);
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
        if (voiceText != null) {
            voiceText.recycle();
            if (voiceText.getCountDownTimer() != null) {
                voiceText.getCountDownTimer().cancel();
            }
        }
        //停止在线播放
        stopMediaPlayer();
    }

    /**
     * Releases the recorder whenever the screen leaves the foreground, so recording does not
     * continue in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (voiceText != null) {
            voiceText.recycle();
        }
    }

    //停止在线播放
    private void stopMediaPlayer() {
        MediaPlayerManager.getInstance().stopAndClean();
    }

    /**
     * Receives the events posted by loadMessage, uploadMessageFile and saveChatRecord, plus code
     * 1001330, on the main thread, and updates the list, the adapter and the refresh state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent baseEvent) {
        Log.d("kangtest", "onGetMessage baseEvent.getCode()=" + baseEvent.getCode());
        switch (baseEvent.getCode()) {
            // A failed first-page or older-page load only stops the pull-to-refresh animation; the
            // list is left unchanged.
            case EVENT_REFRESH_MESSAGE_FAIL:
            case EVENT_LOAD_OLD_MESSAGE_FAIL:
                smartRefreshLayout.finishRefresh();
                break;
            case EVENT_LOAD_OLD_MESSAGE_SUCESS:
            case EVENT_REFRESH_MESSAGE_SUCESS:
                smartRefreshLayout.finishRefresh();
                // Each server record is converted to a MessageInfo, and records that convert to
                // null are dropped.
                List<QueryExpertConsultRecordBean.Data.Contents> list = (List<QueryExpertConsultRecordBean.Data.Contents>) baseEvent.getData();

                List<MessageInfo> messageInfos = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    messageInfos.clear();
                    for (int i = 0; i < list.size(); i++) {
                        MessageInfo messageInfo = QueryExpertConsultRecordBean.netData2Ui(list.get(i));
                        if (messageInfo != null) {
                            messageInfos.add(messageInfo);
                        }
                    }
                    // A page holding fewer than 20 records means no older history is left, so
                    // pull-to-refresh is turned off; for example, a page of 13 disables it, and so
                    // does an empty page.
                    if (list.size() < 20) {
                        smartRefreshLayout.setEnableRefresh(false);
                    }
                }else{
                    smartRefreshLayout.setEnableRefresh(false);
                }
                // A first-page result replaces the whole list. An older page is inserted in front
                // of the existing messages. In both cases the split marker is recomputed before
                // the list is handed to the adapter, because insertHistorySplitMsg may add or
                // remove an item.
                if (baseEvent.getCode() == EVENT_REFRESH_MESSAGE_SUCESS) {
                    messageInfosNew.clear();
                    messageInfosNew.addAll(messageInfos);
                    insertHistorySplitMsg();
                    chatAdapter.addAll(messageInfosNew);
                } else {
                    messageInfosNew.addAll(0, messageInfos);
                    insertHistorySplitMsg();
                    chatAdapter.addAll(messageInfosNew);
                    // Scrolling to the count of prepended items keeps the view near the message
                    // that was on top before; after prepending 20 messages it scrolls to position
                    // 20.
                    chatList.scrollToPosition(messageInfos.size());
                }
                // After a first-page load the list jumps to its last item so the newest message is
                // visible.
                if (baseEvent.getCode() == EVENT_REFRESH_MESSAGE_SUCESS) {
                    chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
                    chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                }

                break;
            // A sent message is not added locally; it appears only when this fetch of messages
            // after the newest id returns it from the server.
            case EVENT_SEND_MESSAGE_SUCESS:
                rightPollingNewMsg();
                break;
            case EVENT_SEND_MESSAGE_FAIL:
                break;
            // Incremental result: records without a msgId are skipped, and records whose msgId is
            // already in the list are dropped. For example, if the list ends with id 7 and the
            // server returns 7 and 8, only 8 is appended.
            case EVENT_LOAD_NEW_MESSAGE_SUCESS://加载最新的消息
                List<QueryExpertConsultRecordBean.Data.Contents> listNew = (List<QueryExpertConsultRecordBean.Data.Contents>) baseEvent.getData();
                // This local list shadows the field; the field is reached through
                // this.messageInfosNew in the rest of the case.
                List<MessageInfo> messageInfosNew = new ArrayList<>();
                if (listNew != null && listNew.size() > 0) {
                    for (int i = 0; i < listNew.size(); i++) {
                        MessageInfo messageInfo = QueryExpertConsultRecordBean.netData2Ui(listNew.get(i));
                        if (messageInfo != null&&!TextUtils.isEmpty(messageInfo.getMsgId())) {
                            //判断是否添加过该消息，没有添加才添加
                            boolean hasAdd=false;
                            // Linear scan over every shown message for each incoming record, so
                            // the cost grows with the product of both sizes.
                            for (MessageInfo info:this.messageInfosNew){
                                if (messageInfo.getMsgId().equals(info.getMsgId())){
                                    hasAdd=true;
                                    break;
                                }
                            }
                            if (!hasAdd){
                                messageInfosNew.add(messageInfo);
                            }
                        }
                    }
                    if (messageInfosNew.size()>0){
                        this.messageInfosNew.addAll(messageInfosNew);
                        insertHistorySplitMsg();
                        chatAdapter.addAll(this.messageInfosNew);
                        chatAdapter.notifyItemInserted(this.messageInfosNew.size() - 1);
                        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
                break;
            case EVENT_LOAD_NEW_MESSAGE_FAIL:
                break;
            // Event code 1001330 fetches messages after the current newest id. When the app is in
            // the foreground and the event carries JSON data, it also removes the notification
            // tagged with that JSON's msgId; a parse failure is swallowed.
            case 1001330:
                String lastMsgId="";
                if (this.messageInfosNew!=null&&this.messageInfosNew.size()>0){
                    lastMsgId=this.messageInfosNew.get(this.messageInfosNew.size()-1).getMsgId();
                }
                Log.d("kangtest", "lastMsgId=" + lastMsgId);
                loadNewMessage(mPatientI_newId, lastMsgId);
                if (baseEvent.getCode() == 1001330) {
                    if (BaseApplication.isForeground) {
                        if (baseEvent.getData() != null) {
                            try {
                                String object = (String) baseEvent.getData();
                                JSONObject jo = new JSONObject(object);
                                String msgId = jo.getString("msgId");
                                MyPushManager.getIntance().removeNotifyForTag(msgId);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Detects the soft keyboard by comparing the visible window height on each layout pass with
     * the first one measured, and scrolls to the newest message when it shrinks.
     */
    private void listenKeyboardVisible() {
        final View activityRoot = getWindow().getDecorView();
        if (activityRoot == null) {
            return;
        }
        // The listener is never removed, so it runs on every layout pass of the content area for
        // the life of the activity.
        rv_content.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                private final Rect r = new Rect();
                @Override
                public void onGlobalLayout() {
                    activityRoot.getWindowVisibleDisplayFrame(r);
                    //获取当前的根视图的高度
                    int rootViewHeight = r.height();
                    // Example: a first frame height of 2200 becomes the baseline; a later height
                    // of 1400 counts as the keyboard being open, while 2200 again counts as
                    // closed.
                    if (isFirstGetRootViewHeight) {
                        mFullRootViewHeight = rootViewHeight;
                        isFirstGetRootViewHeight = false;
                    }
                    Log.d("keyboard", "rootViewHeight：：" + rootViewHeight + "  mFullRootViewHeight::" + mFullRootViewHeight);
                    if (rootViewHeight < mFullRootViewHeight) {
                        Log.d("keyboard", "键盘打开");
                        scrollToEnd();
                    } else {
                        Log.d("keyboard", "键盘关闭");
                    }
                }
            });
    }


    //滑动到当前的最后的消息
    private void scrollToEnd() {
        // Skips the scroll when the list or adapter is missing or has no items, so the target
        // index is never -1; exceptions thrown by the scroll are logged and ignored.
        if (null != chatList
                && null != chatAdapter
                && chatAdapter.getItemCount() > 0) {
            try {
                chatList.smoothScrollToPosition(chatAdapter.getItemCount()-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every finger-down anywhere on the screen closes the adapter's action mode first; the event
     * is still dispatched normally, so the touch reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//只监听按下事件即可
            if (chatAdapter != null) {
                chatAdapter.closeActionMode();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    //item的点击和长按监听
    private AskAdapter.onItemClickListener itemClickListener = new AskAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(int position) {

        }

        @Override
        public void onImageClick(View view, int position) {
            // Previews only the tapped image, with its stored path turned into a full URL by
            // CommonUtils, starting at index 0.
            List<UserViewInfo> userDataList = new ArrayList<>();
            userDataList.add(new UserViewInfo(CommonUtils.getRealImageUrl(messageInfosNew.get(position).getFilepath())));
            MyImageLoader.startImagePreview((Activity) mContext, userDataList, 0);
        }

        @Override
        public void onLinkClick(View view, int position) {
            // The message's object must be a Link; its URL opens in whatever app handles
            // ACTION_VIEW.
            final Link link = (Link) messageInfosNew.get(position)
                    .getObject();
            Uri uri = Uri.parse(link.getUrl());
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        //点击语音播放
        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Restores the previously animating bubble to its resting image before starting a new
            // one, so only one voice item animates at a time.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // Type 1 animates with voice_right and rests on yuyin_left; type 2 animates with
            // voice_left and rests on yuyin_right. Any other type keeps the values from the
            // previous tap.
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
            // The cast works only because animationRes is an animation drawable; the animation is
            // started by hand and is replaced, not stopped, when playback completes.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            MediaPlayerManager.getInstance().startPlay1(messageInfosNew.get(position).getFilepath(), new MediaPlayerManager.OnPlayingListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }

                // On completion the current animView is set back to the resting image chosen at
                // the time of the tap.
                @Override
                public void onComplete() {
                    animView.setImageResource(res);
                }
            });
        }

        //用系统应用打开文件
        @Override
        public void onFileClick(View view, int position) {
            // Opens the message's local file in an outside app through a content URI rather than a
            // file path.
            MessageInfo info = messageInfosNew.get(position);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(info.getFilepath());
            // The authority must match a FileProvider declared for this app; getUriForFile throws
            // when the file's directory is not covered by that provider's paths.
            Uri uri = FileProvider.getUriForFile(AskActivity.this, "com.chatui.fileprovider", file);
            // Lets the receiving app read the content URI on Android 7.0 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, info.getMimeType());
            startActivity(intent);
        }

        @Override
        public void onLongClickText(View view, int position) {

        }

        @Override
        public void onLongClickImage(View view, int position) {

        }

        @Override
        public void onLongClickFile(View view, int position) {

        }

        @Override
        public void onLongClickItem(View view, int position) {
        }

        @Override
        public void onLongClickLink(View view, int position) {
        }
    };


    /**
     * Calls finish() when HospitalAccountManager reports no login; the calling code keeps running
     * after it.
     */
    private void checkLogin() {
        if (!HospitalAccountManager.getInstance().isLogin()) {
            finish();
        }
    }
    /**
     * Requests the patient's basic data and rewrites the title as name(sex age). Failures and
     * responses without data leave the current title unchanged.
     */
    private void getPatientInfoForId() {
        NetworkUtils.toShowNetwork(AskActivity.this);
        GetPatientForIdReq patientForIdReq = new GetPatientForIdReq();
        patientForIdReq.setPatientId(mPatientI_newId);
        new RetrofitUtils().getRequestServer().getPatientInfoForId(RetrofitUtils.getRequestBody(patientForIdReq))
                .enqueue(new MyCallbackImpl<PatientInfoForId>(AskActivity.this, new MyCallbackImpl.MyCallback<PatientInfoForId>() {
                    @Override
                    public void onResponse(Call<PatientInfoForId> call, Response<PatientInfoForId> response) {
                        PatientInfoForId patientBasicInfo = response.body();
                        if (patientBasicInfo != null && patientBasicInfo.getCode() == 200) {

                            if (patientBasicInfo.getData() == null) {
                                return;
                            }
                            StringBuffer sb = new StringBuffer();
                            String patientName="";
                            // The name from the intent takes priority, and the server's patient
                            // name is used only when the intent gave none.
                            if (!TextUtils.isEmpty(mPatientName)) {
                                patientName = mPatientName;
                            }

                            String sex = patientBasicInfo.getData().getGender();
                            // Gender "1" shows 男, and any other value, null included, shows 女.
                            sex = "1".equals(sex) ? "男" : "女";
                            int age = patientBasicInfo.getData().getAge();

                            // A missing age unit defaults to 岁; for example, name A, gender "1"
                            // and age 35 with no unit give the title "A(男 35岁)".
                            String ageUnit = patientBasicInfo.getData().getAgeUnit();
                            if (TextUtils.isEmpty(ageUnit)) {
                                ageUnit = "岁";
                            }
                            if (TextUtils.isEmpty(patientName)){
                                patientName=patientBasicInfo.getData().getPatientName();
                            }
                            if (!TextUtils.isEmpty(patientName)){
                                sb.append(patientName).append("(").append(sex).append(" ").append(age+ageUnit).append(")");
                                txtTitle.setText(sb.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PatientInfoForId> call, Throwable t) {
                    }
                }));

    }
    /**
     * One polling tick. When the id passed from the previous tick is non-empty and still equals
     * the newest id in the list, nothing arrived in the last minute and new messages are fetched.
     * If the list has grown since, no fetch is made. Either way the next tick is scheduled 60
     * seconds later with the current newest id.
     */
    private void pollingNewMsg(String msgId){
        String lastMsgId="";
        if (messageInfosNew!=null&&messageInfosNew.size()>0){
            lastMsgId=messageInfosNew.get(messageInfosNew.size()-1).getMsgId();
        }
        if (!TextUtils.isEmpty(lastMsgId)){
            if (!TextUtils.isEmpty(msgId)){
                if (lastMsgId.equals(msgId)){
                    loadNewMessage(mPatientI_newId, lastMsgId);
                }
            }
        }

        // Clearing any pending tick first keeps only one timer alive, even when polling is started
        // again.
        mHandler.removeMessages(10010);
        Log.d("kangtest", "lastMsgId=" + lastMsgId);
        Message message = Message.obtain();
        message.what = 10010;
        message.obj=lastMsgId;
        mHandler.sendMessageDelayed(message,60000);

    }
    /**
     * Immediate fetch of messages after the newest one, used on resume and after a send succeeds;
     * with an empty list it loads the first page instead.
     */
    private void rightPollingNewMsg(){
        String lastMsgId="";
        if (messageInfosNew!=null&&messageInfosNew.size()>0){
            lastMsgId=messageInfosNew.get(messageInfosNew.size()-1).getMsgId();
        }
        loadNewMessage(mPatientI_newId, lastMsgId);
    }
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity; message 10010 carries the previous tick's newest id and feeds it back into
     * pollingNewMsg.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==10010){
                Log.d("kangtest","10010");
                String lastMsgId = "";
                try {
                    lastMsgId = (String) msg.obj;
                    Log.d("kangtest", "reqId=" + lastMsgId);
                }catch (Exception exception){

                }
                pollingNewMsg(lastMsgId);
            }
        }
    };
    /**
     * Keeps at most one split marker, a type 4 item, in front of the newest session. This runs
     * only when the last message has session status 1; otherwise any existing marker stays where
     * it is.
     */
    private void insertHistorySplitMsg(){
        if (messageInfosNew.size()>0){
            if (messageInfosNew.get(messageInfosNew.size()-1).getSessionStatus()==1){
                MessageInfo mi=null;
                // The loop keeps the last type 4 item found, and only that one is removed before
                // the boundary is searched again.
                for (MessageInfo info:messageInfosNew){
                    if (info.getType()==4){
                        mi=info;
                    }
                }
                if (mi!=null){
                    messageInfosNew.remove(mi);
                }
                // Walks from the end toward the start and stops at a type 4 item or at the first
                // pair of non-empty session ids that differ. The marker is inserted between them:
                // sessions s1,s1,s2,s2 become s1,s1,marker,s2,s2.
                for (int i = messageInfosNew.size()-1; i >=0; i--) {
                    if (i>0){
                        String sessionId = messageInfosNew.get(i).getSessionId();
                        String nextSessionId = messageInfosNew.get(i-1).getSessionId();
                        if (messageInfosNew.get(i).getType()== 4){
                            break;
                        }
                        if (!TextUtils.isEmpty(sessionId)&&!TextUtils.isEmpty(nextSessionId)){
                            if (!sessionId.equals(nextSessionId)){
                                if (messageInfosNew.get(i-1).getType()!=4&&messageInfosNew.get(i).getType()!=4){
                                    MessageInfo messageInfoS = new MessageInfo();
                                    messageInfoS.setType(4);
                                    messageInfosNew.add(i,messageInfoS);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 文件上传
     */
    private void uploadMessageFile(String patientId, String filePath, int type,String object) {
        // Uploads a local image or recording as multipart form data together with the doctor id
        // and category value 13. On code 200, the returned picture path is saved as a chat record:
        // upload type 1 becomes msgType 2 and type 2 becomes msgType 3, with the extra JSON passed
        // on. Any other outcome shows a toast and posts the send-failure event.
        String doctorId = HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getDoctorId();
        Log.d("kangtest", "doctorId="+doctorId+":filePath="+filePath+":extend="+object+":type="+type);
        NetworkUtils.toShowNetwork(BaseApplication.getAppContext());
        ApiUrl requestServer = new RetrofitUtils().getRequestServer();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
        multipartBodyBuilder.addFormDataPart("file", new File(filePath).getName(), fileRQ);
        //添加其他的一些参数
        Map<String, RequestBody> formData = new HashMap<>();
        Log.d("kangtest", "doctorId="+doctorId);
        formData.put("doctorId", RetrofitUtils.toRequestBody(doctorId));
        formData.put("category",RetrofitUtils.toRequestBody("13"));
        List<MultipartBody.Part> parts = multipartBodyBuilder.build().parts();

        requestServer.uploadFile(formData, parts,doctorId).enqueue(new Callback<ImageBean>() {
            @Override
            public void onResponse(Call<ImageBean> call, Response<ImageBean> response) {
                ImageBean msgModel = response.body();
                Log.d("kangtest", "msgModel="+msgModel);
                if (msgModel != null) {
                    Log.d("kangtest", "msgModel.getCode()="+msgModel.getCode());
                    // Upload types other than 1 or 2 are uploaded but never saved as a record, and
                    // no event is posted for them.
                    if (msgModel.getCode() == 200) {
                        //发送HTTP请求
                        String realUrl = msgModel.getData().getPicture().getPicturePath();
                        Log.d("kangtest", "typetype="+type);
                        if (type == 1) {//图片
                            saveChatRecord(patientId, realUrl, 2,object);
                        } else if (type == 2) {//录音
                            //发送语音，音频路径，时间长度
                            saveChatRecord(patientId, realUrl,3,object);
                        }
                    } else {
                        ToastUtil.show(msgModel.getMessage());
                        BaseEvent<String> baseEvent = new BaseEvent<>(EVENT_SEND_MESSAGE_FAIL);
                        EventBus.getDefault().post(baseEvent);
                    }
                }
                else {
                    ToastUtil.show("发送失败");
                    BaseEvent<String> baseEvent = new BaseEvent<>(EVENT_SEND_MESSAGE_FAIL);
                    EventBus.getDefault().post(baseEvent);
                }
            }
            @Override
            public void onFailure(Call<ImageBean> call, Throwable t) {
                Log.d("kangtest", "throwable:"+t.toString());
                ToastUtil.show("发送失败");
                BaseEvent<String> baseEvent = new BaseEvent<>(EVENT_SEND_MESSAGE_FAIL);
                EventBus.getDefault().post(baseEvent);
            }
        });
    }

    /**
     * HTTP请求的拉取消息
     */
    private final int EVENT_LOAD_OLD_MESSAGE_SUCESS = 10013310;
    /**
     * Event codes shared by loadMessage, the send paths and onGetMessage; each mode of loadMessage
     * maps to its own success and failure code.
     */
    private final int EVENT_LOAD_OLD_MESSAGE_FAIL = 10013320;
    /**
     * Being public static, this code can be used from other classes; onGetMessage answers it with
     * an immediate fetch of new messages.
     */
    public static final int EVENT_SEND_MESSAGE_SUCESS = 10013330;
    private final int EVENT_SEND_MESSAGE_FAIL = 10013340;
    private final int EVENT_LOAD_NEW_MESSAGE_SUCESS = 10013350;
    private final int EVENT_LOAD_NEW_MESSAGE_FAIL = 10013360;
    private final int EVENT_REFRESH_MESSAGE_SUCESS = 10013370;
    private final int EVENT_REFRESH_MESSAGE_FAIL = 10013380;
    /**
     * Interface type 1 means "messages after id", and type 2 means "a page of pageSize before id",
     * or the first page when id is empty. The response is mapped to an event code and posted. The
     * title, bottom toolbar, medicine button and notice are updated only for type 1 and first-page
     * loads.
     */
    private void loadMessage(String patientId, String id, int pageSize,int type) {
        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        QueryExpertConsultRecordRep rep = new QueryExpertConsultRecordRep();
        rep.setPatientId(patientId);
        rep.setDoctorId(doctorId);
        rep.setSource(2);
        rep.setId(id);
        rep.setPageSize(pageSize);
        rep.setInterfaceType(type);
        new RetrofitUtils().getRequestServer().queryExpertConsultRecordInfosByPatientIdAndDoctorId(RetrofitUtils.getRequestBody(rep))
                .enqueue(new MyCallbackImpl<QueryExpertConsultRecordBean>(this, new MyCallbackImpl.MyCallback<QueryExpertConsultRecordBean>() {
            @Override
            public void onResponse(Call<QueryExpertConsultRecordBean> call, Response<QueryExpertConsultRecordBean> response) {
                QueryExpertConsultRecordBean patientHistoryListReq = response.body();
                BaseEvent baseEvent = new BaseEvent(0);
                if (patientHistoryListReq != null) {
                    if (patientHistoryListReq.getCode() == 200) {
                        // Type 1 success becomes the new-message event. Type 2 with an empty id
                        // becomes the first-page event and without one the older-page event; both
                        // update the title from the record's target name.
                        if (type==1){
                            baseEvent.setCode(EVENT_LOAD_NEW_MESSAGE_SUCESS);
                            if (patientHistoryListReq.getData() != null && patientHistoryListReq.getData().getRecordInfo()!=null){
                                txtTitle.setText(patientHistoryListReq.getData().getRecordInfo().getTargetName());
                            }
                        }else if (type==2){
                            if (TextUtils.isEmpty(id)){
                                baseEvent.setCode(EVENT_REFRESH_MESSAGE_SUCESS);
                                if (patientHistoryListReq.getData() != null && patientHistoryListReq.getData().getRecordInfo()!=null){
                                    txtTitle.setText(patientHistoryListReq.getData().getRecordInfo().getTargetName());
                                }
                            }else{
                                baseEvent.setCode(EVENT_LOAD_OLD_MESSAGE_SUCESS);
                            }
                        }
                        baseEvent.setData(patientHistoryListReq.getData() != null ? patientHistoryListReq.getData().getContents() : null);
                        // Older-page loads skip this block, so paging back through history never
                        // changes the toolbar or the notice.
                        if (type == 1||(type == 2&&TextUtils.isEmpty(id))) {
                            tv_go_medicine.setVisibility(View.GONE);
                            if (patientHistoryListReq.getData() != null) {
                                sv_bottom_tool.setVisibility(View.VISIBLE);
                                // With more than one record, a last record in session status 2
                                // hides the input toolbar, and any other status shows the rules
                                // notice; with zero or one record neither happens.
                                if (patientHistoryListReq.getData().getContents() != null && patientHistoryListReq.getData().getContents().size() > 1) {
                                    if (patientHistoryListReq.getData().getContents().get(patientHistoryListReq.getData().getContents().size() - 1).getSessionStatus() == 2) {
                                        sv_bottom_tool.setVisibility(View.GONE);
                                    } else {
                                        setTopNoticeView(notice);
                                    }
                                }
                                if (patientHistoryListReq.getData().getRecordInfo() != null) {
                                    if (patientHistoryListReq.getData().getRecordInfo().getIsCheckMc() == 1) {
                                        tv_go_medicine.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else {
                        // Failure mapping: type 1 with an empty id gives the first-page failure,
                        // type 1 with an id gives the new-message failure, and every other type
                        // gives the older-page failure.
                        if (type==1){
                            if (TextUtils.isEmpty(id)){
                                baseEvent.setCode(EVENT_REFRESH_MESSAGE_FAIL);
                            }else{
                                baseEvent.setCode(EVENT_LOAD_NEW_MESSAGE_FAIL);
                            }
                        }else{
                            baseEvent.setCode(EVENT_LOAD_OLD_MESSAGE_FAIL);
                        }
                        ToastUtil.show(patientHistoryListReq.getMessage());
                    }
                } else {
                    if (type==1){
                        if (TextUtils.isEmpty(id)){
                            baseEvent.setCode(EVENT_REFRESH_MESSAGE_FAIL);
                        }else{
                            baseEvent.setCode(EVENT_LOAD_NEW_MESSAGE_FAIL);
                        }
                    }else{
                        baseEvent.setCode(EVENT_LOAD_OLD_MESSAGE_FAIL);
                    }
                    ToastUtil.show("请求失败");
                }
                // A code of 0 means no branch matched, for example a successful response whose
                // type is neither 1 nor 2, so no event is posted.
                if (baseEvent.getCode() != 0) {
                    EventBus.getDefault().post(baseEvent);
                }
            }

            @Override
            public void onFailure(Call<QueryExpertConsultRecordBean> call, Throwable t) {
                BaseEvent baseEvent = new BaseEvent(0);
                if (type==1){
                    if (TextUtils.isEmpty(id)){
                        baseEvent.setCode(EVENT_REFRESH_MESSAGE_FAIL);
                    }else{
                        baseEvent.setCode(EVENT_LOAD_NEW_MESSAGE_FAIL);
                    }
                }else{
                    baseEvent.setCode(EVENT_LOAD_OLD_MESSAGE_FAIL);
                }
                ToastUtil.show("请求失败");
                if (baseEvent.getCode() != 0) {
                    EventBus.getDefault().post(baseEvent);
                }
            }
        }));
    }

    /**
     * An empty anchor switches to a first page of 20; otherwise everything after the anchor is
     * requested as type 1 with page size 0.
     */
    public void loadNewMessage(String patientId, String id) {
        if (TextUtils.isEmpty(id)){
            loadMessage(patientId, "", 20,2);
            return;
        }
            loadMessage(patientId,id,0,1);
    }

    /**
     * Requests the 20 messages older than the given id; with an empty id this turns into a
     * first-page load.
     */
    public void loadOldMessage(String patientId, String id) {
        loadMessage(patientId, id, 20,2);
    }
    /**
     * Saves one outgoing record from the logged-in doctor to the patient, with source 1, the given
     * message type and the extra parameter. It posts the send-success event, which triggers a
     * fetch of new messages, or the send-failure event.
     */
    private void saveChatRecord(String patientId, String content, int type, String parameter) {
        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        SaveExpertConsultRecordReq req = new SaveExpertConsultRecordReq();
        req.setContent(content);
        req.setMsgType(type);
        req.setSource(1);
        req.setReceiveId(patientId);
        req.setSendId(doctorId);
        req.setExtraParameter(parameter);
        new RetrofitUtils().getRequestServer().saveExpertConsultRecordDetail(RetrofitUtils.getRequestBody(req))
                .enqueue(new MyCallbackImpl<SaveExpertConsultRecordBean>(this, new MyCallbackImpl.MyCallback<SaveExpertConsultRecordBean>() {
                    @Override
                    public void onResponse(Call<SaveExpertConsultRecordBean> call, Response<SaveExpertConsultRecordBean> response) {
                        SaveExpertConsultRecordBean resultBean = response.body();
                        // Despite its name, the flag becomes true only for success: code 200 with
                        // a data result equal to 1.
                        boolean errorFlag=false;
                        if (resultBean!=null){
                            if (resultBean.getCode()==200){
                                if (resultBean.getData()!=null){
                                    if (resultBean.getData().getResult()!=null){
                                        if (resultBean.getData().getResult()==1){
                                            errorFlag=true;
                                        }
                                    }
                                }
                            }
                        }
                        // Failure toast text: the server message for codes other than 200, the
                        // result message when the code is 200 but the result is not 1, and a
                        // generic text when there is no body or no data.
                        if (!errorFlag){
                            if (resultBean!=null){
                                if (resultBean.getCode()!=200){
                                    ToastUtil.show(resultBean.getMessage());
                                }else{
                                    if (resultBean.getData()!=null){
                                        ToastUtil.show(resultBean.getData().getResultMessage());
                                    }else{
                                        ToastUtil.show("发送失败");
                                    }
                                }
                            }else{
                                ToastUtil.show("发送失败");
                            }
                            BaseEvent<String> baseEvent = new BaseEvent<>(EVENT_SEND_MESSAGE_FAIL);
                            EventBus.getDefault().post(baseEvent);
                        }else{
                            BaseEvent<String> baseEvent = new BaseEvent<>(EVENT_SEND_MESSAGE_SUCESS);
                            EventBus.getDefault().post(baseEvent);
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveExpertConsultRecordBean> call, Throwable t) {
                        ToastUtil.show("发送失败");
                        BaseEvent<String> baseEvent = new BaseEvent<>(EVENT_SEND_MESSAGE_FAIL);
                        EventBus.getDefault().post(baseEvent);
                    }
                }));
    }

    /**
     * Text is saved directly as msgType 1 with no extra parameter and no upload step.
     */
    public void sendTextMessage(String patientId, String msgString) {
        saveChatRecord(patientId,msgString,1,"");
    }

    /**
     * The string is a local file path; it is uploaded first and saved as msgType 2 once the server
     * returns its URL.
     */
    public void sendImageMessage(String patientId, String msgString) {
        uploadMessageFile(patientId,msgString,1,"");
    }

    /**
     * Uploads the recording at the given path and saves it as msgType 3 with the voiceTime JSON as
     * its extra parameter.
     */
    public void sendVoiceMessage(String patientId, String msgString, String object) {
        uploadMessageFile(patientId,msgString,2,object);
    }

    /**
     * Redraws the notice from notice_line and notice_expend: it starts from a hidden icon with the
     * open image, shows the icon with a two-line clamp and trailing ellipsis when more than one
     * line was recorded, and lifts the clamp with the close image when expanded.
     */
    private void flushTopNoticeView(){
        tv_notice_expend.setVisibility(View.GONE);
        tv_notice_expend.setImageResource(R.mipmap.expend_open_icon);
        // Example: a notice measured at 6 lines is clamped to 2 with an ellipsis; a short notice
        // leaves notice_line at 0, so it shows in full with no icon.
        if(notice_line>1){
            tv_notice_expend.setVisibility(View.VISIBLE);
            tv_notice_content.setMaxLines(2);
            tv_notice_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        if (notice_expend){
            tv_notice_expend.setImageResource(R.mipmap.expend_close_icon);
            tv_notice_content.setMaxLines(Integer.MAX_VALUE);
        }
    }
    /**
     * Shows the notice text and its backdrop only for non-empty content, then measures its full
     * height once to decide whether the collapse icon is needed.
     */
    private void setTopNoticeView(String content){
        tv_notice_content.setText(content);
        rl_top_notice_close.setVisibility(View.GONE);
        v_top_notice_back.setVisibility(View.GONE);
        // The limit is lifted before layout so that the line count reflects the whole text rather
        // than an earlier two-line clamp.
        tv_notice_content.setMaxLines(Integer.MAX_VALUE);
        if(!TextUtils.isEmpty(content)) {
            rl_top_notice_close.setVisibility(View.VISIBLE);
            v_top_notice_back.setVisibility(View.VISIBLE);
        }
        // Each call adds its own listener; a listener stays attached until a layout pass reports
        // at least one line.
        tv_notice_content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Only counts above two are recorded, so text that fits in two lines keeps
                        // notice_line at its previous value.
                        if(tv_notice_content.getLineCount()>2){
                            notice_line=tv_notice_content.getLineCount();
                        }
                        // Removing the listener after the first non-empty layout stops
                        // flushTopNoticeView from running on every later layout pass.
                        if (tv_notice_content.getLineCount() > 0) {
                            tv_notice_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        flushTopNoticeView();
                    }
                });

    }
}
