/*
 * Shows one follow-up test result (name, value, unit and date) and opens its history trend in the
 * in-app web page. setData stores the ids and the result bean, then fills the text views; the
 * history click reads recordId, itemType and msgType when tapped, so it uses whatever setData
 * stored last.
 */
package com.telrero.hospital.fup.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.fup.bean.ui.FupFbHyBean;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.web.GetFupHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;

public class FugFeedBackHyView extends FrameLayout {

    private TextView btn_history;
    private TextView tv_name;
    private TextView tv_value;
    private TextView tv_unit;
    private TextView tv_date;

    public FugFeedBackHyView(Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBackHyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBackHyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.ffup_feedback_hy_view, this);
        btn_history = inflate.findViewById(R.id.btn_history);
        tv_value = inflate.findViewById(R.id.tv_value);
        tv_unit = inflate.findViewById(R.id.tv_unit);
        tv_date = inflate.findViewById(R.id.tv_date);
        tv_name = inflate.findViewById(R.id.tv_name);

        // Packs the record id, item type and message type into a WebBean, serialises it with Gson
        // into the "return_json" extra and starts MyWebActivity with a relative URL, a title and a
        // colour resource id for the page.
        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                WebBean<GetFupHistoryChartRequestBean> webBean = new WebBean<>();
                GetFupHistoryChartRequestBean requestBean = new GetFupHistoryChartRequestBean();
                requestBean.setId(recordId);
                requestBean.setItemType(itemType);
                requestBean.setMsgType(msgType);
                webBean.setData(requestBean);
                intent.putExtra("return_json", new Gson().toJson(webBean));
                intent.putExtra("url", "/api/followUpComboRecord/followUpTestTrend");
                intent.putExtra("title", "历史记录");
                intent.putExtra("back_color_res", R.color.color_0AC695);
                intent.setClass(getContext(), MyWebActivity.class);
                getContext().startActivity(intent);
            }
        });

    }
    private String patientId;
    private String recordId;
    private int itemType;
    private FupFbHyBean fupFbHyBean;
    private String msgType;

    public void setData(String patientId, String recordId, int itemType,String msgType,FupFbHyBean fupFbHyBean) {
        this.patientId = patientId;
        this.recordId = recordId;
        this.fupFbHyBean = fupFbHyBean;
        this.itemType = itemType;
        this.msgType=msgType;
        flushView();
    }

    /**
     * A null bean leaves the previous texts in place. The unit is made visible first and hidden
     * only when empty, so a reused view whose last result had no unit shows the unit again for a
     * new result that has one.
     */
    private void flushView() {
        if (fupFbHyBean != null) {
            tv_name.setText(this.fupFbHyBean.getFupName());
            tv_value.setText(this.fupFbHyBean.getValue());
            tv_unit.setText(this.fupFbHyBean.getUnit());
            tv_date.setText(this.fupFbHyBean.getDate());
            tv_unit.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(this.fupFbHyBean.getUnit())) {
                tv_unit.setVisibility(GONE);
            }
        }
    }


}
