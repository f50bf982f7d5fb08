/*
 * Connects the fields and click handler of SelectProvinceActivity to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * root. Each required lookup throws if the id is missing or the view has the wrong type, naming
 * the field in the message. Both buttons route their clicks to the activity's OnClick, which tells
 * them apart by id.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class SelectProvinceActivity_ViewBinding implements Unbinder {
  private SelectProvinceActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View btnClearView;

  private View imgBackView;

  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_address_list, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    View view;
    // The clear button is both a field and a click target, so it is found once, then cast to
    // ImageButton for the field.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'OnClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    btnClearView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap runs
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.selectAddressWu = Utils.findRequiredViewAsType(source, R.id.select_address_wu, "field 'selectAddressWu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectProvinceActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtTitle = null;
    target.etSearch = null;
    target.btnClear = null;
    target.selectAddressWu = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
