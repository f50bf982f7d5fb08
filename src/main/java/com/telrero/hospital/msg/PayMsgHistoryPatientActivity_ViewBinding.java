/*
 * Looks up the activity's view fields in a root view and routes clicks on the back image to
 * onClicks through a debouncing listener. The one-argument constructor uses the activity window's
 * decor view as the root. unbind nulls every field and detaches the click listener, and calling it
 * a second time throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayMsgHistoryPatientActivity_ViewBinding implements Unbinder {
  private PayMsgHistoryPatientActivity target;

  private View view7f090198;

  public PayMsgHistoryPatientActivity_ViewBinding(PayMsgHistoryPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMsgHistoryPatientActivity_ViewBinding(final PayMsgHistoryPatientActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBarGlobal.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    // The clicked view is kept so that unbind can remove its listener.
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayMsgHistoryPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tv_null = null;
    target.tv_title = null;
    target.recycler = null;
    target.progress = null;
    target.smartRefreshLayout = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
