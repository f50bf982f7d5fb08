/*
 * Draws CommonMsgInfo rows with the same multi-select edit mode as the other message adapters. The
 * row title comes from a string resource chosen by the msgType fixed at construction, and the time
 * and content come from the item. The bulk methods set the select and showSelect flags on every
 * item and call notifyDataSetChanged so bind redraws; getSelectDatas and isAllSelect read the
 * select flag back.
 */
package com.telrero.hospital.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.msg.CommonMsgInfo;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseAdapter<CommonMsgInfo> {
    /**
     * Decides the row title in bind. Only 3, 4 and 6 map to a title; any other value leaves
     * tv_name with whatever text it already had.
     */
    private int msgType;
    public CommonAdapter(Context context, int layoutId,Object spec,int msgType) {
        super(context,layoutId,spec);
        this.msgType = msgType;
    }

    @Override
    public void bind(BaseViewHolder holder, CommonMsgInfo data, int pos) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_date = (TextView)holder.getView(R.id.tv_date);
        TextView tv_content = (TextView)holder.getView(R.id.tv_content);

        // data is used without a null check, so every list entry must be non-null.
        tv_date.setText(data.getCreateTime());
        tv_content.setText(data.getContent());

        // The three checks are separate ifs, but the values are distinct, so at most one of them
        // sets the title.
        if (msgType == 6){//随访
            tv_name.setText(mContext.getResources().getString(R.string.follow_tip));
        }
        if (msgType == 3){//健康评估
            tv_name.setText(mContext.getResources().getString(R.string.health_evaluate_tip));
        }
        if (msgType == 4){//家庭监测
            tv_name.setText(mContext.getResources().getString(R.string.home_monitor_tip));
        }

        ImageView iv_select_icon = (ImageView)holder.getView(R.id.iv_select_icon);
        // The icon is reset to hidden and unchecked before the flags are applied, because recycled
        // row views keep the previous item's state.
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
     * Checks every item and redraws; it does nothing when the data list is null.
     */
    @Override
    public void selectAll() {
        if (null != this.getDataList()) {
            for (CommonMsgInfo pushMsgBean : this.getDataList()) {
                pushMsgBean.setSelect(true);
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelAllSelect() {
        if (null != this.getDataList()) {
            for (CommonMsgInfo pushMsgBean : this.getDataList()) {
                pushMsgBean.setSelect(false);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Shows the checkbox on every row and keeps each item's current selection.
     */
    @Override
    public void showSelect() {
        if (null != this.getDataList()) {
            for (CommonMsgInfo pushMsgBean : this.getDataList()) {
                pushMsgBean.setShowSelect(true);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Also clears select, so closing edit mode discards the selection instead of keeping hidden
     * checked items.
     */
    @Override
    public void hideSelect() {
        if (null != this.getDataList()) {
            for (CommonMsgInfo pushMsgBean : this.getDataList()) {
                pushMsgBean.setShowSelect(false);
                pushMsgBean.setSelect(false);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Collects the checked items in list order into a new list, which is empty when nothing is
     * checked or there is no data.
     */
    public List<CommonMsgInfo> getSelectDatas() {
        List<CommonMsgInfo> selectDatas = new ArrayList<>();
        if (null != this.getDataList()) {
            for (CommonMsgInfo pushMsgInfo : this.getDataList()) {
                if (pushMsgInfo.isSelect()) {
                    selectDatas.add(pushMsgInfo);
                }
            }
        }

        return selectDatas;
    }

    /**
     * Returns false for an empty list, so an empty list never reports all selected; otherwise it
     * is true only when every item's select flag is set.
     */
    @Override
    public boolean isAllSelect() {
        if (this.getDataList().size() == 0) {
            return false;
        }
        for (CommonMsgInfo pushMsgInfo: this.getDataList()) {
            if (!pushMsgInfo.isSelect()) {
                return false;
            }
        }

        return true;
    }
}
