/* Stand-in for the ImmersionBar library (com.gyf.barlibrary), which no registry serves: follows a
   fragment's lifecycle calls and asks its owner to set up the status bar each time the fragment
   becomes visible. */
package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SimpleImmersionProxy {
    private Fragment fragment;
    private SimpleImmersionOwner owner;
    private boolean created;

    public SimpleImmersionProxy(Fragment fragment) {
        this.fragment = fragment;
        this.owner = (SimpleImmersionOwner) fragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        created = true;
        apply();
    }

    public void onHiddenChanged(boolean hidden) {
        apply();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        apply();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        apply();
    }

    public void onDestroy() {
        fragment = null;
        owner = null;
    }

    private void apply() {
        if (fragment != null && created && fragment.getUserVisibleHint() && !fragment.isHidden()
                && owner.immersionBarEnabled()) {
            owner.initImmersionBar();
        }
    }
}
