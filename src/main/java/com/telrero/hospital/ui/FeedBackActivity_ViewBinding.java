/*
 * Butter Knife binding that assigns the feedback title and message fields of FeedBackActivity from
 * a root view, by default the window's decor view, and clears them in unbind, which throws if
 * called a second time.
 */
package com.telrero.hospital.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.xw.repo.XEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.xEditTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'xEditTextTitle'", XEditText.class);
    target.xEditTextMes = Utils.findRequiredViewAsType(source, R.id.edit_mes, "field 'xEditTextMes'", XEditText.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xEditTextTitle = null;
    target.xEditTextMes = null;
  }
}
