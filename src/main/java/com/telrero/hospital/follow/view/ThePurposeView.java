/*
 * Bottom popup that lets the user pick several labels from a two-column grid built from FilterBean
 * items. Cancel, the blank area and save all dismiss it. Save first passes the grid's label data
 * to onSave, and every dismissal then reports the label data again through onSet from onDismiss.
 */
package com.telrero.hospital.follow.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.telrero.hospital.R;
import com.telrero.hospital.bean.FilterBean;
import com.telrero.hospital.widget.LabelGridLayout;

import java.util.ArrayList;
import java.util.List;

public class ThePurposeView extends BottomPopupView {
    private List<FilterBean> labelLists = new ArrayList<>();
    private LabelGridLayout lglLabel;
    private OnListener listener;

    public ThePurposeView(Context context, List<FilterBean> data, OnListener listener) {
        super(context);
        this.listener = listener;
        // The items are copied into this popup's own list, so later changes to the caller's list
        // do not reach the grid; a null list throws NullPointerException here.
        labelLists.addAll(data);
    }

    public interface OnListener {
        //点击保存时回调
        void onSave(List<String> data);

        //弹窗关闭时回调
        void onSet(List<String> data);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        lglLabel=findViewById(R.id.lgl_label_new);
        lglLabel.setMulEnable(true);
        lglLabel.setColumnCount(2);
        lglLabel.setLabelSize(14);
        lglLabel.setLabelBg(R.drawable.flow_popup);
        // The grid is filled once in onCreate from the list copied in the constructor.
        lglLabel.setGridData(labelLists);

        findViewById(R.id.mm_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        findViewById(R.id.mm_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener!=null)
                    listener.onSave(lglLabel.getLabelData());

                dialog.dismiss();
            }
        });

        findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        // Runs for every way of closing, including after save, so a listener gets onSet even when
        // onSave was already called.
        if(listener!=null)
            listener.onSet(lglLabel.getLabelData());

    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.yymd_content;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
