/*
 * Binds MineActivity's views and clicks with ButterKnife helpers and undoes it in unbind. Five
 * clickable views get a DebouncingOnClickListener that forwards to onClicks, and each is kept in
 * its own view field. Only the back image, personal-info row and password row are also cast and
 * stored in the activity's fields. The exit and view_my_code rows are bound to the method alone.
 * unbind clears those three fields and all five listeners, and a second call throws.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MineActivity_ViewBinding implements Unbinder {
    private MineActivity target;

    private View view2131296664;
    private View view2131297659;
    private View view2131297661;
    private View view2131296561;
    private View view2131297651;

    public MineActivity_ViewBinding(MineActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_personal_info, "field 'view_personal_info' and method 'onClicks'");
        target.view_personal_info = Utils.castView(view, R.id.view_personal_info, "field 'view_personal_info'", RelativeLayout.class);
        view2131297659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_psw, "field 'view_psw' and method 'onClicks'");
        target.view_psw = Utils.castView(view, R.id.view_psw, "field 'view_psw'", RelativeLayout.class);
        view2131297661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // No field is bound for exit, so the view is only stored here for later listener removal
        // and is not cast.
        view = Utils.findRequiredView(source, R.id.exit, "method 'onClicks'");
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_my_code, "method 'onClicks'");
        view2131297651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineActivity target = this.target;
        // The target check guards against a second call: this.target is nulled right after, so a
        // repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.view_personal_info = null;
        target.view_psw = null;

        // Each of the five stored views loses its listener and is released, including the two rows
        // that have no field in the activity.
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131297659.setOnClickListener(null);
        view2131297659 = null;
        view2131297661.setOnClickListener(null);
        view2131297661 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131297651.setOnClickListener(null);
        view2131297651 = null;
    }
}
