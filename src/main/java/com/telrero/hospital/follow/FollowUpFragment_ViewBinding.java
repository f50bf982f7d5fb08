/*
 * Connects FollowUpFragment's annotated fields and click handler to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type, and routes debounced clicks on the clear button to onClicks. Unbind nulls
 * the fields and detaches that listener.
 */
package com.telrero.hospital.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpFragment_ViewBinding implements Unbinder {
  private FollowUpFragment target;
  /**
   * Holds the clear button so unbind can still remove its click listener after the fragment's
   * field is nulled.
   */
  private View view7f09006b;

  public FollowUpFragment_ViewBinding(final FollowUpFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClicks'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageButton.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mTvNoData'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mBtnClear = null;
    target.mTvNoData = null;
    target.smartRefreshLayout = null;

    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
