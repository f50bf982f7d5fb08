/*
 * Lists contract messages, each either a request to sign (conType 1) or a request to cancel
 * (conType 2), and routes button taps to the IMsgAction given to the constructor. bind first sets
 * button visibility by type, then lets multi-select mode override it: when a bean's showSelect
 * flag is set, the check icon replaces the accept/refuse pair and the cancel-confirm button.
 * Selection state lives on the beans themselves. selectAll, cancelAllSelect, showSelect and
 * hideSelect change every bean and then call notifyDataSetChanged to rebind, while isAllSelect and
 * getSelectDatas read that same state.
 */
package com.telrero.hospital.msg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.msg.MsgSingedBean;
import com.telrero.hospital.msg.inter.IMsgAction;
import com.telrero.hospital.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingedAdapter extends BaseAdapter<MsgSingedBean.MsgInfo> {

    /**
     * Receives the accept, refuse and confirm-cancel taps; each WrapperClickListener forwards to
     * it with the bean and the position from bind.
     */
    private IMsgAction iMsgAction;

    public SingedAdapter(Context context, int layoutId, Object object, IMsgAction iMsgAction) {
        super(context, layoutId, object);
        this.iMsgAction = iMsgAction;
    }

    @Override
    public void bind(BaseViewHolder holder, MsgSingedBean.MsgInfo bean, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        RoundTextView tvAction = (RoundTextView) holder.getView(R.id.tv_action);
        RelativeLayout rvButton = (RelativeLayout) holder.getView(R.id.rv_button);
        RoundTextView tvAccept = (RoundTextView) holder.getView(R.id.tv_accept);
        RoundTextView tvRefuse = (RoundTextView) holder.getView(R.id.tv_refuse);
        // Both button areas are made visible before the type check so a recycled holder does not
        // keep an earlier row's hidden state. A conType other than 1 or 2 leaves both visible and
        // keeps the old title text.
        rvButton.setVisibility(View.VISIBLE);
        tvAction.setVisibility(View.VISIBLE);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        RoundRelativeLayout cardView = (RoundRelativeLayout) holder.getView(R.id.card_view);
        ImageView ivSelectIcon = (ImageView) holder.getView(R.id.iv_select_icon);

        // conType 1: apply for contract, 2: apply for cancelling the contract
        if (bean.getConType() == 1) {
            tvName.setText(getContext().getResources().getString(R.string.signed_contract_tip));
            tvAction.setVisibility(View.GONE);
            rvButton.setVisibility(View.VISIBLE);
        } else if (bean.getConType() == 2) {
            tvName.setText(getContext().getResources().getString(R.string.cancel_contract_tip));
            tvAction.setVisibility(View.VISIBLE);
            rvButton.setVisibility(View.GONE);
        }
        tvDate.setText(bean.getCreateTime());
        tvContent.setText(bean.getContent());
        // A new listener is created for each button on every bind; the listener switches on the
        // clicked view's id, so one class serves all three buttons.
        tvAction.setOnClickListener(new WrapperClickListener(bean, position));
        tvAccept.setOnClickListener(new WrapperClickListener(bean, position));
        tvRefuse.setOnClickListener(new WrapperClickListener(bean, position));
        // For sign requests, the touch listener stores the coordinates of the latest down or up
        // event in the adapter-wide downX/downY fields. It returns false so the event still
        // reaches click and long-click handling.
        if (bean.getConType() == 1) {
            cardView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.d("tag", "ontouch");
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                        //  取出按下抬起的坐标
                        downX = event.getX();
                        downY = event.getY();
                    }
                    return false;
                }
            });

            cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }


        // The icon is reset to hidden and unselected before the bean's flags are applied, again
        // because the holder may be recycled.
        ivSelectIcon.setVisibility(View.GONE);
        ivSelectIcon.setImageResource(R.mipmap.edit_unselect);
        if (bean.isSelect()) {
            ivSelectIcon.setImageResource(R.mipmap.edit_select);
        }
        // Select mode takes precedence over the type-based button visibility set above.
        if (bean.isShowSelect()) {
            ivSelectIcon.setVisibility(View.VISIBLE);
            rvButton.setVisibility(View.GONE);
            tvAction.setVisibility(View.GONE);
        }
    }

    private PopupWindow mPopupWindow;
    /**
     * Shared by every row and written only by the touch listener set in bind.
     */
    private float downX;
    private float downY;

    @Override
    public void selectAll() {
        if (getDataList() != null) {
            for (MsgSingedBean.MsgInfo bean : getDataList()) {
                bean.setSelect(true);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void cancelAllSelect() {
        if (getDataList() != null) {
            for (MsgSingedBean.MsgInfo bean : getDataList()) {
                bean.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void showSelect() {
        if (getDataList() != null) {
            for (MsgSingedBean.MsgInfo bean : getDataList()) {
                bean.setShowSelect(true);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void hideSelect() {
        // Leaving select mode also clears every selection, so entering it again starts with
        // nothing checked.
        if (getDataList() != null) {
            for (MsgSingedBean.MsgInfo bean : getDataList()) {
                bean.setShowSelect(false);
                bean.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isAllSelect() {
        // A null or empty list counts as not all selected, so with no rows the select-all state
        // reads false.
        if (getDataList() == null || getDataList().size() == 0) {
            return false;
        }
        for (MsgSingedBean.MsgInfo bean : getDataList()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public List<MsgSingedBean.MsgInfo> getSelectDatas() {
        // Builds a new list of the selected beans in adapter order. The result is empty rather
        // than null when nothing is selected or there is no data.
        List<MsgSingedBean.MsgInfo> datas = new ArrayList<>();
        if (getDataList() != null) {
            for (MsgSingedBean.MsgInfo bean : getDataList()) {
                if (bean.isSelect()) {
                    datas.add(bean);
                }
            }
        }
        return datas;
    }

    /**
     * Captures the bean and the position passed to bind; that position is only refreshed when the
     * row is bound again.
     */
    private class WrapperClickListener implements View.OnClickListener {

        private MsgSingedBean.MsgInfo bean;
        private int index;

        public WrapperClickListener(MsgSingedBean.MsgInfo bean, int index) {
            this.bean = bean;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The confirm-cancel button calls actionConfirmCancelContract, accept calls
            // acceptContract and refuse calls refuseContract; any other id does nothing.
            switch (v.getId()) {
                case R.id.tv_action:
                    iMsgAction.actionConfirmCancelContract(bean, index);
                    break;
                case R.id.tv_accept:
                    iMsgAction.acceptContract(bean, index);
                    break;
                case R.id.tv_refuse:
                    iMsgAction.refuseContract(bean, index);
                    break;
                default:
                    break;
            }
        }
    }


}
