/*
 * A FrameLayout that shows one ImageView spinning endlessly, but only after it has been
 * initialised and while it is attached and shown. The size is picked by type in initView, reached
 * through init or the Activity constructor, and mIsInit gates both animation tasks. start and stop
 * post TASK_START or TASK_STOP and drop the opposite one still pending. Attach and detach run the
 * tasks directly, and visibility changes route to start or stop. The rotation animator is built
 * lazily once and then reused.
 */
package com.telrero.hospital.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrero.hospital.R;
import com.telrero.hospital.utils.LogUtils;
import com.telrero.hospital.utils.ResourceUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 此loading 特殊设计
 * 为了适用多个应用场景, 请仔细审阅api
 */
public class ProgressBarGlobal extends FrameLayout {
    private static final String TAG = "LoadingGlobalView";

    private Context mContext = null;
    private ObjectAnimator loadingAnimator = null;

    private ImageView mIv;
    private int mLoadingType = LOADING_SMALL;
    public static final int LOADING_BIG = 0;
    public static final int LOADING_SMALL = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingType{}

    /**
     * Set only by initView, so a view built with the three plain constructors never animates until
     * init is called.
     */
    boolean mIsInit = false;

    public ProgressBarGlobal(Context context) {
        super(context);
        mContext = context;
    }

    public ProgressBarGlobal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProgressBarGlobal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * A non-Activity context skips initView and keeps the type unset, so this view stays
     * uninitialised.
     */
    public ProgressBarGlobal(Context context, @LoadingType int type) {
        super(context);
        Log.d(TAG, "init.");
        if (context instanceof Activity) {
            mContext = context;
            mLoadingType = type;
            initView();
        } else {
            Log.d(TAG, "context should be actvity");
        }
    }

    /**
     * 请注意, 为了可以独立的使用(相对于底部)
     * 每一个Activity 必须调用此方法进行初始化
     */
    public void init(int type) {
        Log.d(TAG, "init.");
        mLoadingType = type;
        initView();
    }

    private void initView() {
        mIsInit = true;
        Log.d(TAG, "initView.");
        setBackgroundResource(R.color.transparent);
        int wid;
        int heig;
        // LOADING_SMALL gives the 47dp dimension, and any other value, LOADING_BIG included, gives
        // 67dp.
        if (mLoadingType == LOADING_SMALL) {
            wid = ResourceUtil.getDimen(R.dimen.dimen_47dp);
        } else {
            wid = ResourceUtil.getDimen(R.dimen.dimen_67dp);
        }
        if (mLoadingType == LOADING_SMALL) {
            heig = ResourceUtil.getDimen(R.dimen.dimen_47dp);
        } else {
            heig = ResourceUtil.getDimen(R.dimen.dimen_67dp);
        }

        // Repeat calls to init reuse the existing image and only resize it.
        if (mIv == null) {
            //只需要初始化一次
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(wid, heig);
            mIv = new ImageView(mContext);
            mIv.setImageResource(R.drawable.loading);
            addView(mIv, lp);
        } else {
            ViewGroup.LayoutParams lp = mIv.getLayoutParams();
            lp.width = wid;
            lp.height   = wid; //调用者保证两个值一直相等
            mIv.setLayoutParams(lp);
        }
    }

    private void initLoading() {
        // Runs from 0 to 359 degrees every 700 ms with linear timing and infinite repeats, so the
        // spin keeps a constant speed, about one turn each 0.7 s.
        loadingAnimator = ObjectAnimator.ofFloat(mIv, "rotation", 0.0f, 359.0f);
        loadingAnimator.setDuration(700);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);// 无限循环
        loadingAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * 启动loadingbar
     */
    public void start(){
        // Dropping a pending stop makes the last request win: start then stop before the queue
        // runs leaves only the stop.
        removeCallbacks(TASK_STOP);
        ViewCompatHelper.post(this, TASK_START);
    }

    /**
     * 停止loadingbar
     */
    public void stop() {
        removeCallbacks(TASK_START);
        ViewCompatHelper.post(this, TASK_STOP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d(TAG, "detached from window.");
        // Runs the stop directly rather than posting it, so the animator is cancelled as the view
        // leaves the window.
        removeCallbacks(TASK_START); //从父布局移除, 移除动画任务
        TASK_STOP.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d(TAG, "attached from window.");
        removeCallbacks(TASK_STOP);
        // TASK_START checks isShown, so attaching a hidden view does not start the spin.
        TASK_START.run();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtils.d(TAG, "visibility changed to =", visibility);
        // INVISIBLE and GONE both count as not visible and stop the spin.
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private final Runnable TASK_START = new Runnable() {
        @Override
        public void run() {
            if (!mIsInit)return;
            // isShown is false if this view or any ancestor is not visible or the view is not
            // attached.
            if (!isShown())return; //不显示的时候不需要start
            if (loadingAnimator == null) {
                initLoading();
            }
            // This guard keeps repeated start calls from restarting the turn at 0 degrees.
            if (!loadingAnimator.isStarted()) {
                LogUtils.d(TAG, "start.");
                loadingAnimator.start();
            }
        }
    };

    private final Runnable TASK_STOP = new Runnable() {
        @Override
        public void run() {
            if (!mIsInit)return;
            if (loadingAnimator != null) {
                LogUtils.d(TAG, "stop.");
                // cancel stops at the current angle, and the next start begins again from 0.
                loadingAnimator.cancel();
            }
        }
    };
}
