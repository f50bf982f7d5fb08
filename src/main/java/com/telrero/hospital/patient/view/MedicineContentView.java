/*
 * Compound view that inflates patient_medicine_situation_view and holds three sub-views:
 * diagnosis, medication record and check. Each constructor calls initView, so the sub-view fields
 * are set before any setData call. Both setData overloads forward a MedicConditionInfo to all
 * three sub-views. The longer overload also hands the check view separate patient ids, a follow-up
 * record id and an outpatient record. setVisibleContent shows one sub-view and hides the other
 * two.
 */
package com.telrero.hospital.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.LastFollowUpBean;
import com.telrero.hospital.data.followup.MedicConditionInfo;
import com.telrero.hospital.follow.view.medi.MedicineSituationCheckView;
import com.telrero.hospital.follow.view.medi.MedicineSituationDiagnoseView;
import com.telrero.hospital.follow.view.medi.MedicineSituationRecordView;

public class MedicineContentView extends LinearLayout {
    private static final String TAG = "/MedicineContentView";
    private MedicineSituationDiagnoseView viewDiagnose;
    private MedicineSituationRecordView viewRecord;
    private MedicineSituationCheckView viewCheck;

    /**
     * Set from followUpRecordId, and only when the longer setData gets non-null data.
     */
    private String mFollowId;
    private String mPatientId;

    public MedicineContentView(Context context) {
        super(context);
        initView(context);
    }

    public MedicineContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicineContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.patient_medicine_situation_view, this);
        viewDiagnose = view.findViewById(R.id.view_diagnose);
        viewRecord = view.findViewById(R.id.view_yyjl);
        viewCheck = view.findViewById(R.id.view_fzjc);
    }


    public void setData(MedicConditionInfo data,String patientId){
        // Null data leaves all three sub-views as they were.
        if(data==null) return;

        viewDiagnose.setData(data.getFollowUpRecord(),data.getDiagnosePictureList(),patientId);
        viewRecord.setData(data);
        viewCheck.setData(data);

    }

    public void setData(MedicConditionInfo data, String yljzDiagnosePatientId, String followUpRecordId, String yycgPatientId
            , LastFollowUpBean.DataBean.OutpRecord zzYszInfo) {


        // The check view gets its patient id before the null check, so it is updated even when
        // data is null.
        viewCheck.setPartientId(yljzDiagnosePatientId);

        if (data==null) return;

        mFollowId = followUpRecordId;

        // yycgPatientId goes to the diagnosis view, while yljzDiagnosePatientId goes to the check
        // view.
        viewDiagnose.setData(data.getFollowUpRecord(), data.getDiagnosePictureList(), yycgPatientId);
        viewRecord.setData(data);
        viewCheck.setData(data, yljzDiagnosePatientId, followUpRecordId,zzYszInfo);

    }



    /**
     * 1：显示诊断，2：显示记录，3：显示检查
     * @param type
     */
    public void setVisibleContent(int type){
        // Any value other than 1, 2 or 3 changes nothing. For example, 2 shows only the record
        // view.
        switch (type){
            case 1:
                viewDiagnose.setVisibility(VISIBLE);
                viewCheck.setVisibility(GONE);
                viewRecord.setVisibility(GONE);
                break;

            case 2:
                viewDiagnose.setVisibility(GONE);
                viewCheck.setVisibility(GONE);
                viewRecord.setVisibility(VISIBLE);
                break;

            case 3:
                viewDiagnose.setVisibility(GONE);
                viewCheck.setVisibility(VISIBLE);
                viewRecord.setVisibility(GONE);
                break;
        }

    }




}
