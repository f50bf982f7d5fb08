/*
 * Shows the patient's question for the current follow-up: the first question's name and creation
 * time, plus its pictures as tappable thumbnails in a flow layout. setData fills the views from a
 * FollowUpAdviseInfo. A button opens the patient detail screen using the id and patient data
 * stored earlier through setPatientId and setPatientData. Both fields are read only at tap time,
 * so they can be set before or after setData. getData reports whether any question text is
 * showing.
 */
package com.telrero.hospital.follow.view.suggest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.base.MyImageLoader;
import com.telrero.hospital.bean.UserViewInfo;
import com.telrero.hospital.data.followup.DrugQuestionInfo;
import com.telrero.hospital.data.followup.FollowUpAdviseInfo;
import com.telrero.hospital.data.followup.FollowUpPatientInfo;
import com.telrero.hospital.data.followup.PictureInfo;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.patient.PatientInfoActivity;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者问题
 */
public class FollowSuggestDrugQuestionView extends FrameLayout implements IMedicineSituations<FollowUpAdviseInfo> {
    private static final String TAG = "/FollowSuggestDrugQuestionView";
    TextView tvQuestion;
    View view_content;
    TextView tv_null;
    TagFlowLayout flow_layout;
    private TextView btn_drug_patient_manager;
    private TextView tv_this_question_time;
    /**
     * Read only inside the button's click handler. If it was never set, a null id is passed on to
     * the detail screen as is.
     */
    private String mPatientId;

    private TagAdapter adapter;

    public FollowSuggestDrugQuestionView(Context context) {
        super(context);
        initView();
    }

    public FollowSuggestDrugQuestionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public FollowSuggestDrugQuestionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    public void setPatientId(String patientId) {
        this.mPatientId = patientId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.follow_suggest_drug_question_view, this);
        tvQuestion = inflate.findViewById(R.id.tv_this_question);
        view_content = inflate.findViewById(R.id.view_content);
        tv_null = inflate.findViewById(R.id.tv_null);
        flow_layout = inflate.findViewById(R.id.flow_layout);
        btn_drug_patient_manager = inflate.findViewById(R.id.btn_drug_patient_manager);
        tv_this_question_time = (TextView) inflate.findViewById(R.id.tv_this_question_time);

        // Each tap builds a fresh PatientInfo from whatever mPatientId and mFollowUpPatientInfo
        // hold at that moment. Without patient data, only the id is filled. The object travels in
        // the Bundle under "key" as a Serializable.
        btn_drug_patient_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatientInfo patientInfo = new PatientInfo();
                patientInfo.setPatientId(mPatientId);
                if (mFollowUpPatientInfo != null) {
                    try {
                        patientInfo.setAge(Integer.parseInt(mFollowUpPatientInfo.getAge()));
                    } catch (NumberFormatException e) {
                        // Age missing or not numeric: leave it unset.
                    }
                    patientInfo.setGender(mFollowUpPatientInfo.getGender());
                    patientInfo.setPhotoUrl(mFollowUpPatientInfo.getPhotoUrl());
                    patientInfo.setPatientName(mFollowUpPatientInfo.getPatientName());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", patientInfo);
                NavigationUtils.navigation(getContext(), PatientInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void setData(FollowUpAdviseInfo data) {
        if (data == null) {
            return;
        }
        // Only the first question in the list is displayed. For a null or empty list the question,
        // hint and time views keep their current state, but the pictures are still handled below.
        List<DrugQuestionInfo> thisTimeQuestionList = data.getThisTimeQuestionList();
        if (!ListUtils.isEmpty(thisTimeQuestionList)) {
            tvQuestion.setVisibility(VISIBLE);
            tvQuestion.setText(thisTimeQuestionList.get(0).getQuestionName());
            tv_null.setVisibility(GONE);
            tv_this_question_time.setText(thisTimeQuestionList.get(0).getCreateTime());
        }
        setPic(data.getThisTimeQuestionImgList());
    }

    /**
     * Set by setPatientData and consulted only when the patient-manager button is tapped.
     */
    private FollowUpPatientInfo mFollowUpPatientInfo;

    public void setPatientData(FollowUpPatientInfo data) {
        this.mFollowUpPatientInfo = data;
    }

    /**
     * A null or empty list leaves the flow layout's visibility and adapter untouched.
     */
    public void setPic(List<PictureInfo> list) {
        if (!ListUtils.isEmpty(list)) {
            flow_layout.setVisibility(VISIBLE);
            setAdapter(list);
        }
    }

    private void setAdapter(final List<PictureInfo> list) {
        // The preview list is built once, in the same order as the tiles, so a tile's adapter
        // position also indexes its picture here. For example, tapping the third tile opens the
        // preview at index 2.
        List<UserViewInfo> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(new UserViewInfo(CommonUtils.getRealImageUrl(list.get(i).getPictureData())));
        }
        // The preview library's loader is initialised here, before any tile exists that could be
        // tapped.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        adapter = new TagAdapter<PictureInfo>(list) {
            @Override
            public View getView(FlowLayout parent, final int position, PictureInfo info) {
                //加载布局
                RelativeLayout tv = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.picture, flow_layout, false);
                ImageView imageView = tv.findViewById(R.id.iv_pic);
                //显示内容
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast requires this view to be hosted in an Activity context; any
                        // other context throws ClassCastException on tap.
                        MyImageLoader.startImagePreview((Activity) getContext(), flow_layout,
                                stringList,
                                position
                        );
                    }
                });
                Glide.with(getContext()).load(CommonUtils.getRealImageUrl(list.get(position).getPictureData())).placeholder(R.drawable.bg_img).into(imageView);
                return tv;
            }
        };
        flow_layout.setAdapter(adapter);
    }

    /**
     * Returns true only when tvQuestion holds non-empty text. setData puts the first question's
     * name there.
     */
    public boolean getData() {
        if (tvQuestion.getText().toString().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

}
