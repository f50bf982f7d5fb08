/*
 * Shows one patient's header (photo, name, sex, age) and tag labels, and sends taps on six cards
 * to record and statistics screens. initView takes a serializable PatientInfo from the intent
 * extras under "key" and fills the header from it. When that patient has an id, initData asks the
 * server for full details, which replace mPatientInfo and redraw the header; only after that reply
 * does it ask for the patient's tags, which fill the flow layout. mPatientInfo is the shared
 * state: those steps write it, and onClicks reads it to build each navigation bundle. EventBus
 * registration in initData is paired with unregistration in onDestroy, and an event with code 1054
 * closes the screen.
 */
package com.telrero.hospital.patient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.data.patient.SearchTagsBean;
import com.telrero.hospital.data.patient.SearchTagsReq;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.patient.bean.GetPatientForIdReq;
import com.telrero.hospital.patient.bean.PatientInfoForId;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.glide.GlideManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 患者详情
 */
public class PatientInfoActivity extends BaseActivity  {

    private static final String TAG = "PatientInfoActivity";
    private static final String MARK = "    ";

    @BindView(R.id.img_icon_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tfl_lable)
    TagFlowLayout tfl_lable;
    @BindView(R.id.card_view_1)
    CardView mCardViewDiagnose;
    @BindView(R.id.card_view_2)
    CardView mCardViewFollow;
    @BindView(R.id.card_view_3)
    CardView mCardViewData;
    @BindView(R.id.card_view_4)
    CardView mCardViewStatis;

    /**
     * Starts as the intent's copy, is swapped for the server's version on a code-200 reply, and is
     * what every card tap forwards; it stays null when the intent had no extras.
     */
    private PatientInfo mPatientInfo;
    private TagAdapter lableAdapter;

    @OnClick({R.id.img_back,R.id.card_view_1,R.id.card_view_2,R.id.card_view_3,R.id.card_view_4,R.id.card_view_5,R.id.card_view_6})
    public void onClicks(View view) {
        // The bundle is filled before the switch, so cards 1, 2 and 4 pass the whole PatientInfo
        // under "key", even when it is null; the back button builds it too but never uses it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key",mPatientInfo);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.card_view_1: //诊治记录
                NavigationUtils.navigation(this, RecordDiagnoseActivity.class, bundle);
                break;
            case R.id.card_view_2: //复诊随访
                NavigationUtils.navigation(this, RecordFollowActivity.class, bundle);
                break;
            case R.id.card_view_3:  //居家数据
                bundle.clear();
                bundle.putSerializable("key",mPatientInfo);
                NavigationUtils.navigation(this, RecordDataNewActivity.class, bundle);
                break;
            case R.id.card_view_4: //数据统计
                NavigationUtils.navigation(this, RecordStatActivity.class, bundle);
                break;
            case R.id.card_view_5:  //用药变化
                // Cards 5 and 6 replace the object with just the patient id string under the same
                // "key", so their target screens receive a String rather than a PatientInfo.
                bundle.clear();
                // With no patient there is no id to send, so the tap does nothing instead of
                // opening the screen.
                if (mPatientInfo == null) {
                    break;
                }
                bundle.putString("key",mPatientInfo.getPatientId());
                NavigationUtils.navigation(this, MedicineStatActivity.class, bundle);
                break;
            case R.id.card_view_6:  //体温
                bundle.clear();
                if (mPatientInfo == null) {
                    break;
                }
                bundle.putString("key",mPatientInfo.getPatientId());
                NavigationUtils.navigation(this, TWStatisticsActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moudle_patient_info;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0AC695) //统一设置状态栏颜色
                .statusBarDarkFont(true).init();

        Bundle args = getIntent().getExtras();
        // Without extras the method returns before the tag layout is hidden or the header filled,
        // and mPatientInfo stays null, which also makes initData skip both network requests.
        if(args == null){
            return;
        }
        mPatientInfo = (PatientInfo) args.get("key");
        // Stays hidden until the tag request returns a non-empty list; initLabelView is the only
        // place that shows it.
        tfl_lable.setVisibility(View.GONE);
        //先根据传过来患者信息赋值，再调接口去查询患者详情
        initPatientInfo();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        //调用查询接口
        if(mPatientInfo != null && !TextUtils.isEmpty(mPatientInfo.getPatientId())) {
            //查询患者详情
            getPatientInfoForId(mPatientInfo.getPatientId());

            //通过用户管理器拉取该患者的数据
            HashMap hashMap = new HashMap<>();
            // The tag is this class's full name, so Gson writes
            // {"tag":"com.telrero.hospital.patient.PatientInfoActivity"}.
            hashMap.put("tag", "" + PatientInfoActivity.this.getClass().getName());
            String paramJson = new Gson().toJson(hashMap);
            MyUserManager.getIntance().getPatientInfoForId(mPatientInfo.getPatientId(), paramJson);

        }
    }

