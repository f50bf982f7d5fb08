/*
 * Shows one custom follow-up question with its date and a vertical list of answers, one row per
 * answer. Each row displays the answer's content text. setData with a FupWtBean fills the question
 * and time and hands the answers to the adapter. The interface method setData with a
 * FollowUpAdviseInfo has an empty body, so calls through it leave the view unchanged.
 */
package com.telrero.hospital.fup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.adapter.BaseAdapter;
import com.telrero.hospital.data.followup.FollowUpAdviseInfo;
import com.telrero.hospital.follow.inter.IMedicineSituations;
import com.telrero.hospital.fup.bean.ui.FupWtBean;
import com.telrero.hospital.viewholder.BaseViewHolder;

public class FupCustomQuestionView extends FrameLayout implements IMedicineSituations<FollowUpAdviseInfo> {

    private TextView tv_question,tv_time;
    private RecyclerView rv_answer_list;
    /**
     * Each constructor assigns this before calling initView, because initView passes it to the
     * adapter and layout manager. It is the same context that getContext returns.
     */
    private Context mContext;
    private FupWtBean fupWtBean;
    private AnswerAdapter answerAdapter;

    public FupCustomQuestionView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public FupCustomQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FupCustomQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fup_custom_question_view, FupCustomQuestionView.this);
        tv_question = view.findViewById(R.id.tv_question);
        tv_time = view.findViewById(R.id.tv_time);
        rv_answer_list = view.findViewById(R.id.rv_answer_list);
        // The adapter is created and attached once here. Later data reaches it through
        // refreshAdapter rather than through a new adapter.
        answerAdapter = new AnswerAdapter(mContext, R.layout.fup_question_answer_item,1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_answer_list.setLayoutManager(layoutManager);
        rv_answer_list.setAdapter(answerAdapter);
    }

    public void setData(FupWtBean bean){
        this.fupWtBean = bean;
        // A null bean is stored, but the previous question, time and answers stay on screen.
        if (fupWtBean != null){
            tv_question.setText(fupWtBean.getQuestion());
            tv_time.setText(fupWtBean.getDate());
            answerAdapter.refreshAdapter(fupWtBean.getAnswers());
        }
    }

    /**
     * As an inner, non-static class, each adapter holds a reference to its enclosing view. bind
     * only sets tv_content from the item's content.
     */
    class AnswerAdapter extends BaseAdapter<FupWtBean.Item>{

        public AnswerAdapter(Context mContext, int layoutId, Object isEdit) {
            super(mContext, layoutId, isEdit);
        }

        @Override
        public void bind(BaseViewHolder holder, FupWtBean.Item item, int position) {
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            tv_content.setText(item.getContent());
        }
    }

    @Override
    public void setData(FollowUpAdviseInfo info) {

    }
}
