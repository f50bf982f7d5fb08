/*
 * Shows one patient's header (photo, name, gender, age) taken from the launching intent, and below
 * it a paged list of that patient's records fetched from the server for the logged-in doctor.
 * initView fills the header and wires the list, adapter and pull-to-refresh once. initData then
 * requests page 1 with the progress bar showing. Pull-down and pull-up both go through
 * getPatientDrugRecords and share the mIndex page counter with it. Each response stops the
 * matching refresh animation and switches between the list and the empty-state view, and tapping a
 * record opens WebDiagnoseActivity for it.
 */
package com.telrero.hospital.patient;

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
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.patient.DiagnoseBean;
import com.telrero.hospital.data.patient.DiagnoseInfo;
import com.telrero.hospital.data.patient.DiagnoseReq;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.glide.GlideManager;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecordDiagnoseActivity extends BaseActivity {

    private static final String TAG=RecordDiagnoseActivity.class.getSimpleName();

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_icon_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_genre)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    View mTvNoData;
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private DiagnoseAdapter mAdapter;
    private List<DiagnoseInfo> list =new ArrayList<>();
    /**
     * 1-based page counter: set to 1 on each full refresh, incremented before each load-more
     * request and stepped back when that request fails.
     */
    private int mIndex;
    /**
     * Patient passed in the intent extras under "key"; every request later reads its patient id
     * from here.
     */
    private PatientInfo mPatientInfo;

    @OnClick({R.id.img_back})
    public void onClicks(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0AC695).statusBarDarkFont(true).init();

        mProgressBar.init(1);
        // Requires the starting intent to carry extras; the "key" extra is cast straight to
        // PatientInfo.
        mPatientInfo = (PatientInfo) getIntent().getExtras().get("key");
        if (mPatientInfo != null) {
            // Gender code "1" picks the first label; any other value, null included, picks the
            // second.
            if (TextUtils.equals(mPatientInfo.getGender(),"1")) {
                mTvGender.setText("男");
            } else {
                mTvGender.setText("女");
            }
            GlideManager.setHeadIcon(mImgHead,mPatientInfo.getPhotoUrl());
            mTvName.setText(mPatientInfo.getPatientName());
            // The numeric age is turned into text and given the age unit suffix, so an age of 42
            // shows as 42 followed by that suffix.
            mTvAge.setText(String.valueOf(mPatientInfo.getAge()) + "岁");
        }

        // Setup runs only while no adapter exists, so a repeated initView call would not stack a
        // second spacing decoration or a second set of listeners.
        if (mAdapter == null){
            LinearLayoutManager layoutManage = new LinearLayoutManager(this);
            layoutManage.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManage);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
            mAdapter = new DiagnoseAdapter(this, R.layout.patient_diagnose_item_info, 1);
            mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<DiagnoseInfo>() {
                @Override
                public void onItemTouch(BaseViewHolder myViewHolder, int position, DiagnoseInfo item, Object payload) {

                }
                @Override
                public void onItemClick(BaseViewHolder myViewHolder, int position, DiagnoseInfo item, Object payload) {
                    // The detail screen gets the record's patient id, its record id under
                    // "followId", and the marker "first" under "index".
                    Bundle bundle = new Bundle();
                    bundle.putString("patientId", item.getPatientId());
                    bundle.putString("followId", item.getRecordId());
                    bundle.putString("index", "first");
                    NavigationUtils.navigation(mContext, WebDiagnoseActivity.class, bundle);
                }

                @Override
                public void onItemLongClick(BaseViewHolder myViewHolder, int position, DiagnoseInfo item, Object payload) {

                }
            });

            smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
            smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mIndex = 1;
                    getPatientDrugRecords(mIndex, true);
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The counter moves before the request is sent; onFailure undoes this so the
                    // same page is asked for again on the next pull-up.
                    mIndex++;
                    getPatientDrugRecords(mIndex, false);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        // Only this first load shows the global progress bar; later loads rely on the refresh
        // layout's own header and footer.
        showProgressBar();
        mIndex = 1;
        getPatientDrugRecords(mIndex,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_record_diagnose;
    }

    /**
     * Sends an asynchronous request for one page of 50 records; isFresh tells the callbacks
     * whether this was a restart from page 1 or an appended page. Example: after two successful
     * pull-ups mIndex is 3, so records 101 to 150 are requested.
     */
    private void getPatientDrugRecords(int currentPage, boolean isFresh){
        // With no network the method returns before any request, so the header or footer animation
        // that triggered it is not finished here.
        if (!NetworkUtils.toShowNetwork(this)) {
            return;
        }
        DiagnoseReq reqData = new DiagnoseReq();
        // Relies on mPatientInfo having been set in initView; the doctor id comes from the current
        // login.
        reqData.setPatientId(mPatientInfo.getPatientId());
        reqData.setCurrentPage(currentPage);
        reqData.setSize(50);
        reqData.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());

        Call<DiagnoseBean> patientDrugRecords = new RetrofitUtils()
                .getRequestServer().getPatientDrugRecords(RetrofitUtils.getRequestBody(reqData));
        patientDrugRecords.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<DiagnoseBean>() {
            @Override
            public void onResponse(Call<DiagnoseBean> call, Response<DiagnoseBean> response) {
                hideProgressBar();
                DiagnoseBean data = response.body();
                if (isFresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // A null body or a code other than 200 leaves the list, the views and mIndex as
                // they were.
                if (data != null && data.getCode() == 200) {
                    // Expects getData() to be present whenever the code is 200.
                    if (ListUtils.isEmpty(data.getData().getRecords())) {
                        if (isFresh) {
                            // An empty first page clears what was shown and swaps the list for the
                            // empty-state view; an empty later page keeps the list and only shows
                            // a toast.
                            mAdapter.clearAdaper();
                            mTvNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show("没有更多数据");
                        }
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // This page's records are handed to the adapter together with the isFresh
                        // flag.
                        mAdapter.refreshAdapter(data.getData().getRecords(), isFresh);
                    }
                }
            }

            @Override
            public void onFailure(Call<DiagnoseBean> call, Throwable t) {
                hideProgressBar();
                if (isFresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    // Steps the counter back so the failed page is retried; a failed load of page
                    // 3 leaves mIndex at 2.
                    mIndex--;
                }
                // After a failure the views follow whatever the adapter already holds, so earlier
                // pages stay visible.
                if (mAdapter.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                }
            }
        }));
    }

    public void showProgressBar() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the views around it do not
        // shift.
        if (mProgressBar != null) mProgressBar.setVisibility(View.INVISIBLE);
    }
}
