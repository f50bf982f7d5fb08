/*
 * Shows a patient's header from the launching intent and a paged list of that patient's follow-up
 * records for the logged-in doctor, 10 per page. Every loaded page is appended to the list field,
 * and the whole accumulated list is handed to the adapter after each response.
 * getFollowupRecordInfo owns the paging state: mPageIndex, isHaveMoreData, and isRefreshIng, which
 * drops a call while another request is in flight. Tapping a record opens either WebFollowActivity
 * or a web page built from a JSON payload, depending on the record's type.
 */
package com.telrero.hospital.patient;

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
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.BaseApplication;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.patient.PaFollowBean;
import com.telrero.hospital.data.patient.PaFollowInfo;
import com.telrero.hospital.data.patient.PaFollowUpReq;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.glide.GlideManager;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.web.GetFupFupDetailRequestBean;
import com.telrero.hospital.web.WebBean;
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

public class RecordFollowActivity extends BaseActivity {

    private static final String TAG=RecordFollowActivity.class.getSimpleName();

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
    private PaFollowAdapter mAdapter;
    /**
     * Holds every record loaded since the last refresh; it is the list the adapter is given,
     * cleared on refresh and appended to on load-more.
     */
    private List<PaFollowInfo> list =new ArrayList<>();
    /**
     * 1-based page counter: reset to 1 on refresh, incremented before a load-more request and
     * decremented again if that request fails or returns a non-200 code.
     */
    private int mPageIndex;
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
        // The starting intent must carry extras; the "key" extra is cast straight to PatientInfo.
        mPatientInfo = (PatientInfo) getIntent().getExtras().get("key");
        if (mPatientInfo != null) {
            // Gender code "1" selects the first label; anything else, null included, selects the
            // second.
            if (TextUtils.equals(mPatientInfo.getGender(),"1")) {
                mTvGender.setText("男");
            } else {
                mTvGender.setText("女");
            }
            GlideManager.setHeadIcon(mImgHead,mPatientInfo.getPhotoUrl());
            mTvName.setText(mPatientInfo.getPatientName());
            mTvAge.setText(String.valueOf(mPatientInfo.getAge()) + "岁");
        }

