/*
 * Binds the feedback fragment's views from its inflated layout and routes the send button to the
 * fragment. The constructor looks up each required view by id in the source view, casts it where a
 * specific type is needed, and writes it into the fragment's fields. It attaches a debouncing
 * click listener to btn_send that calls the fragment's onClick. unbind reverses this exactly once:
 * it nulls the fields and removes the listener, and any further call throws.
 */
package com.telrero.hospital.fup.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.fup.view.FugAdviseBackView;
import com.telrero.hospital.fup.view.FugFeedBackHyView;
import com.telrero.hospital.fup.view.FugFeedBackJcSingleView;
import com.telrero.hospital.fup.view.FugFeedBackPatientInfoView;
import com.telrero.hospital.fup.view.FugFeedBackjcView;
import com.telrero.hospital.fup.view.FugFeedBacklbCommonView;
import com.telrero.hospital.fup.view.FugFeedBacklbTtView;
import com.telrero.hospital.fup.view.FugFeedBacklbView;
import com.telrero.hospital.fup.view.FupCustomQuestionView;

public class FupFeedBackFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
   */
  private FupFeedBackFragment target;

  /**
   * Keeps the send button so unbind can remove its listener after the fragment's own field has
   * been cleared.
   */
  private View btnSendView;

  public FupFeedBackFragment_ViewBinding(final FupFeedBackFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in that error.
    target.view_patientinfo = Utils.findRequiredViewAsType(source, R.id.view_patientinfo, "field 'view_patientinfo'", FugFeedBackPatientInfoView.class);
    target.view_jcView = Utils.findRequiredViewAsType(source, R.id.view_jcView, "field 'view_jcView'", FugFeedBackjcView.class);
    target.view_single_jcView = Utils.findRequiredViewAsType(source, R.id.view_single_jcView, "field 'view_single_jcView'", FugFeedBackJcSingleView.class);
    target.view_hyView = Utils.findRequiredViewAsType(source, R.id.view_hyView, "field 'view_hyView'", FugFeedBackHyView.class);
    target.view_lbView = Utils.findRequiredViewAsType(source, R.id.view_lbView, "field 'view_lbView'", FugFeedBacklbView.class);
    target.view_lbttView = Utils.findRequiredViewAsType(source, R.id.view_lbttView, "field 'view_lbttView'", FugFeedBacklbTtView.class);
    target.view_lbcommonView = Utils.findRequiredViewAsType(source, R.id.view_lbcommonView, "field 'view_lbcommonView'", FugFeedBacklbCommonView.class);
    target.view_wtView = Utils.findRequiredViewAsType(source, R.id.view_wtView, "field 'view_wtView'", FupCustomQuestionView.class);
    target.view_advise = Utils.findRequiredViewAsType(source, R.id.view_advise, "field 'view_advise'", FugAdviseBackView.class);
    // The button is looked up once for two uses, so the description names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread gets to run
    // again, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_main is stored as a plain View, so no type cast is made here.
    target.rl_main = Utils.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
  }

  @Override
  public void unbind() {
    FupFeedBackFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind still blocks a
    // repeat call.
    this.target = null;

    target.view_patientinfo = null;
    target.view_jcView = null;
    target.view_single_jcView = null;
    target.view_hyView = null;
    target.view_lbView = null;
    target.view_lbttView = null;
    target.view_lbcommonView = null;
    target.view_wtView = null;
    target.view_advise = null;
    target.btn_send = null;
    target.rl_main = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // cannot keep it alive.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
