/*
 * Shows a centered consent popup whose text carries two tappable links, with two buttons that
 * report agree or cancel to an optional listener. onCreate, run by the popup base class, finds the
 * buttons, attaches their handlers, then fills the text view through initContent. The layout comes
 * from getImplLayoutId. Each button calls its listener method first and then dismisses, so the
 * callback runs while the popup is still showing.
 */
package com.telrero.hospital.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.AgreementWebActivity;
import com.telrero.hospital.utils.NoDoubleClickUtils;
import com.telrero.hospital.widget.MyClickSpan;

public class AgreementDialog extends CenterPopupView {
    /**
     * May be null; the button handlers then only dismiss.
     */
    private OnListener listener;
    /**
     * Kept for starting the web page from the link spans.
     */
    private Context mContext;
    private Button mm_btn_agree, mm_btn_cancel;

    private TextView tv_add_content;

    public interface OnListener {
        void onSend();

        void onCancel();
    }

    public AgreementDialog(Context context, OnListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mm_btn_agree = findViewById(R.id.mm_btn_agree);
        mm_btn_cancel = findViewById(R.id.mm_btn_cancel);
        mm_btn_agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSend();
                }
                dismiss();
            }
        });
        mm_btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        // Must be assigned before initContent, which writes to it.
        tv_add_content = (TextView) findViewById(R.id.title_dialog);
        initContent();
    }


    private void initContent() {
        String str = getResources().getString(R.string.agreement_content);
        SpannableString spanableInfo = new SpannableString(str);
        // Span offsets are fixed character positions in the string resource: 35 to 43 marks eight
        // characters and 44 to 50 marks six. The resource text must place its link titles exactly
        // there, and a string shorter than 50 characters makes setSpan throw
        // IndexOutOfBoundsException.
        spanableInfo.setSpan(new MyClickSpan(getContext(), Color.parseColor("#4A90E2"), false) {
            @Override
            public void onClick(View widget) {
                // The base span's onClick runs even for a tap that is then dropped as a double
                // click.
                super.onClick(widget);
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                AgreementWebActivity.toH5(mContext, 3,
                        "用户服务协议及保密政策");
            }
        }, 35, 43, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spanableInfo.setSpan(new MyClickSpan(getContext(), Color.parseColor("#4A90E2"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                AgreementWebActivity.toH5(mContext, 2, "隐私政策");
            }
        }, 44, 50, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the spans are drawn but taps never reach their onClick.
        tv_add_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_add_content.setHintTextColor(Color.parseColor("#00000000"));
        tv_add_content.setText(spanableInfo);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.agreement_dialog;
    }
}
