/*
 * Shows the logged-in doctor's paged history of consulting patients in a pull-to-refresh list, and
 * opens the chat screen for a tapped patient. Pull-down, and any event with code 1050, restart at
 * page 1, while pull-up asks for the next page. The refresh and load-more listeners and the
 * network callbacks share mPageIndex and isHaveMoreData. On a failed load-more, the no-network,
 * empty-page, error-code, null-body and failure paths step mPageIndex back, so the next pull-up
 * asks for the same page again. EventBus registration starts in initView and ends in onDestroy.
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
import com.telrero.hospital.base.BaseApplication;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class PayMsgHistoryPatientActivity extends BaseActivity {

    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBarGlobal progress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private PayMsgPatientAdapter mAdapter;
    /**
     * Set false only when a load-more page comes back empty; while false, getData skips pull-up
     * requests. It returns to true whenever a page with rows arrives.
     */
    private boolean isHaveMoreData = true;
    /**
     * Holds the 1-based page last asked for. Load-more raises it before the request and failure
     * paths lower it again, so a failed request for page 3 leaves it at 2.
     */
    private int mPageIndex;


    /**
     * Reached through the generated view binding's debouncing listener on the back image.
     */
    @OnClick({R.id.img_back})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void toActivity(Context mContext) {
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, PayMsgHistoryPatientActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_msg_history_patient;
    }

    /**
     * The order matters. initAdapter must install mAdapter and the refresh listeners before
     * initData sends the first request, because the callback writes into mAdapter.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        getIntent().getExtras();
        progress.init(1);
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
     * A reused activity gets a new adapter and reloads page 1. The isRegistered check avoids
     * registering twice, which EventBus rejects with an exception.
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
        // Pairs with the registration in initView or onNewIntent, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(BaseEvent event) {
    }

    private void initTitle() {

    }

    /**
     * Requests page 1 as a refresh, so the callback passes isRefresh true to the adapter and shows
     * the empty text if nothing comes back.
     */
    @Override
    protected void initData() {
        progress.init(1);
        mPageIndex = 1;
        getData(mPageIndex, true);

    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(manager);
        // The trailing 1 is passed to BaseAdapter as its tag.
        mAdapter = new PayMsgPatientAdapter(PayMsgHistoryPatientActivity.this, R.layout.msg_pay_history_patient_item, 1);
        mAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int actionId, Object item, Object targetView) {
                // Each row item is a Data record. Its patient id and name go to AskActivity under
                // the keys new_id and name.
                QueryExpertConsultPatientInfosBean.Data data = (QueryExpertConsultPatientInfosBean.Data) item;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("new_id", data.getPatientId());
                bundle.putString("name", data.getPatientName());
                intent.putExtras(bundle);
                intent.setClass(PayMsgHistoryPatientActivity.this, AskActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int actionId, Object item, Object targetView) {

            }

            @Override
            public void onItemTouch(BaseViewHolder holder, int actionId, Object item, Object targetView) {

            }
        });
        recycler.setAdapter(mAdapter);

        //下拉刷新的头部
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        //上拉加载的底部
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
        //设置上拉加载
        smartRefreshLayout.setEnableLoadMore(true);
        //关闭自动加载更多，需要上拉才能加载更多
        smartRefreshLayout.setEnableAutoLoadMore(false);
        //刷新的监听，
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts at page 1 and is sent even after the end of the list
                // was reached, since getData only blocks load-more.
                mPageIndex = 1;
                getData(mPageIndex, true);
            }
        });
        //加载更多的监听
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. From page 2 this asks for page 3, and
                // getData lowers it back to 2 if that load fails.
                mPageIndex = mPageIndex + 1;
                getData(mPageIndex, false);
            }
        });


    }

    /**
     * Sends one page request for the doctor, then closes the matching refresh or load-more
     * indicator and updates the list, the empty text and mPageIndex according to the outcome.
     */
    private void getData(int pageIndex, boolean isRefresh) {
        // Without a network, no request is sent. The current gesture's indicator is closed and a
        // load-more's page bump is undone.
        if (!NetworkUtils.toShowNetwork(this)) {
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
                mPageIndex = mPageIndex - 1;
            }
            return;
        }
        // Once an empty later page has been seen, further pull-ups stop here without calling the
        // server.
        if (!isHaveMoreData && !isRefresh) {
            hideProgressBar();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        showProgressBar();
        QueryExpertConsultPatientInfosRep mRep = new QueryExpertConsultPatientInfosRep();
        // The query asks for the doctor's history records with the history flag set to 1, taking
        // page pageIndex at 20 rows per page.
        mRep.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        mRep.setIsHistory(1);
        mRep.setCurrent(pageIndex);
        mRep.setPageSize(20);
        Call<QueryExpertConsultPatientInfosBean> call = new RetrofitUtils().getRequestServer().queryExpertConsultPatientInfos(RetrofitUtils.getRequestBody(mRep));
        call.enqueue(new MyCallbackImpl<>(PayMsgHistoryPatientActivity.this, new MyCallbackImpl.MyCallback<QueryExpertConsultPatientInfosBean>() {
            @Override
            public void onResponse(Call<QueryExpertConsultPatientInfosBean> call, Response<QueryExpertConsultPatientInfosBean> response) {
                hideProgressBar();
                // The indicator is closed before the body is inspected, so it stops in every
                // outcome.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                QueryExpertConsultPatientInfosBean mBean = response.body();
                if (mBean != null) {
                    if (mBean.getCode() == 200) {
                        // A page with rows shows the list and hands the rows and isRefresh to
                        // refreshView, which passes them on to the adapter.
                        if (mBean.data != null && mBean.data.size() > 0) {
                            tv_null.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            refreshView(mBean.data, isRefresh);
                            isHaveMoreData = true;
                        } else {
                            // An empty first page clears the adapter and shows the empty text. An
                            // empty later page marks the end, undoes the page bump and keeps the
                            // rows shown.
                            if (isRefresh) {
                                tv_null.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                                mAdapter.clearAdaper();
                            } else {
                                isHaveMoreData = false;
                                mPageIndex = mPageIndex - 1;
                                ToastUtil.show("没有更多数据");
                            }

                        }
                    } else {
                        // A non-200 code empties the list on refresh, or undoes the bump on
                        // load-more, and then shows the server's message.
                        if (isRefresh) {
                            tv_null.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            mAdapter.clearAdaper();
                        } else {
                            mPageIndex = mPageIndex - 1;
                        }
                        ToastUtil.show(mBean.getMessage());
                    }
                } else {
                    // A null body undoes a load-more bump and reveals the empty text but leaves
                    // the list visible.
                    if (!isRefresh) {
                        mPageIndex = mPageIndex - 1;
                    }
                    tv_null.setVisibility(View.VISIBLE);
                    ToastUtil.show("请求失败");
                }
            }

            @Override
            public void onFailure(Call<QueryExpertConsultPatientInfosBean> call, Throwable t) {
                hideProgressBar();
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (!isRefresh) {
                    mPageIndex = mPageIndex - 1;
                }
                ToastUtil.show(t.getMessage());
                // The list is swapped for the empty text only when nothing was loaded earlier, so
                // a failed load-more keeps the rows already shown.
                if (mAdapter.isEmpty() || mAdapter.getDataList().size() == 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }

            }
        }));


    }

    /**
     * Toggles recycler, not the refresh layout, between the list and the empty text. The rows are
     * given to the adapter together with isRefresh.
     */
    private void refreshView(List mList, boolean isRefresh) {
        if (ListUtils.isEmpty(mList)) {
            tv_null.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_null.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            mAdapter.refreshAdapter(mList, isRefresh);
        }
    }

    /**
     * Binds one Data record per row from the layout given in initAdapter.
     */
    class PayMsgPatientAdapter extends BaseAdapter<QueryExpertConsultPatientInfosBean.Data> {
        public PayMsgPatientAdapter(Context context, int layoutID, Object tag) {
            super(context, layoutID, tag);
        }

        @Override
        public void bind(BaseViewHolder holder, QueryExpertConsultPatientInfosBean.Data mData, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_sex_age = (TextView) holder.getView(R.id.tv_sex_age);
            TextView tv_date = (TextView) holder.getView(R.id.tv_date);
            ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
            // Gender and age are joined with a full-width comma only when both are present. Gender
            // G with age 30 gives G，30岁, and age 30 alone gives 30岁.
            StringBuilder sbSexAge = new StringBuilder();
            String patientName = "";
            String photoUrl = "";
            String consultTime = "";
            // A null row still binds empty strings, including an empty photo url, so a recycled
            // view shows no stale values.
            if (mData != null) {
                patientName = mData.getPatientName();
                photoUrl = mData.getPhotoUrl();
                consultTime = mData.getConsultTime();
                if (!TextUtils.isEmpty(mData.getGender())) {
                    sbSexAge.append(mData.getGender());
                }
                if (!TextUtils.isEmpty(mData.getGender()) && !TextUtils.isEmpty(mData.getAge())) {
                    sbSexAge.append("，");
                }
                if (!TextUtils.isEmpty(mData.getAge())) {
                    sbSexAge.append(mData.getAge() + "岁");
                }
            }
            tv_date.setText(consultTime);
            tv_sex_age.setText(sbSexAge.toString());
            tv_name.setText(patientName);
            GlideManager.setHeadIcon(iv_head, photoUrl);
        }
    }


    //refresh pushMsg
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPushMsg(BaseEvent event) {
        // Reloads from page 1 for code 1050. Other codes are ignored, and getMessage receives the
        // same events without acting.
        if (event.getCode() == 1050) {
            initData();
        }
    }


    /**
     * The null checks guard calls made after the binding has cleared progress.
     */
    public void showProgressBar() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (progress != null) {
            progress.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
