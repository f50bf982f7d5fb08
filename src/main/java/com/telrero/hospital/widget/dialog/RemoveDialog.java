/*
 * Centered confirm/cancel popup on layout home_success_dialog, with an optional swap of button
 * colours. It is configured through constructors and chainable setters. onCreate reads that
 * configuration once: it sets the labels, attaches click handlers that call the optional
 * OnListener and then dismiss, and finally recolours the buttons if btnIsChangeBack is set.
 */
package com.telrero.hospital.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrero.hospital.R;
import com.telrero.hospital.utils.StringUtils;

public class RemoveDialog extends CenterPopupView {
    private OnListener listener;
    private String title, btnStr,btnStr2;
    private boolean btnIsChangeBack;//按钮背景颜色互换

    public RemoveDialog(Context context, OnListener listener, String title, String btnStr) {
        super(context);
        this.listener=listener;
        this.title=title;
        this.btnStr=btnStr;
    }

    public RemoveDialog(Context context, OnListener listener, String title, String btnStr,String btnStr2) {
        super(context);
        this.listener=listener;
        this.title=title;
        this.btnStr=btnStr;
        this.btnStr2=btnStr2;
    }
   public RemoveDialog setButton1Color(String color){
        return this;
   }
    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title_dialog)).setText(title);
        Button btn1, btn2;
        btn1 = findViewById(R.id.mm_btn_cancel_new);
        btn2 = findViewById(R.id.home_mm_btn_save);
        // A null btnStr2 (from the four-argument constructor), or one that StringUtils judges
        // empty, gives the fixed cancel label.
        if(StringUtils.isEmptyS(btnStr2)){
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
                dialog.dismiss();
            }
        });
        findViewById(R.id.home_mm_btn_save).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSend();
            }
            dialog.dismiss();
        });
        //如果选中的背景变颜色实现
        if(btnIsChangeBack){
            btn2.setBackgroundColor(Color.parseColor("#F8F8F8"));
            btn2.setTextColor(Color.parseColor("#666666"));
            btn1.setBackgroundColor(Color.parseColor("#0AC695"));
            btn1.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * The flag is only read in onCreate, so it must be set before the popup is built; returns this
     * so calls can be chained.
     */
    public RemoveDialog setBtnIsChangeBack(boolean btnIsChangeBack) {
        this.btnIsChangeBack = btnIsChangeBack;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_success_dialog;
    }

    /**
     * onSend is fired by the confirm button and onCancel by the cancel button, each just before
     * dismissal.
     */
    public interface OnListener {
        void onSend();
        void onCancel();
    }
}
