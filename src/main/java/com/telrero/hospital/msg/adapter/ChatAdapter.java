/*
 * Draws PatientChatInfo rows in a list with a multi-select edit mode. Each row shows a fixed title
 * string, the time, the message and the unread count. The selection icon follows two flags on each
 * item: showSelect controls visibility and select controls which image appears. The bulk methods
 * set those flags on every item and call notifyDataSetChanged so that bind redraws the rows, and
 * getSelectDatas and isAllSelect read the select flag back.
 */
package com.telrero.hospital.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.patient.PatientChatInfo;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter<PatientChatInfo> {

    public ChatAdapter(Context context, int layoutId, Object spec) {
        super(context,layoutId,spec);
    }

    @Override
    public void bind(BaseViewHolder holder, PatientChatInfo data, int pos) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_date = (TextView)holder.getView(R.id.tv_date);
        TextView tv_content = (TextView)holder.getView(R.id.tv_content);
        TextView msg_count = (TextView)holder.getView(R.id.msg_count);
        ImageView iv_select_icon = (ImageView)holder.getView(R.id.iv_select_icon);

        // data is dereferenced with no null check, so every list entry must be non-null.
        tv_date.setText(data.getTime());
        tv_content.setText(data.getMessage());
        tv_name.setText(mContext.getResources().getString(R.string.chat_tip));
        // Appending "" turns the count into text; passing a plain int to setText would be treated
        // as a string resource id.
        msg_count.setText(data.getUnReadMsgCount()+"");

        // The icon is reset to hidden and unchecked first because recycled views keep the previous
        // row's state; the two flags then turn it back on.
        iv_select_icon.setVisibility(View.GONE);
        iv_select_icon.setImageResource(R.mipmap.edit_unselect);
        if (data.isSelect()) {
            iv_select_icon.setImageResource(R.mipmap.edit_select);
        }
        if (data.isShowSelect()) {
            iv_select_icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks every item selected and redraws; it does nothing when there is no data list.
     */
    @Override
    public void selectAll() {
        if (null != this.getDataList()) {
            for (PatientChatInfo patientChatInfo : this.getDataList()) {
                patientChatInfo.setSelect(true);
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelAllSelect() {
        if (null != this.getDataList()) {
            for (PatientChatInfo patientChatInfo : this.getDataList()) {
                patientChatInfo.setSelect(false);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Makes the checkbox visible on every row without changing which items are selected.
     */
    @Override
    public void showSelect() {
        if (null != this.getDataList()) {
            for (PatientChatInfo patientChatInfo : this.getDataList()) {
                patientChatInfo.setShowSelect(true);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Clears select as well as showSelect, so leaving edit mode drops the selection and a later
     * showSelect starts with nothing checked.
     */
    @Override
    public void hideSelect() {
        if (null != this.getDataList()) {
            for (PatientChatInfo patientChatInfo : this.getDataList()) {
                patientChatInfo.setShowSelect(false);
                patientChatInfo.setSelect(false);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list, empty when there is no data; it holds the adapter's own item objects, so
     * changing them changes the rows.
     */
    public List<PatientChatInfo> getSelectDatas() {
        List<PatientChatInfo> selectDatas = new ArrayList<>();
        if (null != this.getDataList()) {
            for (PatientChatInfo patientChatInfo : this.getDataList()) {
                if (patientChatInfo.isSelect()) {
                    selectDatas.add(patientChatInfo);
                }
            }
        }

        return selectDatas;
    }

    /**
     * An empty list counts as not all selected. Otherwise, the first unselected item returns
     * false; for example, 3 items with 2 selected give false.
     */
    @Override
    public boolean isAllSelect() {
        if (this.getDataList().size() == 0) {
            return false;
        }

        for (PatientChatInfo patientChatInfo: this.getDataList()) {
            if (!patientChatInfo.isSelect()) {
                return false;
            }
        }

        return true;
    }
}
