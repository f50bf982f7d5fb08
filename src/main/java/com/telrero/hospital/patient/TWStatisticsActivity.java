/*
 * Shows a patient's treatment-goal and alert descriptions plus per-disease statistics pie charts
 * for a date range. initView wires three lists to adapters, sets the range from one year ago to
 * today and hides the empty sections. initData fetches the descriptions, and that callback,
 * whether it succeeds or fails, then requests statistics for the dates in the two labels. The
 * lists treatGoals, alerts and tDataBeans are refilled by the callbacks and read by flushMainView
 * to decide which sections show. The find button reruns only the statistics request, and each
 * statistics row nests a grid of pie charts splitting counts into standard, over-goal and alert
 * shares.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.patient.GetTADescriptionReq;
import com.telrero.hospital.data.patient.TADescriptionBean;
import com.telrero.hospital.data.patient.TreatGoalStatisticsBean;
import com.telrero.hospital.data.patient.TreatGoalStatisticsReq;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.JSUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.telrero.hospital.widget.ProgressBarGlobal;
import com.telrero.hospital.widget.pickerview.popwindow.DatePickerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TWStatisticsActivity extends BaseActivity {

    private static final String TAG = "RecordFollowActivity";

    /**
     * Read from the "key" intent extra in initView and sent with both requests.
     */
    private String mPatientId;

    /**
     * The three lists below are cleared and refilled by the network callbacks, and flushMainView
     * reads their sizes to show or hide sections.
     */
    private List<TADescriptionBean.DataBean.TreatGoal> treatGoals = new ArrayList<>();
    private List<String> alerts = new ArrayList<>();

    private List<TreatGoalStatisticsBean.DataBean> tDataBeans = new ArrayList<>();

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.rv_tObjectives)
    RecyclerView rv_tObjectives;
    @BindView(R.id.rv_warn)
    RecyclerView rv_warn;
    @BindView(R.id.rv_statistics)
    RecyclerView rv_statistics;

    @BindView(R.id.ll_zlmb)
    View ll_zlmb;
    @BindView(R.id.ll_bjz)
    View ll_bjz;
    @BindView(R.id.ll_tj)
    View ll_tj;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.v_db_color)
    View v_db_color;
    @BindView(R.id.v_bj_color)
    View v_bj_color;
    @BindView(R.id.v_cb_color)
    View v_cb_color;

    @BindView(R.id.progress)
    ProgressBarGlobal progress;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    private ZlmbExplainAdapter zlmbExplainAdapter;
    private BjExplainAdapter bjExplainAdapter;
    private TjAdapter tjAdapter;
    /**
     * Index 0 colors standard (db) slices, 1 alert (bj) slices and 2 over-goal (cb) slices; the
     * swatch views in initView use the same indexes, so they stay matched with the charts.
     */
    private String[] pieChartColor = new String[]{"#0AC695", "#FF7889", "#F7AF29"};
    /**
     * Stays true until the first statistics response or failure is handled; while true, empty data
     * shows no_data and hides the statistics section.
     */
    private boolean isFistRequest = true;

    @OnClick({R.id.img_back, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_find})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_start_time:
                //选择时间
                DatePickerUtils.show(this, new DatePickerUtils.CallBack() {
                    @Override
                    public void showText(String date) {
                        // With no end date any start is accepted; otherwise the pick is kept only
                        // when DateUtil.isAfterDate(picked start, end) is true, else a toast shows
                        // and the old text stays. The current label text is passed to the picker
                        // as its initial value.
                        if (StringUtils.isEmpty(tv_end_time.getText().toString().trim())) {
                            tv_start_time.setText(date);
                        } else {
                            if (DateUtil.isAfterDate(date, tv_end_time.getText().toString().trim())) {
                                tv_start_time.setText(date);
                            } else {
                                ToastUtil.show(R.string.date_error);
                            }
                        }
                    }
                }, "开始时间", tv_start_time.getText().toString().trim());
                break;
            case R.id.tv_end_time:
                //选择时间
                DatePickerUtils.show(this, new DatePickerUtils.CallBack() {
                    @Override
                    public void showText(String date) {
                        if (StringUtils.isEmpty(tv_start_time.getText().toString().trim())) {
                            tv_end_time.setText(date);
                        } else {
                            // Mirrors the start-time check with the arguments ordered (start,
                            // picked end), so the same ordering rule holds from either side.
                            if (DateUtil.isAfterDate(tv_start_time.getText().toString().trim(), date)) {
                                tv_end_time.setText(date);
                            } else {
                                ToastUtil.show(R.string.date_error);
                            }
                        }
                    }
                }, "结束时间", tv_end_time.getText().toString().trim());
                break;
            case R.id.tv_find:
                String tv_start = tv_start_time.getText().toString();
                // Both checks treat an empty label or the literal start-time prompt as not chosen
                // and stop before any request.
                if (TextUtils.isEmpty(tv_start) || TextUtils.equals(tv_start, "请选择开始时间")) {
                    ToastUtil.showShort(this, R.string.choice_start_time);
                    return;
                }

                String tv_end = tv_end_time.getText().toString();
                if (TextUtils.isEmpty(tv_end) || TextUtils.equals(tv_end, "请选择开始时间")) {
                    ToastUtil.showShort(this, R.string.choice_end_time);
                    return;
                }

                // Only the statistics are reloaded; the goal and alert descriptions keep what the
                // first load fetched.
                treatGoalStatistics();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_tw_statistics;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0AC695).statusBarDarkFont(true).init();

        getIntent().getExtras();
        mPatientId = getIntent().getExtras().getString("key");

        progress.init(1);
        no_data.setVisibility(View.GONE);

        v_db_color.setBackgroundColor(Color.parseColor(pieChartColor[0]));
        v_bj_color.setBackgroundColor(Color.parseColor(pieChartColor[1]));
        v_cb_color.setBackgroundColor(Color.parseColor(pieChartColor[2]));

        zlmbExplainAdapter = new ZlmbExplainAdapter(this, R.layout.tw_to_list_item, 1);
        LinearLayoutManager tExplainManager = new LinearLayoutManager(this);
        tExplainManager.setOrientation(RecyclerView.VERTICAL);
        rv_tObjectives.setLayoutManager(tExplainManager);
        rv_tObjectives.setAdapter(zlmbExplainAdapter);

        bjExplainAdapter = new BjExplainAdapter(this, R.layout.tw_warn_list_item, 1);
        LinearLayoutManager bjExplainManager = new LinearLayoutManager(this);
        bjExplainManager.setOrientation(RecyclerView.VERTICAL);
        rv_warn.setLayoutManager(bjExplainManager);
        rv_warn.setAdapter(bjExplainAdapter);

        tjAdapter = new TjAdapter(this, R.layout.tw_statistics_item, 1);
        LinearLayoutManager tjManager = new LinearLayoutManager(this);
        tjManager.setOrientation(RecyclerView.VERTICAL);
        rv_statistics.setLayoutManager(tjManager);
        rv_statistics.setAdapter(tjAdapter);

        // Default range is one year before today up to today, so the first statistics request has
        // dates without any picking.
        tv_start_time.setText(getBeforeOneYearDate());
        tv_end_time.setText(DateUtil.getCurrentDate());

        // Runs before any data arrives: all lists are empty and isFistRequest is true, so no_data
        // shows and all three sections are hidden.
        flushMainView();
    }

    @Override
    protected void initData() {
        getLatestTreatGoalAndAlertDescription();
    }

    /**
     * Script handed to JSUtils.runScript; toFixed(2) rounds to two decimals and returns the result
     * as text.
     */
    private String js_function_toFixed2 = "function split2Decimal(value){ return value.toFixed(2); }";

    /**
     * Rounds a percentage to two decimals through the script, e.g. 33.333 gives "33.33" and then
     * 33.33f. If the result cannot be parsed, the exception is swallowed and 0 is returned.
     */
    private float split2Decimal(float rate) {
        String resultRate = "";
        Float f = rate;
        float resultValue_f = 0;
        Float[] args = new Float[]{f};
        resultRate = JSUtils.runScript(js_function_toFixed2, "split2Decimal", args, this);
        try {
            resultValue_f = Float.parseFloat(resultRate);
        } catch (Exception e) {
        }
        return resultValue_f;
    }

    private void getLatestTreatGoalAndAlertDescription() {
        NetworkUtils.toShowNetwork(this);
        showProgressBar();

        GetTADescriptionReq getTADescriptionReq = new GetTADescriptionReq();
        getTADescriptionReq.setPatientId(mPatientId);
        getTADescriptionReq.setDoctorId(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        // Both branches end by calling treatGoalStatistics, so the statistics always load after
        // this call finishes, whichever way it ends.
        retrofitUtils.getRequestServer().getLatestTreatGoalAndAlertDescription(RetrofitUtils.getRequestBody(getTADescriptionReq)).enqueue(new MyCallbackImpl<TADescriptionBean>(this, new MyCallbackImpl.MyCallback<TADescriptionBean>() {
            @Override
            public void onResponse(Call<TADescriptionBean> call, Response<TADescriptionBean> response) {
                hideProgressBar();
                TADescriptionBean bean = response.body();
                // The lists are cleared before the code is checked, so a non-200 code or a null
                // body leaves both sections empty.
                treatGoals.clear();
                alerts.clear();
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    if (bean.getData().getTreatGoal() != null) {
                        treatGoals.addAll(bean.getData().getTreatGoal());
                    }
                    if (bean.getData().getAlert() != null) {
                        alerts.addAll(bean.getData().getAlert());
                    }
                }
                zlmbExplainAdapter.refreshAdapter(treatGoals);
                bjExplainAdapter.refreshAdapter(alerts);

                treatGoalStatistics();
            }

            @Override
            public void onFailure(Call<TADescriptionBean> call, Throwable t) {
                // The progress bar is not hidden here; treatGoalStatistics shows it again and its
                // own callbacks hide it.
                treatGoalStatistics();
            }
        }));
    }

    /**
     * Sends the label texts as the range without checking them again; the doctor id from the login
     * info goes into the doctorCode field.
     */
    private void treatGoalStatistics() {
        String start_time = tv_start_time.getText().toString();
        String end_time = tv_end_time.getText().toString();

        NetworkUtils.toShowNetwork(this);
        showProgressBar();
        TreatGoalStatisticsReq req = new TreatGoalStatisticsReq();
        req.setPatientId(mPatientId);
        req.setDoctorCode(HospitalAccountManager.getInstance().getLoginInfo().getDoctorId());
        req.setStartTime(start_time);
        req.setEndTime(end_time);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer().treatGoalStatistics(RetrofitUtils.getRequestBody(req)).enqueue(new MyCallbackImpl<TreatGoalStatisticsBean>(this, new MyCallbackImpl.MyCallback<TreatGoalStatisticsBean>() {
            @Override
            public void onResponse(Call<TreatGoalStatisticsBean> call, Response<TreatGoalStatisticsBean> response) {
                hideProgressBar();
                TreatGoalStatisticsBean bean = response.body();
                // As with the descriptions, a failed or non-200 result clears the old statistics
                // before the list is refreshed.
                tDataBeans.clear();
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    tDataBeans.addAll(bean.getData());
                }
                tjAdapter.refreshAdapter(tDataBeans);
                flushMainView();

                // Cleared only after flushMainView, so the first result is still judged with
                // first-request rules. Later empty results keep ll_tj visible and no_data hidden.
                isFistRequest = false;
            }

            @Override
            public void onFailure(Call<TreatGoalStatisticsBean> call, Throwable t) {
                hideProgressBar();
                flushMainView();

                isFistRequest = false;
            }
        }));

    }

    /**
     * Resets every section to visible and no_data to gone, then hides each section whose list is
     * empty. An empty statistics list hides ll_tj only on the first request.
     */
    private void flushMainView() {
        no_data.setVisibility(View.GONE);
        ll_zlmb.setVisibility(View.VISIBLE);
        ll_bjz.setVisibility(View.VISIBLE);
        ll_tj.setVisibility(View.VISIBLE);

        if (treatGoals.size() == 0 && alerts.size() == 0 && tDataBeans.size() == 0 & isFistRequest) {
            no_data.setVisibility(View.VISIBLE);
        }

        if (treatGoals.size() == 0) {
            ll_zlmb.setVisibility(View.GONE);
        }
        if (alerts.size() == 0) {
            ll_bjz.setVisibility(View.GONE);
        }
        if (tDataBeans.size() == 0 && isFistRequest) {
            ll_tj.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one pie chart per Statistics item, splitting its alert, over-goal and standard counts.
     */
    class TjChildAdapter extends BaseAdapter<TreatGoalStatisticsBean.DataBean.Statistics> {

        public TjChildAdapter(Context context, int layoutId, Object listener) {
            super(context, layoutId, listener);
        }

        @Override
        public void bind(BaseViewHolder holder, TreatGoalStatisticsBean.DataBean.Statistics item, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_name.setText(item.getCaseName());

            PieChart mPieChart = (PieChart) holder.getView(R.id.piechart);
            // 组装饼状图数据
            int sum = item.getAlert() + item.getOverGoal() + item.getStandard();

            float bj_p = 0;
            float cb_p = 0;
            // Percentages are computed only when sum is positive. With sum 0 both stay 0, so
            // db_rate becomes 100 and the chart takes the single-slice path below with "100.0%" as
            // its center text.
            if (sum > 0) {
                bj_p = item.getAlert() * 100 / (float) sum;
                cb_p = item.getOverGoal() * 100 / (float) sum;
            }

            float cb_rate = split2Decimal(cb_p);
            float bj_rate = split2Decimal(bj_p);
            // The standard share is the remainder of the two rounded shares, so the three labels
            // add up to 100. Example: counts 1/1/1 give 33.33 and 33.33, then 100 − 66.66 = 33.34,
            // so the labels read 33.33%, 33.33% and 33.34%.
            float db_p = 100 - bj_rate - cb_rate;
            float db_rate = split2Decimal(db_p);

            mPieChart.setUsePercentValues(true);//设置是否显示数据实体（百分比，true:以下属性才有意义
            mPieChart.getDescription().setEnabled(false);//设置pieChart图表的描述
            mPieChart.setDragDecelerationFrictionCoef(1f);//设置手指滑动后减速摩擦因素（决定随手势滑动后到停止之间的持续时间，自己调整）
            mPieChart.setDrawHoleEnabled(false);//是否显示PieChart内部圆环(true:下面属性才有意义）
            mPieChart.setRotationEnabled(false); //设置饼图是否可以手动旋转
            mPieChart.setHighlightPerTapEnabled(false); //设置piecahrt图表点击后是否高亮显示
            mPieChart.setDrawEntryLabels(true);//是否显示数据实体名称（饼图上显示的文字）
            mPieChart.setDrawCenterText(false);
            mPieChart.setEntryLabelColor(0xFFFFFFFF);
            mPieChart.setEntryLabelTextSize(12f);
            Legend mLegend = mPieChart.getLegend();//设置比例图
            mLegend.setEnabled(false);
            List<PieEntry> mPieEntries = new ArrayList<>();
            // Slices are added in the order standard, over-goal, alert, and any slice with a zero
            // rate is skipped. Slice sizes are the raw counts; the labels carry the rounded
            // percentages.
            if (db_rate > 0) {
                mPieEntries.add(new PieEntry(item.getStandard(), db_rate + "%"));
            }
            if (cb_rate > 0) {
                mPieEntries.add(new PieEntry(item.getOverGoal(), cb_rate + "%"));
            }
            if (bj_rate > 0) {
                mPieEntries.add(new PieEntry(item.getAlert(), bj_rate + "%"));
            }

            PieDataSet mPieDataSet = new PieDataSet(mPieEntries, "");
            mPieDataSet.setValueLineVariableLength(true);
            mPieDataSet.setValueLinePart1OffsetPercentage(100f);//偏离饼状图的距离（偏移量）
            mPieDataSet.setValueLinePart1Length(0.8f);
            mPieDataSet.setSliceSpace(0f);//设置饼状Item之间的间隙
            mPieDataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            mPieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            mPieDataSet.setValueLineColor(Color.LTGRAY);
            ArrayList<Integer> colors = new ArrayList<>();
            //自定义颜色
            if (db_rate > 0) {
                colors.add(Color.parseColor(pieChartColor[0]));
            }
            if (cb_rate > 0) {
                colors.add(Color.parseColor(pieChartColor[2]));
            }
            if (bj_rate > 0) {
                colors.add(Color.parseColor(pieChartColor[1]));
            }

            mPieDataSet.setColors(colors);
            PieData mPieData = new PieData(mPieDataSet);
            // A text size of 0 hides the numeric values, so only the percentage entry labels show
            // on the slices.
            mPieData.setValueTextSize(0f);
            mPieData.setValueTextColor(Color.BLACK);
            mPieChart.setData(mPieData);

            int CCcolor = 0;
            String center_text = "";
            boolean isSingle = false;
            // Exactly one of these three conditions can match. When only one share is positive,
            // the chart gets a full-radius hole tinted in that slice's color with the percentage
            // centered, and entry labels are turned off.
            if (bj_rate > 0 && cb_rate == 0 && db_rate == 0) {
                isSingle = true;
                CCcolor = Color.parseColor(pieChartColor[1]);
                center_text = bj_rate + "%";
            }
            if (cb_rate > 0 && bj_rate == 0 && db_rate == 0) {
                isSingle = true;
                CCcolor = Color.parseColor(pieChartColor[2]);
                center_text = cb_rate + "%";
            }
            if (db_rate > 0 && bj_rate == 0 && cb_rate == 0) {
                isSingle = true;
                CCcolor = Color.parseColor(pieChartColor[0]);
                center_text = db_rate + "%";
            }

            if (isSingle) {
                mPieChart.setDrawCenterText(true);
                mPieChart.setDrawHoleEnabled(true);//是否显示PieChart内部圆环(true:下面属性才有意义）
                mPieChart.setHoleColor(CCcolor);
                mPieChart.setHoleRadius(100);
                mPieChart.setCenterText(center_text);
                mPieChart.setCenterTextColor(0xFFFFFFFF);
                mPieChart.setCenterTextSize(12f);
                mPieChart.setDrawEntryLabels(false);
            }

            // Clears any highlight and redraws with the new data.
            mPieChart.highlightValues(null);
            mPieChart.invalidate();
        }
    }

    /**
     * One row per disease: the disease name and a nested grid of child pie charts. A new child
     * adapter and layout manager are made on every bind.
     */
    class TjAdapter extends BaseAdapter<TreatGoalStatisticsBean.DataBean> {

        public TjAdapter(Context context, int layoutId, Object listener) {
            super(context, layoutId, listener);
        }

        @Override
        public void bind(BaseViewHolder holder, TreatGoalStatisticsBean.DataBean item, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            RecyclerView rv_chat = (RecyclerView) holder.getView(R.id.rv_chat);
            tv_name.setText(item.getDiseaseName());
            TjChildAdapter tjChildAdapter = new TjChildAdapter(TWStatisticsActivity.this, R.layout.tw_statistics_item_child, 1);
            // One statistic gets a single full-width column. Any other count, null included, uses
            // two columns.
            if (item.getStatistics() != null && item.getStatistics().size() == 1) {
                rv_chat.setLayoutManager(new GridLayoutManager(TWStatisticsActivity.this, 1));
            } else {
                rv_chat.setLayoutManager(new GridLayoutManager(TWStatisticsActivity.this, 2));
            }
            rv_chat.setAdapter(tjChildAdapter);
            tjChildAdapter.refreshAdapter(item.getStatistics());
        }
    }

    /**
     * Shows one alert description string per row.
     */
    class BjExplainAdapter extends BaseAdapter<String> {

        public BjExplainAdapter(Context context, int layoutId, Object listener) {
            super(context, layoutId, listener);
        }

        @Override
        public void bind(BaseViewHolder holder, String item, int position) {
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            tv_content.setText(item);
        }
    }

    /**
     * Shows a disease name, its goals joined by ";" and a population text.
     */
    class ZlmbExplainAdapter extends BaseAdapter<TADescriptionBean.DataBean.TreatGoal> {

        public ZlmbExplainAdapter(Context context, int layoutId, Object listener) {
            super(context, layoutId, listener);
        }

        @Override
        public void bind(BaseViewHolder holder, TADescriptionBean.DataBean.TreatGoal item, int position) {
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            TextView tv_population = (TextView) holder.getView(R.id.tv_population);
            // Visibility is reset first because a reused holder may still have views hidden by an
            // earlier item.
            tv_population.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            tv_name.setText(item.getDiseaseName());
            StringBuilder stringBuilder = new StringBuilder();
            if (item.getGoals() != null && item.getGoals().size() > 0) {
                for (String goal : item.getGoals()) {
                    // A separator goes in only once the builder has text. Goals ["A","B"] give
                    // "A;B", while ["", "B"] give "B", since the empty first goal leaves the
                    // builder empty.
                    if(TextUtils.isEmpty(stringBuilder)){
                        stringBuilder.append(goal);
                    }else {
                        stringBuilder.append(";");
                        stringBuilder.append(goal);
                    }
                }
            }
            tv_content.setText(stringBuilder.toString());
            tv_population.setText(item.getPopulation());
            // The goals and population lines are hidden when their text is empty, so no blank line
            // remains.
            if(TextUtils.isEmpty(stringBuilder.toString())){
                tv_content.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(item.getPopulation())){
                tv_population.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also hides no_data so the placeholder is not shown while a request is running.
     */
    public void showProgressBar() {
        no_data.setVisibility(View.GONE);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the bar keeps its layout space.
     */
    public void hideProgressBar() {
        if (progress != null) {
            progress.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Returns today minus one calendar year as yyyy-MM-dd, the same pattern the labels hold.
     * Calendar clamps the day, so a leap day maps to the last day of February in the prior year.
     */
    private String getBeforeOneYearDate() {
        String dateStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -1);
        dateStr = sdf.format(calendar.getTime());
        return dateStr;
    }
}
