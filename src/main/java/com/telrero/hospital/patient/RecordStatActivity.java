/*
 * Shows a patient's medication-taking statistics for a week or a month. The screen has a pie chart
 * of taken, untaken and missed totals, a per-date list and a per-drug percentage list. initView
 * reads the PatientInfo passed under "key" and creates both list adapters, then initData requests
 * week data with query type 0. The month and week tabs restyle themselves and re-request with type
 * 1 or 0. Each response is turned into visibility changes by refreshView. The progress bar is
 * shown before each request and hidden in both callbacks.
 */
package com.telrero.hospital.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.data.patient.StatiBean;
import com.telrero.hospital.data.patient.StatiReq;
import com.telrero.hospital.env.AppRunEnv;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.adapter.DrugTakePercentAdapter;
import com.telrero.hospital.utils.DensityUtils;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.widget.PieChart;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecordStatActivity extends BaseActivity {

    @BindView(R.id.tv_month)
    TextView mTextViewMonth;
    @BindView(R.id.tv_week)
    TextView mTextViewWeek;

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.sv_drug_take_record)
    ScrollView svDrugTakeRecord;
    @BindView(R.id.rv_drug_take_percent)
    RecyclerView rvDrugTakePercent;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null)
    TextView tv_null;

    @BindView(R.id.progress)
    ProgressBarGlobal progress;

    /**
     * Shows the per-date records; it is refreshed only when the per-drug percentage list in the
     * same response is non-empty.
     */
    private StatiAdapter mAdapter;
    /**
     * Shows the per-drug percentage list that decides whether the whole record section is visible.
     */
    private DrugTakePercentAdapter drugTakePercentAdapter;

    @BindView(R.id.card_view_info)
    CardView card_view_info;


    /**
     * The view binding class forwards clicks from all three of these ids here, and the method
     * branches on the view id.
     */
    @OnClick({R.id.img_back,R.id.tv_month,R.id.tv_week})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_month:
                switchView(view);
                break;
            case R.id.tv_week:
                switchView(view);
                break;
            default:
                break;
        }
    }
    /**
     * Tracks the selected period: true for week, which matches the week request that initData
     * sends first.
     */
    private boolean isWeekMode =true;
    /**
     * Highlights the clicked tab with the focus background and white text, and resets the other
     * tab to the normal style. It then requests data for the chosen period, sending 1 for month
     * and 0 for week.
     */
    private void switchView(View view){
        switch (view.getId()) {
            case R.id.tv_month:
                isWeekMode =false;
                mTextViewMonth.setBackgroundResource(R.drawable.time_shape_focus);
                mTextViewWeek.setBackgroundResource(R.drawable.time_shape_normal);
                mTextViewMonth.setTextColor(getResources().getColor(R.color.white));
                mTextViewWeek.setTextColor(getResources().getColor(R.color.color_0AC695));
                getDependenceInfo(1);
                break;
            case R.id.tv_week:
                isWeekMode =true;
                mTextViewWeek.setBackgroundResource(R.drawable.time_shape_focus);
                mTextViewMonth.setBackgroundResource(R.drawable.time_shape_normal);
                mTextViewWeek.setTextColor(getResources().getColor(R.color.white));
                mTextViewMonth.setTextColor(getResources().getColor(R.color.color_0AC695));
                getDependenceInfo(0);
                break;
            default:
                break;
        }
    }


    /**
     * Set from the intent extras in initView; every request reads its patient id from here.
     */
    private PatientInfo mPatientInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_record_stat;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0AC695).statusBarDarkFont(true).init();

        Bundle extras = getIntent().getExtras();
        // Without extras the method returns before the progress bar and the adapters are set up.
        if (extras == null) {
            return;
        }
        // The caller must put a Serializable PatientInfo under the key "key".
        mPatientInfo = (PatientInfo) extras.getSerializable("key");

        progress.init(1);

        // Creates the layout managers and adapters only once, even if initView runs again.
        if (null == mAdapter) {
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SpacesItemDecoration(10));
            mAdapter = new StatiAdapter(this, R.layout.patient_stati_item_info, 1);
            recyclerView.setAdapter(mAdapter);

            FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(this);
            rvDrugTakePercent.setLayoutManager(linearLayoutManager2);
            drugTakePercentAdapter = new DrugTakePercentAdapter(this, R.layout.item_drug_take_percent, 1);
            rvDrugTakePercent.setAdapter(drugTakePercentAdapter);
        }
    }

    @Override
    protected void initData() {
        // The first load is the week view (0), matching isWeekMode's starting value.
        getDependenceInfo(0);
    }

    private void getDependenceInfo(int queryDateType) {
        // When toShowNetwork reports no network, no request is made and the progress bar is not
        // shown, so the current display stays as it is.
        if (!NetworkUtils.toShowNetwork(RecordStatActivity.this))
            return;

        showProgressBar();

        StatiReq statiReq = new StatiReq();
        statiReq.setPatientId(mPatientInfo.getPatientId());
        statiReq.setQueryDateType(queryDateType);
        Call<StatiBean> cacheListCall = new RetrofitUtils().getRequestServer()
                .getDependenceInfo(RetrofitUtils.getRequestBody(statiReq));
        cacheListCall.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<StatiBean>() {
            @Override
            public void onResponse(Call<StatiBean> call, Response<StatiBean> response) {

                hideProgressBar();

                StatiBean statiBean = response.body();
                // A null body hides the progress bar but leaves every other view unchanged.
                if (null != statiBean) {
                    int code = statiBean.getCode();
                    // Any code other than 200 is shown as the empty state through
                    // refreshView(null).
                    if (code == 200) {
                        refreshView(statiBean.getData());
                    } else {
                        refreshView(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<StatiBean> call, Throwable t) {

                hideProgressBar();
                // On a network failure only a "no data" toast is shown; the views keep what they
                // last displayed.
                ToastUtil.showShort(AppRunEnv.get().getApplicationContext(), "暂无数据");

            }
        }));
    }

    private void refreshView(StatiBean.DataBean data) {
        // The response can arrive after the screen has gone, and when isActive is false the views
        // are left untouched.
        if (!isActive)
            return;
        // The card is hidden first. refreshPieChart shows it again only if a total is positive,
        // while the null branch below always shows it.
        card_view_info.setVisibility(View.INVISIBLE);
        if (data == null) {
            mPieChart.setVisibility(View.INVISIBLE);
            tv_null.setVisibility(View.VISIBLE);
            svDrugTakeRecord.setVisibility(View.GONE);

            card_view_info.setVisibility(View.VISIBLE);
            return;
        }

        // The pie chart is drawn whenever data is non-null, even if the percentage list turns out
        // to be empty.
        refreshPieChart(data);



        // Only the percentage list decides whether the record section shows. For example, if the
        // percentage list is empty but records are present, the records are not loaded and tv_null
        // is shown.
        if (!ListUtils.isEmpty(data.getDrugTakeRecordPercentList())) {
            svDrugTakeRecord.setVisibility(View.VISIBLE);

            mAdapter.refreshAdapter(data.getRecords(), true);

            tv_null.setVisibility(View.GONE);


            // 药物依从性
            drugTakePercentAdapter.refreshAdapter(data.getDrugTakeRecordPercentList(), true);
        } else {
            tv_null.setVisibility(View.VISIBLE);
            svDrugTakeRecord.setVisibility(View.GONE);
        }
    }

    private void refreshPieChart(StatiBean.DataBean data) {
        // For example, totals of 0, 0 and 0 leave the card invisible, while totals of 3, 0 and 1
        // show it.
        if (data.getTakeListTotalSize() > 0 || data.getUnTakeListTotalSize() > 0 || data.getMissListTotalSize() > 0)
            card_view_info.setVisibility(View.VISIBLE);

        // A 74dp radius, converted to pixels for the current screen density.
        mPieChart.setRadius(DensityUtils.dp2px(RecordStatActivity.this, 74.0F));
        List<PieChart.PieEntry> entries = new ArrayList<>();
        // The entries are in the order taken, untaken, missed, each with its own colour resource.
        entries.add(new PieChart.PieEntry(data.getTakeListTotalSize(), R.color.color_33A0FF, false));
        entries.add(new PieChart.PieEntry(data.getUnTakeListTotalSize(), R.color.color_9BEBF7, false));
        entries.add(new PieChart.PieEntry(data.getMissListTotalSize(), R.color.color_E2B771, false));
        mPieChart.setPieEntries(entries);
        mPieChart.setVisibility(View.VISIBLE);

    }

    public void showProgressBar() {
        // The field becomes null once the view binding is unbound, so this check stops a late
        // network callback from failing.
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        if (progress != null)
            progress.setVisibility(View.INVISIBLE);
    }

}
