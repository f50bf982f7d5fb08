/*
 * Finds the edit_mes view and assigns it to JuBaoActivity's xEditTextMes. unbind clears that field
 * and throws IllegalStateException when called again after the bindings are cleared.
 */
package com.telrero.hospital.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.xw.repo.XEditText;

public class JuBaoActivity_ViewBinding implements Unbinder {
  private JuBaoActivity target;

  public JuBaoActivity_ViewBinding(JuBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JuBaoActivity_ViewBinding(JuBaoActivity target, View source) {
    this.target = target;

    target.xEditTextMes = Utils.findRequiredViewAsType(source, R.id.edit_mes, "field 'xEditTextMes'", XEditText.class);
  }

  @Override
  public void unbind() {
    JuBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xEditTextMes = null;
  }
}
