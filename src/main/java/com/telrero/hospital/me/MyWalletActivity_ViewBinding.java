/*
 * Finds MyWalletActivity's two text views by id and attaches a debounced click listener to the
 * back, withdrawal and income-detail views, each of which calls onClicks with the tapped view so
 * onClicks can switch on its id. The three clickable views are kept in fields so unbind can detach
 * their listeners; unbind also nulls the text fields and may run only once.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each of these three fields keeps one clickable view so unbind can remove its listener.
   */
  private View view7f090198;

  private View view7f09031b;

  private View view7f090326;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cur_score = Utils.findRequiredViewAsType(source, R.id.tv_cur_score, "field 'tv_cur_score'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // Only the listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClicks can tell the three views apart by id.
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jxtx, "method 'onClicks'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_szmx, "method 'onClicks'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cur_score = null;
    target.tv_total_money = null;

    // Detaching each listener drops the reference it holds to the activity.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
  }
}
