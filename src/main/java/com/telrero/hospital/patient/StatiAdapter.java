/*
 * Fills one row of the per-date statistics list from a StatInfo: the date label and three result
 * strings, each set as given with no formatting.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.patient.StatiBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class StatiAdapter extends BaseAdapter<StatiBean.StatInfo> {

    /**
     * mode is passed straight to BaseAdapter; RecordStatActivity passes 1.
     */
    public StatiAdapter(Context context, int layoutId, Object mode) {
        super(context, layoutId, mode);
    }

    @Override
    public void bind(BaseViewHolder holder, StatiBean.StatInfo data, int position) {
        // The views are looked up by id on every bind, so the row layout must contain all four
        // ids.
        TextView tvStatiName = (TextView) holder.getView(R.id.tv_stati_name);
        TextView tvDrugValue = (TextView) holder.getView(R.id.tv_take_drug_value);
        TextView tvMissDrugValue = (TextView) holder.getView(R.id.tv_miss_drug_value);
        TextView tvUnDrugValue = (TextView) holder.getView(R.id.tv_unknown_drug_value);

        tvStatiName.setText(data.getDateTime());

        tvDrugValue.setText(data.getTakeListResult());

        // The untaken result goes into the view with id tv_miss_drug_value, and the missed result
        // goes into tv_unknown_drug_value.
        tvMissDrugValue.setText(data.getUnTakeListResult());

        tvUnDrugValue.setText(data.getMissTakeListResult());
    }
}
