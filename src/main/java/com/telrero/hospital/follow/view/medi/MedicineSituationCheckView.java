/*
 * Renders the lab-test (jy), examination (jc) and physical-measurement sections of a
 * medicine-condition record inside an inflated layout. Each setData overload passes the bean
 * through addJYView, addJCView and addPhysicalInfo. Each of these switches its section between an
 * empty label and a container of freshly built row views. The overloads taking an OutpRecord also
 * store it with the patient id and toggle the two confirm-result rows. One shared click listener
 * reads that stored state to open history screens or a web page, so setData or setPartientId must
 * run before those clicks carry a patient or record id.
 */
package com.telrero.hospital.follow.view.medi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.base.AntiShake;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.fup.activity.HistoryHyActivity;
import com.telrero.hospital.patient.HistoryPicturesActivity;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.web.GetCheckResultsRequestBean;
import com.telrero.hospital.web.GetTestResultsRequestBean;
import com.telrero.hospital.web.WebBean;

public class MedicineSituationCheckView extends FrameLayout implements IMedicineSituations<MedicConditionInfo> {

    /**
     * Log tag, used only by addPhysicalInfo.
     */
    private String TAG = "/MedicineSituationCheckView";
    private Context mContext;

    TextView tv_sg;
    TextView tv_tz;
    TextView tv_bml;
    
    TextView tv_null_tgjc;
    TextView tv_null_jy;
    TextView tv_null_jc;
    
    LinearLayout view_jy_container;
    LinearLayout view_jc_container;
    
    RelativeLayout view_tgjc_container;
    
    View view_null_jy;
    View view_null_jc;
    
    /**
     * Read by the click listener as the patientId extra for both history screens; it stays null
     * until a setData overload with an id, or setPartientId, runs.
     */
    private String mPatientId;
    private String mFollowId;
    /**
     * Source of the outpatient record id sent to the two result web pages; while it is null the
     * request objects are sent without an id.
     */
    private LastFollowUpBean.DataBean.OutpRecord outpRecord;
    


