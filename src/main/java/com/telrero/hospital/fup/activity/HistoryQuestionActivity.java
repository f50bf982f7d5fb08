/*
 * Lists a patient's past question records a page at a time, fetched ten per request from the
 * question-history endpoint and added below earlier pages. initView sets up the refresh layout
 * with load-more off, and initData takes the title, patientId and category from the Intent before
 * autoRefresh triggers the first load through refreshListener. refreshListener and loadListener
 * set pageIndex and call getHPData. Its callback re-enables load-more after a first-page reply,
 * replaces or extends historyPicturesList, rolls pageIndex back on failure, and ends with
 * flushList. The callback reads pageIndex at reply time, not at send time.
 */
package com.telrero.hospital.fup.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.fup.adpater.HistoryQuestionAdapter;
import com.telrero.hospital.fup.bean.back.HistoryQuestionBean;
import com.telrero.hospital.fup.bean.request.FupHistoryHyReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryQuestionActivity extends BaseActivity {

    /**
     * These fields are assigned by HistoryQuestionActivity_ViewBinding, which fails if the layout
     * lacks any of these ids.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_history_pictures)
    SmartRefreshLayout srlHP;
    @BindView(R.id.rv_history_pictures)
    RecyclerView rvHP;
    @BindView(R.id.qy_empty)
    LinearLayout linearLayoutEmpty;

    /**
     * Holds all question rows loaded across pages. It is created in initData, ahead of
     * autoRefresh, because the first reply clears and fills it.
     */
    private List<HistoryQuestionBean.Data> historyPicturesList;
    private HistoryQuestionAdapter adapter;
    /**
     * Current page for the request, where 1 replaces the list and higher pages append. Example: a
     * failed load of page 2 returns it to 1, and the next pull-up retries page 2.
     */
    private int pageIndex = 1;
    private String patientId;
    /**
     * Sent unchanged with each request, and 0 when the Intent has no category extra.
     */
    private int category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_question;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        //初始化下拉刷新
        srlHP.setRefreshHeader(new MaterialHeader(mContext));
        // Dragging this footer up is what fires loadListener once load-more is enabled.
        srlHP.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        srlHP.setOnRefreshListener(refreshListener);
        srlHP.setOnLoadMoreListener(loadListener);
        //首次进入不允许加载
        srlHP.setEnableLoadMore(false);
        //初始化Adapter
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        adapter = new HistoryQuestionAdapter(mContext, R.layout.item_history_question, 1);
        rvHP.setLayoutManager(manager);
        rvHP.setAdapter(adapter);

        // The back control closes this screen.
        findViewById(R.id.medicine_know_back).setOnClickListener(v -> {
            //返回按钮返回
            this.finish();
        });
    }

    @Override
    protected void initData() {
        //初始化请求参数
        tvTitle.setText(getIntent().getStringExtra("title"));
        // These are read before autoRefresh below because getHPData puts them into every request.
        patientId = getIntent().getStringExtra("patientId");
        category = getIntent().getIntExtra("category",0);
        historyPicturesList = new ArrayList<>();
        // Begins the refresh animation, which calls refreshListener and loads page 1.
        srlHP.autoRefresh();
    }

    /**
     * 获取数据
     */
    private void getHPData() {
        NetworkUtils.toShowNetwork(this);
        FupHistoryHyReq req = new FupHistoryHyReq();
        req.sethId(1);
        req.setCurrent(pageIndex);
        req.setPatientId(patientId);
        req.setCategory(category);
        req.setPageSize(10);
        // The request is serialised into a body by RetrofitUtils, and the reply comes back through
        // MyCallbackImpl bound to this activity.
        Call<HistoryQuestionBean> call = new RetrofitUtils().getRequestServer().getQuestionHistory(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HistoryQuestionBean>() {
            @Override
            public void onResponse(Call<HistoryQuestionBean> call, Response<HistoryQuestionBean> response) {
                // Paging starts disabled in initView, so a reply to page 1, good or bad, is what
                // first allows pull-up, and a later pull-down also undoes an end-of-data stop.
                if (pageIndex == 1) {
                    srlHP.setEnableLoadMore(true);
                }
                // Both the refresh and load-more indicators are stopped, whichever one started
                // this call.
                srlHP.finishRefresh();
                srlHP.finishLoadMore();
                HistoryQuestionBean yhr = response.body();
                if (yhr != null && yhr.getCode() == 200) {
                    if (yhr.getData() != null) {
                        // On page 1 the held rows are replaced. On a later page an empty result
                        // disables pull-up and shows the end message, and its zero rows are
                        // appended anyway.
                        if (pageIndex == 1) {
                            historyPicturesList.clear();
                        } else {
                            if (yhr.getData().size() == 0) {
                                ToastUtil.show("没有更多数据");
                                srlHP.setEnableLoadMore(false);
                            }
                        }
                        historyPicturesList.addAll(yhr.getData());
                        adapter.refreshAdapter(historyPicturesList);
                    } else {
                        // A null data list stops paging only past page 1. On page 1 the earlier
                        // rows are kept.
                        if (pageIndex > 1) {
                            ToastUtil.show("没有更多数据");
                            srlHP.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // For an empty body or any code other than 200, pageIndex falls back one page
                    // above 1, so the failed page is requested again on the next pull-up.
                    ToastUtil.show("请求失败");
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                // Every reply path ends here, so the empty view tracks the list size.
                flushList();
            }

            @Override
            public void onFailure(Call<HistoryQuestionBean> call, Throwable t) {
                srlHP.finishRefresh();
                srlHP.finishLoadMore();
                // On a network failure the list is left as it is and the empty view is shown only
                // when no rows are held.
                if (pageIndex > 1) {
                    // This is the same rollback as for a bad code: failing page 3 leaves pageIndex
                    // at 2.
                    pageIndex--;
                }
                flushList();

            }
        }));
    }

    /**
     * Shows the empty view when no rows are held and hides it otherwise, then redraws the adapter
     * with the full list.
     */
    private void flushList() {
        if (historyPicturesList.size() == 0) {
            linearLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            linearLayoutEmpty.setVisibility(View.GONE);
        }
        adapter.refreshAdapter(historyPicturesList);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) { //下拉刷新
            // A pull-down always goes back to page 1, and the old rows stay shown until that reply
            // replaces them.
            pageIndex = 1;
            getHPData();
        }
    };

    private OnLoadMoreListener loadListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) { //上拉加载
            // Raised before the call, and the callback undoes it if the page is not loaded.
            pageIndex++;
            getHPData();
        }
    };

}
