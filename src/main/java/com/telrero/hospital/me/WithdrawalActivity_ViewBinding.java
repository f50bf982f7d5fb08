/*
 * Connects WithdrawalActivity to its layout. The constructor finds the three required text views
 * by id and assigns them to the activity's fields. It then attaches debouncing click listeners to
 * the back image and the confirm button. Each forwards to onClicks, which tells the two apart by
 * view id. unbind clears the fields and listeners and may run only once.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * The back image and confirm button views are kept so that unbind can detach their listeners.
   */
  private View view7f090198;

  private View view7f0904f2;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cur_score = Utils.findRequiredViewAsType(source, R.id.tv_cur_score, "field 'tv_cur_score'", TextView.class);
    target.tv_ti_score = Utils.findRequiredViewAsType(source, R.id.tv_ti_score, "field 'tv_ti_score'", TextView.class);
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", TextView.class);
    // The same view variable is reused for each lookup, so its reference is copied into a field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx_confirm, "method 'onClicks'");
    view7f0904f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A repeated unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cur_score = null;
    target.tv_ti_score = null;
    target.et_input_money = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
  }
}
