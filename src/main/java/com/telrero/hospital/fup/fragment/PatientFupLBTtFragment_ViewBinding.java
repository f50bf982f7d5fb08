/*
 * Connects PatientFupLBTtFragment's @BindView fields to the views of an inflated layout as a
 * ButterKnife Unbinder, and clears them again. The constructor takes the fragment and the root
 * view and assigns each of the 21 annotated fields from its view id. unbind sets the same fields
 * to null and drops its own reference to the fragment. The fragment's code that touches these
 * fields, such as setUpView and setBg, needs the constructor to have run first, because the fields
 * are null both before binding and after unbind.
 */
package com.telrero.hospital.fup.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.MSeekBar;

public class PatientFupLBTtFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private PatientFupLBTtFragment target;

  public PatientFupLBTtFragment_ViewBinding(PatientFupLBTtFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception whose message uses the quoted field description
    // if the id is missing under source or the view is of another class. Every id listed here must
    // therefore exist in the fragment's layout.
    target.linearLayoutOne = Utils.findRequiredViewAsType(source, R.id.he_text_one_content, "field 'linearLayoutOne'", RoundLinearLayout.class);
    target.linearLayoutTwo = Utils.findRequiredViewAsType(source, R.id.he_text_two_content, "field 'linearLayoutTwo'", RoundLinearLayout.class);
    target.linearLayoutThree = Utils.findRequiredViewAsType(source, R.id.he_text_three_content, "field 'linearLayoutThree'", RoundLinearLayout.class);
    target.linearLayoutFour = Utils.findRequiredViewAsType(source, R.id.he_text_four_content, "field 'linearLayoutFour'", RoundLinearLayout.class);
    target.linearLayoutFive = Utils.findRequiredViewAsType(source, R.id.he_text_five_content, "field 'linearLayoutFive'", RoundLinearLayout.class);
    target.linearLayoutSix = Utils.findRequiredViewAsType(source, R.id.he_text_six_content, "field 'linearLayoutSix'", RoundLinearLayout.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.he_text_one_title, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.he_text_two_title, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.he_text_three_title, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.he_text_four_title, "field 'txtFour'", TextView.class);
    target.txtFive = Utils.findRequiredViewAsType(source, R.id.he_text_five_title, "field 'txtFive'", TextView.class);
    target.txtSix = Utils.findRequiredViewAsType(source, R.id.he_text_six_title, "field 'txtSix'", TextView.class);
    target.txtOneMes = Utils.findRequiredViewAsType(source, R.id.he_text_one_mes, "field 'txtOneMes'", TextView.class);
    target.txtTwoMes = Utils.findRequiredViewAsType(source, R.id.he_text_two_mes, "field 'txtTwoMes'", TextView.class);
    target.txtThreeMes = Utils.findRequiredViewAsType(source, R.id.he_text_three_mes, "field 'txtThreeMes'", TextView.class);
    target.txtFourMes = Utils.findRequiredViewAsType(source, R.id.he_text_four_mes, "field 'txtFourMes'", TextView.class);
    target.txtFiveMes = Utils.findRequiredViewAsType(source, R.id.he_text_five_mes, "field 'txtFiveMes'", TextView.class);
    target.txtSixMes = Utils.findRequiredViewAsType(source, R.id.he_text_six_mes, "field 'txtSixMes'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", MSeekBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.bg_new, "field 'relativeLayout'", RelativeLayout.class);
    target.relativeLayoutText = Utils.findRequiredViewAsType(source, R.id.bg_new_text, "field 'relativeLayoutText'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientFupLBTtFragment target = this.target;
    // One binding can be cleared only once, so a repeated unbind fails here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the old view hierarchy. Any
    // later access to these fields before a new binding then fails with a NullPointerException.
    target.linearLayoutOne = null;
    target.linearLayoutTwo = null;
    target.linearLayoutThree = null;
    target.linearLayoutFour = null;
    target.linearLayoutFive = null;
    target.linearLayoutSix = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtFour = null;
    target.txtFive = null;
    target.txtSix = null;
    target.txtOneMes = null;
    target.txtTwoMes = null;
    target.txtThreeMes = null;
    target.txtFourMes = null;
    target.txtFiveMes = null;
    target.txtSixMes = null;
    target.mSeekBar = null;
    target.relativeLayout = null;
    target.relativeLayoutText = null;
  }
}
