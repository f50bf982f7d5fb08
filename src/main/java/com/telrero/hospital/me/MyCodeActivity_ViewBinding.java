/*
 * Finds MyCodeActivity's five view fields by id under a source view, defaulting to the window's
 * decor view, and unbind nulls them once. No click listeners are attached, because the activity
 * sets its own back handler in initView.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  public MyCodeActivity_ViewBinding(MyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCodeActivity_ViewBinding(MyCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is absent from the layout or the view is of
    // another type.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mine_icon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mine_icon'", ImageView.class);
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    target.mine_title = Utils.findRequiredViewAsType(source, R.id.mine_title, "field 'mine_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCodeActivity target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.mImgBack = null;
    target.mine_icon = null;
    target.mine_name = null;
    target.mine_title = null;
  }
}
