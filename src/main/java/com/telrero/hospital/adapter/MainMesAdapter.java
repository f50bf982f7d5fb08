/*
 * Binds each MainMesBean row into the item layout, writing the bean's message and name into two
 * TextViews found through the shared BaseViewHolder.
 */
package com.telrero.hospital.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrero.hospital.MainMesBean;
import com.telrero.hospital.R;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class MainMesAdapter extends BaseAdapter<MainMesBean> {

    public MainMesAdapter(Context mContext, int layoutId, Object onclick) {
        super(mContext, layoutId,onclick);
    }


    /**
     * Called once per visible row, so both views are set on every call and a recycled row never
     * keeps the previous item's text.
     */
    @Override
    public void bind(BaseViewHolder holder, MainMesBean item, int index) {
        TextView main_item_text=holder.getView(R.id.main_item_text);
        TextView main_item_mes=holder.getView(R.id.main_item_mes);
        main_item_mes.setText(item.getMessage());
        main_item_text.setText(item.getName());
    }


}
