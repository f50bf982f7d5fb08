/*
 * Runs the chat screen with one patient: it loads, shows and sends text, voice and image messages
 * and keeps the list current. Load requests go out through MyPushManager, and onGetMessage merges
 * the lists and single messages delivered as EventBus events, sorted by event code.
 * messageInfosNew is the shared, ordered list (oldest first) that adapter positions and both
 * paging cursors read from. New messages are pulled on resume, on a 60-second handler loop and on
 * push events, with msgId used to drop duplicates. A layout listener scrolls to the newest message
 * when the keyboard opens, and a patient lookup rewrites the title.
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureConfig;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.ChatAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.Link;
import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.JuBaoActivity;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.MedicineStatActivity;
import com.telrero.hospital.patient.bean.GetPatientForIdReq;
import com.telrero.hospital.patient.bean.PatientInfoForId;
import com.telrero.hospital.push.bean.ChatMessageBean;
import com.telrero.hospital.push.manager.MyPushManager;
import com.telrero.hospital.utils.GlideEngine;
import com.telrero.hospital.utils.MediaPlayerManager;
import com.telrero.hospital.utils.MessageCenter;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.widget.AudioRecorderButton;
import com.telrero.hospital.widget.EmotionInputNewDetector;
import com.telrero.hospital.widget.NoScrollViewPager;
import com.telrero.hospital.widget.StateButton;
import com.previewlibrary.ZoomMediaLoader;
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

public class ChatNewActivity extends BaseActivity {


    @BindView(R.id.edit_text)
    EditText editText;//输入框
    @BindView(R.id.emotion_send)
    StateButton stateButton;//发送按钮
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;//加号，图片
    @BindView(R.id.emotion_add_content)
    RelativeLayout emotionAddContent;//加号，图片
    @BindView(R.id.emotion_button)
    ImageView emotionButton;//笑脸，默认隐藏
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;//语音标识，默认显示
    @BindView(R.id.voice_text)
    AudioRecorderButton voiceText;//语音按钮
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.rv_content)
    RelativeLayout rv_content;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;//语音、输入框容器
    @BindView(R.id.chat_list)
    RecyclerView chatList;//聊天列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;//加载更多
    @BindView(R.id.chat_title)
    TextView txtTitle;//聊天标题


    @BindView(R.id.tv_jb)
    TextView tv_jb;//举报患者
    @BindView(R.id.tv_go_medicine)
    TextView tv_go_medicine;//用药情况

    @BindView(R.id.rv_null)
    RelativeLayout rv_null;

    /**
     * Built in initView; onBackPressed asks it first whether it consumed the back press.
     */
    private EmotionInputNewDetector mDetector;//表情输入切换
    private ChatAdapter chatAdapter;//会话消息展示adapter
    private LinearLayoutManager layoutManager;//会话消息列表管理

    /**
     * Only handed to the send button binding; every load, send and lookup here uses
     * mPatientI_newId instead.
     */
    private String mPatientId;//当前聊天的患者id，旧id
    private String mPatientI_newId;//当前聊天的患者id，新id
    private String mPatientName;//当前聊天的患者名称

    /**
     * Passed to the adapter at construction. History events clear it and refill it with just the
     * page received, while push events append to it, so it does not always hold the full
     * conversation.
     */
    private List<MessageInfo> messageInfos;//消息数据列表，
    /**
     * Full conversation in display order, oldest first. Click positions index into it, its first
     * item's msgId is the cursor for older pages and its last item's msgId is the cursor for newer
     * messages.
     */
    private List<MessageInfo> messageInfosNew;//消息数据列表，过滤掉重复的远程推送消息后

    //判断键盘弹起关闭的控件
    private boolean isFirstGetRootViewHeight = true;//是否为第一次获得总高度
    /**
     * Baseline for keyboard detection. Any later visible-frame height smaller than this is read as
     * the keyboard being open, so the first layout is assumed to happen with the keyboard closed.
     */
    private int mFullRootViewHeight = 0;//完整的布局高度，即键盘关闭时的，只在第一次布局时记录


    /**
     * Voice playback state shared between taps. animationRes is the animated drawable and res is
     * the still image restored when playback completes or another voice message is tapped.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    ImageView animView;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules closing, so the keyboard listener below is still registered when
        // the user is not logged in.
        checkLogin();
        listenKeyboardVisible();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The extras read in initView are not re-read here, and getIntent() keeps returning the
        // first intent because setIntent is not called.
        super.onNewIntent(intent);
    }

    @Override
    protected void initView() {
        // White status bar with dark icons, with content laid out inside the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Both lists must exist before EventBus registration, because every event case in
        // onGetMessage reads or fills them.
        messageInfos = new ArrayList<MessageInfo>();
        messageInfosNew = new ArrayList<MessageInfo>();
        //注册EventBus
        EventBus.getDefault().register(this);

        // Extras are read without a null check, so the starting intent must carry them. The keys
        // are "id", "new_id" and "name".
        Bundle bundle = getIntent().getExtras();
        mPatientId = bundle.getString("id");
        // The field starts null, so on a fresh instance this always takes "new_id" from the
        // extras.
        if (TextUtils.isEmpty(mPatientI_newId)) {
            mPatientI_newId = bundle.getString("new_id");
        }

        mPatientName = bundle.getString("name");
        txtTitle.setText(mPatientName);

        //表情
        mDetector = EmotionInputNewDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd, emotionAddContent)
                .bindToSendButton(stateButton, mPatientId, mPatientName, mPatientI_newId)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();

        chatAdapter = new ChatAdapter(messageInfos, mPatientName);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatAdapter.addItemClickListener(itemClickListener);

        // The recorded duration is wrapped as JSON, for example time 5 gives {"voiceTime":5}. If
        // building it throws, an empty string is sent as the extra data along with the file.
        voiceText.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(int time, String filePath) {
                String json = "";
                try {
                    JSONObject msgData = new JSONObject();
                    msgData.put("voiceTime", time);
                    json = msgData.toString();
                } catch (Exception e) {

                }
                MyPushManager.getIntance().sendVoiceMessage(mPatientI_newId, filePath, json);
            }
        });

        // A view holds one click listener, so this replaces any click handling set on the add
        // button before this line.
        emotionAdd.setOnClickListener(view -> photoAndCamera());

        findViewById(R.id.chat_back).setOnClickListener(view -> finish());

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        // Pull-to-refresh asks for the page older than the first shown message. The spinner is
        // closed at once here and again when the history or error event arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
                smartRefreshLayout.finishRefresh();
            }
        });

        tv_go_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("key", mPatientI_newId);
                NavigationUtils.navigation(ChatNewActivity.this, MedicineStatActivity.class, mBundle);
            }
        });

        // Reporting is hidden, although its click listener is still attached.
        tv_jb.setVisibility(View.GONE);
        tv_jb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JuBaoActivity.toActivity(ChatNewActivity.this);
            }
        });

        // Startup order: first page of history, then the polling loop, which is started with an
        // empty id so its first tick only schedules the next one, then the patient lookup for the
        // title.
        loadData(true);

        pollingNewMsg("");

        getPatientInfoForId();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen fetches messages newer than the last one shown, or from an
        // empty id when nothing is shown yet.
        rightPollingNewMsg();

    }

    /**
     * Single-image gallery pick with GIFs allowed. The result returns to onActivityResult under
     * CHOOSE_REQUEST.
     */
    public void photoAndCamera() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only one item can be picked, so index 0 is the selection. The real path is
            // preferred, and the plain path is used when it is empty.
            String path = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
            if (TextUtils.isEmpty(path)) {
                path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            }
            MyPushManager.getIntance().sendImageMessage(mPatientI_newId, path);
        }
    }


    /**
     * With byInit the newest messages are requested from an empty id. Otherwise the oldest shown
     * message's id is the cursor, and it stays empty when nothing is shown.
     */
    private void loadData(boolean byInit) {
        String loadMsgId = "";
        if (byInit) {//第一次加载全部数据
            MyPushManager.getIntance().loadNewMessage(mPatientI_newId, loadMsgId);
        } else {//加载更多的数据
            if (messageInfosNew != null && messageInfosNew.size() > 0) {
                loadMsgId = messageInfosNew.get(0).getMsgId();
            }
            MyPushManager.getIntance().loadOldMessage(mPatientI_newId, loadMsgId);
        }
    }

    @Override
    protected void initData() {
        MyImageLoader mImageLoader = new MyImageLoader();
        // Sets the loader the image preview uses, so it must run before onImageClick opens a
        // preview.
        ZoomMediaLoader.getInstance().init(mImageLoader);
    }


    /**
     * Returns silently when the intent has no extras. Otherwise it hands the extras and the
     * intent's MIME type to MessageCenter.
     */
    private void handleIncomeAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        MessageCenter.handleIncoming(bundle, getIntent().getType(), this);
    }


    @Override
    public void onBackPressed() {
        // When the detector reports it handled the press, the activity stays open.
        if (mDetector.interceptBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending 10010 message ends the polling loop, since each tick schedules the
        // next one.
        mHandler.removeMessages(10010);
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
        // Releases the recorder and cancels its countdown so neither runs after the screen is
        // gone, then stops any voice playback.
        if (voiceText != null) {
            voiceText.recycle();
            if (voiceText.getCountDownTimer() != null)
                voiceText.getCountDownTimer().cancel();
        }
        stopMediaPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (voiceText != null) {
            // Releases the recorder whenever the screen leaves the foreground, so a recording does
            // not run while another screen is showing.
            voiceText.recycle();
        }
    }

    private void stopMediaPlayer() {
        MediaPlayerManager.getInstance().stopAndClean();
    }


    //更新UI 刷新和加载更多
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent baseEvent) {
        Log.d("kangtest", "onGetMessage baseEvent.getCode()=" + baseEvent.getCode());
        switch (baseEvent.getCode()) {
            // A new-message signal. The fetch starts after the last shown msgId, or from an empty
            // id when the list is empty.
            case 1001330: {//有新消息，拉取最新消息
                String lastMsgId = "";
                if (messageInfosNew != null && messageInfosNew.size() > 0) {
                    lastMsgId = messageInfosNew.get(messageInfosNew.size() - 1).getMsgId();
                }
                Log.d("kangtest", "lastMsgId=" + lastMsgId);
                MyPushManager.getIntance().loadNewMessage(mPatientI_newId, lastMsgId);
                // While the app is in the foreground, the event data is parsed as a JSON string
                // with "msgId" and the notification tagged with that id is removed. Parse and cast
                // failures are ignored.
                if (baseEvent.getCode() == 1001330 && BaseApplication.isForeground && baseEvent.getData() != null) {
                    try {
                        String tempPushName = (String) baseEvent.getData();
                        JSONObject jsStr = new JSONObject(tempPushName);
                        String msgId = jsStr.getString("msgId");
                        MyPushManager.getIntance().removeNotifyForTag(msgId);
                    } catch (Exception e) {

                    }
                }
                break;
            }
            case 1001331:
            // 1001337 is the first load and 1001331 an older page. The converted page is collected
            // in messageInfos, and entries that netData2Ui turns into null are skipped.
            case 1001337: {//第一次获取的聊天记录和下拉刷新后获得的历史聊天记录；
                smartRefreshLayout.finishRefresh();
                List<ChatMessageBean.Data> historyList = (List<ChatMessageBean.Data>) baseEvent.getData();
                messageInfos.clear();
                if (historyList.size() > 0) {
                    for (ChatMessageBean.Data data : historyList) {
                        MessageInfo MessageInfo = ChatMessageBean.netData2Ui(data);
                        if (MessageInfo != null) {
                            messageInfos.add(MessageInfo);
                        }
                    }
                    // Paging stops when a page has fewer than 20 raw items, for example 12
                    // returned means no further pulls. The count uses the raw list, not the
                    // converted entries.
                    if (historyList.size() < 20) {
                        smartRefreshLayout.setEnableRefresh(false);
                    }
                } else {
                    smartRefreshLayout.setEnableRefresh(false);
                }
                //插入历史数据
                if (baseEvent.getCode() == 1001337) {
                    // First load replaces the full list with this page.
                    messageInfosNew.clear();
                    messageInfosNew.addAll(messageInfos);
                    chatAdapter.addAll(messageInfos);
                } else {
                    // An older page is put in front. With 30 shown and 20 older arriving, the list
                    // becomes 50 and position 20, the previously first message, is scrolled to so
                    // the view stays in place.
                    messageInfosNew.addAll(0, messageInfos);
                    chatAdapter.addAll(messageInfosNew);
                    chatList.scrollToPosition(messageInfos.size());
                }

                //第一次获取聊天记录后滚动到底部
                if (baseEvent.getCode() == 1001337) {
                    // Only after the first load does the list jump to the newest message.
                    chatAdapter.notifyItemInserted(messageInfosNew.size() - 1);
                    chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
                break;
            }
            case 1001332://接口请求错误
            case 1001338://接口请求错误
                // A failed request only closes the refresh spinner, and the shown messages stay
                // unchanged.
                smartRefreshLayout.finishRefresh();
                break;
            case 1001333://本地推送
                // A single message sent from this device. Messages without a msgId are dropped,
                // and a linear scan of messageInfosNew skips ids already shown.
                if (baseEvent.getData() != null) {
                    MessageInfo info = (MessageInfo) baseEvent.getData();
                    if (info != null && !TextUtils.isEmpty(info.getMsgId())) {
                        boolean isExist = false;//是否已存在集合
                        for (MessageInfo item : messageInfosNew) {
                            if (info.getMsgId().equals(item.getMsgId())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            // Appended to both lists, then the view scrolls to the adapter's last
                            // item.
                            messageInfos.add(info);
                            messageInfosNew.add(info);
                            chatAdapter.addAll(messageInfosNew);
                            chatAdapter.notifyItemInserted(messageInfos.size() - 1);
                            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }
                break;
            case 1001335: {//远程推送
                // A batch of pushed messages. Each one is converted, and it is kept only if it has
                // a msgId that is not already in messageInfosNew.
                List<ChatMessageBean.Data> recentlyList = (List<ChatMessageBean.Data>) baseEvent.getData();
                List<MessageInfo> tempList = new ArrayList<>();//辅助集合，用于比对过滤重复数据
                if (recentlyList != null && recentlyList.size() > 0) {
                    for (ChatMessageBean.Data data : recentlyList) {
                        MessageInfo MessageInfo = ChatMessageBean.netData2Ui(data);
                        if (MessageInfo != null && !TextUtils.isEmpty(MessageInfo.getMsgId())) {
                            boolean isExist = false;
                            for (MessageInfo item : messageInfosNew) {
                                if (MessageInfo.getMsgId().equals(item.getMsgId())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                tempList.add(MessageInfo);
                            }
                        }
                    }
                    // Nothing changes unless at least one new message survives the filter. The
                    // survivors are appended in batch order and the view scrolls to the end.
                    if (tempList.size() > 0) {
                        messageInfos.addAll(tempList);
                        messageInfosNew.addAll(tempList);
                        chatAdapter.addAll(messageInfosNew);
                        chatAdapter.notifyItemInserted(messageInfos.size() - 1);
                        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
                break;
            }
            default:
                break;
        }
    }


    private void listenKeyboardVisible() {
        // Measurements use the decor view's visible frame, while the callback hangs off
        // rv_content's layout passes.
        final View activityRoot = getWindow().getDecorView();
        if (activityRoot == null) {
            return;
        }
        rv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // One Rect is reused on every layout pass instead of allocating a new one each time.
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                activityRoot.getWindowVisibleDisplayFrame(r);
                int rootViewHeight = r.height();
                // The first pass sets the baseline, for example 1800. A later pass with a height
                // of 1000 is read as keyboard open and scrolls to the end, and equal or larger
                // heights count as closed.
                if (isFirstGetRootViewHeight) {
                    isFirstGetRootViewHeight = false;
                    mFullRootViewHeight = rootViewHeight;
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


    /**
     * 软键盘弹出时, 滚到到列表底部
     */
    private void scrollToEnd() {
        // Nothing happens when the list is empty or the views are not set up. Scroll errors are
        // printed, not thrown.
        if (chatList != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            try {
                chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down anywhere on the screen closes the adapter's action mode before the
        // touch reaches child views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && chatAdapter != null) {
            //点击列表的其他位置时, 结束操作模式
            chatAdapter.closeActionMode();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkLogin() {
        if (!HospitalAccountManager.getInstance().isLogin()) {
            finish();
        }
    }


    /**
     * All handlers index messageInfosNew with the adapter position, so that list must match what
     * the adapter shows.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {

        @Override
        public void onHeaderClick(int position) {
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // The previously animating view is reset to the still image chosen on the previous tap
            // before the new one starts.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // Type 1 animates with voice_right and later rests on yuyin_left, and type 2 does the
            // reverse. Any other type keeps the values from the previous tap.
            switch (messageInfosNew.get(position).getType()) {
                case 1:
                    animationRes = R.drawable.voice_right;
                    res = R.drawable.yuyin_left;
                    break;
                case 2:
                    animationRes = R.drawable.voice_left;
                    res = R.drawable.yuyin_right;
                    break;
                default:
                    break;
            }

            animView = imageView;
            animView.setImageResource(animationRes);
            // The cast assumes the resource just set is an AnimationDrawable.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            MediaPlayerManager.getInstance().startPlay1(messageInfosNew.get(position).getFilepath(), new MediaPlayerManager.OnPlayingListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onComplete() {
                    // On completion, the view held in animView gets the still image back.
                    animView.setImageResource(res);
                }
            });
        }

        @Override
        public void onFileClick(View view, int position) {
            MessageInfo messageInfo = messageInfosNew.get(position);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The file is exposed through the content URI of FileProvider authority
            // "com.chatui.fileprovider". getUriForFile throws IllegalArgumentException for paths
            // outside that provider's configured roots.
            File file = new File(messageInfo.getFilepath());
            Uri fileUri = FileProvider.getUriForFile(ChatNewActivity.this, "com.chatui.fileprovider", file);
            // From Android N on, the viewer app needs the read grant to open the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(fileUri, messageInfo.getMimeType());
            startActivity(intent);
        }

        @Override
        public void onLongClickFile(View view, int position) {

        }

        @Override
        public void onImageClick(View view, int position) {
            //预览图片
            List<UserViewInfo> images = new ArrayList<>();
            // A one-item preview at index 0, with the stored path turned into a loadable URL
            // first.
            images.add(new UserViewInfo(CommonUtils.getRealImageUrl(messageInfosNew.get(position).getFilepath())));
            MyImageLoader.startImagePreview((Activity) mContext, images, 0);
        }

        @Override
        public void onLongClickImage(View view, int position) {
        }

        @Override
        public void onLinkClick(View view, int position) {
            // The message's object is cast to Link, and its URL is opened by whatever app handles
            // ACTION_VIEW.
            Link link = (Link) messageInfosNew.get(position).getObject();
            Uri uri = Uri.parse(link.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @Override
        public void onLongClickLink(View view, int position) {

        }

        @Override
        public void onLongClickItem(View view, int position) {

        }

        @Override
        public void onLongClickText(View view, int position) {

        }
    };

    /**
     * Delivers the polling ticks. Each 10010 message carries the last msgId seen when it was
     * scheduled, and the finally block keeps the loop going even if reading it fails.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10010) {
                Log.d("kangtest", "10010");
                String reqId = "";
                try {
                    reqId = (String) msg.obj;
                    Log.d("kangtest", "reqId=" + reqId);
                } catch (Exception e) {

                } finally {
                    pollingNewMsg(reqId);
                }
            }


        }
    };

    /**
     * 轮询，60s轮询一次新消息
     */
    private void pollingNewMsg(String newReqId) {
        // Fetches only when the newest msgId still equals the one from the previous tick. Trace:
        // the first call with "" schedules with "A", and 60s later a last id of "A" triggers a
        // fetch after "A". If a push added "B" meanwhile, nothing is fetched and the next tick
        // carries "B". An empty list never fetches.
        String reqId = "";
        if (messageInfosNew != null && messageInfosNew.size() > 0) {
            reqId = messageInfosNew.get(messageInfosNew.size() - 1).getMsgId();
        }
        if (!TextUtils.isEmpty(reqId) && !TextUtils.isEmpty(newReqId) && reqId.equals(newReqId)) {
            MyPushManager.getIntance().loadNewMessage(mPatientI_newId, reqId);
        }

        // Clearing pending ticks before scheduling keeps at most one tick queued.
        mHandler.removeMessages(10010);

        Log.d("kangtest", "lastMsgId=" + reqId);
        Message message = Message.obtain();
        message.what = 10010;
        message.obj = reqId;
        mHandler.sendMessageDelayed(message, 1000 * 60);


    }

    /**
     * Unlike the polling tick, this always fetches.
     */
    private void rightPollingNewMsg() {
        String reqId = "";
        if (messageInfosNew != null && messageInfosNew.size() > 0) {
            reqId = messageInfosNew.get(messageInfosNew.size() - 1).getMsgId();
        }
        MyPushManager.getIntance().loadNewMessage(mPatientI_newId, reqId);
    }


    private void getPatientInfoForId() {
        NetworkUtils.toShowNetwork(this);

        GetPatientForIdReq getPatientForIdReq = new GetPatientForIdReq();
        // The lookup uses the new id. A null body, a code other than 200 or missing data leave the
        // title unchanged, and failures are ignored.
        getPatientForIdReq.setPatientId(mPatientI_newId);

        Call<PatientInfoForId> changyong = new RetrofitUtils().getRequestServer().getPatientInfoForId(RetrofitUtils.getRequestBody(getPatientForIdReq));
        changyong.enqueue(new MyCallbackImpl<PatientInfoForId>(this, new MyCallbackImpl.MyCallback<PatientInfoForId>() {
            @Override
            public void onResponse(Call<PatientInfoForId> call, Response<PatientInfoForId> response) {
                PatientInfoForId patientInfoForId = response.body();
                if (patientInfoForId != null) {
                    if (patientInfoForId.getCode() == 200) {
                        if (patientInfoForId.getData() != null) {
                            StringBuffer stringBuffer = new StringBuffer();
                            // Gender "1" shows 男. Any other value, including an empty one, shows
                            // 女.
                            String sex = "女";
                            if (patientInfoForId.getData() != null && !TextUtils.isEmpty(patientInfoForId.getData().getGender())) {
                                if ("1".equals(patientInfoForId.getData().getGender())) {
                                    sex = "男";
                                }
                            }

                            int age = patientInfoForId.getData().getAge();
                            String ageUnit = patientInfoForId.getData().getAgeUnit();
                            // An empty age unit defaults to 岁, so age 35 with no unit gives "35岁".
                            if (TextUtils.isEmpty(ageUnit)) {
                                ageUnit = "岁";
                            }

                            // The name from the extras wins, and the server's name is the
                            // fallback. When both are empty the title is left as set in initView.
                            String patientName = mPatientName;
                            if (TextUtils.isEmpty(patientName)) {
                                patientName = patientInfoForId.getData().getPatientName();
                            }
                            if (TextUtils.isEmpty(patientName)) {
                                return;
                            }

                            String str1 = age + ageUnit;

                            // Produces name(sex age), for example a male aged 35 gives the name
                            // followed by (男 35岁).
                            stringBuffer.append(patientName).append("(").append(sex).append(" ").append(str1).append(")");
                            txtTitle.setText(stringBuffer.toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientInfoForId> call, Throwable t) {
            }
        }));
    }

}
