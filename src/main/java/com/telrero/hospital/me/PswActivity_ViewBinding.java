/*
 * Connects a PswActivity to its three password fields, its finish and back views and its progress
 * bar, and sends finish and back taps to its onClick method. unbind clears these fields and
 * detaches both listeners, and it can run only once.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class PswActivity_ViewBinding implements Unbinder {
  private PswActivity target;

  /**
   * Holds the two clicked views so that unbind can remove their listeners.
   */
  private View view7f090140;

  private View view7f090198;

  public PswActivity_ViewBinding(PswActivity target) {
    // The decor view must already contain the activity's content, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PswActivity_ViewBinding(final PswActivity target, View source) {
    this.target = target;

    View view;
    target.view_old_psw = Utils.findRequiredViewAsType(source, R.id.view_old_psw, "field 'view_old_psw'", EditText.class);
    target.view_new_psw_input = Utils.findRequiredViewAsType(source, R.id.view_new_psw_input, "field 'view_new_psw_input'", EditText.class);
    target.view_new_psw_confirm = Utils.findRequiredViewAsType(source, R.id.view_new_psw_confirm, "field 'view_new_psw_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", RoundTextView.class);
    view7f090140 = view;
    // Both listeners call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
  }

  @Override
  public void unbind() {
    PswActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_old_psw = null;
    target.view_new_psw_input = null;
    target.view_new_psw_confirm = null;
    target.finish = null;
    target.img_back = null;
    // Once this is null, PswActivity's showProgressBar and hideProgressBar do nothing, because of
    // their null checks.
    target.mProgressBar = null;

    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
