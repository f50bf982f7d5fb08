/*
 * Renders a test result card for a follow-up feedback: a name and date, a flow of value/unit tags,
 * a second flow of property tags, and a history button that opens a trend chart web page. setData
 * stores the record id, item type, message type and bean, then flushView rebuilds both tag flows
 * from the bean. The history click reads recordId, msgType and itemType when it is tapped. It
 * serializes them into WebBean JSON and starts MyWebActivity with a relative API path, so the
 * chart follows the latest setData call.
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
import com.telrero.hospital.fup.bean.ui.FupFbJcBean;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.web.GetFupHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FugFeedBackjcView extends FrameLayout {

    private String patientId;
    private String recordId;
    private TextView btn_history;
    private TextView tv_date;
    private TextView tv_name;
    private TagFlowLayout mFlowLayout;
    private TagFlowLayout fluid_prop_layout;

    private FupFbJcBean fupFbJcBean;
    /**
     * This value and msgType only feed the history request and are not used for drawing.
     */
    private int itemType;
    private String msgType;


    public FugFeedBackjcView(Context context) {
        super(context);
        initView(context);
    }

    public FugFeedBackjcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FugFeedBackjcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ffup_feedback_jc_view, this);
        btn_history = view.findViewById(R.id.btn_history);
        tv_date = view.findViewById(R.id.tv_date);
        tv_name = view.findViewById(R.id.tv_name);
        mFlowLayout = view.findViewById(R.id.fluid_layout);
        fluid_prop_layout = view.findViewById(R.id.fluid_prop_layout);

        btn_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The request bean is wrapped in a WebBean, and the whole wrapper is serialized by
                // Gson into the "return_json" extra that goes with the url, title and back colour
                // resource id.
                WebBean<GetFupHistoryChartRequestBean> webBean = new WebBean<>();
                GetFupHistoryChartRequestBean requestBean = new GetFupHistoryChartRequestBean();
                requestBean.setId(recordId);
                requestBean.setMsgType(msgType);
                requestBean.setItemType(itemType);
                webBean.setData(requestBean);
                intent.putExtra("return_json",  new Gson().toJson(webBean));
                intent.putExtra("url", "/api/followUpComboRecord/followUpTestTrend");
                intent.putExtra("title", "历史记录");
                intent.putExtra("back_color_res", R.color.color_0AC695);
                intent.setClass(getContext(), MyWebActivity.class);
                getContext().startActivity(intent);
            }
        });



    }




    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void setData(String patientId, String recordId, int itemType, String msgType, FupFbJcBean fupFbJcBean) {
        this.patientId = patientId;
        this.recordId = recordId;
        this.fupFbJcBean = fupFbJcBean;
        this.itemType = itemType;
        this.msgType = msgType;
        flushView();
    }

    private void flushView() {
        if (fupFbJcBean != null) {
            // The same hide-then-show rule as the property flow, applied to the item tags, so a
            // bean with a null item list leaves no item tags from an earlier bind.
            mFlowLayout.setVisibility(GONE);
            tv_name.setText(fupFbJcBean.getFupName());
            tv_date.setText(fupFbJcBean.getDate());
            if (fupFbJcBean.getItems() != null) {
                // Value and unit are joined with '|' and split again when the tag is drawn
                List<String> list = new ArrayList<>();
                for (FupFbJcBean.Item item : fupFbJcBean.getItems()) {
                    // An entry holds the bare value unless both value and unit are present. For
                    // example, value "5.6" with unit "mmol/L" gives "5.6|mmol/L", value "5.6" with
                    // no unit gives "5.6", and a null value is added as null.
                    if (TextUtils.isEmpty(item.getUnit()) || TextUtils.isEmpty(item.getValue())) {
                        list.add(item.getValue());
                    } else {
                        list.add(item.getValue() + "|" + item.getUnit());
                    }
                }
                mFlowLayout.setVisibility(VISIBLE);
                // TagFlowLayout calls getView once per list position to build each tag.
                TagAdapter tagAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String value) {
                        // The tag is inflated with attachToRoot false because the flow layout adds
                        // the returned view itself.
                        View flowItemView = LayoutInflater.from(getContext()).inflate(R.layout.ffup_feedback_jc_tag_item, mFlowLayout, false);
                        flowItemView.setVisibility(VISIBLE);
                        TextView tv_value = flowItemView.findViewById(R.id.tv_value);
                        TextView tv_unit = flowItemView.findViewById(R.id.tv_unit);
                        // Both texts are cleared first, so a plain value leaves the unit view
                        // empty.
                        tv_value.setText("");
                        tv_unit.setText("");
                        if (!TextUtils.isEmpty(value)) {
                            // The pipe is escaped because split takes a regular expression, in
                            // which a bare | means alternation.
                            String[] nums = value.split("\\|");
                            if (nums != null && nums.length > 1) {
                                tv_value.setText(nums[0]);
                                tv_unit.setText(nums[1]);
                                // A tag whose value part is empty or is the literal text "null" is
                                // hidden, even though its texts were already set.
                                if (TextUtils.isEmpty(nums[0]) || "null".equals(nums[0])) {
                                    flowItemView.setVisibility(GONE);
                                }
                            } else {
                                tv_value.setText(value);
                            }
                        } else {
                            // Null or empty entries are hidden rather than removed, so tag
                            // positions still match the list indices.
                            flowItemView.setVisibility(GONE);
                        }
                        return flowItemView;
                    }
                };
                mFlowLayout.setAdapter(tagAdapter);
            }

            // Hidden first and shown again only when properties exist, so a bean without
            // properties leaves no tags from an earlier bind on screen.
            fluid_prop_layout.setVisibility(GONE);
            if (fupFbJcBean.getProperty() != null) {
                List<String> list = new ArrayList<>();
                for (FupFbJcBean.Property item : fupFbJcBean.getProperty()) {
                    // Property values are added unfiltered; empty ones are hidden in getView
                    // instead.
                    list.add(item.getValue());
                }
                fluid_prop_layout.setVisibility(VISIBLE);
                TagAdapter tagAdapter1 = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String value) {
                        View flowItemView = LayoutInflater.from(getContext()).inflate(R.layout.ffup_feedback_jc_prop_item, mFlowLayout, false);
                        flowItemView.setVisibility(VISIBLE);
                        TextView tv_value = flowItemView.findViewById(R.id.tv_value);
                        if (!TextUtils.isEmpty(value)) {
                            tv_value.setText(value);
                        } else {
                            flowItemView.setVisibility(GONE);
                        }
                        return flowItemView;
                    }
                };
                fluid_prop_layout.setAdapter(tagAdapter1);
            }
        }
    }



}
