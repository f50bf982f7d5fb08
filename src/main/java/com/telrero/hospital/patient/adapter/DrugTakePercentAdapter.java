/*
 * Binds each row from a list of strings. Index 3 is the drug name, and indexes 0, 1 and 2 fill a
 * summary of the taken, skipped and missed counts.
 */
package com.telrero.hospital.patient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.List;

public class DrugTakePercentAdapter extends BaseAdapter<List<String>> {
    public DrugTakePercentAdapter(Context context, int rootId, Object size) {
        super(context, rootId, size);
    }

    @Override
    public void bind(BaseViewHolder holder, List<String> data, int viewIndex) {
        TextView tvDrugName = (TextView)holder.getView(R.id.tv_drug_name);
        TextView tvDrugTakePercent = (TextView)holder.getView(R.id.tv_drug_take_percent);

        // Every data list needs at least four entries; a shorter list throws
        // IndexOutOfBoundsException here or below.
        tvDrugName.setText(data.get(3));

        // For example, ["5","1","0",name] shows "已服用5，跳过1，错过0".
        tvDrugTakePercent.setText("已服用"+data.get(0)+"，跳过"+data.get(1)+"，错过"+data.get(2));
    }
}
