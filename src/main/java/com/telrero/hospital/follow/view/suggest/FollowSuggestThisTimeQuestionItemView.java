/*
 * Shows one numbered question row with four answer buttons. setData shows the question title and
 * checks the button that matches the stored reply. Clicks go through WrapperClick, which keeps one
 * button checked and records the answer in mReply. getData turns mReply and the question's id into
 * a QuestionReq, appends it to the caller's list, and reports whether the question has been
 * answered.
 */
package com.telrero.hospital.follow.view.suggest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.hospital.R;
import com.telrero.hospital.data.followup.DrugQuestionInfo;
import com.telrero.hospital.data.followup.SaveFollowUpReq.QuestionReq;
import com.telrero.hospital.follow.view.PicturesContainerView;

import java.util.List;

public class FollowSuggestThisTimeQuestionItemView extends LinearLayout {
    private static final String TAG = "FollowSuggestThisTimeQuestionItemView";
    TextView tv_name;
    RadioButton rb_one;
    RadioButton rb_two;
    RadioButton rb_three;
    RadioButton rb_four;
    PicturesContainerView view_picture_container;

    /**
     * Chosen answer index: -1 means unanswered, and 0 to 3 map to rb_one through rb_four.
     */
    private int mReply = -1;
    private DrugQuestionInfo mQuestionInfo;

    public FollowSuggestThisTimeQuestionItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FollowSuggestThisTimeQuestionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowSuggestThisTimeQuestionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.follow_suggest_drug_question_this_time_item_view, this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        rb_one = (RadioButton) view.findViewById(R.id.rb_one);
        rb_two = (RadioButton) view.findViewById(R.id.rb_two);
        rb_three = (RadioButton) view.findViewById(R.id.rb_three);
        rb_four = (RadioButton) view.findViewById(R.id.rb_four);

        rb_one.setOnClickListener(new WrapperClick());
        rb_two.setOnClickListener(new WrapperClick());
        rb_three.setOnClickListener(new WrapperClick());
        rb_four.setOnClickListener(new WrapperClick());
        view_picture_container = (PicturesContainerView) view.findViewById(R.id.view_picture_container);
    }

    /**
     * A null question returns early and keeps the previous question and reply. num is zero-based:
     * num 0 with question name X shows "1. X". A stored reply outside 0 to 3 checks no button but
     * is still kept in mReply.
     */
    public void setData(DrugQuestionInfo questionInfo, int num) {
        if (questionInfo == null) {
            return;
        }
        this.mQuestionInfo = questionInfo;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(num + 1).append(". ").append(questionInfo.getQuestionName());
        tv_name.setText(stringBuffer.toString());
        mReply = questionInfo.getQuestionReply();
        switch (mReply) {
            case 0: {
                rb_one.setChecked(true);
            }
            break;
            case 1: {
                rb_two.setChecked(true);
            }
            break;
            case 2: {
                rb_three.setChecked(true);
            }
            break;
            case 3: {
                rb_four.setChecked(true);
            }
            break;
        }
    }

    /**
     * Each click clears all four buttons before checking the clicked one, so at most one stays
     * checked however the buttons are grouped in the layout. rb_one records 0, and so on up to
     * rb_four, which records 3.
     */
    public class WrapperClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            rb_one.setChecked(false);
            rb_two.setChecked(false);
            rb_three.setChecked(false);
            rb_four.setChecked(false);
            switch (v.getId()) {
                case R.id.rb_one: {
                    rb_one.setChecked(true);
                    mReply = 0;
                }
                break;
                case R.id.rb_two: {
                    rb_two.setChecked(true);
                    mReply = 1;
                }
                break;
                case R.id.rb_three: {
                    rb_three.setChecked(true);
                    mReply = 2;
                }
                break;
                case R.id.rb_four: {
                    rb_four.setChecked(true);
                    mReply = 3;
                }
                break;
            }
        }
    }

    /**
     * Always appends exactly one QuestionReq, even when the question is unanswered. For example,
     * with mReply -1 a request with reply -1 is still added and false is returned. The question id
     * is the medicine question id concatenated into a string, or an empty string if setData never
     * stored a question.
     */
    public boolean getData(List<QuestionReq> questionReqList) {
        boolean flag = mReply > -1;
        QuestionReq questionReq = new QuestionReq();
        if (mQuestionInfo != null) {
            questionReq.setQuestionId("" + mQuestionInfo.getMedicineQuestionId());
        } else {
            questionReq.setQuestionId("");
        }
        questionReq.setReply(mReply);
        questionReqList.add(questionReq);
        return flag;
    }
}
