/*
 * Lists a patient's diagnosis history in one unpaged request. initView sets up a pull-to-refresh
 * layout with load-more off and an inline adapter that shows the diagnosis name and time. initData
 * reads patientId and then calls autoRefresh, which runs the refresh listener and getData. The
 * reply replaces the adapter's rows, and the empty view follows the adapter's item count.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.followup.HistoryDiseaseBean;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.data.patient.PatientBaseInfoReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 诊断历史：患者历次随访的诊断与日期（/outpatient/getDiagnosisHistory），下拉刷新。
 */
public class HistoryDiseaseActivity extends BaseActivity {

    private SmartRefreshLayout srlHD;
    private View qy_empty;
    private String patientId;

    private BaseAdapter<MedicConditionInfo.FollowUpRecordInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_hy;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        ((TextView) findViewById(R.id.tv_title)).setText("诊断历史");
        qy_empty = findViewById(R.id.qy_empty);
        srlHD = findViewById(R.id.srl_history_pictures);
        srlHD.setRefreshHeader(new MaterialHeader(mContext));
        // No page is sent in the request, so there is nothing further to load.
        srlHD.setEnableLoadMore(false);
        // Both a pull and the autoRefresh in initData reach getData through this listener.
        srlHD.setOnRefreshListener(refreshLayout -> getData());
        adapter = new BaseAdapter<MedicConditionInfo.FollowUpRecordInfo>(mContext, R.layout.item_history_disease, 1) {
            @Override
            public void bind(BaseViewHolder holder, MedicConditionInfo.FollowUpRecordInfo item, int position) {
                ((TextView) holder.getView(R.id.tv_content)).setText(item.getDiagnosisName());
                ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreateTimeStr());
            }
        };
        RecyclerView rv = findViewById(R.id.rv_history_pictures);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        findViewById(R.id.medicine_know_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        patientId = getIntent().getStringExtra("patientId");
        // Must come after patientId is read, since the refresh it starts builds the request from
        // that field.
        srlHD.autoRefresh();
    }

    private void getData() {
        NetworkUtils.toShowNetwork(this);
        PatientBaseInfoReq req = new PatientBaseInfoReq();
        req.setPatientId(patientId);
        Call<HistoryDiseaseBean> call = new RetrofitUtils().getRequestServer().getDiagnosisHistory(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HistoryDiseaseBean>() {
            @Override
            public void onResponse(Call<HistoryDiseaseBean> call, Response<HistoryDiseaseBean> response) {
                // Stopped first so the spinner ends whatever the reply holds.
                srlHD.finishRefresh();
                HistoryDiseaseBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    // Replaces the rows on success. On a refused reply the previous rows stay,
                    // with only a toast.
                    adapter.refreshAdapter(bean.getData());
                } else {
                    ToastUtil.show("请求失败");
                }
                // Decided from the adapter rather than the reply, so a failed reload after a good
                // one keeps the old list shown and the empty view hidden.
                qy_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<HistoryDiseaseBean> call, Throwable t) {
                // A network failure shows no toast here. It only stops the spinner and updates the
                // empty view.
                srlHD.finishRefresh();
                qy_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }));
    }
}
