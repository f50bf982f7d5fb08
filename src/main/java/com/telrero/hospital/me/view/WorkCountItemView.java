/*
 * Row view showing one WorkCountInfo: a name, a total count and a solved count, in three TextViews
 * inflated from workcount_item.
 */
package com.telrero.hospital.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.userinfo.WorkCountInfo;

public class WorkCountItemView extends RelativeLayout {

    private static final String TAG = "WorkCountItemView";
    TextView tv_find_ques;
    TextView tv_solved_ques;
    TextView tv_name;

    public WorkCountItemView(Context context) {
        super(context);
        initView();
    }

    public WorkCountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorkCountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly under this
        // RelativeLayout, so the findViewById calls below locate them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.workcount_item, this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_find_ques = view.findViewById(R.id.tv_find_ques);
        tv_solved_ques = view.findViewById(R.id.tv_solved_ques);
    }

    /**
     * Null info is ignored, and each empty field leaves its TextView's earlier text unchanged, so
     * reusing the view for another record can keep values from the previous one.
     */
    public void setData(WorkCountInfo info) {
        if(info == null){
            return;
        }
        if(!TextUtils.isEmpty(info.getName())){
            tv_name.setText(info.getName());
        }
        if(!TextUtils.isEmpty(info.getSolved())){
            tv_solved_ques.setText(info.getSolved());
        }
        if(!TextUtils.isEmpty(info.getTotal())){
            // The total count goes into tv_find_ques and the solved count into tv_solved_ques.
            tv_find_ques.setText(info.getTotal());
        }
    }
}
