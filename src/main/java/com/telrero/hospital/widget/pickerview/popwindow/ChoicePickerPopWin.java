/*
 * Shows a full-screen popup that slides up from the bottom, with one scrolling wheel of strings,
 * cancel and confirm buttons and an optional title. Builder collects texts, colors, sizes, the
 * list and a preselected value. The constructor copies these, turns the preselected value into an
 * index, then inflates and wires the views. Scrolling the wheel updates the shared index
 * mIndexChoice, and confirm reports that index and its string to the listener. Cancel, confirm and
 * background taps all close through dismissPopWin, which calls dismiss only once its slide-out
 * animation ends.
 */
package com.telrero.hospital.widget.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrero.hospital.R;
import com.telrero.hospital.utils.ListUtils;
import com.telrero.hospital.widget.pickerview.LoopScrollListener;
import com.telrero.hospital.widget.pickerview.LoopViewNew;

import java.util.ArrayList;
import java.util.List;

public class ChoicePickerPopWin extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private String textCancel;
    private String textConfirm;
    private String textTitle;

    public View contentView;

    private OnChoicePickedListener mListener;
    /**
     * Index of the current wheel item. It starts at 0, is set from the preselected value in the
     * constructor and by each wheel selection, and is what confirm reports.
     */
    private int mIndexChoice = 0;

    private int colorCancel;
    private int colorConfirm;
    private int btnTextsize;//text btnTextSize of cancel and confirm button
    private int viewTextSize;

    public LoopViewNew pickerLoopView;
    public TextView confirmBtn;
    public TextView cancelBtn;
    public TextView popTitle;

    public View pickerContainerV;


    /**
     * The constructor replaces this with the builder's list, which is an ArrayList, so the cast in
     * initView holds.
     */
    List<String> dataList = new ArrayList<>();

    public ChoicePickerPopWin(Builder builder) {
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.textTitle = builder.textTitle;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.dataList = builder.dataSources;
        // Must run before initView, because initView hands mIndexChoice to the wheel as its
        // starting position; dataList is assigned first so the lookup has something to search.
        setSelectedDate(builder.dataChose);
        initView();
    }

    /**
     * init views
     */
    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_choice_picker, null);
        cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        cancelBtn.setTextColor(colorCancel);
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn = (TextView) contentView.findViewById(R.id.btn_confirm);
        confirmBtn.setTextColor(colorConfirm);
        confirmBtn.setTextSize(btnTextsize);
        popTitle = (TextView) contentView.findViewById(R.id.tv_pop_title);

        pickerLoopView = (LoopViewNew) contentView.findViewById(R.id.picker_loop);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        // The wheel reports each selection here; the popup keeps only the latest index and does
        // not read the wheel again on confirm.
        pickerLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mIndexChoice = item;
            }
        });
        pickerLoopView.setDataList((ArrayList<String>) dataList);
        pickerLoopView.setInitPosition(mIndexChoice);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The content view fills the window, so clicks that reach it rather than a child that
        // handles them close the popup like cancel.
        contentView.setOnClickListener(this);
        // Empty or null texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(textConfirm)) {
            confirmBtn.setText(textConfirm);
        }
        if (!TextUtils.isEmpty(textCancel)) {
            cancelBtn.setText(textCancel);
        }
        if (!TextUtils.isEmpty(textTitle)) {
            popTitle.setText(textTitle);
        }
        setTouchable(true);
        setFocusable(true);
        // PopupWindow uses a non-null background drawable to handle outside touches and the back
        // key while focusable.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        // Both dimensions match the parent so the window covers the screen and the content view
        // can catch taps around the picker.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Set choice view select item position
     */
    public void setSelectedDate(String choiceDate) {

        // An empty choice or list leaves the index unchanged. Every element is compared, so with
        // duplicates the last match wins: for ["A","B","A"] and "A" the index becomes 2.
        if (!TextUtils.isEmpty(choiceDate) && !ListUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).equals(choiceDate)) {
                    mIndexChoice = i;
                }
            }
        }
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            // Moves the container from one of its own heights below its place (y fraction 1) up to
            // its place (0) over 400 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            translateAnimation.setDuration(400);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(translateAnimation);
        }
    }

    public void dismissPopWin() {
        // Reverses the show animation, accelerating from 0 down to one container height below its
        // place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is dismissed only when the slide-out ends, so the animation stays
                // visible; calling dismiss directly would remove it at once.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pickerContainerV.startAnimation(translateAnimation);
    }


    @Override
    public void onClick(View v) {
        if (v == contentView || v == cancelBtn) {
            dismissPopWin();
        } else if (v == confirmBtn) {
            if (null != mListener) {
                // Reports the index last set by the wheel or the preselection, together with the
                // string at that position in the same list the wheel shows.
                mListener.onChoiceCompleted(mIndexChoice,dataList.get(mIndexChoice));
            }
            dismissPopWin();
        }
    }

    /**
     * Called once per confirm click, before the closing animation starts.
     */
    public interface OnChoicePickedListener {
        void onChoiceCompleted(int index,String data);
    }

    public static class Builder {

        private Context context;
        private OnChoicePickedListener listener;
        /**
         * Used when the matching setters are not called; an empty title keeps the layout's title
         * and an empty choice keeps index 0.
         */
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        private String textTitle="";
        private String dataChose = "";

        private int colorCancel = Color.parseColor("#666666");
        private int colorConfirm = Color.parseColor("#0AC695");
        private int btnTextSize = 16;// text of cancel and confirm button
        private int viewTextSize = 25;


        private List<String> dataSources = new ArrayList<>();

        public Builder(Context context, OnChoicePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        //可选
        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textTitle(String title) {
            this.textTitle = title;
            return this;
        }

        //可选
        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder dataChose(String date) {
            this.dataChose = date;
            return this;
        }


        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }


        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }

        /**
         * Copies the given elements into the builder's own list, replacing earlier ones, so later
         * changes to the caller's list do not reach the picker.
         */
        public Builder setDataResource(List sources) {
            this.dataSources.clear();
            this.dataSources.addAll(sources);
            return this;
        }


        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        /**
         * Each call makes a new popup whose views are inflated in its constructor; call showPopWin
         * to display it.
         */
        public ChoicePickerPopWin build() {
            return new ChoicePickerPopWin(this);
        }
    }

}
