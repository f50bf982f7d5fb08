/*
 * Connects AskActivity's view fields to views in a layout tree and disconnects them again. The
 * constructor looks up each id once under the given root and assigns the result to the matching
 * activity field. unbind sets all those fields back to null and may run only once per instance.
 * The one-argument constructor uses the activity window's decor view as the root, so the
 * activity's layout must already be in place when it runs.
 */
package com.telrero.hospital.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.AudioRecorderButton;
import com.telrero.hospital.widget.NoScrollViewPager;
import com.telrero.hospital.widget.StateButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private AskActivity target;

  @UiThread
  public AskActivity_ViewBinding(AskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskActivity_ViewBinding(AskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or if the view is not of
    // the given class; the quoted field name goes into that error message.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RelativeLayout.class);
    target.tv_go_medicine = Utils.findRequiredViewAsType(source, R.id.tv_go_medicine, "field 'tv_go_medicine'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.rv_null = Utils.findRequiredViewAsType(source, R.id.rv_null, "field 'rv_null'", RelativeLayout.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'stateButton'", StateButton.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", AudioRecorderButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'txtTitle'", TextView.class);
    target.tv_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tv_jb'", TextView.class);
    target.emotionAddContent = Utils.findRequiredViewAsType(source, R.id.emotion_add_content, "field 'emotionAddContent'", RelativeLayout.class);
    // These three fields take any View, so only the id's presence is checked, not the view's type.
    target.sv_bottom_tool = Utils.findRequiredView(source, R.id.sv_bottom_tool, "field 'sv_bottom_tool'");
    target.v_top_notice_back = Utils.findRequiredView(source, R.id.v_top_notice_back, "field 'v_top_notice_back'");
    target.rl_top_notice_close = Utils.findRequiredView(source, R.id.rl_top_notice_close, "field 'rl_top_notice_close'");
    target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    target.tv_notice_expend = Utils.findRequiredViewAsType(source, R.id.tv_notice_expend, "field 'tv_notice_expend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. Any use of these
    // fields after unbind sees null.
    target.rv_content = null;
    target.tv_go_medicine = null;
    target.smartRefreshLayout = null;
    target.chatList = null;
    target.rv_null = null;
    target.emotionVoice = null;
    target.emotionAdd = null;
    target.editText = null;
    target.stateButton = null;
    target.emotionLayout = null;
    target.emotionButton = null;
    target.voiceText = null;
    target.viewpager = null;
    target.txtTitle = null;
    target.tv_jb = null;
    target.emotionAddContent = null;
    target.sv_bottom_tool = null;
    target.v_top_notice_back = null;
    target.rl_top_notice_close = null;
    target.tv_notice_content = null;
    target.tv_notice_expend = null;
  }
}
