/*
 * Binds the views and click handler of MedicineFormulaActivity with ButterKnife helpers and undoes
 * the binding in unbind. The constructor finds each required view under source, casts it, and
 * stores it in the activity's fields. The choice row and the back image get a
 * DebouncingOnClickListener that forwards to onClicks, and both are also kept in the two view
 * fields so unbind can clear their listeners. unbind may run only once.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MedicineFormulaActivity_ViewBinding implements Unbinder {
    private MedicineFormulaActivity target;

    private View view2131297618;
    private View view2131296664;

    public MedicineFormulaActivity_ViewBinding(MedicineFormulaActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MedicineFormulaActivity_ViewBinding(final MedicineFormulaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.view_choice_gs, "field 'view_choice_gs' and method 'onClicks'");
        target.view_choice_gs = Utils.castView(view, R.id.view_choice_gs, "field 'view_choice_gs'", RelativeLayout.class);
        view2131297618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.tv_choice_gs = Utils.findRequiredViewAsType(source, R.id.tv_choice_gs, "field 'tv_choice_gs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.lin_container = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'lin_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MedicineFormulaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind fails the check above
        // instead of running again.
        this.target = null;

        target.view_choice_gs = null;
        target.tv_choice_gs = null;
        target.mImgBack = null;
        target.lin_container = null;

        // Removing the listeners drops the closures that still refer to the activity through
        // target.
        view2131297618.setOnClickListener(null);
        view2131297618 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
    }
}
