/*
 * Shows the logged-in doctor's current paid-consultation patients in a vertical list, loaded from
 * the server and opened into a chat screen on tap. initView sets up the status bar, builds the
 * adapter, then requests data, and onNewIntent repeats those steps so a reused instance reloads.
 * getData posts the doctor id with isHistory 0, and its callback passes the returned list to
 * refreshView, which switches between the empty-state text and the list. While the activity is
 * registered with EventBus (from initView until onDestroy), events with certain codes start
 * another load.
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

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.bean.QueryExpertConsultPatientInfosBean;
import com.telrero.hospital.bean.QueryExpertConsultPatientInfosRep;
import com.telrero.hospital.chat.AskActivity;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.glide.GlideManager;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 付费问诊消息-患者消息
 *
 */
public class PayMsgPatientActivity extends BaseActivity {
    /**
     * Empty-state text: shown when the list comes back empty, the server reports an error, or the
     * response has no body.
     */
    @BindView(R.id.tv_null) TextView tv_null;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.progress) ProgressBarGlobal progress;
    /**
     * Replaced by a new instance on every initView and onNewIntent call, so rows are empty until
     * the following getData response fills it.
     */
    private PayMsgPatientAdapter mAdapter;
    /**
     * One handler for both bound views, told apart by id: back closes this screen and the history
     * button opens the history list.
     */
    @OnClick({R.id.img_back,R.id.tv_history})
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.img_back){
            finish();
        }else  if (id == R.id.tv_history){
            PayMsgHistoryPatientActivity.toActivity(this);
        }
    }
    /**
     * Starts this screen with no extras, so it always loads the logged-in doctor's list; no
     * new-task flag is added, so the caller should pass an Activity context.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PayMsgPatientActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_msg_patient;
    }

    /**
     * The adapter must exist before initData runs, because the response path calls
     * mAdapter.refreshAdapter.
     */
    @Override
    protected void initView() {
        // 改变状态栏字体颜色为黑色
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        getIntent().getExtras();
        initTitle();
        initAdapter();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the adapter and reloads for the new intent. The isRegistered check is needed
     * because initView already registered this instance, and EventBus throws if the same
     * subscriber is registered twice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also called by refreshPushMsg for event code 1050, so the progress view is re-initialised
     * before each of those reloads.
     */
    @Override
    protected void initData() {
        progress.init(1);
        getData();
    }
    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);

        mAdapter = new PayMsgPatientAdapter(this, R.layout.msg_pay_patient_item,1);
        // Only the plain click is handled; long-click and touch callbacks are empty.
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int pos, Object data, Object datas) {
                // The row's bean supplies the extras for the chat screen: patient id under the key
                // "new_id" and patient name under "name".
                QueryExpertConsultPatientInfosBean.Data  patientChatInfo = (QueryExpertConsultPatientInfosBean.Data)data;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("new_id",patientChatInfo.getPatientId());
                bundle.putString("name", patientChatInfo.getPatientName());
                intent.putExtras(bundle);
                intent.setClass(PayMsgPatientActivity.this, AskActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int pos, Object data, Object datas) {

            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int pos, Object data, Object datas) {

            }
        });
        recycler.setAdapter(mAdapter);
    }

    /**
     * 获取专家咨询患者列表
     */
    private void getData() {
        // When the network check fails, no request is sent and whatever the list already shows
        // stays unchanged.
        if (!NetworkUtils.toShowNetwork(this)){
            return;
        }
        showProgressBar();
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        QueryExpertConsultPatientInfosRep patientInfosRep = new QueryExpertConsultPatientInfosRep();
        // The request is scoped to the logged-in doctor's id; isHistory is 0 here, and past
        // consultations have their own screen behind the history button.
        patientInfosRep.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        patientInfosRep.setIsHistory(0);
        // The call is asynchronous; MyCallbackImpl wraps the callback together with this activity.
        retrofitUtils.getRequestServer().queryExpertConsultPatientInfos(RetrofitUtils.getRequestBody(patientInfosRep)).enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<QueryExpertConsultPatientInfosBean>() {
            @Override
            public void onResponse(Call<QueryExpertConsultPatientInfosBean> call, Response<QueryExpertConsultPatientInfosBean> response) {
                // The progress view is hidden first on both the response and the failure path, so
                // it never stays visible after a reply.
                hideProgressBar();
                QueryExpertConsultPatientInfosBean body = response.body();
                if (null != body){
                    // Only code 200 counts as success. Any other code shows the empty text and the
                    // server's message but leaves the list's visibility unchanged.
                    if (body.getCode() == 200){
                        refreshView(body.data);
                    }else {
                        tv_null.setVisibility(View.VISIBLE);
                        ToastUtil.show(body.getMessage());
                    }
                }else {
                    tv_null.setVisibility(View.VISIBLE);
                    ToastUtil.show("请求失败");
                }
            }
            @Override
            public void onFailure(Call<QueryExpertConsultPatientInfosBean> call, Throwable t) {
                // A transport failure only shows the exception message; the empty text and the
                // list keep their current visibility.
                hideProgressBar();
                ToastUtil.show(t.getMessage());
            }
        }));
    }
    /**
     * Exactly one of the two views is visible afterwards. For example, an empty result hides the
     * recycler and shows tv_null, while three rows hide tv_null and hand those rows to the
     * adapter.
     */
    private void refreshView(List<QueryExpertConsultPatientInfosBean.Data> data) {
        if (ListUtils.isEmpty(data)){
            tv_null.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            tv_null.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(data,true);
        }
    }
    /**
     * Inner adapter that draws one patient row per QueryExpertConsultPatientInfosBean.Data item.
     */
    class PayMsgPatientAdapter extends BaseAdapter<QueryExpertConsultPatientInfosBean.Data> {

        public PayMsgPatientAdapter(Context context, int layoutId, Object spec) {
            super(context,layoutId,spec);
        }

        @Override
        public void bind(BaseViewHolder holder, QueryExpertConsultPatientInfosBean.Data data, int pos) {
            TextView tv_name = (TextView)holder.getView(R.id.tv_name);
            TextView tv_sex_age = (TextView)holder.getView(R.id.tv_sex_age);
            TextView tv_date = (TextView)holder.getView(R.id.tv_date);
            TextView tv_content = (TextView)holder.getView(R.id.tv_content);
            ImageView iv_head = (ImageView)holder.getView(R.id.iv_head);
            View tv_msg_point = holder.getView(R.id.tv_msg_point);
            // The unread dot is hidden first because row views are recycled; it is shown again
            // only when status is 0.
            tv_msg_point.setVisibility(View.GONE);

            String name = "";
            String photoUrl = "";
            String date = "";
            String content = "";
            // Joins gender and age with a full-width comma only when both are present. For
            // example, gender "M" and age "30" give "M，30岁", age alone gives "30岁", and gender
            // alone gives "M".
            StringBuilder sb = new StringBuilder();
            if (null != data){
                name = data.getPatientName();
                photoUrl = data.getPhotoUrl();
                content = data.getContent();
                date = data.getConsultTime();
                if (!TextUtils.isEmpty(data.getGender())){
                    sb.append(data.getGender());
                }
                if (!TextUtils.isEmpty(data.getGender()) && !TextUtils.isEmpty(data.getAge())){
                    sb.append("，");
                }
                if (!TextUtils.isEmpty(data.getAge())){
                    sb.append(data.getAge()+"岁");
                }
                if (data.getStatus() == 0){
                    tv_msg_point.setVisibility(View.VISIBLE);
                }
            }
            tv_date.setText(date);
            tv_content.setText(content);
            tv_sex_age.setText(sb.toString());
            tv_name.setText(name);
            // With null data photoUrl stays empty, and GlideManager receives that empty string.
            GlideManager.setHeadIcon(iv_head, photoUrl);
        }
    }
    /**
     * The null check covers the case where the binding's unbind has already set progress to null.
     */
    public void showProgressBar() {
        if (null != progress) {
            progress.setVisibility(View.VISIBLE);
        }
    }
    public void hideProgressBar() {
        if (null != progress) {
            // INVISIBLE keeps the progress view's layout space, so the surrounding views do not
            // shift.
            progress.setVisibility(View.INVISIBLE);
        }
    }
    private void initTitle() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both subscriber methods take BaseEvent, so EventBus delivers every such event to each of
     * them; this one reloads for three specific codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(BaseEvent event) {
        if (event.getCode() == 1053
                || event.getCode() == 1001330
                || event.getCode() == 10013330
        ) {
            getData();
        }
    }

    /**
     * Code 1050 runs initData, which re-initialises progress and then loads; code 1062 only loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPushMsg(BaseEvent event) {
        if (event.getCode() == 1050) {
            initData();
        } else if (event.getCode() == 1062) {
            getData();
        }
    }
}
