/*
 * Shows the medicine screen with two actions: one closes it and the other opens the clinic screen.
 * A static helper lets other screens start it, and it loads no data.
 */
package com.telrero.hospital.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;

public class MedicineActivity extends BaseActivity {
    /**
     * Builds an explicit intent with no flags or extras, so the screen gets no input and starts on
     * the caller's task when the caller is an activity.
     */
    public static void toMedicine(Context mContext){
        Intent intent=new Intent();
        intent.setClass(mContext, MedicineActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.medicine_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // finish returns to whichever screen started this one.
        findViewById(R.id.medicine_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicineActivity.this.finish();
            }
        });

        // The clinic screen opens on top, leaving this screen in the back stack.
        findViewById(R.id.to_m_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicineClinicActivity.toMedicineClinic(MedicineActivity.this);
            }
        });
    }
}
