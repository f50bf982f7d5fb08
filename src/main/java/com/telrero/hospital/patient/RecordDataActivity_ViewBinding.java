/*
 * Looks up the views of a RecordDataActivity under a root view, stores them in the activity's
 * fields and sends clicks on seven of them to the activity's onClicks method. The constructor does
 * all lookups and listener wiring in one pass. unbind undoes it by clearing the activity's fields
 * and detaching every listener. The private view fields keep the seven clickable views, so unbind
 * can still reach them after the activity's own fields are cleared. Each step is meant to run
 * once, constructor first, because a second unbind throws.
 */
package com.telrero.hospital.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

/**
 * Keeps the bound activity in target until unbind runs, and a null target marks the bindings as
 * already cleared.
 */
public class RecordDataActivity_ViewBinding implements Unbinder {
  private RecordDataActivity target;

  private View view2131296640;

  private View view2131296676;

  private View view2131296678;

  private View view2131296682;

  private View view2131296671;

  private View view2131296677;

  private View view2131296646;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public RecordDataActivity_ViewBinding(RecordDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDataActivity_ViewBinding(final RecordDataActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws with the quoted description when the id is not found under
    // source. A layout missing any bound view therefore fails at bind time and not at a later
    // click or field access.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClicks'");
    // castView also throws, naming the field, when the found view is not an ImageView.
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view2131296640 = view;
    // Every listener here forwards the clicked view to the same onClicks method, which must tell
    // the seven views apart by their ids. DebouncingOnClickListener drops repeat clicks that
    // arrive before the earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bp, "field 'rl_bp' and method 'onClicks'");
    target.rl_bp = Utils.castView(view, R.id.rl_bp, "field 'rl_bp'", RelativeLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xt, "field 'rl_xt' and method 'onClicks'");
    target.rl_xt = Utils.castView(view, R.id.rl_xt, "field 'rl_xt'", RelativeLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tw, "field 'rl_tw' and method 'onClicks'");
    target.rl_tw = Utils.castView(view, R.id.rl_tw, "field 'rl_tw'", RelativeLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pef, "field 'rl_pef' and method 'onClicks'");
    target.rl_pef = Utils.castView(view, R.id.rl_pef, "field 'rl_pef'", RelativeLayout.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xys, "field 'rl_xys' and method 'onClicks'");
    target.rl_xys = Utils.castView(view, R.id.rl_xys, "field 'rl_xys'", RelativeLayout.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jk, "field 'rl_jk' and method 'onClicks'");
    target.rl_jk = Utils.castView(view, R.id.rl_jk, "field 'rl_jk'", RelativeLayout.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, for views that only need a
    // field and no click handler.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.view_container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'view_container'", LinearLayout.class);
    // qy_empty is bound as a plain View, so no type check is made for it.
    target.qy_empty = Utils.findRequiredView(source, R.id.qy_empty, "field 'qy_empty'");
    target.tv_follow_name = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'tv_follow_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
  }

  @Override
  public void unbind() {
    RecordDataActivity target = this.target;
    // Calling unbind twice throws here. target is cleared on the next line, before the activity's
    // fields, so any later call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding on to the old view tree.
    target.mImgBack = null;
    target.rl_bp = null;
    target.rl_xt = null;
    target.rl_tw = null;
    target.rl_pef = null;
    target.rl_xys = null;
    target.rl_jk = null;
    target.card_view = null;
    target.view_container = null;
    target.qy_empty = null;
    target.tv_follow_name = null;
    target.tv_date = null;
    target.tv_week = null;
    target.mProgressBar = null;

    // Each anonymous listener captured the final target parameter, so it has to be detached.
    // Otherwise the views would keep the activity reachable after unbind.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
