/*
 * Shows a centered popup explaining permissions, with one button that notifies an optional
 * listener and then dismisses. onCreate wires the button and makes the text view scrollable, and
 * getImplLayoutId names the layout the base class inflates.
 */
package com.telrero.hospital.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrero.hospital.R;

public class PermissionExplainDialog extends CenterPopupView {
    private OnListener listener;
    private Context mContext;
    private Button mm_btn_agree;

    private TextView tv_add_content;

    public interface OnListener {
        void onSend();
    }

    public PermissionExplainDialog(Context context, OnListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mm_btn_agree = findViewById(R.id.mm_btn_agree);
        mm_btn_agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means the button only dismisses; otherwise the callback fires
                // before dismiss.
                if (listener != null) {
                    listener.onSend();
                }
                dismiss();
            }
        });

        tv_add_content = (TextView) findViewById(R.id.title_dialog);
        // ScrollingMovementMethod lets the user scroll text that is longer than the view's height.
        tv_add_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.permission_explain_dialog;
    }
}
