/*
 * Shows a patient's name, gender, age and avatar on a follow-up feedback card, and opens the
 * patient detail screen from its history button. Each constructor runs initView, which inflates
 * the layout once and wires the button. setData stores the patient id and bean, then redraws
 * through flushView. The click handler reads those same two fields when it is tapped, so it sends
 * whatever the latest setData call stored.
 */
package com.telrero.hospital.fup.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.fup.bean.ui.FupFbPatientBean;
import com.telrero.hospital.patient.PatientInfoActivity;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.glide.GlideManager;

public class FugFeedBackPatientInfoView extends FrameLayout {

    private String patientId;
    private TextView btn_history;
    private TextView tv_user_name;
    private TextView tv_user_sex;
    private TextView tv_user_age;
    private ImageView img_icon_head;

    private FupFbPatientBean fupFbPatientBean;


    public FugFeedBackPatientInfoView(Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBackPatientInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBackPatientInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout's children to this FrameLayout,
        // so the findViewById calls below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.ffup_feedback_patientinfo_view, this);
        btn_history = view.findViewById(R.id.btn_history);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_user_sex = view.findViewById(R.id.tv_user_sex);
        tv_user_age = view.findViewById(R.id.tv_user_age);
        img_icon_head = view.findViewById(R.id.img_icon_head);

        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The patient id is set even when no bean has been bound, and stays null if
                // setData was never called; the other fields are copied only when a bean exists.
                PatientInfo patientInfo = new PatientInfo();
                patientInfo.setPatientId(patientId);
                if (fupFbPatientBean != null) {
                    patientInfo.setAge(fupFbPatientBean.getAge());
                    // The integer gender code becomes a String by concatenation, so 2 is passed as
                    // "2" rather than as a label.
                    patientInfo.setGender("" + fupFbPatientBean.getGender());
                    patientInfo.setPhotoUrl(fupFbPatientBean.getPhotoUrl());
                    patientInfo.setPatientName(fupFbPatientBean.getPatientName());
                }
                Bundle bundle = new Bundle();
                // The detail screen receives the PatientInfo under the literal key "key", so the
                // receiver must read that same key.
                bundle.putSerializable("key", patientInfo);
                NavigationUtils.navigation(getContext(), PatientInfoActivity.class, bundle);
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setData(String patientId, FupFbPatientBean fupFbPatientBean) {
        this.fupFbPatientBean = fupFbPatientBean;
        this.patientId = patientId;
        flushView();
    }

    private void flushView() {
        // With a null bean nothing is redrawn, so texts from an earlier bind stay on screen.
        if (fupFbPatientBean != null) {
            tv_user_name.setText(fupFbPatientBean.getPatientName());
            // Gender code 1 selects the male label and 2 the female label; any other code,
            // including 0, falls back to this one.
            String userSex = "其他";
            if (fupFbPatientBean.getGender() == 1) {
                userSex = "男";
            } else if (fupFbPatientBean.getGender() == 2) {
                userSex = "女";
            }
            tv_user_sex.setText(userSex);
            // The default unit is used when the bean's unit is null or empty, so age 5 with no
            // unit shows as "5岁".
            String age = "岁";
            if (!TextUtils.isEmpty(fupFbPatientBean.getAgeUnit())) {
                age = fupFbPatientBean.getAgeUnit();
            }
            tv_user_age.setText(fupFbPatientBean.getAge()+age);
            String avatar = fupFbPatientBean.getPhotoUrl();
            // A null or empty photo URL is handed on unchanged; how it is shown is left to
            // GlideManager.
            GlideManager.setHeadIcon(img_icon_head, avatar);
        }
    }


}
