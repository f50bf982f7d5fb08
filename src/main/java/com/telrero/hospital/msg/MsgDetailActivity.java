package com.telrero.hospital.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.msg.CommonMsgInfo;
import com.telrero.hospital.data.msg.MsgClearReq;
import com.telrero.hospital.data.msg.MsgDeleteAgreeRefuseReq;
import com.telrero.hospital.data.msg.MsgFollowBean;
import com.telrero.hospital.data.msg.MsgHealthEvaBean;
import com.telrero.hospital.data.msg.MsgHomeMoniBean;
import com.telrero.hospital.data.msg.MsgInfoReq;
import com.telrero.hospital.data.msg.MsgSingedBean;
import com.telrero.hospital.data.msg.utils.MsgType;
import com.telrero.hospital.data.patient.PatientChatInfo;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.eventbus.EventMsgContract;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.eventbus.EventMsgFollow;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.follow.WebActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.fup.bean.back.FupMessageReturnBean;
import com.telrero.hospital.fup.bean.request.FupMessageReq;
import com.telrero.hospital.fup.bean.request.MessageDeleteReqBean;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.msg.adapter.ChatAdapter;
import com.telrero.hospital.msg.adapter.CommonAdapter;
import com.telrero.hospital.msg.adapter.SingedAdapter;
import com.telrero.hospital.msg.inter.IMsgAction;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.RecordDataNewActivity;
import com.telrero.hospital.push.manager.MyPushManager;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.telrero.hospital.widget.dialog.RemoveContraryDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息详情界面
 */
