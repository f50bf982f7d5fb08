/*
 * Draws follow-up message rows and highlights alert rows, with the same multi-select edit mode as
 * the other message adapters. On each bind the card colors are reset to a white background with
 * gray and dark text, then switched to a red background with white text when isAlert is 1. Content
 * stays on one line unless it contains a newline. The bulk methods set the select and showSelect
 * flags on every item and call notifyDataSetChanged so bind redraws; getSelectDatas and
 * isAllSelect read the select flag back.
 */
package com.telrero.hospital.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.msg.MsgFmpBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FollowMsgAdapter extends BaseAdapter<MsgFmpBean.Data.MsgList> {
    /**
     * The constructor's context is kept here to look up color resources in bind.
     */
    private Context context;

    public FollowMsgAdapter(Context context, int layoutId, Object spec) {
        super(context,layoutId,spec);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, MsgFmpBean.Data.MsgList data, int pos) {
        TextView tv_date = (TextView)holder.getView(R.id.tv_date);
        TextView tv_content = (TextView)holder.getView(R.id.tv_content);
        RoundLinearLayout card_view = (RoundLinearLayout)holder.getView(R.id.card_view);
        // The defaults are written on every bind because a recycled row may still carry the alert
        // colors from an earlier item.
        card_view.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
        tv_date.setTextColor(context.getResources().getColor(R.color.color_999999));
        tv_content.setTextColor(context.getResources().getColor(R.color.color_333333));
        // Single-line is the default and is turned off only for text containing a newline. For
        // example, "a\nb" shows on two lines, while "ab" stays on one line.
        tv_content.setSingleLine(true);

        // Empty defaults are used so the date and content views are cleared when data is null.
        String createTime = "";
        String message = "";
        if (null != data){
            createTime = data.getCreateTime();
            message = data.getContent();
        }
        tv_date.setText(createTime);
        tv_content.setText(message);
        if (!TextUtils.isEmpty(message) && message.contains("\n")){
            tv_content.setSingleLine(false);
        }



        // The checkbox is reset to hidden and unchecked first, then the item's flags decide the
        // image and visibility.
        ImageView iv_select_icon = (ImageView)holder.getView(R.id.iv_select_icon);
        iv_select_icon.setVisibility(View.GONE);
        iv_select_icon.setImageResource(R.mipmap.edit_unselect);
        if (data.isSelect()) {
            iv_select_icon.setImageResource(R.mipmap.edit_select);
        }
        if (data.isShowSelect()) {
            iv_select_icon.setVisibility(View.VISIBLE);
        }
        // Only isAlert 1 switches the card to red with white text; any other value keeps the
        // defaults set at the top of bind.
        if (data.getIsAlert() == 1){
            card_view.getDelegate().setBackgroundColor(Color.parseColor("#E64E67"));
            tv_date.setTextColor(context.getResources().getColor(R.color.white));
            tv_content.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
    /**
     * Sets select on every item and redraws; it does nothing when the data list is null.
     */
    @Override
    public void selectAll() {
        if (null != this.getDataList()) {
            for (MsgFmpBean.Data.MsgList pushMsgBean : this.getDataList()) {
                pushMsgBean.setSelect(true);
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelAllSelect() {
        if (null != this.getDataList()) {
            for (MsgFmpBean.Data.MsgList pushMsgBean : this.getDataList()) {
                pushMsgBean.setSelect(false);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Makes the checkbox visible on every row without changing which items are checked.
     */
    @Override
    public void showSelect() {
        if (null != this.getDataList()) {
            for (MsgFmpBean.Data.MsgList pushMsgBean : this.getDataList()) {
                pushMsgBean.setShowSelect(true);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Clears both flags, so leaving edit mode discards the selection and a later showSelect starts
     * with nothing checked.
     */
    @Override
    public void hideSelect() {
        if (null != this.getDataList()) {
            for (MsgFmpBean.Data.MsgList pushMsgBean : this.getDataList()) {
                pushMsgBean.setShowSelect(false);
                pushMsgBean.setSelect(false);
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list of the checked items in list order, empty when none are checked or there
     * is no data list.
     */
    public List<MsgFmpBean.Data.MsgList> getSelectDatas() {
        List<MsgFmpBean.Data.MsgList> selectDatas = new ArrayList<>();
        if (null != this.getDataList()) {
            for (MsgFmpBean.Data.MsgList pushMsgInfo : this.getDataList()) {
                if (pushMsgInfo.isSelect()) {
                    selectDatas.add(pushMsgInfo);
                }
            }
        }

        return selectDatas;
    }

    /**
     * An empty list returns false, so an empty screen never shows the all-selected state;
     * otherwise it is true only when every item is checked.
     */
    @Override
    public boolean isAllSelect() {
         if(this.getDataList().size()==0) {
             return false;
         }
        for (MsgFmpBean.Data.MsgList pushMsgInfo: this.getDataList()) {
            if (!pushMsgInfo.isSelect()) {
                return false;
            }
        }

        return true;
    }
}
