/*
 * Stacks the viewDiagnose, viewRecord and viewCheck sections from one layout and fans a single
 * MedicConditionInfo out to all three. Both setData overloads dereference info at once, so it must
 * not be null, even though the record section itself accepts null.
 */
package com.telrero.hospital.follow.view.medi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.MedicConditionInfo;

/**
 * 用药情况
 */
public class MedicineSituationView extends LinearLayout {

    private static final String TAG = "/MedicineSituationView";
    private MedicineSituationRecordView viewRecord;
    private MedicineSituationCheckView viewCheck;
    private MedicineSituationDiagnoseView viewDiagnose;

    public MedicineSituationView(Context context) {
        super(context);
        initView(context);
    }

    public MedicineSituationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedicineSituationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.patient_medicine_situation_view, this);
        viewDiagnose = view.findViewById(R.id.view_diagnose);
        viewRecord = view.findViewById(R.id.view_yyjl);
        viewCheck = view.findViewById(R.id.view_fzjc);
    }

    /**
     * The diagnosis section gets only the follow-up record and the diagnosis picture list; the
     * other two sections receive the whole info.
     */
    public void setData(MedicConditionInfo info) {
        viewDiagnose.setData(info.getFollowUpRecord(),info.getDiagnosePictureList());
        viewRecord.setData(info);
        viewCheck.setData(info);
    }

    /**
     * Same fan-out, but the check section also receives the allergy name and drug-allergy flag
     * strings, with null as its fourth argument.
     */
    public void setData(MedicConditionInfo info, String allergyName, String isDrugAllergy) {
        viewDiagnose.setData(info.getFollowUpRecord(),info.getDiagnosePictureList());
        viewRecord.setData(info);
        viewCheck.setData(info, allergyName, isDrugAllergy, null);
    }
}