public class MsgDetailActivity extends BaseActivity implements IMsgAction {
    private static final String TAG = "MsgDetailActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_msg_list;
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_clear_msg)
    TextView tv_clear_msg;
    @BindView(R.id.progress)
    ProgressBarGlobal progress;
    @BindView(R.id.rl_bottom)
    View rl_bottom;
    @BindView(R.id.iv_allselect_icon)
    ImageView iv_allselect_icon;

    @OnClick({R.id.img_back, R.id.tv_clear_msg, R.id.tv_edit, R.id.tv_delete, R.id.ll_bottom_allselect})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Posted before finish so the count reflects the list as it is on leaving.
                sendMsgCountEvent();
                finish();
                break;
            case R.id.tv_edit:
                // editTag is only ever 0 (normal) or 1 (selection mode).
                editTag = editTag == 1 ? 0 : 1;
                flushEditView();
                break;
            case R.id.ll_bottom_allselect://全选
                isAllSelect = !isAllSelect;
                flushAllSelectView();
                break;
            case R.id.tv_delete://删除
                delete();
                break;
            case R.id.tv_clear_msg:
                // Clears everything of the current type. Types without a case do nothing.
                switch (msgType) {
                    case 4:
                        clearHomeRecord();
                        break;
                    case 3:
                        clearHealthRecord();
                        break;
                    case 6:
                        clearFollowRecord();
                        break;
                    case 2:
                        clearConRecord();
                        break;
                    case 9:
                        clearChatMsg();
                        break;
                }

                break;
        }
    }

    /**
     * Marks every conversation in the chat SDK as read, not only the listed ones, then empties the
     * screen locally without reloading.
     */
    private void clearChatMsg() {
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
        clearView();
    }

    //删除消息
    private void deleteItemChatMsg(String id) {
        // Nothing is deleted here; the conversation is only marked read, which keeps it out of the
        // unread list on the next load. An id with no local conversation yields null and is
        // skipped.
        EMConversation con = EMClient.getInstance().chatManager()
                .getConversation(id);
        if (con != null) {
            // 将该会话的所有消息标记为已读
            con.markAllMessagesAsRead();
        }
    }

    /**
     * Posts the number of items the adapter still holds, tagged with msgType. Called when leaving
     * by the back arrow or the back key.
     */
    private void sendMsgCountEvent() {
        EventMsgCount msgCount = new EventMsgCount();
        msgCount.setMsgCount(mAdapter.getItemCount());
        msgCount.setMsgType(msgType);
        EventBus.getDefault().post(msgCount);
    }

    private void sendMsgContractEvent() {
        EventMsgContract msgCount = new EventMsgContract();
        msgCount.setSignCancel(true);
        EventBus.getDefault().post(msgCount);
    }

    private BaseAdapter mAdapter;
    private int mCurrentIndex;
    private int msgType;
    private int editTag;
    private boolean isAllSelect;
    private String pid = "";

    @Override
    protected void initView() {
        Log.d(TAG, "initView()");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        Bundle extras = getIntent().getExtras();
        // "key" selects the list: 4 home monitoring, 3 health evaluation, 6 follow-up (Fup), 2
        // signing and cancelling contracts, 9 unread chats. The intent must carry extras. Any
        // other value, including 0 when "key" is absent, leaves mAdapter null, and the
        // flushEditView call that follows then throws.
        msgType = extras.getInt("key");
        pid = extras.getString("p_id");
        initTitle(msgType);
        // initAdapter must run before flushEditView and flushAllSelectView, which both call
        // mAdapter.
        initAdapter(msgType);
        flushEditView();
        flushAllSelectView();
        initData();
        // Registering last means no event reaches the subscriber methods before mAdapter exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 如果是未读消息，刷新未读消息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The chat list comes from local SDK state, so it is rebuilt on every resume to pick up
        // conversations read meanwhile. On first start this repeats the load done in initView.
        // getChatMessageInfo clears patientList first, so nothing is doubled.
        if (msgType == 9) {
            getChatMessageInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent()");
        // The new intent's extras are not read. The screen is always switched to
        // MsgType.MSG_SKIP_VALUE, and the title, adapter and data are rebuilt for it.
        msgType = MsgType.MSG_SKIP_VALUE;
        initTitle(msgType);
        initAdapter(msgType);
        initData();

        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 6 loads through the Fup endpoint, not through getFollowMessageInfo.
     */
    @Override
    protected void initData() {
        switch (msgType) {
            case 4:
                getHomeMessageInfo();
                break;
            case 3:
                getHealthMessageInfo();
                break;
            case 6:
                getFollowMessageInfoForFup();
                break;
            case 2:
                getConMessageInfo();
                break;
            case 9:
                getChatMessageInfo();
                break;
        }
    }

    private void initTitle(int msgType) {
        switch (msgType) {
            case 4:
                tv_title.setText(R.string.home_monitor_tip);
                break;
            case 3:
                tv_title.setText(R.string.health_evaluate_tip);
                break;
            case 6:
                tv_title.setText(R.string.follow_tip);
                break;
            case 2:
                tv_title.setText(R.string.signed_cancel_contract_tip);
                break;
            case 9:
                tv_title.setText(R.string.chat_tip);
                break;
        }
    }

    private void initAdapter(int msgType) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpacesItemDecoration(10));
        switch (msgType) {
            case 4:
            case 3:
            case 6:
                // Types 4, 3 and 6 share CommonAdapter. The field msgType is passed, which equals
                // the parameter because both callers pass the field.
                mAdapter = new CommonAdapter(this, R.layout.msg_common_item
                        , 1, this.msgType);
                break;
            case 2:
                mAdapter = new SingedAdapter(this, R.layout.msg_sign_item
                        , 1, this);
                break;
            case 9:
                mAdapter = new ChatAdapter(this, R.layout.msg_chat_item
                        , 1);
                break;
        }
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, Object itemData, Object responseData) {
                // Kept so the accept and refuse callbacks and editDrugList can find the item
                // later.
                mCurrentIndex = position;
                isLongClick = false;
                switch (MsgDetailActivity.this.msgType) {
                    case 4://家庭监测
                        CommonMsgInfo commonInfo = (CommonMsgInfo) itemData;
                        Bundle bundle = new Bundle();
                        PatientInfo patientInfo = new PatientInfo();
                        patientInfo.setPatientId(commonInfo.getPatientId());
                        bundle.putSerializable("key", patientInfo);
                        NavigationUtils.navigation(MsgDetailActivity.this, RecordDataNewActivity.class, bundle);
                        // Opening a home-monitoring message also deletes it on the server. The row
                        // goes away only when the server answers 200.
                        deleteHomeRecord(commonInfo, mCurrentIndex);
                        break;
                    case 3://健康评估
                        CommonMsgInfo healthInfo = (CommonMsgInfo) itemData;
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("patientId", healthInfo.getPatientId());
                        bundle1.putInt("index", 6);
                        NavigationUtils.navigation(MsgDetailActivity.this, WebActivity.class, bundle1);
                        deleteHealthRecord(healthInfo, mCurrentIndex);
                        break;
                    case 6://Fup消息提醒 未处理消息
                        FupMessageReturnBean.DataBean dataBean = (FupMessageReturnBean.DataBean) itemData;
                        // In selection mode a tap toggles the item instead of opening it.
                        if (dataBean.isShowSelect()){//如果是编辑状态
                            dataBean.setSelect(!dataBean.isSelect());
                            mAdapter.notifyDataSetChanged();
                        }else {
                            if (dataBean.getType() == 2) {
                                Bundle bundle12 = new Bundle();
                                bundle12.putString("key1", dataBean.getRecordId());
                                bundle12.putString("key2", dataBean.getPatientId());
                                NavigationUtils.navigation(MsgDetailActivity.this, FollowUpDetailActivity.class, bundle12);
                            } else if (dataBean.getType() == 6) {
                                // Builds a nested payload: the inner map is serialized first and
                                // embedded as a string. With patientId "p1" and recordId "r1" the
                                // body is
                                // {"intoJson":"{\"patientId\":\"p1\",\"recordId\":\"r1\"}","msgType":"6"}.
                                // HashMap leaves the key order unspecified.
                                HashMap<String, String> hhh = new HashMap<>();
                                hhh.put("patientId", dataBean.getPatientId());
                                hhh.put("recordId", dataBean.getRecordId());
                                String s = new Gson().toJson(hhh);
                                HashMap<String, String> sss = new HashMap<>();
                                sss.put("intoJson", s);
                                sss.put("msgType", dataBean.getType() + "");
                                String jsonBody = new Gson().toJson(sss);
                                PatientFupActivity.toActivity(MsgDetailActivity.this, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK, jsonBody);
                            }
                            // Removes the system notification tagged with this message id for
                            // every item type, including types that open no screen.
                            String msgId1 = dataBean.getMsgId();
                            MyPushManager.getIntance().removeNotifyForTag(msgId1);
                        }

                        // Recomputed after every tap so the all-select icon follows individual
                        // toggles. The NoAdpater variant is used because flushAllSelectView would
                        // call selectAll or cancelAllSelect and overwrite the item just toggled.
                        isAllSelect = mAdapter.isAllSelect();
                        flushAllSelectViewNoAdpater();
                        break;
                    case 2://签约解约消息
                        // Outside selection mode a tap here does nothing. Accept, refuse and
                        // cancel go through the IMsgAction methods, since SingedAdapter is given
                        // this activity as its IMsgAction.
                        MsgSingedBean.MsgInfo info = (MsgSingedBean.MsgInfo) itemData;
                        if (info.isShowSelect()){//如果是编辑状态
                            info.setSelect(!info.isSelect());
                            mAdapter.notifyDataSetChanged();
                        }


                        isAllSelect = mAdapter.isAllSelect();
                        flushAllSelectViewNoAdpater();
                        break;
                    case 9:
                        PatientChatInfo chatInfo = (PatientChatInfo) itemData;
                        if (chatInfo.isShowSelect()){//如果是编辑状态
                            chatInfo.setSelect(!chatInfo.isSelect());
                            mAdapter.notifyDataSetChanged();
                        }else {
                            //打开聊天界面
                            Bundle bundle12 = new Bundle();
                            // Reads from patientList by position instead of from chatInfo. This
                            // holds only while the adapter shows patientList itself, in the same
                            // order, as getChatMessageInfo hands it over.
                            bundle12.putString("id", patientList.get(position).getPatientInfo().getPatientChatId());
                            bundle12.putString("name", patientList.get(position).getPatientInfo().getPatientName());
                            bundle12.putString("photo", CommonUtils.getRealImageUrl(patientList.get(position).getPatientInfo().getPhotoUrl()));
                            bundle12.putString("new_id", patientList.get(position).getPatientInfo().getPatientId());
                            NavigationUtils.navigation(mContext, ChatNewActivity.class, bundle12);
                        }


                        isAllSelect = mAdapter.isAllSelect();
                        flushAllSelectViewNoAdpater();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int position, Object itemData, Object responseData) {
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, Object itemData, Object responseData) {


            }
        });
        recycler.setAdapter(mAdapter);
    }

    /**
     * Backing list for the chat type. It is passed to the adapter and is cleared and refilled on
     * every load.
     */
    List<PatientChatInfo> patientList = new ArrayList<>();

    /**
     * Reads unread conversations locally, with no network call and no progress bar.
     */
    private void getChatMessageInfo() {
        patientList.clear();
        patientList.addAll(HxMsgUtils.getUnReadMsgPatients());
        // An empty list shows the placeholder and makes the edit button INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if (ListUtils.isEmpty(patientList)) {
            tv_edit.setVisibility(View.INVISIBLE);
            tv_null.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(patientList, true);
        }
    }

    private void getHomeMessageInfo() {
        // Every loader follows this pattern. Nothing is sent when toShowNetwork returns false. A
        // null body or a code other than 200 leaves the current list as it is, and the progress
        // bar is hidden either way.
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgInfoReq req = new MsgInfoReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        // The hospital id is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException before the request is built.
        req.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        Call<MsgHomeMoniBean> call = new RetrofitUtils().getRequestServer().getMonitorMesList(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgHomeMoniBean>() {
            @Override
            public void onResponse(Call<MsgHomeMoniBean> call, Response<MsgHomeMoniBean> response) {
                hideProgressBar();
                MsgHomeMoniBean bean = response.body();
                if (bean != null && (bean.getCode() == 200)) {
                    refreshView(bean.data);
                }
            }

            @Override
            public void onFailure(Call<MsgHomeMoniBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void getHealthMessageInfo() {
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgInfoReq req = new MsgInfoReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        req.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        Call<MsgHealthEvaBean> call = new RetrofitUtils().getRequestServer().getHealthEvaMesList(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgHealthEvaBean>() {
            @Override
            public void onResponse(Call<MsgHealthEvaBean> call, Response<MsgHealthEvaBean> response) {
                hideProgressBar();
                MsgHealthEvaBean bean = response.body();
                if (bean != null && (bean.getCode() == 200)) {
                    refreshView(bean.data);
                }
            }

            @Override
            public void onFailure(Call<MsgHealthEvaBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void getFollowMessageInfo() {
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgInfoReq req = new MsgInfoReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        req.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        Call<MsgFollowBean> call = new RetrofitUtils().getRequestServer().getFollowUpMesList(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgFollowBean>() {
            @Override
            public void onResponse(Call<MsgFollowBean> call, Response<MsgFollowBean> response) {
                hideProgressBar();
                MsgFollowBean bean = response.body();
                if (bean != null && (bean.getCode() == 200)) {
                    refreshView(bean.data);
                }
            }

            @Override
            public void onFailure(Call<MsgFollowBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void getFollowMessageInfoForFup() {
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        // Unlike the other loaders, the Fup request carries only the doctor id.
        FupMessageReq req = new FupMessageReq();
        req.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        Call<FupMessageReturnBean> call = new RetrofitUtils().getRequestServer().getUndisposedMsg(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<FupMessageReturnBean>() {
            @Override
            public void onResponse(Call<FupMessageReturnBean> call, Response<FupMessageReturnBean> response) {
                hideProgressBar();
                FupMessageReturnBean bean = response.body();
                if (bean != null && (bean.getCode() == 200)) {
                    refreshView(bean.data);
                }
            }

            @Override
            public void onFailure(Call<FupMessageReturnBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void getConMessageInfo() {//同意、拒绝、取消签约消息
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgInfoReq req = new MsgInfoReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        req.sethId(Integer.valueOf(HospitalAccountManager.getInstance().getLoginInfo().getHospitalId()));
        Call<MsgSingedBean> call = new RetrofitUtils().getRequestServer().getConMesList(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgSingedBean>() {
            @Override
            public void onResponse(Call<MsgSingedBean> call, Response<MsgSingedBean> response) {
                hideProgressBar();
                MsgSingedBean bean = response.body();
                if (bean != null && (bean.getCode() == 200)) {
                    refreshView(bean.data);
                }
            }

            @Override
            public void onFailure(Call<MsgSingedBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void deleteConRecord(MsgSingedBean.MsgInfo info, int currentIndex) {
        // Removes the row at the index handed in by the adapter, not at mCurrentIndex, and posts
        // the contract event first.
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
        req.setId(info.getId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().deleteConRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    sendMsgContractEvent();
                    removeItemView(currentIndex);
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    /*
    接受签约信息
     */
    private void acceptSignContract(MsgSingedBean.MsgInfo info) {
        // Relies on acceptContract having set mCurrentIndex just before; the success branch
        // removes the row at that index. A refusal by the server shows its message and reloads the
        // whole list.
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
        req.setId(info.getId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().acceptSignContract(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), bean.getData().getMsg());
                    removeItemView(mCurrentIndex);
                    sendMsgContractEvent();
                } else {
                    ToastUtil.show(bean.getMessage());
                    initData();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    /*
    拒绝签约信息
     */
    private void refuseSignContract(MsgSingedBean.MsgInfo info) {
        // Works like acceptSignContract, but success posts no contract event.
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
        req.setId(info.getId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().refuseSignContract(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), bean.getData().getMsg());
                    removeItemView(mCurrentIndex);
                } else {
                    ToastUtil.show(bean.getMessage());
                    initData();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void deleteFollowRecord(CommonMsgInfo info, int currentIndex, boolean isShow) {
        // isShow only controls whether the progress bar is shown; it is hidden on every outcome.
        if (!NetworkUtils.toShowNetwork(this)) return;
        if (isShow) {
            showProgressBar();
        }
        MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
        req.setId(info.getId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().deleteFollowUpRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    removeItemView(currentIndex);
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void deleteHomeRecord(CommonMsgInfo info, int currentIndex) {
        // Runs without the progress bar. A failure leaves the row in place and shows no message.
        if (!NetworkUtils.toShowNetwork(this)) return;
        MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
        req.setId(info.getId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().deleteMonitorRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    removeItemView(currentIndex);
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {

            }
        }));
    }

    private void deleteHealthRecord(CommonMsgInfo info, int currentIndex) {
        // Same silent background delete as deleteHomeRecord, for health-evaluation rows.
        if (!NetworkUtils.toShowNetwork(this)) return;
        MsgDeleteAgreeRefuseReq req = new MsgDeleteAgreeRefuseReq();
        req.setId(info.getId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().deleteHealthEvaRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    removeItemView(currentIndex);
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {

            }
        }));
    }

    private void clearConRecord() {
        // Clears every record of this type for the doctor on the server. On 200 the list is
        // emptied locally instead of being reloaded.
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgClearReq req = new MsgClearReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().clearConRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), bean.getData().getMsg());
                    clearView();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void clearFollowRecord() {
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgClearReq req = new MsgClearReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().clearFollowUpRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), bean.getData().getMsg());
                    clearView();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void clearHomeRecord() {
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgClearReq req = new MsgClearReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().clearMonitorRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), bean.getData().getMsg());
                    clearView();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
            }
        }));
    }

    private void clearHealthRecord() {
        if (!NetworkUtils.toShowNetwork(this)) return;
        showProgressBar();
        MsgClearReq req = new MsgClearReq();
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        Call<ActionBean> call = new RetrofitUtils().getRequestServer().clearHealthEvaRecord(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<ActionBean>() {
            @Override
            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                hideProgressBar();
                ActionBean bean = response.body();
                if (bean.getCode() == 200) {
                    ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), bean.getData().getMsg());
                    clearView();
                }
            }

            @Override
            public void onFailure(Call<ActionBean> call, Throwable t) {
                hideProgressBar();
                // This is the only clear method that shows a network error toast on failure.
                ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), R.string.net_error);
            }
        }));
    }

    /**
     * Takes a raw List because each loader hands over a different bean type, so the adapter built
     * in initAdapter must match it. A null or empty list shows the placeholder.
     */
    private void refreshView(List responseData) {
        if (ListUtils.isEmpty(responseData)) {
            tv_null.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            tv_edit.setVisibility(View.INVISIBLE);
        } else {
            tv_null.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(responseData, true);
        }
    }

    private void removeItemView(int index) {
        // An index outside the current list is ignored, since a response may arrive after the list
        // has been reloaded or shortened.
        if (ListUtils.isLegal(mAdapter.getDataList(), index)) {
            Log.d(TAG, "index = " + index);
            mAdapter.removeItem(index);
            mAdapter.notifyDataSetChanged();
            if (mAdapter.isEmpty()) {
                tv_null.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                tv_edit.setVisibility(View.INVISIBLE);
            } else {
                tv_null.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.VISIBLE);
            }
        }
    }

    private void clearView() {
        // The adapter is cleared only when it holds data, but the placeholder is shown in both
        // cases.
        if (!ListUtils.isEmpty(mAdapter.getDataList())) {
            mAdapter.clearAdaper();
        }
        tv_null.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
        tv_edit.setVisibility(View.INVISIBLE);
    }

    public void showProgressBar() {
        if (null != progress) progress.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        if (null != progress) progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void actionConfirmCancelContract(MsgSingedBean.MsgInfo info, int index) {
        // Uses the index given by the adapter and leaves mCurrentIndex unchanged.
        deleteConRecord(info, index);
    }

    @Override
    public void acceptContract(MsgSingedBean.MsgInfo info, int index) {
        mCurrentIndex = index;
        acceptSignContract(info);
    }

    @Override
    public void refuseContract(MsgSingedBean.MsgInfo info, int index) {
        mCurrentIndex = index;
        refuseSignContract(info);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The count is posted after super.onBackPressed(); the adapter is still intact at that
        // point.
        sendMsgCountEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editDrugList(EventMsgFollow msg) {
        // When a follow-up is saved, the record at mCurrentIndex, the position last tapped, is
        // deleted without the progress bar.
        if (msg.isSaveFollow()) {
            CommonMsgInfo commonInfo = (CommonMsgInfo) mAdapter.getItemDataByPosition(mCurrentIndex);
            deleteFollowRecord(commonInfo, mCurrentIndex, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(BaseEvent msg) {
        // Both this method and refreshPushMsg receive every BaseEvent and filter by code. Code
        // 1053 reloads the Fup list; other codes are ignored here.
        if (msg.getCode() == 1053) {
            getFollowMessageInfoForFup();
        }
    }

    /**
     * 收到推送刷新事件后重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPushMsg(BaseEvent msg) {
        // Code 1050 reloads whichever list msgType currently selects.
        if (msg.getCode() == 1050) {
            initData();
        }
    }

    private boolean isLongClick = false;

    //编辑状态显示隐藏发生变化
    private void flushEditView() {
        if (editTag == 1) {
            rl_bottom.setVisibility(View.VISIBLE);
            tv_edit.setText("取消选择");
            mAdapter.showSelect();
            // Entering selection mode clears isAllSelect, and the flushAllSelectView call at the
            // end then calls cancelAllSelect, so selection always starts empty.
            isAllSelect = false;
        } else {
            rl_bottom.setVisibility(View.GONE);
            tv_edit.setText("选择");
            // Selections are cleared before the checkboxes are hidden, so nothing is still
            // selected when selection mode is entered again.
            mAdapter.cancelAllSelect();
            mAdapter.hideSelect();
        }
        flushAllSelectView();
    }

    //全选状态发生变化
    private void flushAllSelectView() {
        // Pushes the state into the adapter, overwriting any individual selection.
        if (isAllSelect) {
            iv_allselect_icon.setImageResource(R.mipmap.edit_select);
            mAdapter.selectAll();
        } else {
            iv_allselect_icon.setImageResource(R.mipmap.edit_unselect);
            mAdapter.cancelAllSelect();
        }
    }

    //全选状态发生变化（不刷新adapter）
    private void flushAllSelectViewNoAdpater() {
        if (isAllSelect) {
            iv_allselect_icon.setImageResource(R.mipmap.edit_select);
        } else {
            iv_allselect_icon.setImageResource(R.mipmap.edit_unselect);
        }
    }

    private void delete() {
        // Types 4 and 3 have no bulk delete; the delete button does nothing for them.
        switch (msgType) {
            case 4:
                break;
            case 3:
                break;
            case 6://fup消息处理
                CommonAdapter commonAdapter = (CommonAdapter) mAdapter;
                deleteFollow(commonAdapter.getSelectDatas());
                break;
            case 2://签约消息处理
                SingedAdapter singedAdapter = (SingedAdapter) mAdapter;
                deleteSigned(singedAdapter.getSelectDatas());
                break;
            case 9:
                ChatAdapter chatAdapter = (ChatAdapter) mAdapter;
                deleteChat(chatAdapter.getSelectDatas());
                break;
        }
    }


    /**
     * 签约登记删除
     */
    private void deleteSigned(List<MsgSingedBean.MsgInfo> selectDatas) {
        // An empty or null selection shows a toast and opens no dialog.
        if (selectDatas == null || selectDatas.size() == 0) {
            ToastUtil.show("未选择消息");
            return;
        }
        new XPopup.Builder(this).
                asCustom(new RemoveContraryDialog(MsgDetailActivity.this, new RemoveContraryDialog.OnListener() {

                    @Override
                    public void onSend() {
                        // The network check happens only after confirmation, so the dialog opens
                        // even when offline.
                        if (!NetworkUtils.toShowNetwork(MsgDetailActivity.this)) return;
                        showProgressBar();
                        List<Integer> ids = new ArrayList<>();
                        for (MsgSingedBean.MsgInfo item : selectDatas) {
                            ids.add(item.getId());
                        }
                        MessageDeleteReqBean req = new MessageDeleteReqBean();
                        req.setIds(ids);
                        Call<ActionBean> call = new RetrofitUtils().getRequestServer().
                                delPhaPatientConRecord(RetrofitUtils.getRequestBody(req));
                        call.enqueue(new MyCallbackImpl<>(MsgDetailActivity.this, new MyCallbackImpl.MyCallback<ActionBean>() {
                            @Override
                            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                                hideProgressBar();
                                ActionBean bean = response.body();
                                if (bean != null && bean.getCode() == 200) {
                                    ToastUtil.show("删除成功");
                                    // editTag is reset before flushEditView so that it takes the
                                    // non-selection branch. The list is then reloaded from the
                                    // server instead of rows being removed locally.
                                    editTag = 0;
                                    isAllSelect = false;
                                    flushAllSelectView();
                                    flushEditView();
                                    getConMessageInfo();
                                } else {
                                    ToastUtil.show("删除失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ActionBean> call, Throwable t) {
                                hideProgressBar();
                                ToastUtil.show("删除失败");
                            }
                        }));

                    }

                    @Override
                    public void onCancel() {

                    }
                }, "确定删除选中的消息？", "确定", "取消")
                ).show();
    }

    /**
     * fup消息删除
     */
    private void deleteFollow(List<CommonMsgInfo> selectDatas) {
        if (selectDatas == null || selectDatas.size() == 0) {
            ToastUtil.show("未选择消息");
            return;
        }
        new XPopup.Builder(this).
                asCustom(new RemoveContraryDialog(MsgDetailActivity.this, new RemoveContraryDialog.OnListener() {

                    @Override
                    public void onSend() {
                        if (!NetworkUtils.toShowNetwork(MsgDetailActivity.this)) return;
                        showProgressBar();
                        List<Integer> ids = new ArrayList<>();
                        for (CommonMsgInfo item : selectDatas) {
                            ids.add(item.getId());
                        }
                        MessageDeleteReqBean req = new MessageDeleteReqBean();
                        req.setIds(ids);
                        Call<ActionBean> call = new RetrofitUtils().getRequestServer().
                                delUndisposedMsg(RetrofitUtils.getRequestBody(req));
                        call.enqueue(new MyCallbackImpl<>(MsgDetailActivity.this, new MyCallbackImpl.MyCallback<ActionBean>() {
                            @Override
                            public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                                hideProgressBar();
                                ActionBean bean = response.body();
                                if (bean != null && bean.getCode() == 200) {
                                    ToastUtil.show("删除成功");
                                    // Same reset as in deleteSigned, followed by a reload of the
                                    // Fup list.
                                    editTag = 0;
                                    isAllSelect = false;
                                    flushAllSelectView();
                                    flushEditView();
                                    getFollowMessageInfoForFup();
                                } else {
                                    ToastUtil.show("删除失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ActionBean> call, Throwable t) {
                                hideProgressBar();
                                ToastUtil.show("删除失败");
                            }
                        }));
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "确定删除选中的消息？", "确定", "取消")
                ).show();
    }

    /**
     * 聊天未读消息删除（标记为已读）
     */
    private void deleteChat(List<PatientChatInfo> selectDatas) {
        if (selectDatas == null || selectDatas.size() == 0) {
            ToastUtil.show("未选择消息");
            return;
        }
        new XPopup.Builder(this).
                asCustom(new RemoveContraryDialog(MsgDetailActivity.this, new RemoveContraryDialog.OnListener() {

                    @Override
                    public void onSend() {
                        // No network call is made. Each selected conversation is marked read, then
                        // the unread list is rebuilt from the SDK, so those rows drop out.
                        for (PatientChatInfo info : selectDatas) {
                            deleteItemChatMsg(info.getPatientInfo().getPatientChatId());
                        }
                        editTag = 0;
                        isAllSelect = false;
                        flushAllSelectView();
                        flushEditView();
                        getChatMessageInfo();
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "确定删除选中的消息？", "确定", "取消")
                ).show();
    }

}
