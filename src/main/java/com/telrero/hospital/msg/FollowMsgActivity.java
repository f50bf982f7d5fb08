/*
 * Shows the follow-up messages for one patient and doctor pair in a paged list, 20 per request,
 * fetched from the server. Users can pull to refresh, pull up for the next page, or switch into a
 * multi-select mode to delete messages. Tapping a message opens a detail screen chosen by its
 * type. `mPageIndex`, `isHaveMoreData`, `editTag` and `isAllSelect` are shared by the click
 * handlers, the network callbacks and the refresh listeners. EventBus is used to reload on outside
 * events and to post the remaining count and deletions.
 */
package com.telrero.hospital.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.ActionBean;
import com.telrero.hospital.data.msg.MsgFmpBean;
import com.telrero.hospital.data.patient.PatientChatInfo;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.fup.bean.request.FmpMessageReq;
import com.telrero.hospital.fup.bean.request.MessageDeleteReqBean;
import com.telrero.hospital.msg.adapter.FollowMsgAdapter;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.PatientInfoActivity;
import com.telrero.hospital.push.manager.MyPushManager;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.telrero.hospital.widget.dialog.RemoveContraryDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class FollowMsgActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_null)
    TextView tv_null;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private FollowMsgAdapter mAdapter;
    @BindView(R.id.progress)
    ProgressBarGlobal progress;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Read from the launching intent in `initView` and again in `onNewIntent`, then sent with
     * every list request.
     */
    private String patientId;
    private String doctorId;
    /**
     * 1-based page number of the last requested page; load-more raises it before the request, and
     * a failed or empty load-more lowers it back.
     */
    private int mPageIndex;
    /**
     * Set to false when a load-more page comes back empty, which blocks further load-more
     * requests; it becomes true again whenever a non-empty page arrives.
     */
    private boolean isHaveMoreData = true;
    /**
     * Patient header taken from the first element of the last successful response; it is null
     * until one arrives.
     */
    private MsgFmpBean.Data.PatientInfo patientInfo;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    List<PatientChatInfo> patientList = new ArrayList<>();

    private boolean isAllSelect;//是否全部选中

    /**
     * Handles the toolbar and bottom-bar buttons; the select-all and edit toggles keep the shared
     * flags and the adapter's selection state in step.
     */
    @OnClick({R.id.img_back, R.id.btn_manager, R.id.tv_edit, R.id.tv_delete, R.id.ll_bottom_allselect})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom_allselect:
                isAllSelect = !isAllSelect;
                flushAllSelectView();
                break;
            case R.id.tv_delete:
                delete();
                break;
            case R.id.tv_edit:
                // `editTag` only ever holds 0 (browse) or 1 (select mode), so this flips between
                // the two.
                editTag = editTag == 1 ? 0 : 1;
                flushEditView();
                break;
            case R.id.img_back:
                // Posts the count before `finish()` so subscribers see the list size at the moment
                // of leaving.
                sendMsgCountEvent();
                finish();
                break;
            case R.id.btn_manager:
                // Before any response arrives `patientInfo` is null, so the profile screen
                // receives only the patient id.
                PatientInfo patientBean = new PatientInfo();
                patientBean.setPatientId(patientId);
                if (patientInfo != null) {
                    patientBean.setAge(patientInfo.getAge());
                    patientBean.setGender(patientInfo.getGender() + "");
                    patientBean.setPhotoUrl(patientInfo.getPhotoUrl());
                    patientBean.setPatientName(patientInfo.getPatientName());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", patientBean);
                NavigationUtils.navigation(this, PatientInfoActivity.class, bundle);
                break;
        }
    }

    @BindView(R.id.rl_bottom)
    View rl_bottom;
    @BindView(R.id.iv_allselect_icon)
    ImageView iv_allselect_icon;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    private int editTag;//是否是编辑状态

    /**
     * Starts this screen with the two ids stored under the extra keys that `initView` and
     * `onNewIntent` read back.
     */
    public static void toActivity(Context context, String patientId, String doctorId) {
        Intent intent = new Intent();
        intent.putExtra("patientId", patientId);
        intent.putExtra("doctorId", doctorId);
        intent.setClass(context, FollowMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).
                fitsSystemWindows(true).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                init();
        patientId = getIntent().getStringExtra("patientId");
        doctorId = getIntent().getStringExtra("doctorId");
        progress.init(1);
        initTitle();
        // The adapter must exist before `flushEditView` and `flushAllSelectView`, since both call
        // into `mAdapter`; `initData` then loads page 1.
        initAdapter();
        flushEditView();
        flushAllSelectView();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        patientId = intent.getStringExtra("patientId");
        doctorId = intent.getStringExtra("doctorId");
        initTitle();
        initAdapter();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The count is the number of rows currently loaded in the adapter, not a server total; 6 is
     * the message type attached to it.
     */
    private void sendMsgCountEvent() {
        EventMsgCount msg = new EventMsgCount();
        msg.setMsgCount(mAdapter.getItemCount());
        msg.setMsgType(6);
        EventBus.getDefault().post(msg);
    }

    @Override
    protected void initData() {
        // A fresh load always restarts at page 1, and the list is replaced rather than appended
        // because `isRefresh` is true.
        mPageIndex = 1;
        getFollowMessageInfoForFup(mPageIndex,true, true);
    }

    private void initTitle() {
        tv_title.setText("随访消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_msg;
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // Adds a spacing decoration of 10 between list rows.
        recycler.addItemDecoration(new SpacesItemDecoration(10));
        mAdapter = new FollowMsgAdapter(this, R.layout.msg_fm_item, 1);
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, Object data, Object extra) {
                MsgFmpBean.Data.MsgList detailBean = (MsgFmpBean.Data.MsgList) data;
                if (detailBean.isShowSelect()) {
                    detailBean.setSelect(!detailBean.isSelect());
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (detailBean.getType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key1", detailBean.getRecordId());
                        bundle.putString("key2", detailBean.getPatientId());
                        NavigationUtils.navigation(FollowMsgActivity.this, FollowUpDetailActivity.class, bundle);
                    }else if (detailBean.getType() == 6 || detailBean.getType() == 4) {
                        // The feedback screen receives JSON nested inside JSON, for example
                        // `{"intoJson":"{\"patientId\":\"p1\",\"recordId\":\"r1\"}","msgType":"6"}`,
                        // so the inner object travels as an escaped string.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("patientId", detailBean.getPatientId());
                        params.put("recordId", detailBean.getRecordId());

                        String json = new Gson().toJson(params);
                        HashMap<String, String> params1 = new HashMap<>();
                        params1.put("intoJson", json);
                        params1.put("msgType", detailBean.getType() + "");
                        String json1 = new Gson().toJson(params1);
                        PatientFupActivity.toActivity(FollowMsgActivity.this,
                                PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK, json1);

                    }
                }
                // Derives select-all from the rows themselves and updates only the icon; calling
                // `flushAllSelectView` here would select or clear every row and undo the single
                // tap.
                isAllSelect = mAdapter.isAllSelect();
                flushAllSelectViewNoAdpater();
                //取消导航栏通知
                String msgid = detailBean.getMsgId();
                MyPushManager.getIntance().removeNotifyForTag(msgid);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, Object data, Object extra) {

            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int position, Object data, Object extra) {

            }
        });
        recycler.setAdapter(mAdapter);

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
        smartRefreshLayout.setEnableLoadMore(true);
        // Auto load-more is off, so the next page is fetched only when the user pulls up past the
        // footer.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                getFollowMessageInfoForFup(mPageIndex,true,true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; every failure path in
                // `getFollowMessageInfoForFup` lowers it again so a retry asks for the same page.
                mPageIndex++;
                getFollowMessageInfoForFup(mPageIndex,false,false);
            }
        });
    }

    //获取随访消息列表
    private void getFollowMessageInfoForFup(int pageIndex, boolean isRefresh, boolean isShowProgressBar) {
        // Fetches one page and either replaces the list (`isRefresh`) or appends to it. With no
        // network it closes whichever spinner is open and, for a load-more, undoes the page
        // increment.
        if (!NetworkUtils.toShowNetwork(this)) {
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
                mPageIndex--;
            }
            return;
        }
        // After the end of the list has been reached, load-more only closes the footer and sends
        // no request; a refresh always goes through.
        if (!isHaveMoreData && !isRefresh) {
            hideProgressBar();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        if (isShowProgressBar) {
            showProgressBar();
        }
        FmpMessageReq fmpMessageReq = new FmpMessageReq();
        fmpMessageReq.setDoctorId(doctorId);
        fmpMessageReq.setPatientId(patientId);
        fmpMessageReq.setCurrent(pageIndex);
        // Fixed page size of 20 with message type 2 and the current page number; the same doctor
        // and patient ids are sent for every page.
        fmpMessageReq.setPageSize(20);
        fmpMessageReq.setType(2);
        new RetrofitUtils().getRequestServer().getUndisposedMsgByPatient(RetrofitUtils.getRequestBody(fmpMessageReq))
                .enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<MsgFmpBean>() {
            @Override
            public void onResponse(Call<MsgFmpBean> call, Response<MsgFmpBean> response) {
                // The spinner is closed first on every response path, whether the response is
                // successful, empty or an error.
                hideProgressBar();
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                MsgFmpBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // Only the first element of `data` is read; it carries both the patient
                        // header and this page's messages.
                        if (bean.data != null && !ListUtils.isEmpty(bean.data) && bean.data.size() > 0) {
                            MsgFmpBean.Data fmpData = bean.data.get(0);
                            if (fmpData != null) {
                                // Assigned even when null, so the profile button reflects the
                                // latest response.
                                patientInfo = fmpData.getPatientInfo();
                                if (fmpData.getPatientInfo() != null) {
                                    flushPatientView(fmpData.getPatientInfo());
                                }
                                List<MsgFmpBean.Data.MsgList> list = fmpData.getMsgList();
                                if (list != null && !ListUtils.isEmpty(list) && list.size() > 0) {
                                    tv_null.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    // A non-empty page is shown and also re-enables load-more. For
                                    // example, page 3 with 20 items is appended, while a refresh
                                    // page replaces everything.
                                    refreshView(list, isRefresh);
                                    isHaveMoreData = true;
                                } else {
                                    // An empty refresh empties the list and shows the empty view.
                                    // An empty load-more keeps the current rows, marks the end and
                                    // steps the page back; for example, 3 becomes 2.
                                    if (isRefresh) {
                                        tv_null.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                        mAdapter.clearAdaper();
                                    } else {
                                        isHaveMoreData = false;
                                        mPageIndex--;
                                        ToastUtil.show("没有更多数据");
                                    }
                                }
                            }
                        }
                        // The edit toggle is shown only while the adapter holds rows, so select
                        // mode cannot be entered on an empty list.
                        if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                            tv_edit.setVisibility(View.VISIBLE);
                        } else {
                            tv_edit.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code clears the list on refresh or steps the page back on
                        // load-more, then shows the server's message.
                        if (isRefresh) {
                            tv_null.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            mAdapter.clearAdaper();
                        } else {
                            mPageIndex--;
                        }
                        ToastUtil.show(bean.getMessage());
                    }
                } else {
                    // A null body leaves the loaded rows in place and switches to the empty view
                    // only if nothing is loaded.
                    if (!isRefresh) {
                        mPageIndex--;
                    }
                    if (mAdapter.isEmpty() || mAdapter.getDataList().size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        tv_null.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.show("请求失败");
                }
            }

            @Override
            public void onFailure(Call<MsgFmpBean> call, Throwable t) {
                // For a transport failure, the rollback matches the no-network path, and the empty
                // view appears only when no rows are loaded.
                hideProgressBar();
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    mPageIndex--;
                }
                ToastUtil.show(t.getMessage());
                if (mAdapter.isEmpty() || mAdapter.getDataList().size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }
            }
        }));
    }


    /**
     * Called from the response handler only with non-empty lists, so from there the adapter update
     * branch runs. This method toggles the RecyclerView itself, while the caller toggles the
     * refresh layout.
     */
    private void refreshView(List list, boolean isRefresh) {
        if (ListUtils.isEmpty(list)) {
            tv_null.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(list, isRefresh);
        }

        if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Null-guarded because network callbacks can arrive after the views are gone.
     */
    public void showProgressBar() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (progress != null) {
            // INVISIBLE rather than GONE keeps the layout space the bar occupies.
            progress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity first; the count event is still posted
        // afterwards from the same call.
        super.onBackPressed();
        sendMsgCountEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(BaseEvent event) {
        if (event.getCode() == 1053) {
            mPageIndex = 1;
            getFollowMessageInfoForFup(mPageIndex,true,true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPushMsg(BaseEvent event) {
        if (event.getCode() == 1050) {
            initData();
        }
    }

    /**
     * Gender "1" maps to the first label, and any other value, including null, maps to the second.
     * An age of 0 leaves the age text empty. Otherwise the server unit is appended, falling back
     * to the default; for example, age 3 with no unit becomes "3" plus the default unit.
     */
    private void flushPatientView(MsgFmpBean.Data.PatientInfo patientInfo) {
        if (patientInfo != null) {
            String name = patientInfo.getPatientName();
            String sex = "";
            if ("1".equals(patientInfo.getGender())) {
                sex = "男";
            } else {
                sex = "女";
            }
            String ageStr = "";
            if (patientInfo.getAge() != 0) {
                String ageUnit = "";
                if (!TextUtils.isEmpty(patientInfo.getAgeUnit())) {
                    ageUnit = patientInfo.getAgeUnit();
                } else {
                    ageUnit = "岁";
                }
                ageStr = patientInfo.getAge() + ageUnit;
            }
            tv_user_sex.setText(sex);
            tv_user_age.setText(ageStr);
            tv_user_name.setText(name);
        }
    }

    @BindView(R.id.tv_user_age)
    TextView tv_user_age;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;


    /**
     * Entering select mode shows the bottom bar and resets select-all. The final
     * `flushAllSelectView` therefore clears any earlier selection, so both modes start with
     * nothing selected.
     */
    private void flushEditView() {
        if (editTag == 1) {
            rl_bottom.setVisibility(View.VISIBLE);
            tv_edit.setText("取消选择");
            mAdapter.showSelect();
            isAllSelect = false;
        } else {
            rl_bottom.setVisibility(View.GONE);
            tv_edit.setText("选择");
            mAdapter.cancelAllSelect();
            mAdapter.hideSelect();
        }
        flushAllSelectView();
    }

    /**
     * Pushes the select-all flag to both the icon and the adapter, which selects or clears every
     * row at once.
     */
    private void flushAllSelectView() {
        if (isAllSelect) {
            iv_allselect_icon.setImageResource(R.mipmap.edit_select);
            mAdapter.selectAll();
        } else {
            iv_allselect_icon.setImageResource(R.mipmap.edit_unselect);
            mAdapter.cancelAllSelect();
        }
    }

    /**
     * Same icon update, but the adapter is left alone so row-by-row selections survive.
     */
    private void flushAllSelectViewNoAdpater() {
        if (isAllSelect) {
            iv_allselect_icon.setImageResource(R.mipmap.edit_select);
        } else {
            iv_allselect_icon.setImageResource(R.mipmap.edit_unselect);
        }
    }

    /**
     * The selected rows are read once, before the confirmation dialog opens; the request is built
     * from that list when the user confirms.
     */
    private void delete() {
        List datas = mAdapter.getSelectDatas();
        if (datas == null || datas.size() == 0) {
            ToastUtil.show("未选择消息");
        } else {
            new XPopup.Builder(this)
                    .asCustom(new RemoveContraryDialog(this, new RemoveContraryDialog.OnListener() {
                        @Override
                        public void onSend() {
                            // Without a network the confirmation just returns and the selection
                            // stays as it was.
                            if (!NetworkUtils.toShowNetwork(FollowMsgActivity.this)) {
                                return;
                            }
                            showProgressBar();
                            // The delete request sends the numeric `getId()` of each row, not the
                            // string message id used for notifications.
                            List<Integer> mList = new ArrayList<>();
                            for (Object ob : datas) {
                                MsgFmpBean.Data.MsgList data = (MsgFmpBean.Data.MsgList) ob;
                                mList.add(data.getId());
                            }
                            MessageDeleteReqBean deleteBean = new MessageDeleteReqBean();
                            deleteBean.setIds(mList);

                            new RetrofitUtils().getRequestServer().delUndisposedMsg(RetrofitUtils.getRequestBody(deleteBean))
                                    .enqueue(new MyCallbackImpl<>(FollowMsgActivity.this, new MyCallbackImpl.MyCallback<ActionBean>() {
                                        @Override
                                        public void onResponse(Call<ActionBean> call, Response<ActionBean> response) {
                                            hideProgressBar();
                                            ActionBean actionBean = response.body();
                                            if (actionBean != null && actionBean.getCode() == 200) {
                                                ToastUtil.show("删除成功");
                                                // `editTag` must be 0 before `flushEditView` so it
                                                // takes the leave-select-mode branch. The list is
                                                // then reloaded from page 1, and event 1062 is
                                                // posted for other subscribers.
                                                editTag = 0;
                                                isAllSelect = false;
                                                flushAllSelectView();
                                                flushEditView();
                                                mPageIndex = 1;
                                                getFollowMessageInfoForFup(mPageIndex,true,true);
                                                BaseEvent msgEvent = new BaseEvent(1062);
                                                EventBus.getDefault().post(msgEvent);
                                            } else {
                                                // On failure, select mode and the current selection
                                                // are kept so the user can try again.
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
                    }, "确定删除选中的消息？", "确定", "取消"))
                    .show();
        }
    }
}
