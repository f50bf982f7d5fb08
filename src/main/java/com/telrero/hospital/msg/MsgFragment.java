/*
 * Builds the messages tab and keeps its counts current. setUpView adds the seven kind rows through
 * addRow, which appends each row's count view to countViews, so a row's ROW_ constant is its index
 * there. setUpView also sets up the follow-up patient list and registers for events. refreshData
 * runs from setUpData and from the three event handlers. It sends six requests through count,
 * whose callbacks call showCount with their row index. It sums unread chats locally, reloads the
 * patient list and asks MainActivity for its own count. The EventBus registration in setUpView is
 * paired with unregister in onDestroy.
 */
package com.telrero.hospital.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseFragment;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.QueryExpertConsultPatientInfosBean;
import com.telrero.hospital.bean.QueryExpertConsultPatientInfosRep;
import com.telrero.hospital.data.msg.MsgFmpBean;
import com.telrero.hospital.data.msg.MsgHealthEvaBean;
import com.telrero.hospital.data.msg.MsgHomeMoniBean;
import com.telrero.hospital.data.msg.MsgInfoReq;
import com.telrero.hospital.data.msg.MsgSingedBean;
import com.telrero.hospital.data.msg.utils.MsgType;
import com.telrero.hospital.data.patient.PatientChatInfo;
import com.telrero.hospital.eventbus.EventMsgContract;
import com.telrero.hospital.eventbus.EventMsgCount;
import com.telrero.hospital.fup.bean.back.FupMessageReturnBean;
import com.telrero.hospital.fup.bean.request.FmpMessageReq;
import com.telrero.hospital.fup.bean.request.FupMessageReq;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.MsgListActivity;
import com.telrero.hospital.msg.adapter.FollowMsgPatientAdapter;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.url.ApiUrl;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Messages tab: one row per message kind with its count (contract, follow-up reminder, health
 * evaluation, home monitoring, unread chats, paid consultations, contract requests), each opening
 * the screen that lists it, then the patients with follow-up messages, each opening that patient's
 * follow-up messages.
 */
public class MsgFragment extends BaseFragment {
    /**
     * Indexes into countViews. showCount reads countViews.get(row), so each constant must equal
     * the position at which its row is added in setUpView, or counts land on the wrong rows.
     */
    private static final int ROW_CONTRACT = 0, ROW_FOLLOW = 1, ROW_HEALTH = 2, ROW_HOME = 3, ROW_CHAT = 4,
            ROW_PAY = 5, ROW_SIGN_APPLY = 6;
    /**
     * Comes from the constructor. It is the Context for inflating, the layout manager, the
     * callbacks and the navigation, and it receives requestMsgCount.
     */
    private final MainActivity mainActivity;
    /**
     * Holds one tv_msg_count view per kind row, in the order addRow was called. It is empty until
     * setUpView runs.
     */
    private final List<TextView> countViews = new ArrayList<>();
    private TextView tvFollowPatients;
    private FollowMsgPatientAdapter followAdapter;

