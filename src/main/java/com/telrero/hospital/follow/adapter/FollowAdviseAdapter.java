/*
 * Shows each question image of a PaFollowInfo in a row's ImageView. CommonUtils.getRealImageUrl
 * turns the stored picture path into a loadable address, and Glide loads it, showing the same
 * drawable while loading and when loading fails.
 */
package com.telrero.hospital.follow.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.patient.PaFollowInfo;
import com.telrero.hospital.fup.utils.CommonUtils;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class FollowAdviseAdapter extends BaseAdapter<PaFollowInfo.QuestionImage> {


    public FollowAdviseAdapter(Context mContext, int mLayout, Object object) {
        super(mContext, mLayout, object);
    }

    @Override
    public void bind(BaseViewHolder holder, PaFollowInfo.QuestionImage itemData, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_item_icon);
        Glide.with(mContext).load(CommonUtils.getRealImageUrl(itemData.getPicturePath()))
                .placeholder(R.drawable.new_sctp).error(R.drawable.new_sctp).into(imageView);
    }


}
