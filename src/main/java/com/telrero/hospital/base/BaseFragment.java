/*
 * Base fragment. onCreateView inflates the subclass layout, binds ButterKnife, captures the
 * context, then calls init, setUpView and setUpData in that order. Lifecycle and visibility
 * callbacks are forwarded to SimpleImmersionProxy, which manages the immersion bar. startLoad and
 * stopLoad reuse the host BaseActivity's single loading dialog.
 */
package com.telrero.hospital.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;
import com.telrero.hospital.utils.LogUtils;

public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {
    private static final String TAG = "BaseFragment";
    private View mContentView;
    protected Context mContext;

    protected abstract int setLayoutResourceID();

    protected abstract void setUpView();

    protected void init() {

    }

    protected abstract void setUpData();

    /**
     * Built with this fragment as owner. It gets the activity-created, hidden, configuration,
     * visibility and destroy callbacks below.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this, mContentView);
        // Taken when the view is created, so mContext is null before onCreateView.
        mContext = getContext();
        init();
        setUpView();
        LogUtils.d(TAG, "onCreateView");
        // 等到所以View都初始化设置完毕之后，在加载数据
        setUpData();
        return mContentView;
    }

    @Override
    public boolean immersionBarEnabled() {
        // Immersion is switched on, but initImmersionBar is empty here, so any bar styling comes
        // from subclasses that override it.
        return true;
    }

    @Override
    public void initImmersionBar() {
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return mContext;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    /**
     * Does nothing when the host is not a BaseActivity, including when the fragment is detached
     * and getActivity returns null.
     */
    public void startLoad() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.startLoad();
        }
    }

    public void stopLoad() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.stopLoad();
        }
    }

}
