/*
 * Card where the user chooses the follow-up plan: a radio group picks between continuing with a
 * next visit and ending follow-up, and a tappable date row shows the next visit date. The
 * listeners keep dateType in step with the checked button and show or hide the date row, and a
 * date picker rewrites the date text. getData later copies dateType and the current date text into
 * a SaveFollowUpReq.
 */
package com.telrero.hospital.follow.view.suggest;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.SaveFollowUpReq;
import com.telrero.hospital.utils.DateUtil;
import com.telrero.hospital.widget.pickerview.popwindow.DatePickerUtils;

public class FollowSuggestFollowDateView extends CardView {
    private static final String TAG = "/FollowSuggestFollowTimeView";
    RadioGroup radioGroup;
    FrameLayout view_date;
    TextView tv_date;
    // 0: nothing chosen, 1: continue with a next visit date, 2: follow-up finished
    private int dateType = 0;

    public FollowSuggestFollowDateView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FollowSuggestFollowDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowSuggestFollowDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Inflates the layout into this card itself and fills the date text from
     * DateUtil.getAfterTwoWeeksDayDate(), so a date is shown even if the picker is never opened.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.follow_suggest_follow_time_view, this);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        view_date = (FrameLayout) view.findViewById(R.id.view_date);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_date.setText(DateUtil.getAfterTwoWeeksDayDate());
        view_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this view to sit in an Activity context. The picked text
                // replaces the shown date as is, and getData trims it later.
                DatePickerUtils.show(((Activity) getContext()), new DatePickerUtils.CallBack() {
                    @Override
                    public void showText(String text) {
                        tv_date.setText(text);
                    }
                }, "");
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves dateType and the date row unchanged.
                switch (checkedId) {
                    case R.id.sf_continue: {
                        dateType = 1;
                        view_date.setVisibility(VISIBLE);
                    }
                    break;

                    case R.id.sf_over: {
                        dateType = 2;
                        view_date.setVisibility(GONE);

                    }
                    break;
                }
            }
        });
    }

    /**
     * Returns false and writes nothing while no option has been chosen. For continue, flag is
     * false and the next visit time is the trimmed date text. For finished, flag is true and the
     * time is set to an empty string, so no date from the hidden row is sent.
     */
    public boolean getData(SaveFollowUpReq saveFollowUpReq) {
        if (dateType == 0) {
            return false;
        }
        if (dateType == 1) {
            saveFollowUpReq.setFlag(false);
            saveFollowUpReq.setNextVisitTime(tv_date.getText().toString().trim());
        }
        if (dateType == 2) {
            saveFollowUpReq.setFlag(true);
            saveFollowUpReq.setNextVisitTime("");

        }
        return true;

    }
}
