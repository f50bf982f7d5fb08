/*
 * Shows a paged list of income and withdrawal records for the logged-in doctor. SmartRefreshLayout
 * drives the loading: pull-to-refresh resets to page 1, load-more increments mPageIndex, and both
 * call getData. getData posts a request with the doctor id from HospitalAccountManager and a page
 * size of 10. The response fills the inner adapter and tells it whether this load was a refresh. A
 * load-more that fails or comes back empty moves mPageIndex back, so the next attempt asks for the
 * same page. The adapter turns numeric type, state and change-type codes into labels, icons and
 * colors.
 */
package com.telrero.hospital.me;

import android.content.Context;
import android.content.Intent;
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
import com.telrero.hospital.data.userinfo.GeIncomeDetailedBean;
import com.telrero.hospital.data.userinfo.GetIncomeDetailedReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Response;

public class IncomeDetailedActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.no_data)
    TextView mTvNoData;
    /**
     * Page number of the current request. It starts at 0 and is set to 1 on each refresh.
     * Load-more increments it before requesting, and getData decrements it when a load-more brings
     * no rows.
     */
    private int mPageIndex;
    private IncomeDetailedAdapter mAdapter;
    /**
     * Set to false when a load-more returns an empty page. Later load-mores then stop without a
     * request until a refresh sets it back to true.
     */
    private boolean isHaveMoreData = true;

    /**
     * Bound to the back button by the view binding; any other id falls through with no action.
     */
    @OnClick({R.id.img_back})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)    //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .init();

        smartRefreshLayout.setRefreshHeader(new MaterialHeader(BaseApplication.getAppContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BaseApplication.getAppContext()));
        smartRefreshLayout.setEnableLoadMore(true);
        // Loading more then needs an explicit pull-up instead of starting on its own when the list
        // reaches the end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting both the page and the flag here lets a refresh recover after the list
                // was marked as having no more data.
                mPageIndex = 1;
                isHaveMoreData = true;
                getData(mPageIndex, true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before the request; getData undoes this on each path that adds no
                // rows.
                mPageIndex++;
                getData(mPageIndex, false);
            }
        });

        // The null guard keeps a repeated initView call from adding another item decoration and a
        // new adapter.
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_list.setLayoutManager(linearLayoutManager);
            rv_list.addItemDecoration(new SpacesItemDecoration(10));
            mAdapter = new IncomeDetailedAdapter(IncomeDetailedActivity.this, R.layout.income_detailed_item, 1);
            rv_list.setAdapter(mAdapter);
        }
    }

    public static void toActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IncomeDetailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.income_detailed_activity;
    }

    @Override
    protected void initData() {
        // autoRefresh fires the refresh listener, so the first load takes the same path as a
        // manual pull.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * position is the page number to request, and isRefresh selects the refresh or load-more
     * handling. Each exit ends the matching refresh or load-more animation; otherwise the header
     * or footer keeps spinning.
     */
    private void getData(int position, boolean isRefresh) {
        // When toShowNetwork returns false, no request is sent, and a load-more moves the page
        // back so the retry asks for the same page.
        if (!NetworkUtils.toShowNetwork(this)) {
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
                mPageIndex--;
            }
            return;
        }

        // Only load-more is blocked once a page came back empty; a refresh always sends a request.
        if (!isHaveMoreData && !isRefresh) {
            smartRefreshLayout.finishLoadMore();
            return;
        }

        GetIncomeDetailedReq getIncomeDetailedReq = new GetIncomeDetailedReq();
        getIncomeDetailedReq.setDoctoId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        getIncomeDetailedReq.setCurrent(position);
        getIncomeDetailedReq.setPageSize(10);
        new RetrofitUtils().getRequestServer().getReceiptAndDisbursementStatement(RetrofitUtils.getRequestBody(getIncomeDetailedReq)).enqueue(
                new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<GeIncomeDetailedBean>() {
                    @Override
                    public void onResponse(Call<GeIncomeDetailedBean> call, Response<GeIncomeDetailedBean> response) {
                        // The animation ends before the body is checked, so it stops for every
                        // outcome, including error codes.
                        if (isRefresh)
                            smartRefreshLayout.finishRefresh();
                        else
                            smartRefreshLayout.finishLoadMore();

                        GeIncomeDetailedBean bean = response.body();
                        if (bean != null) {
                            // Code 200 in the body marks success, separately from the HTTP status;
                            // any other code shows the server's message.
                            if (bean.getCode() == 200) {
                                // An empty refresh clears the list and shows the placeholder. An
                                // empty load-more moves the page back and blocks further
                                // load-mores. Example: pages 1 and 2 are full and page 3 is empty,
                                // so mPageIndex goes from 3 back to 2 and isHaveMoreData becomes
                                // false.
                                if (ListUtils.isEmpty(bean.getData())) {
                                    if (isRefresh) {
                                        mTvNoData.setVisibility(View.VISIBLE);
                                        mAdapter.clearAdaper();
                                    } else {
                                        isHaveMoreData = false;
                                        mPageIndex--;
                                        ToastUtil.show("没有更多数据");
                                    }
                                } else {
                                    // Any rows at all hide the placeholder; the rows go to
                                    // refreshAdapter together with isRefresh.
                                    mTvNoData.setVisibility(View.GONE);
                                    mAdapter.refreshAdapter(bean.getData(), isRefresh);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (!isRefresh) mPageIndex--;
                                ToastUtil.show(bean.getMessage());
                            }
                        } else {
                            // Retrofit gives a null body for an unsuccessful HTTP response, so
                            // this branch covers server errors that still reach onResponse.
                            if (!isRefresh) mPageIndex--;
                            ToastUtil.show("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<GeIncomeDetailedBean> call, Throwable t) {
                        if (isRefresh)
                            smartRefreshLayout.finishRefresh();
                        else
                            smartRefreshLayout.finishLoadMore();

                        if (!isRefresh) mPageIndex--;
                        // The placeholder shows only if no rows are on screen, so a failed
                        // load-more leaves the existing list visible.
                        if (mAdapter.isEmpty()) {
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                        ToastUtil.show("请求失败");
                    }
                })
        );
    }

    /**
     * Binds one GeIncomeDetailedBean.Data to a row. Rows are reused, so every view is reset or set
     * on each call.
     */
    class IncomeDetailedAdapter extends BaseAdapter<GeIncomeDetailedBean.Data> {
        public IncomeDetailedAdapter(Context context, int layoutId, Object handler) {
            super(context, layoutId, handler);
        }

        @Override
        public void bind(BaseViewHolder holder, GeIncomeDetailedBean.Data data, int position) {
            TextView tvOrderState = (TextView) holder.getView(R.id.tv_order_state);
            TextView tvOrderType = (TextView) holder.getView(R.id.tv_order_type);
            TextView tvOrderNo = (TextView) holder.getView(R.id.tv_order_no);
            TextView tvOrderName = (TextView) holder.getView(R.id.tv_order_name);
            TextView tvOrderTime = (TextView) holder.getView(R.id.tv_order_time);
            TextView tvOrderBgScore = (TextView) holder.getView(R.id.tv_order_bg_score);
            TextView tvOrderSyScore = (TextView) holder.getView(R.id.tv_order_sy_score);//剩余
            ImageView ivOrderType = (ImageView) holder.getView(R.id.iv_order_type);

            View orderReason = holder.getView(R.id.ll_order_fail_reason);
            TextView tvOrderReason = (TextView) holder.getView(R.id.tv_order_fail_reason);
            // Without this reset, a reused row that once showed a failed item would keep its
            // reason block and icon.
            orderReason.setVisibility(View.GONE);
            ivOrderType.setImageResource(0);

            String orderNo = data.getOrderId();
            String typeStr = "异常";
            String nameStr = "";
            // Only types 1 and 2 get an icon and labels. A null or other type keeps the fallback
            // label, an empty name and no icon.
            if (data.getType() != null) {
                if (data.getType() == 1) {
                    ivOrderType.setImageResource(R.mipmap.order_type_hdsy);
                    typeStr = "回答收益";
                    nameStr = "慢病用药管家";
                } else if (data.getType() == 2) {
                    ivOrderType.setImageResource(R.mipmap.order_type_txsq);
                    typeStr = "提现申请";
                    nameStr = "微信提现";
                }
            }

            String statusStr = "异常";
            // Gray is set before checking the state, so a reused row loses any earlier color;
            // state 1 and unknown states stay gray.
            tvOrderState.setTextColor(getResources().getColor(R.color.color_999999));
            if (data.getState() != null) {
                if (data.getState() == 1) {
                    statusStr = "已完成";
                } else if (data.getState() == 2) {
                    statusStr = "审核中";
                    tvOrderState.setTextColor(getResources().getColor(R.color.color_FE932F));
                } else if (data.getState() == 3) {
                    statusStr = "已退款";
                    tvOrderState.setTextColor(getResources().getColor(R.color.color_FF6767));
                } else if (data.getState() == 4) {
                    statusStr = "失败";
                    tvOrderState.setTextColor(getResources().getColor(R.color.color_E64E67));
                    // Only state 4 shows the reason block. It uses the server's reason, or the
                    // default text when that is empty.
                    orderReason.setVisibility(View.VISIBLE);
                    String failReason = "失败";
                    if (!TextUtils.isEmpty(data.getFailReason())) failReason = data.getFailReason();
                    tvOrderReason.setText(failReason);
                } else if (data.getState() == 5) {
                    statusStr = "处理中";
                    tvOrderState.setTextColor(getResources().getColor(R.color.color_33A0FF));
                }
            }
            // A null changeType counts as 0, which falls to the unsigned branch below.
            int changeType = 0;
            if (data.getChangeType() != null) {
                changeType = data.getChangeType();
            }
            String changeScore = "异常";
            // changeType 1 adds a plus sign, 2 adds a minus sign, and any other value prints the
            // number as is. Example: changeType 2 with changeScore 50 shows "-50". A null
            // changeScore keeps the fallback label whatever the type.
            if (data.getChangeScore() != null) {
                if (changeType == 1) {
                    changeScore = "+" + data.getChangeScore();
                } else if (changeType == 2) {
                    changeScore = "-" + data.getChangeScore();
                } else {
                    changeScore = data.getChangeScore() + "";
                }
            }
            // A null balance shows as "0".
            String surplusScore = "0";//剩余余额
            if (data.getSurplusScore() != null) {
                surplusScore = data.getSurplusScore() + "";
            }
            tvOrderState.setText(statusStr);
            tvOrderType.setText(typeStr);
            tvOrderNo.setText(orderNo);
            tvOrderName.setText(nameStr);
            tvOrderBgScore.setText(changeScore);
            tvOrderSyScore.setText(surplusScore);//余额
            tvOrderTime.setText(data.getCompleteDate());
        }
    }
}
