/*
 * Connects MsgListActivity's view fields to views found by id under a source view and routes taps
 * on the back button to onClick. The one-argument constructor uses the activity window's decor
 * view as the source. unbind nulls those fields and detaches the listener, and may run only once
 * per binding.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view7f090198;

  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type, naming the field in the message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view7f090198 = view;
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so a double
    // tap does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.mImgBack = null;
    target.tv_null = null;
    target.recycler = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
