/*
 * Wires the chat screen's views into fields of a ChatActivity and later clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks up each view by resource ID
 * under a root view, checks its type and stores it on the activity. unbind() sets the same fields
 * back to null. It works only once per binding instance, because the stored target doubles as the
 * "still bound" flag.
 */
package com.telrero.hospital.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrero.hospital.R;
import com.telrero.hospital.widget.AudioRecorderButton;
import com.telrero.hospital.widget.NoScrollViewPager;
import com.telrero.hospital.widget.StateButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity whose fields are filled in. It is set to null by unbind(), which marks the
   * binding as released.
   */
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root. The activity's content view should already
    // be set, or the lookups below will not find their IDs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing under source or the view is not of the given class.
    // The quoted field name is used only in that error message.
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
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field first makes a second unbind() throw, rather than
    // silently doing nothing.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding onto views after they are torn
    // down.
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
  }
}
