/*
 * Fills each tool list row with the bean's name and an icon chosen by the bean's numeric type,
 * going through the same BaseAdapter and BaseViewHolder binding path as the other adapters.
 */
package com.telrero.hospital.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.bean.UtilsBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class UtilsAdapter extends BaseAdapter<UtilsBean> {

    public UtilsAdapter(Context mContext, int layoutId, Object onclick) {
        super(mContext, layoutId,onclick);
    }

    @Override
    public void bind(BaseViewHolder holder, UtilsBean item, int index) {
        ImageView iv_item_icon=holder.getView(R.id.iv_item_icon);
        TextView tv_item_name=holder.getView(R.id.tv_item_name);
        tv_item_name.setText(item.getName());
        // Types 0, 1 and 2 each map to a fixed drawable. Any other value passes resource 0, which
        // leaves the ImageView with no image, so a recycled row does not show the last row's icon.
        switch (item.getType()){
            case 0:
                iv_item_icon.setImageResource(R.drawable.utils_xhzy_icon);
                break;
            case 1:
                iv_item_icon.setImageResource(R.drawable.utils_ypsms_icon);
                break;
            case 2:
                iv_item_icon.setImageResource(R.drawable.utils_ylgs_icon);
                break;
            default:
                iv_item_icon.setImageResource(0);
                break;
        }
    }
}
