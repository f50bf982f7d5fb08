/*
 * Looks up IncomeDetailedActivity's views by id, assigns them to its @BindView fields, and sends
 * back-button clicks to onClicks through a debouncing listener. unbind undoes this: it clears the
 * fields and detaches the listener, and calling it a second time throws IllegalStateException.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailedActivity_ViewBinding implements Unbinder {
  private IncomeDetailedActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f090198;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  public IncomeDetailedActivity_ViewBinding(IncomeDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailedActivity_ViewBinding(final IncomeDetailedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has the wrong type; the string names
    // the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above instead of
    // touching the activity again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_list = null;
    target.mTvNoData = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
