/*
 * Wires FollowUpDetailActivity to its layout: it looks up each required view by id in the given
 * root, assigns it to the activity's field, and routes the three header and back clicks to
 * onClicks. unbind reverses this by clearing the fields and the listeners. It may run only once
 * per binding.
 */
package com.telrero.hospital.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class FollowUpDetailActivity_ViewBinding implements Unbinder {
  private FollowUpDetailActivity target;

  private View medicationSituationClickView;
  private View backClickView;
  private View feedbackClickView;

  public FollowUpDetailActivity_ViewBinding(FollowUpDetailActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpDetailActivity_ViewBinding(final FollowUpDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method only for the error that is thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_medication_situation, "field 'mTVMediSitu' and method 'onClicks'");
    target.mTVMediSitu = Utils.castView(view, R.id.tv_medication_situation, "field 'mTVMediSitu'", TextView.class);
    // Kept so unbind can detach this listener later.
    medicationSituationClickView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so rapid
    // taps run onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClicks'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTVFeedback' and method 'onClicks'");
    target.mTVFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTVFeedback'", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The container is looked up under the scrollview id and cast to LinearLayout; a different
    // view type there fails at bind time.
    target.view_container = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'view_container'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
  }

  @Override
  public void unbind() {
    FollowUpDetailActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of detaching
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the activity's own null checks on the container and progress bar
    // skip their work after unbind.
    target.mTVMediSitu = null;
    target.img_back = null;
    target.mTVFeedback = null;
    target.view_container = null;
    target.mProgressBar = null;

    // Listeners are removed from the stored views so they no longer point back at the activity.
    medicationSituationClickView.setOnClickListener(null);
    medicationSituationClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
  }
}