        if (mAdapter == null){
            LinearLayoutManager layoutManage = new LinearLayoutManager(this);
            layoutManage.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManage);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(10));
            mAdapter = new PaFollowAdapter(mContext, R.layout.patient_follow_item_info, 1);
            mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<PaFollowInfo>() {
                @Override
                public void onItemTouch(BaseViewHolder myViewHolder, int position, PaFollowInfo item, Object payload) {

                }
                @Override
                public void onItemClick(BaseViewHolder myViewHolder, int position, PaFollowInfo item, Object payload) {
                    // Type "1" records open WebFollowActivity with the patient id, the record id
                    // under "followId" and "second" under "index"; every other type opens the
                    // generic web page.
                    if ("1".equals(item.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("patientId", item.getPatientId());
                        bundle.putString("followId", item.getRecordId());
                        bundle.putString("index", "second");
                        NavigationUtils.navigation(mContext, WebFollowActivity.class, bundle);
                    } else {
                        Intent intent = new Intent();
                        // The record id is wrapped in a request bean inside a WebBean and
                        // serialized with Gson; the page gets that JSON under "return_json" along
                        // with the API path, title and header colour.
                        WebBean webBean = new WebBean<>();
                        GetFupFupDetailRequestBean getFupFupDetailRequestBean = new GetFupFupDetailRequestBean();
                        getFupFupDetailRequestBean.setId("" + item.getRecordId());
                        webBean.setData(getFupFupDetailRequestBean);
                        intent.putExtra("return_json", new Gson().toJson(webBean));
                        intent.putExtra("url", "/api/followUpComboRecord/followUpFeedback");
                        intent.putExtra("title", "随访反馈");
                        intent.putExtra("back_color_res", R.color.color_0AC695);
                        intent.setClass(RecordFollowActivity.this, MyWebActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onItemLongClick(BaseViewHolder myViewHolder, int position, PaFollowInfo item, Object payload) {

                }
            });
            // Attaches the still-empty shared list and hides the empty-state view, so nothing
            // shows as empty before the first response arrives.
            mAdapter.refreshAdapter(list);
            mRecyclerView.setAdapter(mAdapter);
            mTvNoData.setVisibility(View.GONE);

            //刷新 + 加载更多
            smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
            smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
            smartRefreshLayout.setEnableLoadMore(true);
            //禁用自动加载更多
            smartRefreshLayout.setEnableAutoLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Both gestures call the same method, and its guards decide whether a request
                    // is actually sent.
                    getFollowupRecordInfo(true);
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getFollowupRecordInfo(false);
                }
            });
        }
    }


    @Override
    protected void initData() {
        getFollowupRecordInfo(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_record_follow;
    }

    /**
     * Set false once a load-more returns zero records; only a refresh sets it true again.
     */
    private boolean isHaveMoreData = true;//是否有更多数据
    /**
     * True from just before a request is queued until its callback runs; while it is true, further
     * calls return without sending anything.
     */
    private boolean isRefreshIng;//是否正在刷新中
    /**
     * Guards run in order. No network finishes both animations and hides the progress bar. A
     * request already in flight wins over the new call. A load-more after the last page only
     * finishes the animations. Example: pages 1 and 2 are loaded (mPageIndex 2) and a pull-up
     * moves the counter to 3; if page 3 comes back empty, isHaveMoreData turns false and the
     * footer stays disabled until the next pull-down.
     */
    private void getFollowupRecordInfo(boolean isRefresh){
        if (!NetworkUtils.toShowNetwork(this)) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            hideProgressBar();
            return;
        }

        if (isRefreshIng) {//加载中不进行处理
            return;
        }
        if (!isRefresh){
            if (!isHaveMoreData) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                return;
            }
        }
        if (isRefresh){
            isHaveMoreData = true;
            mPageIndex = 1;
            // Re-enables the footer that an earlier empty page may have disabled.
            smartRefreshLayout.setEnableLoadMore(true);
        }else {
            mPageIndex ++;
        }

        PaFollowUpReq reqData = new PaFollowUpReq();
        reqData.setPatientId(mPatientInfo.getPatientId());
        reqData.setCurrentPage(mPageIndex);
        reqData.setSize(10);
        reqData.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        Call<PaFollowBean> data = new RetrofitUtils().getRequestServer().getFollowupRecordInfo(RetrofitUtils.getRequestBody(reqData));
        isRefreshIng = true;
        data.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<PaFollowBean>() {
            @Override
            public void onResponse(Call<PaFollowBean> call, Response<PaFollowBean> response) {
                // Once the activity is finishing, the response is ignored and no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                hideProgressBar();
                // Both animations are finished whichever gesture started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                isRefreshIng = false;
                PaFollowBean data = response.body();
                if (data != null && data.getCode() == 200) {
                    if (isRefresh) {
                        // A successful refresh drops all earlier pages before page 1's records are
                        // added.
                        list.clear();
                    } else {
                        // Only an empty, non-null records list ends paging; null data or null
                        // records leave isHaveMoreData unchanged.
                        if (data.data != null && data.data.getRecords() != null && data.data.getRecords().size() == 0) {
                            isHaveMoreData = false;
                            ToastUtil.show("没有更多数据");
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                    if (data.data != null && data.data.getRecords() != null) {
                        list.addAll(data.data.getRecords());
                    }
                    // The accumulated list is always passed with true, so the adapter receives the
                    // full set each time rather than just this page.
                    refreshData(list,true);
                } else {
                    if (!isRefresh) {
                        // A non-200 load-more steps the counter back so the same page is requested
                        // again, and the existing list is still redisplayed.
                        mPageIndex--;
                    }
                    refreshData(list, true);
                }
            }
            @Override
            public void onFailure(Call<PaFollowBean> call, Throwable t) {
                // Clearing the flag here lets the next gesture send a request; without it the
                // in-flight guard would block every later load.
                isRefreshIng = false;
                if (!isRefresh) {
                    mPageIndex--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                hideProgressBar();
            }
        }));
    }

    /**
     * Picks the list or the empty-state view from the list passed in, then hands that list to the
     * adapter.
     */
    private void refreshData(List list, boolean isRefresh) {
        if (ListUtils.isEmpty(list)) {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
        }
        mAdapter.refreshAdapter(list, isRefresh);
    }

    public void showProgressBar() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        // INVISIBLE keeps the bar's layout space, so the views around it do not shift.
        if (mProgressBar != null) mProgressBar.setVisibility(View.INVISIBLE);
    }


}
