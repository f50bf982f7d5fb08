/*
 * Binds a RecordDataNewActivity's progress bar and RecyclerView fields and sends clicks on seven
 * views to its onClicks method. The constructor finds and wires everything at once; unbind clears
 * the two activity fields and detaches the seven listeners. The clickable views are kept only in
 * this binding's private fields, since the activity has no fields for them.
 */
package com.telrero.hospital.patient;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

/**
 * A null target means unbind has already run.
 */
public class RecordDataNewActivity_ViewBinding implements Unbinder {
  private RecordDataNewActivity target;

  private View view2131296664;

  private View view2131297067;

  private View view2131297066;

  private View view2131297069;

  private View view2131297058;

  private View view2131297050;

  private View view2131297043;

  public RecordDataNewActivity_ViewBinding(RecordDataNewActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDataNewActivity_ViewBinding(final RecordDataNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_main, "field 'recyclerView'", RecyclerView.class);
    // The view is found only to attach a listener, so the description names the method and not a
    // field. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    view2131296664 = view;
    // All seven listeners call the same onClicks, which switches on the view id. The debouncing
    // listener drops repeat clicks that arrive before the earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bp, "method 'onClicks'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xt, "method 'onClicks'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tw, "method 'onClicks'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pef, "method 'onClicks'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xys, "method 'onClicks'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jk, "method 'onClicks'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDataNewActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.recyclerView = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it reachable.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
