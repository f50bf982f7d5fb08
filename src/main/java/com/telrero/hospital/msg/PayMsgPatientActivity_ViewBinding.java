/*
 * Connects the activity's annotated fields and its onClicks handler to views in its layout, and
 * undoes those links on unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each required view by id and wires img_back and
 * tv_history to onClicks through debounced listeners. unbind may run only once: it clears the
 * fields and listeners, and a second call throws.
 */
package com.telrero.hospital.msg;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class PayMsgPatientActivity_ViewBinding implements Unbinder {
  private PayMsgPatientActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f090198;

  private View view7f09044a;

  public PayMsgPatientActivity_ViewBinding(PayMsgPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMsgPatientActivity_ViewBinding(final PayMsgPatientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of the wrong type, and the
    // quoted description names the field in the error.
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    view7f090198 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap does not open the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClicks'");
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMsgPatientActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null = null;
    target.tv_title = null;
    target.recycler = null;
    target.progress = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
  }
}