    public MsgFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void setUpView() {
        LinearLayout kinds = getContentView().findViewById(R.id.ll_msg_kinds);
        // Added in the order of the ROW_ indexes.
        addRow(kinds, getString(R.string.signed_cancel_contract_tip), v -> openDetail(MsgType.MSG_SIGNED_CANCEL));
        addRow(kinds, getString(R.string.follow_tip), v -> openDetail(MsgType.MSG_FOLLOW));
        addRow(kinds, getString(R.string.health_evaluate_tip), v -> openDetail(MsgType.MSG_HEALTH));
        addRow(kinds, getString(R.string.home_monitor_tip), v -> openDetail(MsgType.MSG_HOME_MONITOR));
        addRow(kinds, getString(R.string.chat_tip), v -> openDetail(MsgType.MSG_CHAT));
        // Opens PayMsgPatientActivity directly instead of MsgDetailActivity, so
        // MsgType.MSG_SKIP_VALUE is left as it was.
        addRow(kinds, "收费问诊", v -> PayMsgPatientActivity.toActivity(mainActivity));
        addRow(kinds, getString(R.string.signed_contract_tip), v -> NavigationUtils.navigation(mainActivity, MsgListActivity.class));

        tvFollowPatients = getContentView().findViewById(R.id.tv_follow_patients);
        RecyclerView recycler = getContentView().findViewById(R.id.rv_follow_patients);
        recycler.setLayoutManager(new LinearLayoutManager(mainActivity));
        recycler.setNestedScrollingEnabled(false);
        followAdapter = new FollowMsgPatientAdapter(mainActivity, R.layout.msg_follow_patient_item, 1);
        followAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<MsgFmpBean.Data>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, MsgFmpBean.Data data, Object payload) {
                // The patient's id comes with each of its messages.
                if (data.getMsgList() != null && !data.getMsgList().isEmpty()) {
                    // Only the first message's patient id is used. A patient entry with a null or
                    // empty message list does nothing when tapped.
                    FollowMsgActivity.toActivity(mainActivity, data.getMsgList().get(0).getPatientId(),
                            HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
                }
            }
        });
        recycler.setAdapter(followAdapter);
        // Registered only after countViews and the adapter exist, because every handler ends in
        // refreshData, which writes to them.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates with attachToRoot false and then adds the row itself. Its count view is appended to
     * countViews, so its index equals the number of rows added before it.
     */
    private void addRow(LinearLayout parent, String title, View.OnClickListener open) {
        View row = LayoutInflater.from(mainActivity).inflate(R.layout.msg_kind_item, parent, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(title);
        countViews.add(row.findViewById(R.id.tv_msg_count));
        row.setOnClickListener(open);
        parent.addView(row);
    }

    /**
     * MsgDetailActivity is single-task: a second start reaches onNewIntent, which reads the kind
     * from MsgType.MSG_SKIP_VALUE, so that is set as well as the "key" extra.
     */
    private void openDetail(int key) {
        MsgType.MSG_SKIP_VALUE = key;
        Bundle bundle = new Bundle();
        bundle.putInt("key", key);
        NavigationUtils.navigation(mainActivity, MsgDetailActivity.class, bundle);
    }

    @Override
    protected void setUpData() {
        refreshData();
    }

    /**
     * Reloads every count and the follow-up patients, and has MainActivity refresh the tab's badge.
     * Before the views exist there is nothing to refresh.
     */
    public void refreshData() {
        if (getContentView() == null) {
            return;
        }
        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        String hospitalId = HospitalAccountManager.getInstance().getLoginInfo().getHospitalId();
        MsgInfoReq req = new MsgInfoReq();
        req.setDoctorCode(doctorId);
        // A blank hospital id is sent as -1, as MainActivity does.
        req.sethId(!TextUtils.isEmpty(hospitalId) ? Integer.valueOf(hospitalId) : -1);
        FupMessageReq fupReq = new FupMessageReq();
        fupReq.setDoctorId(doctorId);
        // Only the paid-consultation count uses this request. The contract, health, home
        // monitoring and contract-request counts all share req.
        QueryExpertConsultPatientInfosRep payReq = new QueryExpertConsultPatientInfosRep();
        payReq.setDoctorId(doctorId);
        payReq.setIsHistory(0);
        ApiUrl api = new RetrofitUtils().getRequestServer();

        // A code other than 200 gives -1, which count ignores, so the old number stays. With code
        // 200, 3 items show "3", and null data gives 0, which hides the badge.
        count(api.getConMesList(RetrofitUtils.getRequestBody(req)), ROW_CONTRACT,
                b -> b.getCode() == 200 ? size(b.getData()) : -1);
        count(api.getUndisposedMsg(RetrofitUtils.getRequestBody(fupReq)), ROW_FOLLOW,
                b -> b.getCode() == 200 ? size(b.getData()) : -1);
        count(api.getHealthEvaMesList(RetrofitUtils.getRequestBody(req)), ROW_HEALTH,
                b -> b.getCode() == 200 ? size(b.getData()) : -1);
        count(api.getMonitorMesList(RetrofitUtils.getRequestBody(req)), ROW_HOME,
                b -> b.getCode() == 200 ? size(b.getData()) : -1);
        // Unread consultations are the ones shown with a red dot (status 0).
        count(api.queryExpertConsultPatientInfos(RetrofitUtils.getRequestBody(payReq)), ROW_PAY,
                b -> b.getCode() != 200 ? -1 : b.getData() == null ? 0
                        : (int) b.getData().stream().filter(d -> d.getStatus() == 0).count());
        // Contract requests as MsgListActivity lists them: cancellations (conType 2) left out.
        count(api.getmyConMesList(RetrofitUtils.getRequestBody(req)), ROW_SIGN_APPLY,
                b -> b.getCode() != 200 ? -1 : b.getData() == null ? 0
                        : (int) b.getData().stream().filter(d -> d.getConType() != 2).count());
        // The chat count comes from HxMsgUtils without a request and is shown at once. For
        // example, two patients with 3 and 5 unread messages show 8.
        int unread = 0;
        for (PatientChatInfo info : HxMsgUtils.getUnReadMsgPatients()) {
            unread += info.getUnReadMsgCount();
        }
        showCount(ROW_CHAT, unread);
        loadFollowPatients(api, doctorId);
        mainActivity.requestMsgCount();
    }

    /**
     * Treats a null list as empty, so a 200 reply without data still clears the badge.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Shows the count the reply gives; a missing body, a count below 0 (refused) or a failure
     * leaves the row's count as it was.
     */
    private <T> void count(Call<T> call, int row, ToIntFunction<T> counter) {
        // The counter runs only on a non-null body. Failures are swallowed, so a row keeps its
        // previous count until a later refresh succeeds.
        call.enqueue(new MyCallbackImpl<>(mainActivity, new MyCallbackImpl.MyCallback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.body() != null) {
                    int count = counter.applyAsInt(response.body());
                    // Zero still reaches showCount, which hides the badge. Only a negative result,
                    // meaning a refused reply, is skipped.
                    if (count >= 0) {
                        showCount(row, count);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        }));
    }

    private void showCount(int row, int count) {
        TextView view = countViews.get(row);
        // The count is capped for display: 150 shows "99+", 7 shows "7". A count of 0 hides the
        // view entirely.
        view.setText(count > 99 ? "99+" : String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The undisposed follow-up messages of all the doctor's patients (no patient id), one entry per
     * patient, first page.
     */
    private void loadFollowPatients(ApiUrl api, String doctorId) {
        FmpMessageReq req = new FmpMessageReq();
        req.setDoctorId(doctorId);
        req.setType(2);
        req.setCurrent(1);
        // Only the first page of 20 patients is requested. This screen has no way to load further
        // pages.
        req.setPageSize(20);
        api.getUndisposedMsgByPatient(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<>(mainActivity,
                new MyCallbackImpl.MyCallback<MsgFmpBean>() {
                    @Override
                    public void onResponse(Call<MsgFmpBean> call, Response<MsgFmpBean> response) {
                        MsgFmpBean bean = response.body();
                        if (bean != null && bean.getCode() == 200) {
                            // A null data list becomes empty, so the adapter is cleared and the
                            // header hidden rather than keeping stale patients.
                            List<MsgFmpBean.Data> list = bean.getData() == null ? new ArrayList<>() : bean.getData();
                            followAdapter.refreshAdapter(list, true);
                            tvFollowPatients.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MsgFmpBean> call, Throwable t) {
                    }
                }));
    }

    /**
     * Delivered on the main thread, as refreshData touches views. The contract handler below does
     * the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCount(EventMsgCount event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgContract(EventMsgContract event) {
        refreshData();
    }

    /**
     * 1053 a follow-up reply was sent, 1062 follow-up messages were deleted, 1001330 a push message
     * arrived. New IM messages (1050) reach refreshData through MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        int code = event.getCode();
        // Any other code is ignored and does not trigger a reload.
        if (code == 1053 || code == 1062 || code == 1001330) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setUpView, so no event reaches a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
