/*
 * Binds one follow-up conversation row: patient name, sex, age, avatar, the newest message's time
 * and text, an unread count and an alert badge. The base adapter supplies the holder and calls
 * bind for each position. Every value starts as an empty string, so a null bean or missing patient
 * info gives a blank row instead of text left over from a recycled view.
 */
package com.telrero.hospital.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.msg.MsgFmpBean;
import com.telrero.hospital.utils.glide.GlideManager;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class FollowMsgPatientAdapter extends BaseAdapter<MsgFmpBean.Data> {

    public FollowMsgPatientAdapter(Context context, int layoutId, Object object) {
        super(context, layoutId, object);
    }

    @Override
    public void bind(BaseViewHolder holder, MsgFmpBean.Data bean, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSex = (TextView) holder.getView(R.id.tv_sex);
        TextView tvAge = (TextView) holder.getView(R.id.tv_age);
        TextView tvMsgCount = (TextView) holder.getView(R.id.tv_msg_count);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
        TextView tvWarnNum = (TextView) holder.getView(R.id.tv_warn_num);
        // Both badges are hidden first because a recycled holder may still show them from an
        // earlier row; each is shown again below only when it has something to display.
        tvWarnNum.setVisibility(View.GONE);
        tvMsgCount.setVisibility(View.GONE);
        String name = "";
        String sex = "";
        String age = "";
        String msgCount = "";

        String photoUrl = "";
        String warnCount = "";
        String date = "";
        String content = "";

        if (bean != null) {
            if (bean.getPatientInfo() != null) {
                name = bean.getPatientInfo().getPatientName();
                sex = bean.getPatientInfo().getGender();
                // Any gender other than "1", including null, gets the female label; the trailing
                // comma joins it visually to the age text that follows.
                sex = "1".equals(sex) ? "男，" : "女，";
                // An age of 0 is treated as unknown and leaves the age view blank. A missing unit
                // falls back to the years label, so age 5 with no unit shows "5岁".
                if (bean.getPatientInfo().getAge() != 0) {
                    String unit = "";
                    if (!TextUtils.isEmpty(bean.getPatientInfo().getAgeUnit())) {
                        unit = bean.getPatientInfo().getAgeUnit();
                    } else {
                        unit = "岁";
                    }
                    age = bean.getPatientInfo().getAge() + unit;
                }
                photoUrl = bean.getPatientInfo().getPhotoUrl();
            }

            if (bean.getMsgList() != null && bean.getMsgList().size() > 0) {
                // Only the first element of the message list is used, as the row's preview.
                MsgFmpBean.Data.MsgList fmp = bean.getMsgList().get(0);
                if (fmp != null) {
                    date = fmp.getCreateTime();
                    content = fmp.getContent();
                }
            }

            int total = bean.getTotal();
            // The count is capped at 99 for display, so a total of 150 shows "99"; a negative
            // total passes through unchanged.
            total = total > 99 ? 99 : total;
            msgCount = "" + total;

            if (bean.getAlertNum() > 0) {
                warnCount = bean.getAlertNum() + "";
                // An alert number above 99 becomes "99+", so 120 shows "99+". An alert number of 0
                // or less leaves warnCount empty, which keeps the alert badge hidden.
                warnCount = bean.getAlertNum() > 99 ? "99+" : warnCount;
            }
        }
        tvDate.setText(date);
        tvContent.setText(content);
        tvSex.setText(sex);
        tvAge.setText(age);
        tvMsgCount.setText(msgCount);
        // A count of "0" keeps the badge hidden, and so does the empty string left by a null bean.
        if (!"0".equals(msgCount) && !TextUtils.isEmpty(msgCount)) {
            tvMsgCount.setVisibility(View.VISIBLE);
        }
        tvName.setText(name);
        GlideManager.setHeadIcon(ivHead, photoUrl);

        if (!TextUtils.isEmpty(warnCount)) {
            tvWarnNum.setVisibility(View.VISIBLE);
            tvWarnNum.setText(warnCount);
        }
    }

}
