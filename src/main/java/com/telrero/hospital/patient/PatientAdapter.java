/*
 * Binds patient records to list rows by filling in the avatar, name, gender, age, last diagnosis,
 * recent management and follow-up times, and package tags split from a pipe-separated string. Taps
 * on the row text and on tags go to the base adapter's item-click listener. The follow-up button
 * opens a follow-up screen with the patient id sent as JSON, and the chat button is wired through
 * setOnItemViewClickListener. A single expandStatus field, shared by every row, tells an expand or
 * shrink tap on the diagnosis text apart from a plain tap.
 */
package com.telrero.hospital.patient;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.utils.NavigationUtils;
import com.telrero.hospital.utils.glide.GlideManager;
import com.telrero.hospital.viewholder.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientAdapter extends BaseAdapter<PatientInfo> {


    private Context mContext;
    /**
     * Shared by all rows: the expand and shrink callbacks set it to 2, and every click on the
     * diagnosis text resets it to 0, so it marks only the most recent tap.
     */
    private int expandStatus = 0;

    public PatientAdapter(Context context, int newState, Object o) {
        super(context, newState, o);
        this.mContext = context;
    }

    @Override
    public void bind(final BaseViewHolder baseViewHolder, final PatientInfo itemData, int position) {
        ImageView imgHead = baseViewHolder.getView(R.id.img_icon_head);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvGenre = baseViewHolder.getView(R.id.tv_genre);
        TextView tvAge = baseViewHolder.getView(R.id.tv_age);
        ImageView btnChat = baseViewHolder.getView(R.id.btn_chat);
        ExpandableTextView etv = baseViewHolder.getView(R.id.etv);
        TextView tvZjmzTime = baseViewHolder.getView(R.id.tv_zjmz_time);
        TextView tvZjsfTime = baseViewHolder.getView(R.id.tv_zjsf_time);

        tvName.setText(itemData.patientName);
        // Only the exact string "1" shows 男. Null, empty or any other value shows 女, because
        // TextUtils.equals treats null without throwing.
        if (TextUtils.equals(itemData.gender, "1")) {
            tvGenre.setText("男");
        } else
            tvGenre.setText("女");
        GlideManager.setHeadIcon(imgHead, itemData.getPhotoUrl());
        tvAge.setText(itemData.age + "岁");
        // The placeholder is written first so a reused row never keeps the previous patient's
        // diagnosis when this patient has none.
        etv.setText("暂无诊断信息");
        if (!TextUtils.isEmpty(itemData.getLastResult()))
            etv.setText(itemData.getLastResult());
        // Both time labels are hidden before the checks so a reused row shows only the times this
        // patient actually has.
        tvZjmzTime.setVisibility(View.GONE);
        tvZjsfTime.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemData.getLastManageTime())) {
            tvZjmzTime.setVisibility(View.VISIBLE);
            tvZjmzTime.setText("最近MTM:" + itemData.getLastManageTime());
        }
        if (!TextUtils.isEmpty(itemData.getSignTime())) {
            tvZjsfTime.setVisibility(View.VISIBLE);
            tvZjsfTime.setText("最近随访: " + itemData.getSignTime());
        }
        etv.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                expandStatus = 2;
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                expandStatus = 2;
            }
        });
        etv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If an expand or shrink has just set the flag to 2 before this runs, the tap only
                // toggles the text. Otherwise, for example with the flag at 0, it is forwarded as
                // a row click.
                if (expandStatus != 2 && null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(baseViewHolder, position, itemData, mType);
                }
                expandStatus = 0;
            }
        });

        final TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.fluid_layout);
        // The tag area stays hidden unless getComboNames is non-empty, and an empty list is still
        // given to the adapter.
        mFlowLayout.setVisibility(View.GONE);
        List<String> data = new ArrayList<>();
        if (!TextUtils.isEmpty(itemData.getComboNames())) {
            // The pipe is escaped because split takes a regex. For example, "A|B" gives two tags,
            // "A||B" gives an empty middle tag, and trailing empty parts are dropped.
            String[] split = itemData.getComboNames().split("\\|");
            if (split != null) {
                data = Arrays.asList(split);
            }
            mFlowLayout.setVisibility(View.VISIBLE);
        }
        TagAdapter myTowAdapter = new TagAdapter<String>(data) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.patient_list_item_fup_item,
                        mFlowLayout, false);
                TextView tv = v.findViewById(R.id.tv_item_name);
                tv.setText(o);
                return v;
            }
        };
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                // A tap on any tag acts like a row tap, and returning true marks the tap as
                // handled.
                mOnItemClickListener.onItemClick(baseViewHolder, position, itemData, mType);
                return true;
            }
        });
        mFlowLayout.setAdapter(myTowAdapter);
        baseViewHolder.getView(R.id.btn_followup_package).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patient id is sent as the JSON object {"patientId": id}.
                Map<String, String> map = new HashMap<>();
                map.put("patientId", itemData.getPatientId());
                String json = new Gson().toJson(map);
                PatientFupActivity.toActivity(mContext, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP, json);
            }
        });

        setOnItemViewClickListener(baseViewHolder, btnChat, itemData, position);

    }


    /**
     * Opens chat for the tapped patient, using a position and patient captured when the row was
     * bound.
     */
    private void onClicks(View view, int position, PatientInfo itemData) {
        if (ListUtils.isEmpty(mDataList)) return;
        // Ignore the click if the item at this position is no longer the clicked patient
        if (!TextUtils.equals(mDataList.get(position).getPatientId(), itemData.getPatientId()))
            return;
        // Only the chat button is handled here, and any other view id does nothing.
        switch (view.getId()) {
            case R.id.btn_chat:
                // The keys id, name, photo and new_id carry the chat id, display name, avatar URL
                // and patient id to ChatNewActivity.
                Bundle bundle = new Bundle();
                bundle.putString("id", itemData.getPatientChatId());
                bundle.putString("name", itemData.getPatientName());
                bundle.putString("photo", itemData.getPhotoUrl());
                bundle.putString("new_id", itemData.getPatientId());
                NavigationUtils.navigation(mContext, ChatNewActivity.class, bundle);
                break;
        }

    }

    /**
     * Keeps the position and patient from the time it was created and passes them, with the tapped
     * view, to onClicks.
     */
    private class WrapperClickListener implements View.OnClickListener {
        private PatientInfo info;
        private int position;

        public WrapperClickListener(int position, PatientInfo info) {
            this.info = info;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onClicks(v, position, info);
        }
    }


}
