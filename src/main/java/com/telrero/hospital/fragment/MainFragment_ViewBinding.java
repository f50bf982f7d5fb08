/*
 * Wires MainFragment to its inflated views. The constructor looks up the text view, the
 * RecyclerView and the ysc_content view by id, stores the first two in the fragment's fields and
 * routes clicks on the third to gotoRegister. unbind reverses all of this and may be called only
 * once.
 */
package com.telrero.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view7f0905a1;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.main_mes_num, "field 'txtNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_main, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ysc_content, "method 'gotoRegister'");
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNum = null;
    target.recyclerView = null;

    // Clearing the listener drops its reference to the fragment.
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
  }
}
