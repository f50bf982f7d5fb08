/*
 * Connects AddDrugActivity to its layout: the constructor looks up views by id, stores them in the
 * activity's fields, and routes clicks on fourteen views to the activity's single onClick method.
 * unbind later undoes all of it. Lookups go through butterknife Utils, which throw when a required
 * view is missing or has the wrong type, with the quoted description in the message. Construction
 * must come after the activity's content view is set. unbind may run only once, since it clears
 * the target that marks the binding as live.
 */
package com.telrero.hospital.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.MyEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddDrugActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and a second unbind then throws.
   */
  private AddDrugActivity target;

  /**
   * This and the thirteen fields below each keep one clicked view only so unbind can detach its
   * listener.
   */
  private View view7f0904ee;

  private View view7f09042a;

  private View view7f0905a5;

  private View view7f09033a;

  private View view7f090047;

  private View view7f0905a3;

  private View view7f0905a4;

  private View view7f0900e3;

  private View view7f0900e8;

  private View view7f0900e5;

  private View view7f090045;

  private View view7f0900ec;

  private View view7f090285;

  private View view7f09028a;

  @UiThread
  public AddDrugActivity_ViewBinding(AddDrugActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDrugActivity_ViewBinding(final AddDrugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step, for views that get a field but no
    // click handler.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.add_drug_name, "field 'txtName'", TextView.class);
    // Reused for each view that needs both a field and a click listener, since that view is also
    // kept in one of the fields above.
    View view;
    // The description names both the field and the method, so a missing view is reported with
    // both.
    view = Utils.findRequiredView(source, R.id.tv_trade_name, "field 'tvTradeName' and method 'onClick'");
    // castView checks the type separately from the lookup, because the same view is needed untyped
    // for its listener.
    target.tvTradeName = Utils.castView(view, R.id.tv_trade_name, "field 'tvTradeName'", TextView.class);
    view7f0904ee = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // clicked view, the only clue onClick gets about which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTradeName = Utils.findRequiredViewAsType(source, R.id.et_trade_name, "field 'etTradeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_drug_spec, "field 'tvDrugSpec' and method 'onClick'");
    target.tvDrugSpec = Utils.castView(view, R.id.tv_drug_spec, "field 'tvDrugSpec'", TextView.class);
    view7f09042a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDrugSpec = Utils.findRequiredViewAsType(source, R.id.et_drug_spec, "field 'etDrugSpec'", EditText.class);
    // The dosage list, time fields, tag layout and text fields below are bound without click
    // handlers.
    target.rvDosage = Utils.findRequiredViewAsType(source, R.id.rv_dosage, "field 'rvDosage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yysj_one_date, "field 'txtOneDate' and method 'onClick'");
    target.txtOneDate = Utils.castView(view, R.id.yysj_one_date, "field 'txtOneDate'", TextView.class);
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDrugTimeHour = Utils.findRequiredViewAsType(source, R.id.et_drug_time_hour, "field 'etDrugTimeHour'", TextView.class);
    target.etDrugTimeMinute = Utils.findRequiredViewAsType(source, R.id.et_drug_time_minute, "field 'etDrugTimeMinute'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.txtPc = Utils.findRequiredViewAsType(source, R.id.drug_pc_text, "field 'txtPc'", TextView.class);
    target.txtTj = Utils.findRequiredViewAsType(source, R.id.drug_tj_text, "field 'txtTj'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.drug_start_date, "field 'txtStartDate'", TextView.class);
    target.txtStopDate = Utils.findRequiredViewAsType(source, R.id.drug_stop_date, "field 'txtStopDate'", TextView.class);
    // Typed as MyEditText, so the view in the layout must be that class or the cast check throws.
    target.etAttention = Utils.findRequiredViewAsType(source, R.id.edit_jy_value, "field 'etAttention'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_more_dose, "field 'rtvMoreDose' and method 'onClick'");
    target.rtvMoreDose = Utils.castView(view, R.id.rtv_more_dose, "field 'rtvMoreDose'", RoundTextView.class);
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDrug = Utils.findRequiredViewAsType(source, R.id.rl_drug, "field 'rlDrug'", RelativeLayout.class);
    target.lvAddDrug = Utils.findRequiredViewAsType(source, R.id.lv_add_drug, "field 'lvAddDrug'", ListView.class);
    // From here on the views only take clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.add_drug_name_content, "method 'onClick'");
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yymd_content_view, "method 'onClick'");
    view7f0905a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yysj_date_add, "method 'onClick'");
    view7f0905a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_end_date_content, "method 'onClick'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_start_date_content, "method 'onClick'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_pc_content, "method 'onClick'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_drug_back, "method 'onClick'");
    view7f090045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drug_tj_content, "method 'onClick'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel and save buttons feed the same onClick as the rest.
    view = Utils.findRequiredView(source, R.id.mm_btn_cancel, "method 'onClick'");
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mm_btn_save, "method 'onClick'");
    // Last handler; the binding order only decides which missing view is reported first.
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be reached
    // below.
    AddDrugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.tv_title = null;
    target.txtName = null;
    target.tvTradeName = null;
    target.etTradeName = null;
    target.tvDrugSpec = null;
    target.etDrugSpec = null;
    target.rvDosage = null;
    target.txtOneDate = null;
    target.etDrugTimeHour = null;
    target.etDrugTimeMinute = null;
    target.mFlowLayout = null;
    target.txtPc = null;
    target.txtTj = null;
    target.txtStartDate = null;
    target.txtStopDate = null;
    target.etAttention = null;
    target.rtvMoreDose = null;
    target.rlDrug = null;
    target.lvAddDrug = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold
    // callbacks into the activity.
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f09042a.setOnClickListener(null);
    view7f09042a = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
    view7f0905a3.setOnClickListener(null);
    view7f0905a3 = null;
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f090045.setOnClickListener(null);
    view7f090045 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
  }
}
