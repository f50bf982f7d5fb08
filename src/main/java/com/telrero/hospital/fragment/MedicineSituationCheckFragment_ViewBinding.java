/*
 * Fills MedicineSituationCheckFragment's view_content from the given root view and clears it again
 * on unbind, which throws if called a second time.
 */
package com.telrero.hospital.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;

public class MedicineSituationCheckFragment_ViewBinding implements Unbinder {
  private MedicineSituationCheckFragment target;

  public MedicineSituationCheckFragment_ViewBinding(MedicineSituationCheckFragment target,
      View source) {
    this.target = target;

    // Fails if no view with id view_content exists or it is not a FrameLayout.
    target.view_content = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'view_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MedicineSituationCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_content = null;
  }
}
