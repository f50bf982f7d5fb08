/*
 * Shows a patient's home monitoring records as a list of day cards, each with a nested list of
 * name and value rows, and opens detail screens from seven clickable rows. initView reads the
 * PatientInfo from the intent extras and sets up the outer RecyclerView. onResume then calls
 * getHomeMonitor, which posts the patient id to the server; when a non-empty list comes back, it
 * replaces the shared datas list and refreshes the outer adapter. After every response or failure,
 * createNoDataView adds a single dated placeholder if datas is still empty. The outer adapter
 * builds a child adapter per day for that day's entries.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.telrero.hospital.data.GetHomeMonitoringBean;
import com.telrero.hospital.data.GetHomeMonitoringRep;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.WebActivity;
import com.telrero.hospital.follow.view.FullyLinearLayoutManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.ui.HealthAssessmentActivity;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.SpacesItemDecoration;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.utils.Utils;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecordDataNewActivity extends BaseActivity {


    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.recycle_main)
    RecyclerView recyclerView;

    /**
     * Read from the Serializable extra under "key" in initView. onClicks and getHomeMonitor both
     * read its patient id, so they expect it to be set.
     */
    private PatientInfo mPatientInfo;

    private static final String TAG = RecordDataActivity.class.getSimpleName();

    private MonitoringItemAdapter monitoringAdapter;
    /**
     * Shared by the network callback, createNoDataView and the outer adapter. It holds either the
     * last non-empty server result or the one placeholder day.
     */
    private List<GetHomeMonitoringBean.Data> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_record_data_new;
    }

    @OnClick({R.id.img_back,
            R.id.rl_bp,
            R.id.rl_xt,
            R.id.rl_tw,
            R.id.rl_pef,
            R.id.rl_xys,
            R.id.rl_jk})
    public void onClicks(View view) {
        // patientId is put for every click, including back and rl_jk, which do not use the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("patientId", mPatientInfo.getPatientId());
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_bp:
                // The index values 1 to 5 are how the five rows that open WebActivity are told
                // apart in the bundle.
                bundle.putInt("index", 1);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_xt:
                bundle.putInt("index", 2);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_tw:
                bundle.putInt("index", 3);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_pef:
                bundle.putInt("index", 4);
                // Only rl_pef adds the patient's gender under "sex" and age under "age" next to
                // the index.
                bundle.putString("sex", mPatientInfo.getGender());
                bundle.putInt("age", mPatientInfo.getAge());
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_xys:
                bundle.putInt("index", 5);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_jk:
                // Passes the patient id directly and does not use the bundle.
                HealthAssessmentActivity.toHealthAssessment(this, mPatientInfo.getPatientId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

        // Sets a fixed status bar colour with dark text and fits the content to the system windows
        // before any early return, so it applies even when extras are absent.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0AC695)
                .statusBarDarkFont(true) //状态栏字体为黑色
                .init();


        Bundle bundle = getIntent().getExtras();
        // With no extras there is no patient, so the rest of the set-up, including the adapter, is
        // skipped.
        if (bundle == null) {
            return;
        }
        mPatientInfo = (PatientInfo) bundle.getSerializable("key");

        mProgressBar.init(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a 10 dp gap, converted to pixels, between day cards.
        recyclerView.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(this, 10)));
        monitoringAdapter = new MonitoringItemAdapter(this, R.layout.monitoring_curday_item, 1);
        recyclerView.setAdapter(monitoringAdapter);
    }

    /**
     * Nothing is loaded here; fetching happens in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the front, for example after coming back from
        // WebActivity, so the list shows current data.
        getHomeMonitor();
    }

    private void getHomeMonitor() {
        // If NetworkUtils.toShowNetwork returns false, no request is made and no placeholder is
        // added, so the list keeps whatever it showed before.
        if (!NetworkUtils.toShowNetwork(this)) {
            return;
        }
        showProgressBar();
        GetHomeMonitoringRep rep = new GetHomeMonitoringRep();
        rep.setPatientId(mPatientInfo.getPatientId());
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        // The request runs asynchronously through enqueue, and its results arrive in the
        // MyCallbackImpl callbacks below.
        retrofitUtils.getRequestServer()
                .getHomeMonitoringNew(RetrofitUtils.getRequestBody(rep))
                .enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<GetHomeMonitoringBean>() {
                    @Override
                    public void onResponse(Call<GetHomeMonitoringBean> call, Response<GetHomeMonitoringBean> response) {
                        // Both the success and the failure paths hide the progress bar before
                        // touching the list.
                        hideProgressBar();
                        GetHomeMonitoringBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    // Only a non-empty list replaces datas. A null or empty list
                                    // keeps the earlier days. For example, three days loaded on
                                    // one resume stay on screen if the next response has none.
                                    if (bean.getData().size() > 0) {
                                        datas.clear();
                                        datas.addAll(bean.getData());
                                        monitoringAdapter.refreshAdapter(datas);
                                    }
                                }
                            } else {
                                // Any code other than 200 shows the server message in a toast and
                                // leaves datas unchanged.
                                ToastUtil.show("获取失败:" + bean.getMessage());
                            }
                        }
                        // Runs after every response, including one with a null body, so a first
                        // load with no data still shows a dated card.
                        createNoDataView();
                    }

                    @Override
                    public void onFailure(Call<GetHomeMonitoringBean> call, Throwable e) {
                        hideProgressBar();
                        createNoDataView();
                    }
                }));

    }

    // Shows a single entry for today's date when there is no monitoring data
    private void createNoDataView() {
        // The placeholder gets only a test date. When bind finds its data list null or empty, it
        // shows the empty view for it.
        if (datas.size() == 0) {
            GetHomeMonitoringBean.Data data = new GetHomeMonitoringBean.Data();
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so month
            // index 2 and day 5 give "-3-5" after the year.
            String cuttime = calendar.get(Calendar.YEAR) + "-"
                    + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH);
            data.setTestDate(cuttime);
            datas.add(data);
            monitoringAdapter.refreshAdapter(datas);
        }
    }


    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds one day card: the date, its weekday, an empty marker and a nested list of that day's
     * entries.
     */
    public class MonitoringItemAdapter extends BaseAdapter<GetHomeMonitoringBean.Data> {
        public MonitoringItemAdapter(Context context, int layoutId, Object object) {
            super(context, layoutId, object);
        }

        @Override
        public void bind(BaseViewHolder baseViewHolder, GetHomeMonitoringBean.Data data, int position) {
            TextView tvDate = (TextView) baseViewHolder.getView(R.id.tv_mo_time);
            TextView tvWeek = (TextView) baseViewHolder.getView(R.id.tv_week);
            View emptyView = baseViewHolder.getView(R.id.ll_empty);
            // Resets to GONE first because the row may be reused from another day. Without it, a
            // recycled card would keep showing the empty view.
            emptyView.setVisibility(View.GONE);
            if (data.getDataList() == null || data.getDataList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

            String date = data.getTestDate();
            String strWeek = "";
            // DateUtil.getWeek is only called for a non-empty date, and otherwise the weekday text
            // stays blank.
            if (!TextUtils.isEmpty(date)) {
                strWeek = DateUtil.getWeek(date);
            }
            tvDate.setText(date);
            tvWeek.setText(strWeek);
            RecyclerView rvList = (RecyclerView) baseViewHolder.getView(R.id.recycle_main);
            // A new layout manager and child adapter are made on every bind, so a reused card
            // never keeps the previous day's entries.
            rvList.setLayoutManager(new FullyLinearLayoutManager(mContext));
            MonitoringItemChildAdapter monitoringItemChildAdapter = new MonitoringItemChildAdapter(RecordDataNewActivity.this, R.layout.patient_record_item_view, 1);
            rvList.setAdapter(monitoringItemChildAdapter);
            monitoringItemChildAdapter.refreshAdapter(data.getDataList());

        }
    }

    /**
     * Shows each entry of one day as a key text from its name and a value text from its value.
     */
    public class MonitoringItemChildAdapter extends BaseAdapter<GetHomeMonitoringBean.Data.DataList> {
        public MonitoringItemChildAdapter(Context context, int layoutId, Object object) {
            super(context, layoutId, object);
        }

        @Override
        public void bind(BaseViewHolder baseViewHolder, GetHomeMonitoringBean.Data.DataList data, int position) {
            TextView tvKey = (TextView) baseViewHolder.getView(R.id.tv_key);
            TextView tvValue = (TextView) baseViewHolder.getView(R.id.tv_value);
            tvKey.setText(data.getName());
            tvValue.setText(data.getValue());
        }
    }


}
