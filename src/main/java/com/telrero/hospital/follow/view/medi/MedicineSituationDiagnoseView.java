/*
 * Shows a follow-up record's diagnosis with its date, a flow of picture thumbnails that open a
 * zoomable preview, and an optional second diagnosis text (pc). The setData overloads write the
 * diagnosis fields, then hand the pictures to setPic. setPic copies them into jyArrayPic and
 * rebuilds the TagAdapter through setJYAdapter. The overloads differ in where the patient id comes
 * from and in how they handle the pc section. The stored patient id is what the disease-history
 * link sends.
 */
package com.telrero.hospital.follow.view.medi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrero.hospital.R;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.data.followup.PictureInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.HistoryDiseaseActivity;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.StringUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

//其他-诊断
public class MedicineSituationDiagnoseView extends FrameLayout {

    TagFlowLayout flow_layout_jy;
    TextView tv_content;
    TextView tv_null;

    TextView tv_pc_content;
    TextView tv_pc_null;
    private View tv_pc_content_layout;

    private TextView tv_disease_history;

    private TextView tv_jb_date;
    private TextView tv_img_date;

    private static final String TAG = "/MedicineSituationDiagnoseView";

    /**
     * Backing list for the thumbnail adapter, created on the first non-empty setPic and cleared
     * and refilled on each later one.
     */
    List<PictureInfo> jyArrayPic;
    private TagAdapter jyAdapter;

    private Context mContext;
    private  String mPatientId;
    private String mFollowId;
    private String pcDiagnos;

