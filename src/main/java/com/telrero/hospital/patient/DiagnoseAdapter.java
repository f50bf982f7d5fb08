/*
 * bind is called for each position and copies three DiagnoseInfo fields straight into the row's
 * TextViews by id. The layout passed as itemId must therefore contain tv_follow_name, tv_date and
 * tv_name.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.patient.DiagnoseInfo;
import com.telrero.hospital.viewholder.BaseViewHolder;

/**
 * 问诊记录列表的一行：用药门诊名称、问诊日期、药师。
 */
public class DiagnoseAdapter extends BaseAdapter<DiagnoseInfo> {

    public DiagnoseAdapter(Context context, int itemId, Object type) {
        super(context, itemId, type);
    }

    @Override
    public void bind(BaseViewHolder viewHolder, DiagnoseInfo itemData, int position) {
        TextView tv_follow_name = (TextView) viewHolder.getView(R.id.tv_follow_name);
        TextView tv_date = (TextView) viewHolder.getView(R.id.tv_date);
        TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
        // The fields are shown as they are, with no formatting. A null value leaves the TextView
        // empty.
        tv_follow_name.setText(itemData.getPharmaClinicName());
        tv_date.setText(itemData.getClinicDate());
        tv_name.setText(itemData.getPharmacistName());
    }
}