    /**
     * 根据患者Id查询患者详情
     */
    private void getPatientInfoForId(String patientId) {
        // The return value is not checked here, so the request is sent whether or not the network
        // helper reports a connection.
        NetworkUtils.toShowNetwork(this);

        GetPatientForIdReq req = new GetPatientForIdReq();
        req.setPatientId(patientId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer()
                .getPatientInfoForId(RetrofitUtils.getRequestBody(req))
                .enqueue(new MyCallbackImpl<>(this,new MyCallbackImpl.MyCallback<PatientInfoForId>() {

            @Override
            public void onResponse(Call<PatientInfoForId> call, Response<PatientInfoForId> response) {
                // A null body or a code other than 200 leaves the header showing the intent's
                // values. The tag request follows every response, whatever its body, but is never
                // sent from onFailure, so a failed detail call also means no tags are shown.
                PatientInfoForId bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        mPatientInfo = bean.getData();
                        initPatientInfo();
                    }
                }

                //这里调取签约标签
                requestPatientLabel(patientId);
            }

            @Override
            public void onFailure(Call<PatientInfoForId> call, Throwable t) {
            }
        }));
    }

    /**
     * Does nothing while mPatientInfo is null. Gender "1" shows 男 and any other value, null
     * included, shows 女; the age gets 岁 appended, so an age of 45 becomes "45岁".
     */
    private void initPatientInfo(){
        if(mPatientInfo != null){
            StringBuffer sb = new StringBuffer();
            String sex = "女";
            if(TextUtils.equals(mPatientInfo.getGender(),"1")){
                sex = "男";
            }
            tv_sex.setText(sex);
            GlideManager.setHeadIcon(mImgHead,mPatientInfo.getPhotoUrl());
            mTvName.setText(mPatientInfo.getPatientName());
            sb.append(String.valueOf(mPatientInfo.getAge())).append("岁");
            tv_age.setText(sb.toString());

        }
    }

    /**
     * Delivered on the main thread so finish() runs there; codes other than 1054 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(BaseEvent baseEvent) {
        if (baseEvent.getCode() == 1054) {
            finish();
        }
    }

    /**
     * Hiding first means a null or empty list leaves the layout hidden, while a non-empty list
     * gets a fresh adapter on each call. Each tag inflates patient_info_lable_item with
     * attachToRoot false, because the flow layout adds the returned view itself.
     */
    private void initLabelView(List<String> list){
        tfl_lable.setVisibility(View.GONE);
        if(list != null && list.size() > 0){
            lableAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View childView = LayoutInflater.from(PatientInfoActivity.this)
                            .inflate(R.layout.patient_info_lable_item, tfl_lable,false);
                    TextView textView = childView.findViewById(R.id.tv_item_name);
                    textView.setText(s);

                    return childView;
                }
            };
            tfl_lable.setAdapter(lableAdapter);

            tfl_lable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询病人全部标签
     */
    private void requestPatientLabel(String patientId){

        NetworkUtils.toShowNetwork(this);

        SearchTagsReq req = new SearchTagsReq();
        req.setType(2);
        //请求参数
        String doctorId = HospitalAccountManager.getInstance().getLoginInfo().getDoctorId();
        req.setDoctorId(doctorId);
        req.setPatientId(patientId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        retrofitUtils.getRequestServer()
                .searchTagsByCondition(RetrofitUtils.getRequestBody(req))
                .enqueue(new MyCallbackImpl<SearchTagsBean>(this, new MyCallbackImpl.MyCallback<SearchTagsBean>() {

            @Override
            public void onResponse(Call<SearchTagsBean> call, Response<SearchTagsBean> response) {
                SearchTagsBean bean = response.body();
                // Tags are copied in server order; a null body or null data gives an empty list,
                // which initLabelView leaves hidden. Data holding tags A and B yields [A, B] and
                // two chips.
                List<String> list = new ArrayList<String>();
                if (bean != null && bean.getData() != null) {
                    if(bean.getData().size() > 0){
                        for(SearchTagsBean.DataBean  itemBean:bean.getData()){
                            list.add(itemBean.getTag());
                        }
                    }
                }
                initLabelView(list);
            }

            @Override
            public void onFailure(Call<SearchTagsBean> call, Throwable t) {
            }
        }));
    }

}
