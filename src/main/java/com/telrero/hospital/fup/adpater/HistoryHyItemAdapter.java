/*
 * Shows one content row of a history record, with the item name as the title and the unit appended
 * straight after the value with no space between them.
 */
package com.telrero.hospital.fup.adpater;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.fup.bean.HistoryHyBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class HistoryHyItemAdapter extends BaseAdapter<HistoryHyBean.Content> {

    public HistoryHyItemAdapter(Context context, int lay, Object obj) {
        super(context, lay, obj);
    }

    @Override
    public void bind(BaseViewHolder holder, HistoryHyBean.Content item, int position) {

        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_value = holder.getView(R.id.tv_value);

        tv_title.setText(item.getItemName());
        tv_value.setText(item.getValue() + item.getUnit());
    }
}