    public MedicineSituationDiagnoseView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MedicineSituationDiagnoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MedicineSituationDiagnoseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.follow_medicine_situation_diagnose_view,this);
        flow_layout_jy  = view.findViewById(R.id.flow_layout_jy);
        tv_content  = view.findViewById(R.id.tv_content);
        tv_null  = view.findViewById(R.id.tv_null);
        tv_pc_content  = view.findViewById(R.id.tv_pc_content);
        tv_pc_null  = view.findViewById(R.id.tv_pc_null);
        tv_pc_content_layout  = view.findViewById(R.id.tv_pc_content_layout);
        tv_jb_date  = view.findViewById(R.id.tv_jb_date);
        tv_img_date  = view.findViewById(R.id.tv_img_date);
        tv_disease_history  = view.findViewById(R.id.tv_disease_history);
        // Sends whatever patient id the last setData stored, which is null if none has run.
        tv_disease_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("patientId",mPatientId);
                intent.setClass(mContext, HistoryDiseaseActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Takes the patient id from the record itself and always resets the pc section to its empty
     * state, whatever it showed before.
     */
    public void setData(MedicConditionInfo.FollowUpRecordInfo follow,List<PictureInfo> pictureInfo){
        if(follow!=null){
            // An empty diagnosis name leaves the visibility of all three views untouched. A name
            // equal to the literal 请选择 counts as no diagnosis and shows the empty label instead of
            // the text and date.
            if(!StringUtils.isEmptyS(follow.getDiagnosisName())){
                if(follow.getDiagnosisName().equals("请选择")){
                    tv_content.setVisibility(GONE);
                    tv_jb_date.setVisibility(GONE);
                    tv_null.setVisibility(VISIBLE);
                }else{
                    tv_content.setText(follow.getDiagnosisName());
                    tv_content.setVisibility(VISIBLE);
                    tv_jb_date.setVisibility(VISIBLE);
                    tv_null.setVisibility(GONE);
                }
            }
            // The date text is set even when the name was empty or 请选择; in those cases the date
            // stays hidden or keeps its earlier visibility.
            tv_jb_date.setText(follow.getCreateTimeStr());
            // setPic runs after the diagnosis branch, so non-empty pictures hide tv_null again
            // even for a 请选择 diagnosis.
            setPic(pictureInfo);
            mPatientId = follow.getPatientId();
        }

        tv_pc_content.setVisibility(GONE);
        tv_pc_null.setVisibility(VISIBLE);
        tv_pc_content_layout.setVisibility(GONE);
    }

    public void setData(MedicConditionInfo.FollowUpRecordInfo follow,List<PictureInfo> pictureInfo,String pc_content){
        if(follow!=null){
            if(!StringUtils.isEmptyS(follow.getDiagnosisName())){
                if(follow.getDiagnosisName().equals("请选择")){
                    tv_content.setVisibility(GONE);
                    tv_jb_date.setVisibility(GONE);
                    tv_null.setVisibility(VISIBLE);
                }else{
                    tv_content.setText(follow.getDiagnosisName());
                    tv_content.setVisibility(VISIBLE);
                    tv_jb_date.setVisibility(VISIBLE);
                    tv_null.setVisibility(GONE);
                }
            }
            tv_jb_date.setText(follow.getCreateTimeStr());
            setPic(pictureInfo);
            mPatientId = follow.getPatientId();
        }

        // A non-empty pc_content is shown in the pc section and kept in pcDiagnos; a null or empty
        // one resets the section to its empty label.
        if (!TextUtils.isEmpty(pc_content)){
            pcDiagnos=pc_content;
            tv_pc_content.setText(pc_content);
            tv_pc_content.setVisibility(VISIBLE);
            tv_pc_content_layout.setVisibility(VISIBLE);
            tv_pc_null.setVisibility(GONE);
        }else {
            tv_pc_content.setVisibility(GONE);
            tv_pc_null.setVisibility(VISIBLE);
            tv_pc_content_layout.setVisibility(GONE);
        }
    }

    /**
     * Takes the patient id from the arguments, so the id is stored even when follow is null, and
     * leaves the pc section as it was.
     */
    public void setData(MedicConditionInfo.FollowUpRecordInfo follow,List<PictureInfo> pictureInfo,String patientId,String followId){

        mPatientId = patientId;
        mFollowId = followId;
        if(follow!=null){
            if(!StringUtils.isEmptyS(follow.getDiagnosisName())){
                if(follow.getDiagnosisName().equals("请选择")){
                    tv_content.setVisibility(GONE);
                    tv_jb_date.setVisibility(GONE);
                    tv_null.setVisibility(VISIBLE);
                }else{
                    tv_content.setText(follow.getDiagnosisName());
                    tv_content.setVisibility(VISIBLE);
                    tv_jb_date.setVisibility(VISIBLE);
                    tv_null.setVisibility(GONE);
                }
            }
            tv_jb_date.setText(follow.getCreateTimeStr());
            setPic(pictureInfo);
        }
    }



    /**
     * Null or empty input changes nothing, so thumbnails and a date from an earlier call stay
     * visible. Otherwise the date shown is the creation time of the first picture.
     */
    public void setPic(List<PictureInfo> pictureInfo) {


        if (!ListUtils.isEmpty(pictureInfo)) {
            if (jyArrayPic == null) {
                jyArrayPic = new ArrayList<>();
            }
            jyArrayPic.clear();
            jyArrayPic.addAll(pictureInfo);
            flow_layout_jy.setVisibility(VISIBLE);
            setJYAdapter();
            tv_null.setVisibility(GONE);
            tv_img_date.setVisibility(View.VISIBLE);
            if (pictureInfo.size() > 0) {
                tv_img_date.setText(pictureInfo.get(0).getCreateTimeStr());
            }
        }
    }

    private void setJYAdapter() {
        // URLs are resolved into a list parallel to jyArrayPic, so an adapter position indexes the
        // same image in the preview.
        List<UserViewInfo> stringList = new ArrayList<>();
        for (int i=0;i<jyArrayPic.size();i++) {
            UserViewInfo userViewInfo = new UserViewInfo(
                    CommonUtils.getRealImageUrl(jyArrayPic.get(i).getPictureData()));
            stringList.add(userViewInfo);
        }
        // The preview loader is set up on every rebuild, before any thumbnail can be tapped.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        jyAdapter = new TagAdapter<PictureInfo>(jyArrayPic) {
            @Override
            public View getView(FlowLayout parent, int position, PictureInfo data) {
                // attachToRoot is false because the flow layout adds the returned view itself.
                RelativeLayout tv = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.picture,
                        flow_layout_jy, false);

                // Each thumbnail loads its resolved URL through Glide, showing bg_img as a
                // placeholder until the image arrives.
                ImageView view = tv.findViewById(R.id.iv_pic);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires this view to sit in an Activity context; the captured
                        // stringList and position pick the image the preview opens on.
                        MyImageLoader
                                .startImagePreview((Activity) getContext(), flow_layout_jy, stringList, position);
                    }
                });


                ((RequestBuilder) Glide.with(getContext()).load(CommonUtils.getRealImageUrl( jyArrayPic.get(position).getPictureData())).placeholder(R.drawable.bg_img)).into(view);

                return tv;
            }
        };
        flow_layout_jy.setAdapter(jyAdapter);
    }
}
