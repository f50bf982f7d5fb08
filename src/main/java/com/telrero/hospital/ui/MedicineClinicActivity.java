/*
 * Shows the medicine clinic layout with no views wired and no data loaded, and gives other screens
 * a static helper that starts it.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;

public class MedicineClinicActivity extends BaseActivity {
    /**
     * Explicit intent with no extras, so callers cannot pass any input to this screen.
     */
    public static void toMedicineClinic(Context context){
        Intent intent=new Intent();
        intent.setClass(context, MedicineClinicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.medicine_clinic_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
