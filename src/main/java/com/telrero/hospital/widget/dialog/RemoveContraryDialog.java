/*
 * Centered popup asking the user to confirm or cancel, built on layout home_success_dialog2.
 * onCreate fills the title and both button labels from the constructor arguments. Each button
 * reports to the optional OnListener and then dismisses the popup.
 */
package com.telrero.hospital.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrero.hospital.R;
import com.telrero.hospital.utils.NullUtils;

public class RemoveContraryDialog extends CenterPopupView {
    private OnListener listener;
    /**
     * btnStr labels the confirm button; btnStr2 labels the cancel button and stays null with the
     * four-argument constructor.
     */
    private String title, btnStr,btnStr2;

    public RemoveContraryDialog(Context context, OnListener listener, String title, String btnStr) {
        super(context);
        this.listener=listener;
        this.title=title;
        this.btnStr=btnStr;
    }

    public RemoveContraryDialog(Context context, OnListener listener, String title, String btnStr,String btnStr2) {
        super(context);
        this.listener=listener;
        this.title=title;
        this.btnStr=btnStr;
        this.btnStr2=btnStr2;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title_dialog)).setText(title);
        Button btn1, btn2;
        btn1 = findViewById(R.id.mm_btn_cancel_new);
        btn2 = findViewById(R.id.home_mm_btn_save);
        // When NullUtils reports btnStr2 empty, the cancel button falls back to the fixed cancel
        // label.
        if(NullUtils.isEmptyString(btnStr2)){
            btn1.setText("取消");
        }else{
            btn1.setText(btnStr2);
        }
        btn2.setText(btnStr);
        findViewById(R.id.mm_btn_cancel_new).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                // Dismiss follows the callback and runs whether or not a listener is set.
                dialog.dismiss();
            }
        });
        findViewById(R.id.home_mm_btn_save).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSend();
            }
            dialog.dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_success_dialog2;
    }

    /**
     * onSend is fired by the confirm button and onCancel by the cancel button.
     */
    public interface OnListener {
        void onSend();
        void onCancel();
    }
}
