/*
 * Shows a patient's images, ten per page, with pull-to-refresh and load-more. pageIndex is shared
 * by the listeners and the callbacks. Refresh resets it to 1, load-more raises it before the
 * request, and a failed call lowers it again. Pages accumulate in historyPicturesList, which is
 * handed whole to the adapter after each success. initView uses the @BindView fields, so they must
 * already be bound when it runs.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.fup.bean.request.FupHistoryHyReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.adapter.HistoryPicturesAdapter;
import com.telrero.hospital.patient.bean.HistoryPictures;
import com.telrero.hospital.patient.bean.HistoryPicturesBean;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 历史图片：按上传时间分组的患者图片（category 1 用药、2 检查），分页加载 /outpatient/getImages。
 */
public class HistoryPicturesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_history_pictures)
    SmartRefreshLayout srlHP;
    @BindView(R.id.rv_history_pictures)
    RecyclerView rvHP;
    @BindView(R.id.qy_empty)
    View qy_empty;

    /**
     * Holds every loaded page in order. It is cleared only when page 1 arrives.
     */
    private final List<HistoryPictures> historyPicturesList = new ArrayList<>();
    private HistoryPicturesAdapter adapter;
    /**
     * The 1-based page that the next request asks for.
     */
    private int pageIndex = 1;
    private String patientId;
    private int category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_hy;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        srlHP.setRefreshHeader(new MaterialHeader(mContext));
        srlHP.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        srlHP.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so the callback sees page 1, clears the list and turns
            // load-more back on.
            pageIndex = 1;
            getHPData();
        });
        srlHP.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request. If it fails, the callbacks step it back: a failed page 3
            // leaves pageIndex at 2, so the next load-more asks for 3 again.
            pageIndex++;
            getHPData();
        });
        adapter = new HistoryPicturesAdapter(mContext, R.layout.item_history_pictures, 1);
        rvHP.setLayoutManager(new LinearLayoutManager(mContext));
        rvHP.setAdapter(adapter);
        findViewById(R.id.medicine_know_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        patientId = getIntent().getStringExtra("patientId");
        // Defaults to 0 when the caller passes no category.
        category = getIntent().getIntExtra("category", 0);
        srlHP.autoRefresh();
    }

    private void getHPData() {
        NetworkUtils.toShowNetwork(this);
        FupHistoryHyReq req = new FupHistoryHyReq();
        req.sethId(1);
        req.setCurrent(pageIndex);
        req.setPatientId(patientId);
        req.setCategory(category);
        req.setPageSize(10);
        Call<HistoryPicturesBean> call = new RetrofitUtils().getRequestServer().getImages(RetrofitUtils.getRequestBody(req));
        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HistoryPicturesBean>() {
            @Override
            public void onResponse(Call<HistoryPicturesBean> call, Response<HistoryPicturesBean> response) {
                srlHP.finishRefresh();
                srlHP.finishLoadMore();
                HistoryPicturesBean bean = response.body();
                if (bean == null || bean.getCode() != 200) {
                    ToastUtil.show("请求失败");
                    // A failed first page stays at 1 instead of dropping to 0.
                    if (pageIndex > 1) pageIndex--;
                } else {
                    List<HistoryPictures> data = bean.getData() == null ? new ArrayList<>() : bean.getData();
                    if (pageIndex == 1) {
                        historyPicturesList.clear();
                        // Turns load-more back on, since reaching the end of a previous listing
                        // switched it off.
                        srlHP.setEnableLoadMore(true);
                    } else if (data.isEmpty()) {
                        ToastUtil.show("没有更多数据");
                        srlHP.setEnableLoadMore(false);
                    }
                    historyPicturesList.addAll(data);
                    // The full accumulated list is passed each time, not just the new page.
                    adapter.refreshAdapter(historyPicturesList);
                }
                qy_empty.setVisibility(historyPicturesList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<HistoryPicturesBean> call, Throwable t) {
                // Steps back before the spinners stop, so a retry requests the same page.
                if (pageIndex > 1) pageIndex--;
                srlHP.finishRefresh();
                srlHP.finishLoadMore();
                qy_empty.setVisibility(historyPicturesList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }
}