    private View ll_jy_confirm_result;
    private View ll_jc_confirm_result;
    
    
    public MedicineSituationCheckView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MedicineSituationCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MedicineSituationCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }



    private void initView() {
        // Inflating with this view as root attaches the layout directly to this FrameLayout, so
        // the returned view is this view and every lookup below searches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.follow_medicine_situation_check_view,this);

        view_tgjc_container = view.findViewById(R.id.rl_tgjc_container);
        view_jy_container = view.findViewById(R.id.lin_jy_container);
        view_jc_container = view.findViewById(R.id.lin_jc_container);

        tv_sg =view.findViewById( R.id.tv_sg_value);
        tv_tz =view.findViewById( R.id.tv_tz_value);
        tv_bml =view.findViewById( R.id.tv_bml_value);

        tv_null_tgjc= (TextView) view.findViewById(R.id.tv_null_tgjc);

        tv_null_jy= (TextView) view.findViewById(R.id.tv_null_jy);

        tv_null_jc= (TextView) view.findViewById(R.id.tv_null_jc);
        	
        ll_jy_confirm_result =  view.findViewById(R.id.ll_jy_confirm_result);
        ll_jc_confirm_result =view.findViewById(R.id.ll_jc_confirm_result);

        //查看历史影像
        view.findViewById(R.id.tv_picture_more1).setOnClickListener(listener);
        view.findViewById(R.id.tv_picture_more2).setOnClickListener(listener);

        // The listener field is already assigned here, because instance field initializers run
        // before the constructor body that calls initView.
        ll_jy_confirm_result.setOnClickListener(listener);
        ll_jc_confirm_result.setOnClickListener(listener);
        
        // Both confirm-result rows start hidden. Only a setData overload with an OutpRecord can
        // show them or hide them again.
        ll_jy_confirm_result.setVisibility(GONE);
        ll_jc_confirm_result.setVisibility(GONE);
    }

    /**
     * Fills the three sections only, leaving stored ids, outpRecord and the confirm rows
     * unchanged; a null bean changes nothing at all.
     */
    @Override
    public void setData(MedicConditionInfo bean) {
      

        if (bean != null) {
            addJYView(bean);
            addJCView(bean);
            addPhysicalInfo(bean.getPhysicalRecordMap());
        }

    }

    /**
     * Does the same section filling as setData(bean) plus storing. The ids and record are stored
     * before the null check, so a null bean still updates what the click listener sends.
     */
    public void setData(MedicConditionInfo bean, String patientId, String followId,
            LastFollowUpBean.DataBean.OutpRecord data) {
        mPatientId =patientId;
        mFollowId = followId;
        outpRecord= data;
        if (bean != null) {
            addJYView(bean);
            addJCView(bean);
            addPhysicalInfo(bean.getPhysicalRecordMap());
        }
        
        
        if (data != null) {

            // Only the exact string "1" shows the row; "0", "2", empty or null hide it. A null
            // OutpRecord skips both checks, so the rows keep whatever visibility they had.
            if (!TextUtils.isEmpty(data.getMtmTestCount()) && "1".equals(data.getMtmTestCount())) {
                ll_jy_confirm_result.setVisibility(VISIBLE);
            } else {
                ll_jy_confirm_result.setVisibility(GONE);
            } 
            
            if (!TextUtils.isEmpty(data.getMtmExaminationCount()) && "1".equals(data.getMtmExaminationCount())) {
                ll_jc_confirm_result.setVisibility(VISIBLE);
            } else {
                ll_jc_confirm_result.setVisibility(GONE);
            }
        }
    }
    /**
     * Identical to the four-argument overload except that mFollowId keeps its previous value.
     */
    public void setData(MedicConditionInfo bean, String patientId,
            LastFollowUpBean.DataBean.OutpRecord data) {
        mPatientId =patientId;
        outpRecord= data;
        if (bean != null) {
            addJYView(bean);
            addJCView(bean);
            addPhysicalInfo(bean.getPhysicalRecordMap());
        }
        
        
        if (data != null) {

            if (!TextUtils.isEmpty(data.getMtmTestCount()) && "1".equals(data.getMtmTestCount())) {
                ll_jy_confirm_result.setVisibility(VISIBLE);
            } else {
                ll_jy_confirm_result.setVisibility(GONE);
            } 
            
            if (!TextUtils.isEmpty(data.getMtmExaminationCount()) && "1".equals(data.getMtmExaminationCount())) {
                ll_jc_confirm_result.setVisibility(VISIBLE);
            } else {
                ll_jc_confirm_result.setVisibility(GONE);
            }
        }
    }

    public void setPartientId(String patientId) {
        mPatientId =patientId;
    }


    /**
     * The empty label appears only when height and weight are both empty. With either one present,
     * the container shows all three values, BMI included even if it is empty. A null argument only
     * logs and leaves the previous display as it was.
     */
    private void addPhysicalInfo(MedicConditionInfo.PhysicalInfo physicalInfo) {
        if (physicalInfo != null) {
            Log.d(TAG, "physicalInfo != null");
            if (StringUtils.isEmpty(physicalInfo.getHeight()) && StringUtils.isEmpty(physicalInfo.getWeight())) {
                tv_null_tgjc.setVisibility(VISIBLE);
                view_tgjc_container.setVisibility(GONE);
            } else {
                tv_null_tgjc.setVisibility(GONE);
                view_tgjc_container.setVisibility(VISIBLE);
                tv_sg.setText(physicalInfo.getHeight());
                tv_tz.setText(physicalInfo.getWeight());
                tv_bml.setText(physicalInfo.getBmi());
            }
        } else {
            Log.d(TAG, "physicalInfo == null");
        }
    }

    /**
     * Rebuilds the examination section with one MedicineSituationCheckJCView per check record,
     * clearing the container first so repeated setData calls do not stack rows.
     */
    private void addJCView(MedicConditionInfo bean) {
        if (!ListUtils.isEmpty(bean.getCheckRecordList())) {
            tv_null_jc.setVisibility(GONE);
            // never bound in initView, so it may be null
            if (view_null_jc != null) {
                view_null_jc.setVisibility(GONE);
            }
            view_jc_container.setVisibility(VISIBLE);
            view_jc_container.removeAllViews();
            int size = bean.getCheckRecordList().size();
            for (int i = 0; i < size; i++) {
                MedicineSituationCheckJCView view = new MedicineSituationCheckJCView(getContext());
                view.setData(bean.getCheckRecordList().get(i));
                // Pictures attach only to the last row. With three records and two pictures, rows
                // 0 and 1 get their record only and row 2 gets its record plus the test picture
                // list.
                if (i == size - 1) {
                    if (!ListUtils.isEmpty(bean.getTestPictureList())) {
                        view.setPic(bean.getTestPictureList());
                    }
                }
                view_jc_container.addView(view);
            }
        }else{
            // With no check records, a single row with null data is built just to hold the test
            // pictures. If there are no pictures either, the section keeps its previous state,
            // including the empty label.
            if (!ListUtils.isEmpty(bean.getTestPictureList())) {
                view_jc_container.removeAllViews();
                tv_null_jc.setVisibility(GONE);
                view_jc_container.setVisibility(VISIBLE);
                MedicineSituationCheckJCView view = new MedicineSituationCheckJCView(getContext());
                view.setData(null);
                view.setPic(bean.getTestPictureList());
                view_jc_container.addView(view);
            }
        }
    }

    private void addJYView(MedicConditionInfo bean) {
        // Rebuilds the lab-test section from the new test result list, following the same steps as
        // addJCView but giving the last row the check picture list.
        if (!ListUtils.isEmpty(bean.getNewTestResultList())) {
            tv_null_jy.setVisibility(GONE);
            // never bound in initView, so it may be null
            if (view_null_jy != null) {
                view_null_jy.setVisibility(GONE);
            }
            view_jy_container.setVisibility(VISIBLE);
            view_jy_container.removeAllViews();
            int size = bean.getNewTestResultList().size();
            for (int i = 0; i < size; i++) {
                MedicineSituationCheckJYView view = new MedicineSituationCheckJYView(getContext());
                view.setData(bean.getNewTestResultList().get(i));
                //在最后一个数据显示图片资料
                if (i == size - 1) {
                    if (!ListUtils.isEmpty(bean.getCheckPictureList())) {
                        view.setPic(bean.getCheckPictureList());
                    }
                }
                view_jy_container.addView(view);
            }
        }else{
            // Without result rows, one row with null data is still built when any of three sources
            // has content: nested check pictures, check values, or the flat check picture list.
            // All three setters are then called with whatever those sources hold.
            if ((bean.getCheckPicture() != null && !ListUtils.isEmpty(bean.getCheckPicture().getCheckPictureList()))
                    || (bean.getCheckValue() != null && !ListUtils.isEmpty(bean.getCheckValue()) )
                    || !ListUtils.isEmpty(bean.getCheckPictureList())) {
                view_jy_container.removeAllViews();
                tv_null_jy.setVisibility(GONE);
                view_jy_container.setVisibility(VISIBLE);
                MedicineSituationCheckJYView view = new MedicineSituationCheckJYView(getContext());
                view.setData(null);
                view.setPic(bean.getCheckPictureList());
                view.setNewPic(bean.getCheckPicture());
                view.setFupContentData(bean.getCheckValue());
                view_jy_container.addView(view);
            }
        }
    }

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that AntiShake.check reports as repeated for this view id are dropped before
            // any screen opens.
            if (AntiShake.check(v.getId())) {  //判断是否多次点击
                return;
            }
            switch (v.getId()) {
                case R.id.tv_picture_more1:
                    // Lab history sends category 3 with the stored patient id to
                    // HistoryHyActivity; the tv_picture_more2 branch below sends category 2 to
                    // HistoryPicturesActivity instead.
                    Intent intent = new Intent();
                    intent.putExtra("category",3);
                    intent.putExtra("title","历史记录");
                    intent.putExtra("patientId",mPatientId);
                    intent.setClass(mContext,HistoryHyActivity.class);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_picture_more2:
                    Intent intent1 = new Intent();
                    intent1.putExtra("category",2);
                    intent1.putExtra("title","历史记录");
                    intent1.putExtra("patientId",mPatientId);
                    intent1.setClass(mContext,HistoryPicturesActivity.class);
                    mContext.startActivity(intent1);
                    break;
                case R.id.ll_jy_confirm_result:

                    Intent intent3=new Intent();
                    // The request is wrapped in a WebBean and serialized with Gson into the
                    // return_json extra, so MyWebActivity gets the outpatient record id alongside
                    // the page path and title.
                    WebBean bean = new WebBean();
                    GetTestResultsRequestBean req = new GetTestResultsRequestBean();
                    if (outpRecord != null) {
                        req.setOutpRecordId(outpRecord.getOutpRecordId());
                    }
                    bean.setData(req);
                    intent3.putExtra("return_json" ,new Gson().toJson(bean));
                    intent3.putExtra("url","/message/testResult");
                    intent3.putExtra("title", "化验结果");
                    intent3.setClass(mContext, MyWebActivity.class);
                    mContext.startActivity(intent3);
                    break;
                case R.id.ll_jc_confirm_result:

                    Intent intent2=new Intent();
                    WebBean bean2 = new WebBean();
                    // Follows the same steps as the lab-result branch, but builds a
                    // GetCheckResultsRequestBean and targets the inspection-result page.
                    GetCheckResultsRequestBean req2 = new GetCheckResultsRequestBean();
                    if (outpRecord != null) {
                        req2.setOutpRecordId(outpRecord.getOutpRecordId());
                    }
                    bean2.setData(req2);
                    intent2.putExtra("return_json" ,new Gson().toJson(bean2));
                    intent2.putExtra("url","/message/inspectionResult");
                    intent2.putExtra("title", "检查结果");
                    intent2.setClass(mContext, MyWebActivity.class);
                    mContext.startActivity(intent2);
                    break;
            }
        }
    };


}
