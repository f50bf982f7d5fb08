/*
 * Looks up each required view of the chat screen by resource id, casts it to the field's declared
 * type and assigns it straight into the activity's fields, then clears those same fields on
 * unbind. The one-argument constructor delegates to the two-argument one with the window's decor
 * view as the search root. The binding holds the activity only until unbind, which may run once,
 * and the fields stay null until binding has run.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.AudioRecorderButton;
import com.telrero.hospital.widget.NoScrollViewPager;
import com.telrero.hospital.widget.StateButton;

/**
 * Binds the sixteen chat views of chat_activity; the screen wires its clicks itself.
 */
public class ChatNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it being null to detect a second
   * call.
   */
  private ChatNewActivity target;

  @UiThread
  public ChatNewActivity_ViewBinding(ChatNewActivity target) {
    // The layout (chat_activity) must already be set, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so binding can search an inflated view other than the decor view; every
   * id below must resolve somewhere under source.
   */
  @UiThread
  public ChatNewActivity_ViewBinding(ChatNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view found has another type. Removing any of these ids from the layout
    // therefore fails binding at once rather than leaving a null field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'stateButton'", StateButton.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionAddContent = Utils.findRequiredViewAsType(source, R.id.emotion_add_content, "field 'emotionAddContent'", RelativeLayout.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    // voice_text must be an AudioRecorderButton in the layout; any other widget type there makes
    // the cast fail at bind time.
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", AudioRecorderButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // These containers are cast only to RelativeLayout, so the layout may use RelativeLayout or a
    // subclass for them but no other layout type.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RelativeLayout.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The field txtTitle reads id chat_title, so search by the id, not the field name, when
    // tracing it in the layout.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'txtTitle'", TextView.class);
    target.tv_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tv_jb'", TextView.class);
    target.tv_go_medicine = Utils.findRequiredViewAsType(source, R.id.tv_go_medicine, "field 'tv_go_medicine'", TextView.class);
    target.rv_null = Utils.findRequiredViewAsType(source, R.id.rv_null, "field 'rv_null'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is nulled, so the activity's fields can
    // still be cleared after the binding has let go of it.
    ChatNewActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here lets the activity be collected even while this binding object is
    // still held, and marks the binding as spent.
    this.target = null;

    // After this block every bound field is null again, so activity code that runs after unbind
    // must not dereference them.
    target.editText = null;
    target.stateButton = null;
    target.emotionAdd = null;
    target.emotionAddContent = null;
    target.emotionButton = null;
    target.emotionVoice = null;
    target.voiceText = null;
    target.viewpager = null;
    target.rv_content = null;
    target.emotionLayout = null;
    target.chatList = null;
    target.smartRefreshLayout = null;
    target.txtTitle = null;
    target.tv_jb = null;
    target.tv_go_medicine = null;
    target.rv_null = null;
  }
}
