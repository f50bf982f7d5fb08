/*
 * Shows today's home monitoring readings for one patient and opens a detail page for each
 * measurement. initView takes the PatientInfo from the intent extras and writes today's date and
 * weekday into the header. Every onResume fetches readings for that patient and date, and
 * refreshView either rebuilds the list rows from the reply or shows the empty placeholder. Five of
 * the six rows open WebActivity with the patient id and a numeric index, while the
 * health-assessment row opens its own screen.
 */
package com.telrero.hospital.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.data.patient.HomeMonitorBean;
import com.telrero.hospital.data.patient.HomeMonitorReq;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.WebActivity;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.view.RecordItemView;
import com.telrero.hospital.ui.HealthAssessmentActivity;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.widget.ProgressBarGlobal;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 居家数据
 */
public class RecordDataActivity extends BaseActivity {
    private static final String TAG = "RecordDataActivity";

    @BindView(R.id.rl_xt)
    RelativeLayout rl_xt;
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.rl_tw)
    RelativeLayout rl_tw;
    @BindView(R.id.rl_pef)
    RelativeLayout rl_pef;
    @BindView(R.id.rl_jk)
    RelativeLayout rl_jk;
    @BindView(R.id.rl_bp)
    RelativeLayout rl_bp;
    @BindView(R.id.rl_xys)
    RelativeLayout rl_xys;
    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_follow_name)
    TextView tv_follow_name;
    @BindView(R.id.progress)
    ProgressBarGlobal mProgressBar;
    @BindView(R.id.qy_empty)
    View qy_empty;
    @BindView(R.id.view_container)
    LinearLayout view_container;

    private PatientInfo mPatientInfo;

    @OnClick({R.id.img_back, R.id.rl_xt, R.id.rl_tw, R.id.rl_pef, R.id.rl_jk, R.id.rl_bp, R.id.rl_xys})
    public void onClicks(View view) {
        Bundle bundle = new Bundle();
        // mPatientInfo is read before the switch, so it must be non-null for any tap, the back
        // button included.
        bundle.putString("patientId", mPatientInfo.getPatientId());
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_xt: //血糖
                bundle.putInt("index", 2);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_tw: //体温
                bundle.putInt("index", 3);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_pef:  //肺功能
                bundle.putInt("index", 4);
                // Only this row also sends sex and age, both taken from the intent's PatientInfo.
                bundle.putString("sex",mPatientInfo.getGender());
                bundle.putInt("age",mPatientInfo.getAge());
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_jk: //健康评估
                HealthAssessmentActivity.toHealthAssessment(this,mPatientInfo.getPatientId());
                break;
            case R.id.rl_bp:  //血压
                bundle.putInt("index", 1);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            case R.id.rl_xys:  //血氧饱和度
                bundle.putInt("index",5);
                NavigationUtils.navigation(this, WebActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_record_data;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0AC695) //统一设置状态栏颜色
                .statusBarDarkFont(true).init();

        Bundle args = getIntent().getExtras();
        // A PatientInfo under "key" is a precondition: getHomeMonitor, run from onResume, and
        // onClicks both read its patient id.
        if(args == null){
            return;
        }
        mPatientInfo = (PatientInfo) args.getSerializable("key");

        mProgressBar.init(1);
        tv_date.setText(DateUtil.getCurrentDate());
        // The weekday is derived from the same date string that tv_date shows.
        tv_week.setText(DateUtil.getWeekByDateStr(DateUtil.getCurrentDate()));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in initData reloads the rows each time the user comes back
        // from a detail page.
        getHomeMonitor();
    }

    private void getHomeMonitor(){
        // With no network the method returns before showing the progress bar, so rows from any
        // earlier fetch stay on screen.
        if(!NetworkUtils.toShowNetwork(this)){
            return;
        }
        showProgressBar();

        HomeMonitorReq req = new HomeMonitorReq();
        req.setPatientId(mPatientInfo.getPatientId());
        // Queries only today's date, matching the header.
        req.setQueryDate(DateUtil.getCurrentDate());

        RetrofitUtils retrofitUtils = new RetrofitUtils();

        retrofitUtils.getRequestServer()
                .getHomeMonitoring(RetrofitUtils.getRequestBody(req))
                .enqueue(new MyCallbackImpl<HomeMonitorBean>(this, new MyCallbackImpl.MyCallback<HomeMonitorBean>() {
            @Override
            public void onResponse(Call<HomeMonitorBean> call, Response<HomeMonitorBean> response) {

                // The bar is hidden before the body is checked, so it goes away whatever the reply
                // holds.
                hideProgressBar();

                HomeMonitorBean moitorBean = response.body();
                // A null body changes nothing, and a non-200 code shows the placeholder. Code 200
                // passes the data on, where an empty list also shows the placeholder.
                if (moitorBean != null) {
                    if (moitorBean.getCode() == 200) {
                        refreshView(moitorBean.data);
                    }else{
                        refreshView(null);
                    }
                }

            }

            @Override
            public void onFailure(Call<HomeMonitorBean> call, Throwable t) {
                // A failed call shows the placeholder and removes earlier rows.
                hideProgressBar();
                refreshView(null);
            }
        }));
    }


    /**
     * Rows are rebuilt from scratch on every call, so repeated fetches replace rows rather than
     * append them; a reply with three pairs leaves exactly three RecordItemView children.
     */
    private void refreshView(List<HomeMonitorBean.DataPair> list){
        // The empty branch clears old rows too, so readings from an earlier fetch never sit under
        // the placeholder.
        if(ListUtils.isEmpty(list)){
            //返回数据为空，展示占位图
            view_container.removeAllViews();
            qy_empty.setVisibility(View.VISIBLE);
            return;
        }
        qy_empty.setVisibility(View.GONE);
        view_container.removeAllViews();
        for(int i=0; i<list.size(); i++){
            RecordItemView itemView = new RecordItemView(this);
            itemView.setData(list.get(i));

            view_container.addView(itemView);
        }

    }


    public void showProgressBar() {
        if (mProgressBar != null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null){
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the rows below
            // don't shift when it toggles.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

}
