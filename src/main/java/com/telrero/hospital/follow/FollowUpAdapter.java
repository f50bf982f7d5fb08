/*
 * Binds each follow-up record into a list row: the patient's avatar, gender, age, name, last
 * diagnosis and last visit time. The row's action button gets a listener that captures the item
 * and its position. On click, the item is checked against the adapter's current list in mDataList
 * before FollowUpDetailActivity opens with the record id under key1 and the patient id under key2.
 */
package com.telrero.hospital.follow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.followup.FollowUpInfo;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.StringUtils;
import com.telrero.hospital.utils.glide.GlideManager;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class FollowUpAdapter extends BaseAdapter<FollowUpInfo> {
    public FollowUpAdapter(Context context, int layoutId, Object objs) {
        super(context, layoutId, objs);
    }

    /**
     * 点击事件
     */
    private class WrapperClickListener implements View.OnClickListener {
        private FollowUpInfo info;
        private int position;

        /**
         * Holds the position and item as they were at bind time, so a click can be compared with
         * the list as it is now.
         */
        public WrapperClickListener(int position, FollowUpInfo info) {
            this.info = info;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            onClicks(view, position, info);
        }
    }

    /**
     * Ignores stale clicks: an empty list, a captured position no longer in range, or a slot that
     * now holds a different record id all return early. Example: a row bound at position 3 after a
     * reload to 2 rows gives 3 >= 2, so nothing opens.
     */
    private void onClicks(View view, int position, FollowUpInfo info) {
        if (ListUtils.isEmpty(mDataList) || position >= mDataList.size())
            return;

        if (!TextUtils.equals(mDataList.get(position).getRecordId(), info.getRecordId()))
            return;
        switch (view.getId()) {
            case R.id.btn_action:
                Bundle extras = new Bundle();
                // The detail activity reads key1 into its follow id and key2 into its patient id,
                // so the record id becomes the follow id there.
                extras.putString("key1", info.getRecordId());
                extras.putString("key2", info.getPatientId());
                NavigationUtils.navigation(mContext, FollowUpDetailActivity.class, extras);

                break;

        }
    }

    @Override
    public void bind(BaseViewHolder viewHolder, FollowUpInfo item, int position) {
        ImageView ivHead = (ImageView) viewHolder.getView(R.id.img_icon_head);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tvGenre = (TextView) viewHolder.getView(R.id.tv_genre);
        TextView tvAge = (TextView) viewHolder.getView(R.id.tv_age);
        TextView tvLastDiagnose = (TextView) viewHolder.getView(R.id.tv_last_diagnose);
        TextView tvLastManagerTime = (TextView) viewHolder.getView(R.id.tv_last_manager_time);
        RoundTextView btnAction = (RoundTextView) viewHolder.getView(R.id.btn_action);

        // Only "1" shows 男; any other value, null included, falls to 女.
        if (TextUtils.equals(item.getGender(), "1"))
            tvGenre.setText("男");
        else
            tvGenre.setText("女");

        GlideManager.setHeadIcon(ivHead, item.getPhotoUrl());

        if (StringUtils.isEmpty(item.age + "")) {
            tvAge.setVisibility(View.INVISIBLE);
        } else {
            // Without a unit the age gets 岁 appended, e.g. age 5 shows 5岁; with a unit it is
            // appended directly, e.g. 5 and 月 show 5月.
            if (StringUtils.isEmpty(item.ageUnit)) {
                tvAge.setText(item.age + "岁");
            } else {
                tvAge.setText(item.age + item.ageUnit);
            }

        }
        tvName.setText(item.patientName);
        // When isEmptySP rejects the diagnosis, the label still shows with nothing after it.
        tvLastDiagnose.setText("诊断: "+(StringUtils.isEmptySP(item.lastDiagnoseResult)?"":item.lastDiagnoseResult));
        tvLastManagerTime.setText("上传时间: " +item.lastVisitTime);

        // A fresh listener on every bind replaces the one from the row's previous item, so a
        // recycled row clicks through with its current data.
        btnAction.setOnClickListener(new WrapperClickListener(position, item));
    }
}
