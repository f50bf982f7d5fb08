/*
 * Shows one follow-up check result using the same layout as the test result view, taking its value
 * and unit from the first item of the result's list. setData stores the ids and the bean, then
 * refreshes the text views; the history click reads recordId and itemType at tap time and opens
 * the trend page in MyWebActivity.
 */
package com.telrero.hospital.fup.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.fup.bean.ui.FupFbJcBean;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.web.GetFupHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;

public class FugFeedBackJcSingleView extends FrameLayout {

    private TextView btn_history;
    private TextView tv_name;
    private TextView tv_value;
    private TextView tv_unit;
    private TextView tv_date;

    public FugFeedBackJcSingleView(Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBackJcSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBackJcSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Unlike the test result view, no message type is set on the request, so only the record
        // id and item type reach the trend page.
        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                WebBean<GetFupHistoryChartRequestBean> webBean = new WebBean<>();
                GetFupHistoryChartRequestBean requestBean = new GetFupHistoryChartRequestBean();
                requestBean.setId(recordId);
                requestBean.setItemType(itemType);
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
    private FupFbJcBean fupFbJcBean;

    public void setData(String patientId, String recordId, int itemType, FupFbJcBean fupFbJcBean) {
        this.patientId = patientId;
        this.recordId = recordId;
        this.fupFbJcBean = fupFbJcBean;
        this.itemType = itemType;
        flushView();
    }

    /**
     * Only the first item supplies value and unit; with a null or empty item list both are set to
     * empty strings. The unit's visibility is not changed here, so an empty unit shows as blank
     * text, and a null bean leaves the previous texts.
     */
    private void flushView() {
        if (fupFbJcBean != null) {
            tv_name.setText(this.fupFbJcBean.getFupName());
            tv_date.setText(this.fupFbJcBean.getDate());
            String value="";
            String unit="";
            if(fupFbJcBean.getItems()!=null&&this.fupFbJcBean.getItems().size()>0){
                value=fupFbJcBean.getItems().get(0).getValue();
                unit=fupFbJcBean.getItems().get(0).getUnit();
            }
            tv_value.setText(value);
            tv_unit.setText(unit);

        }
    }


}
