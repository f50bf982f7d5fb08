/*
 * Binds MedicineStatActivity's four tab labels, progress bar and pager to its fields, and routes
 * clicks on the tabs and the back button to the activity's onClick, in the Butter Knife Unbinder
 * form. The constructor finds each required id under the root view, casts it where a field needs
 * it, and attaches a debouncing listener to each clickable view. Each clickable view is also kept
 * in a field of this binding. unbind() nulls the activity's fields, then detaches and drops each
 * listener, and a second call throws.
 */
package com.telrero.hospital.patient;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class MedicineStatActivity_ViewBinding implements Unbinder {
    private MedicineStatActivity target;

    /**
     * Kept so that unbind can remove the listeners attached here.
     */
    private View mmTextStartView;
    private View mmTextOneView;
    private View mmTextTwoView;
    private View mmTextThreeView;
    /**
     * home_follow_back is bound only for its click; it has no field on the activity, so this is
     * its only reference.
     */
    private View homeFollowBackView;

    @UiThread
    public MedicineStatActivity_ViewBinding(MedicineStatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicineStatActivity_ViewBinding(final MedicineStatActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown when the id is
        // missing. castView then checks that the view is a RoundTextView.
        view = Utils.findRequiredView(source, R.id.mm_text_start, "field 'mm_text_start' and method 'onClick'");
        target.mm_text_start = Utils.castView(view, R.id.mm_text_start, "field 'mm_text_start'", RoundTextView.class);
        mmTextStartView = view;
        // Suppresses rapid repeat clicks, then forwards the view to onClick, which tells the tabs
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mm_text_one, "field 'txtOne' and method 'onClick'");
        target.txtOne = Utils.castView(view, R.id.mm_text_one, "field 'txtOne'", RoundTextView.class);
        mmTextOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mm_text_two, "field 'txtTwo' and method 'onClick'");
        target.txtTwo = Utils.castView(view, R.id.mm_text_two, "field 'txtTwo'", RoundTextView.class);
        mmTextTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mm_text_three, "field 'txtThree' and method 'onClick'");
        target.txtThree = Utils.castView(view, R.id.mm_text_three, "field 'txtThree'", RoundTextView.class);
        mmTextThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The progress bar and the pager are only looked up; they get no listener.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.home_follow_back, "method 'onClick'");
        homeFollowBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MedicineStatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mm_text_start = null;
        target.txtOne = null;
        target.txtTwo = null;
        target.txtThree = null;
        target.mProgressBar = null;
        target.viewpager = null;

        // Listeners are removed after the fields are cleared, so the views stop holding the
        // anonymous listeners, which reference the activity.
        mmTextStartView.setOnClickListener(null);
        mmTextStartView = null;
        mmTextOneView.setOnClickListener(null);
        mmTextOneView = null;
        mmTextTwoView.setOnClickListener(null);
        mmTextTwoView = null;
        mmTextThreeView.setOnClickListener(null);
        mmTextThreeView = null;
        homeFollowBackView.setOnClickListener(null);
        homeFollowBackView = null;
    }
}
