/*
 * Binds SelectCityActivity's annotated fields to views in its layout and routes clicks on the
 * clear and back buttons to its OnClick method. The two-argument constructor does every lookup
 * under a given root view, while the one-argument form uses the activity window's decor view as
 * that root. unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View view7f09006b;

  private View view7f090198;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Using the decor view as root lets every id be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately, naming the quoted field, when the id is missing or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_address_list, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    // btnClear is looked up once, cast into the field, and kept in view7f09006b so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'OnClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    view7f09006b = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.selectAddressWu = Utils.findRequiredViewAsType(source, R.id.select_address_wu, "field 'selectAddressWu'", TextView.class);
    // img_back has no field; it is kept in view7f090198 only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtTitle = null;
    target.etSearch = null;
    target.btnClear = null;
    target.selectAddressWu = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
