/*
 * Shows one picture per grid cell. It converts the path with CommonUtils.getRealImageUrl and loads
 * it with Glide, showing the bg_img drawable while loading and on failure.
 */
package com.telrero.hospital.patient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class HistoryPicturesItemAdapter extends BaseAdapter<String> {

    /**
     * Reassigned on every bind, so it only refers to the cell bound most recently.
     */
    private ImageView ivPicture;

    public HistoryPicturesItemAdapter(Context context, int rootId, Object size) {
        super(context, rootId, size);
    }

    @Override
    public void bind(BaseViewHolder holder, String data, int viewIndex) {

        ivPicture = (ImageView)holder.getView(R.id.iv_picture);
        String imagePath = CommonUtils.getRealImageUrl(data);
        Glide.with(mContext).load(imagePath)
                .placeholder(R.drawable.bg_img)
                .error(R.drawable.bg_img)
                .into(ivPicture);
    }
}
