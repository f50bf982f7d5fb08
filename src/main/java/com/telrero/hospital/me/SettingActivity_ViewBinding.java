/*
 * Connects SettingActivity to its layout: it looks up each injected view by id, assigns it to the
 * matching field, and gives ten clickable views a debouncing listener that forwards to
 * SettingActivity.OnClick. Each clickable view is also kept in a private field so unbind can
 * detach its listener. The activity's view fields are usable only after this constructor runs, and
 * unbind may run only once.
 */
package com.telrero.hospital.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.ProgressBarGlobal;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can clear the listener; the same holds for every ClickView field below.
   */
  private View checkUpdateClickView;

  private View clearCacheClickView;

  private View imgBackClickView;

  private View httcClickView;

  private View exitClickView;

  private View feedBackClickView;

  private View yhxyClickView;

  private View yszcClickView;
  private View mmTopTcClickView;
  private View zxClickView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tv_current_version = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tv_current_version'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // For a view that is both a field and a click target, one lookup serves both: the view is cast
    // for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.view_check_update, "field 'view_check_update' and method 'OnClick'");
    target.view_check_update = Utils.castView(view, R.id.view_check_update, "field 'view_check_update'", RelativeLayout.class);
    checkUpdateClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view, and
    // OnClick then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear_cache, "field 'view_clear_cache' and method 'OnClick'");
    target.view_clear_cache = Utils.castView(view, R.id.view_clear_cache, "field 'view_clear_cache'", RelativeLayout.class);
    clearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBarGlobal.class);
    target.mine_ver_check_tag = Utils.findRequiredViewAsType(source, R.id.mine_ver_check_tag, "field 'mine_ver_check_tag'", TextView.class);
    target.tv_httc_option = Utils.findRequiredViewAsType(source, R.id.tv_httc_option, "field 'tv_httc_option'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.httc, "field 'httc' and method 'OnClick'");
    // httc is declared as a plain View, so it is assigned without a cast.
    target.httc = view;
    httcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.v_httc_line = Utils.findRequiredView(source, R.id.v_httc_line, "field 'v_httc_line'");
    // From here on the views are click targets only; no field in SettingActivity receives them.
    view = Utils.findRequiredView(source, R.id.exit, "method 'OnClick'");
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "method 'OnClick'");
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "method 'OnClick'");
    yhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "method 'OnClick'");
    yszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mm_top_t_c, "method 'OnClick'");
    mmTopTcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zx, "method 'OnClick'");
    zxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws, so unbind succeeds at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this mProgressBar is null, which the null checks in showProgressBar and
    // hideProgressBar allow for.
    target.tv_current_version = null;
    target.tv_cache = null;
    target.view_check_update = null;
    target.view_clear_cache = null;
    target.img_back = null;
    target.mProgressBar = null;
    target.mine_ver_check_tag = null;
    target.tv_httc_option = null;
    target.httc = null;
    target.v_httc_line = null;

    // Removing each listener stops these views from calling back into the released activity.
    checkUpdateClickView.setOnClickListener(null);
    checkUpdateClickView = null;
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    httcClickView.setOnClickListener(null);
    httcClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
    yhxyClickView.setOnClickListener(null);
    yhxyClickView = null;
    yszcClickView.setOnClickListener(null);
    yszcClickView = null;
    mmTopTcClickView.setOnClickListener(null);
    mmTopTcClickView = null;
    zxClickView.setOnClickListener(null);
    zxClickView = null;
  }
}
