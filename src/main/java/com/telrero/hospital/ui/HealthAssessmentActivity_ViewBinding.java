/*
 * Looks up every view the health assessment screen uses under a root view, stores each one in a
 * field of the activity, and sends clicks from five of them to the activity's gotoRegister method.
 * All lookups and listener wiring happen in the constructor, so the layout must already contain
 * every listed id by then. The bindings stay live until unbind, which drops the views and
 * listeners again. unbind can run only once per binding.
 */
package com.telrero.hospital.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.DialView;

public class HealthAssessmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings were
   * already cleared.
   */
  private HealthAssessmentActivity target;

  /**
   * The five View fields below hold the clicked views only so that unbind can remove their
   * listeners later; the activity does not expose one of them (register_back) at all.
   */
  private View view2131624835;

  private View view2131624839;

  private View view2131624843;

  private View view2131624847;

  private View view2131625270;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * before this runs or the required lookups find nothing and fail.
   */
  public HealthAssessmentActivity_ViewBinding(HealthAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it and calls back into
   * it.
   */
  public HealthAssessmentActivity_ViewBinding(final HealthAssessmentActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener, so that one lookup serves
    // both.
    View view;
    // Each findRequiredViewAsType call fails with an exception if the id is absent or the view is
    // not of the requested class; the quoted text names the field in that error.
    target.progressViewOne = Utils.findRequiredViewAsType(source, R.id.huan_one, "field 'progressViewOne'", DialView.class);
    target.progressViewTwo = Utils.findRequiredViewAsType(source, R.id.huan_two, "field 'progressViewTwo'", DialView.class);
    target.progressViewThree = Utils.findRequiredViewAsType(source, R.id.huan_three, "field 'progressViewThree'", DialView.class);
    target.linearLayoutEmptyOne = Utils.findRequiredViewAsType(source, R.id.jk_one_empty, "field 'linearLayoutEmptyOne'", LinearLayout.class);
    target.linearLayoutEmptyTwo = Utils.findRequiredViewAsType(source, R.id.jk_two_empty, "field 'linearLayoutEmptyTwo'", LinearLayout.class);
    target.linearLayoutEmptyThree = Utils.findRequiredViewAsType(source, R.id.jk_three_empty, "field 'linearLayoutEmptyThree'", LinearLayout.class);
    target.linearLayoutEmptyFour = Utils.findRequiredViewAsType(source, R.id.jk_four_empty, "field 'linearLayoutEmptyFour'", LinearLayout.class);
    target.linearLayoutOne = Utils.findRequiredViewAsType(source, R.id.jk_one_content, "field 'linearLayoutOne'", LinearLayout.class);
    target.txtOneNumber = Utils.findRequiredViewAsType(source, R.id.jk_one_number, "field 'txtOneNumber'", TextView.class);
    target.txtOneResult = Utils.findRequiredViewAsType(source, R.id.jk_one_result, "field 'txtOneResult'", TextView.class);
    target.txtOneTime = Utils.findRequiredViewAsType(source, R.id.jk_one_time, "field 'txtOneTime'", TextView.class);
    target.txtOneMes = Utils.findRequiredViewAsType(source, R.id.jk_one_mes, "field 'txtOneMes'", TextView.class);
    target.txtFourTime = Utils.findRequiredViewAsType(source, R.id.jk_four_time, "field 'txtFourTime'", TextView.class);
    target.linearLayoutTwo = Utils.findRequiredViewAsType(source, R.id.jk_two_content, "field 'linearLayoutTwo'", LinearLayout.class);
    target.txtTwoNumber = Utils.findRequiredViewAsType(source, R.id.jk_two_number, "field 'txtTwoNumber'", TextView.class);
    target.txtTwoResult = Utils.findRequiredViewAsType(source, R.id.jk_two_result, "field 'txtTwoResult'", TextView.class);
    target.txtTwoTime = Utils.findRequiredViewAsType(source, R.id.jk_two_time, "field 'txtTwoTime'", TextView.class);
    target.txtTwoMes = Utils.findRequiredViewAsType(source, R.id.jk_two_mes, "field 'txtTwoMes'", TextView.class);
    target.linearLayoutThree = Utils.findRequiredViewAsType(source, R.id.jk_three_content, "field 'linearLayoutThree'", LinearLayout.class);
    target.txtThreeNumber = Utils.findRequiredViewAsType(source, R.id.jk_three_number, "field 'txtThreeNumber'", TextView.class);
    target.txtThreeResult = Utils.findRequiredViewAsType(source, R.id.jk_three_result, "field 'txtThreeResult'", TextView.class);
    target.txtThreeTime = Utils.findRequiredViewAsType(source, R.id.jk_three_time, "field 'txtThreeTime'", TextView.class);
    target.txtThreeMes = Utils.findRequiredViewAsType(source, R.id.jk_three_mes, "field 'txtThreeMes'", TextView.class);
    target.linearLayoutFour = Utils.findRequiredViewAsType(source, R.id.jk_four_content, "field 'linearLayoutFour'", LinearLayout.class);
    target.txtFourOneResult = Utils.findRequiredViewAsType(source, R.id.jk_four_one_result, "field 'txtFourOneResult'", TextView.class);
    target.txtFourTwoResult = Utils.findRequiredViewAsType(source, R.id.jk_four_two_result, "field 'txtFourTwoResult'", TextView.class);
    target.txtFourThreeResult = Utils.findRequiredViewAsType(source, R.id.jk_four_three_result, "field 'txtFourThreeResult'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.jk_four_img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.jk_four_two_img, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.jk_four_three_img, "field 'imgThree'", ImageView.class);
    // The ids and the field names do not follow the same pattern, so map a field to its view by
    // the id given here, not by its name.
    target.roundTextView = Utils.findRequiredViewAsType(source, R.id.shangci, "field 'roundTextView'", RoundTextView.class);
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.jk_five_two_img, "field 'imgNew'", ImageView.class);
    target.roundTextViewNew = Utils.findRequiredViewAsType(source, R.id.jk_five_two_result, "field 'roundTextViewNew'", TextView.class);
    // The description mentions both the field and the method, so a missing view reports both uses
    // in the error.
    view = Utils.findRequiredView(source, R.id.health_assess_one, "field 'health_assess_one' and method 'gotoRegister'");
    // castView checks the type of the view already found, so the same object ends up in the field
    // and receives the listener.
    target.health_assess_one = Utils.castView(view, R.id.health_assess_one, "field 'health_assess_one'", RoundTextView.class);
    view2131624835 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a fast double tap calls gotoRegister once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister(p0);
      }
    });
    // All five listeners call the same gotoRegister, which therefore has to tell the sources apart
    // by the view it is passed.
    view = Utils.findRequiredView(source, R.id.health_assess_two, "field 'health_assess_two' and method 'gotoRegister'");
    target.health_assess_two = Utils.castView(view, R.id.health_assess_two, "field 'health_assess_two'", RoundTextView.class);
    view2131624839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_assess_three, "field 'health_assess_three' and method 'gotoRegister'");
    target.health_assess_three = Utils.castView(view, R.id.health_assess_three, "field 'health_assess_three'", RoundTextView.class);
    view2131624843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_assess_four, "field 'health_assess_four' and method 'gotoRegister'");
    target.health_assess_four = Utils.castView(view, R.id.health_assess_four, "field 'health_assess_four'", RoundTextView.class);
    view2131624847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister(p0);
      }
    });
    // Only a click handler is bound here and no activity field, so this binding's field is the
    // only reference kept to this view.
    view = Utils.findRequiredView(source, R.id.register_back, "method 'gotoRegister'");
    view2131625270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so that the field can be cleared before the activity's fields are
    // reset.
    HealthAssessmentActivity target = this.target;
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code reading any of these fields sees null, so it must not touch them
    // once unbind has run.
    target.progressViewOne = null;
    target.progressViewTwo = null;
    target.progressViewThree = null;
    target.linearLayoutEmptyOne = null;
    target.linearLayoutEmptyTwo = null;
    target.linearLayoutEmptyThree = null;
    target.linearLayoutEmptyFour = null;
    target.linearLayoutOne = null;
    target.txtOneNumber = null;
    target.txtOneResult = null;
    target.txtOneTime = null;
    target.txtOneMes = null;
    target.txtFourTime = null;
    target.linearLayoutTwo = null;
    target.txtTwoNumber = null;
    target.txtTwoResult = null;
    target.txtTwoTime = null;
    target.txtTwoMes = null;
    target.linearLayoutThree = null;
    target.txtThreeNumber = null;
    target.txtThreeResult = null;
    target.txtThreeTime = null;
    target.txtThreeMes = null;
    target.linearLayoutFour = null;
    target.txtFourOneResult = null;
    target.txtFourTwoResult = null;
    target.txtFourThreeResult = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.roundTextView = null;
    target.imgNew = null;
    target.roundTextViewNew = null;
    target.health_assess_one = null;
    target.health_assess_two = null;
    target.health_assess_three = null;
    target.health_assess_four = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity, after unbind.
    view2131624835.setOnClickListener(null);
    view2131624835 = null;
    view2131624839.setOnClickListener(null);
    view2131624839 = null;
    view2131624843.setOnClickListener(null);
    view2131624843 = null;
    view2131624847.setOnClickListener(null);
    view2131624847 = null;
    view2131625270.setOnClickListener(null);
    view2131625270 = null;
  }
}
