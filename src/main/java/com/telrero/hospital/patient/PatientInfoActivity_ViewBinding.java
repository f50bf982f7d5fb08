/*
 * Binds the activity's views and click handling. The constructor looks up each view under the
 * given root, stores nine of them in the activity's fields, and attaches a debouncing click
 * listener to seven views, all of which forward to onClicks. unbind undoes both steps, nulling the
 * fields and detaching the listeners, and it can succeed only once per binding.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PatientInfoActivity_ViewBinding implements Unbinder {
  private PatientInfoActivity target;

  /**
   * A reference is kept for every clickable view, including card 5, card 6 and the back button,
   * which have no activity field, so that unbind can detach their listeners.
   */
  private View viewDiagnose;
  private View viewFollow;
  private View viewData;
  private View viewStatis;
  private View viewMedicineStat;
  private View viewTwStatistics;
  private View viewBack;

  public PatientInfoActivity_ViewBinding(PatientInfoActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PatientInfoActivity_ViewBinding(final PatientInfoActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error message.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_icon_head, "field 'mImgHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tfl_lable = Utils.findRequiredViewAsType(source, R.id.tfl_lable, "field 'tfl_lable'", TagFlowLayout.class);
    View view;
    // One lookup serves both the field and the listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.card_view_1, "field 'mCardViewDiagnose' and method 'onClicks'");
    target.mCardViewDiagnose = Utils.castView(view, R.id.card_view_1, "field 'mCardViewDiagnose'", CardView.class);
    viewDiagnose = view;
    // The debouncing listener drops further taps that arrive before the main thread has run its
    // next posted task, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_2, "field 'mCardViewFollow' and method 'onClicks'");
    target.mCardViewFollow = Utils.castView(view, R.id.card_view_2, "field 'mCardViewFollow'", CardView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_3, "field 'mCardViewData' and method 'onClicks'");
    target.mCardViewData = Utils.castView(view, R.id.card_view_3, "field 'mCardViewData'", CardView.class);
    viewData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_4, "field 'mCardViewStatis' and method 'onClicks'");
    target.mCardViewStatis = Utils.castView(view, R.id.card_view_4, "field 'mCardViewStatis'", CardView.class);
    viewStatis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Card 5, card 6 and the back button get only a listener; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.card_view_5, "method 'onClicks'");
    viewMedicineStat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_6, "method 'onClicks'");
    viewTwStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicks'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tfl_lable = null;
    target.mCardViewDiagnose = null;
    target.mCardViewFollow = null;
    target.mCardViewData = null;
    target.mCardViewStatis = null;

    // Detaching the listeners stops taps from reaching an activity whose fields are already null.
    viewDiagnose.setOnClickListener(null);
    viewDiagnose = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewData.setOnClickListener(null);
    viewData = null;
    viewStatis.setOnClickListener(null);
    viewStatis = null;
    viewMedicineStat.setOnClickListener(null);
    viewMedicineStat = null;
    viewTwStatistics.setOnClickListener(null);
    viewTwStatistics = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
