/*
 * Looks up edit_mes in the activity's decor view and assigns it to xEditTextMes, throwing if the
 * view is missing or not an XEditText; unbind sets that field to null and throws when called a
 * second time.
 */
package com.telrero.hospital.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.xw.repo.XEditText;

public class TeChangActivity_ViewBinding implements Unbinder {
  private TeChangActivity target;

  public TeChangActivity_ViewBinding(TeChangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeChangActivity_ViewBinding(TeChangActivity target, View source) {
    this.target = target;

    target.xEditTextMes = Utils.findRequiredViewAsType(source, R.id.edit_mes, "field 'xEditTextMes'", XEditText.class);
  }

  @Override
  public void unbind() {
    TeChangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xEditTextMes = null;
  }
}
