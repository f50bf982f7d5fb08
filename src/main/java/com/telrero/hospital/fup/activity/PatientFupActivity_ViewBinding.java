/*
 * Links the img_back view of a PatientFupActivity to its onClicks method, and unbind removes that
 * link. The one-argument constructor searches the window's decor view. Clicks pass through a
 * debouncing listener, so rapid repeat taps are dropped. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.telrero.hospital.fup.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class PatientFupActivity_ViewBinding implements Unbinder {
    private PatientFupActivity target;

    private View imgBackView;

    public PatientFupActivity_ViewBinding(PatientFupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatientFupActivity_ViewBinding(final PatientFupActivity target, View source) {
        this.target = target;

        View view;
        // Throws if img_back is missing from the source view, and the message names the bound
        // method.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
