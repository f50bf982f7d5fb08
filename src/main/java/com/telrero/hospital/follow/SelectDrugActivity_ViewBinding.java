/*
 * Looks up the search screen's list, back button, search box and refresh layout by id, stores them
 * in SelectDrugActivity's fields, and nulls them again on unbind. The one-argument constructor
 * searches the window's decor view; a second unbind throws.
 */
package com.telrero.hospital.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectDrugActivity_ViewBinding implements Unbinder {
  private SelectDrugActivity target;

  public SelectDrugActivity_ViewBinding(SelectDrugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDrugActivity_ViewBinding(SelectDrugActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drug_list, "field 'recyclerView'", RecyclerView.class);
    target.select_drug_back = Utils.findRequiredViewAsType(source, R.id.select_drug_back, "field 'select_drug_back'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_select_drug, "field 'editText'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectDrugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.select_drug_back = null;
    target.editText = null;
    target.smartRefreshLayout = null;
  }
}
