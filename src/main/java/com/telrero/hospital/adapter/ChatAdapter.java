/*
 * Chat list adapter keyed by MessageInfo.getType. getItemViewType returns the type, and
 * onCreateViewHolder picks the divider, right or left layout from it and attaches the listeners.
 * onBindViewHolder shows the time, the avatar and one of text, image or voice. Callbacks report
 * the holder's current adapter position, which indexes mList. A long press on text opens a copy
 * menu, and its ActionMode stays in mActionMode until it is destroyed or closeActionMode finishes
 * it.
 */
package com.telrero.hospital.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.bean.MessageInfo;
import com.telrero.hospital.utils.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表。type 1 收到的消息在左，2 发出的在右，4 是会话分隔行；fileType 为 text / image / voice。
 * 适配器保存自己的一份列表：addAll 整体替换，add 追加一条，位置与界面的 messageInfosNew 一致。
 * 长按文字弹出“复制”，closeActionMode 收起它。
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

    /**
     * Only this send state shows the progress view. netData2Ui marks loaded records 5, so those
     * records never show it.
     */
    private static final int SEND_STATE_SENDING = 3;

    /**
     * Final and filled only by copying, so the list given to the constructor or to addAll is never
     * held. Later changes to the caller's list need another addAll before they appear here.
     */
    private final List<MessageInfo> mList = new ArrayList<>();
    private final String mPatientName;
    private onItemClickListener mListener;
    /**
     * The copy menu now open, or null. It is cleared by closeActionMode and by
     * onDestroyActionMode.
     */
    private ActionMode mActionMode;

    public ChatAdapter(List<MessageInfo> list, String patientName) {
        if (list != null) {
            mList.addAll(list);
        }
        mPatientName = patientName;
    }

    public void addItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    /** 用整个列表替换当前内容（调用方每次都传完整列表）。 */
    public void addAll(List<MessageInfo> list) {
        // list must not be null: addAll(null) throws after mList has already been cleared, and the
        // notify call is then skipped.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void add(MessageInfo info) {
        mList.add(info);
        notifyDataSetChanged();
    }

    public void closeActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is used directly as the view type, so rows of types 1, 2 and 4 never share a
        // recycled holder.
        return mList.get(position).getType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than 4 and 2, including 1 and an unset 0, gets the left layout.
        int layout = viewType == 4 ? R.layout.chat_row_divider
                : viewType == 2 ? R.layout.chat_row_right : R.layout.chat_row_left;
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // Divider rows get no listeners, and onBindViewHolder returns before it touches their
        // views, so the holder's message fields are never read for them.
        if (viewType != 4) {
            bindClicks(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageInfo info = mList.get(position);
        if (info.getType() == 4) {
            return;
        }
        // 与上一条的时间文字相同时不重复显示
        String time = info.getTime();
        // Equality is checked on the formatted strings, not on timestamps. Example: times "10:01",
        // "10:01", "10:05" show the label on rows 0 and 2 only.
        String prev = position > 0 ? mList.get(position - 1).getTime() : null;
        holder.time.setVisibility(TextUtils.isEmpty(time) || time.equals(prev) ? View.GONE : View.VISIBLE);
        holder.time.setText(time);
        GlideManager.setHeadIcon(holder.header, info.getHeader());
        // Only received rows get the patient name as the avatar's accessibility description; sent
        // rows (type 2) get none.
        holder.header.setContentDescription(info.getType() == 2 ? null : mPatientName);
        String fileType = info.getFileType();
        // Every fileType other than image or voice, including null, is shown as text.
        holder.text.setVisibility("image".equals(fileType) || "voice".equals(fileType) ? View.GONE : View.VISIBLE);
        holder.image.setVisibility("image".equals(fileType) ? View.VISIBLE : View.GONE);
        holder.voice.setVisibility("voice".equals(fileType) ? View.VISIBLE : View.GONE);
        if ("image".equals(fileType)) {
            Glide.with(holder.image.getContext()).load(info.getFilepath())
                    .placeholder(R.drawable.bg_img).error(R.drawable.bg_img).into(holder.image);
        } else if ("voice".equals(fileType)) {
            holder.voiceIcon.setImageResource(info.getType() == 2 ? R.drawable.yuyin_right : R.drawable.yuyin_left);
            // The voice length is stored in thousandths and rounded to whole units: 5000 shows 5"
            // and 1499 shows 1".
            holder.voiceTime.setText(Math.round(info.getVoiceTime() / 1000f) + "\"");
        } else {
            holder.text.setText(info.getContent());
        }
        // progress is null when the inflated layout has no chat_row_progress view, and the check
        // skips it in that case.
        if (holder.progress != null) {
            holder.progress.setVisibility(info.getSendState() == SEND_STATE_SENDING ? View.VISIBLE : View.GONE);
        }
    }

    private void bindClicks(final Holder holder) {
        holder.header.setOnClickListener(v -> {
            // A position of -1 means the holder is not bound to a row at the moment, so the tap is
            // dropped.
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos >= 0) mListener.onHeaderClick(pos);
        });
        holder.image.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos >= 0) mListener.onImageClick(v, pos);
        });
        holder.voice.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos >= 0) mListener.onVoiceClick(holder.voiceIcon, pos);
        });
        holder.image.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos >= 0) mListener.onLongClickImage(v, pos);
            // The long press is consumed even when no listener is set, so the image tap does not
            // follow it.
            return true;
        });
        holder.voice.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos >= 0) mListener.onLongClickItem(v, pos);
            return true;
        });
        holder.text.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Returning false when the holder is unbound lets the long press fall through to
            // default handling.
            if (pos < 0) return false;
            if (mListener != null) mListener.onLongClickText(v, pos);
            // The text is read from mList at the current position, so the menu copies the content
            // of the row that was pressed.
            startCopyMode(v, mList.get(pos).getContent());
            return true;
        });
    }

    private void startCopyMode(View view, final String content) {
        // Any menu already open is finished first, so at most one copy menu is open at a time.
        closeActionMode();
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, android.R.id.copy, Menu.NONE, "复制");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // The menu never changes after it is created, so false reports that nothing was
                // updated.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", content));
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The field is cleared only if it still refers to this mode. Otherwise a late
                // destroy of an older mode would drop the reference to the newer one.
                if (mActionMode == mode) mActionMode = null;
            }
        };
        // From Android M onward, the menu floats next to the pressed text; older releases use the
        // plain contextual action mode.
        mActionMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? view.startActionMode(callback, ActionMode.TYPE_FLOATING) : view.startActionMode(callback);
    }

    /**
     * Positions passed to these callbacks index mList. A long press on a voice row arrives as
     * onLongClickItem.
     */
    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);

        void onLinkClick(View view, int position);

        void onFileClick(View view, int position);

        void onLongClickText(View view, int position);

        void onLongClickImage(View view, int position);

        void onLongClickFile(View view, int position);

        void onLongClickLink(View view, int position);

        void onLongClickItem(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView time;
        ImageView header;
        TextView text;
        ImageView image;
        View voice;
        ImageView voiceIcon;
        TextView voiceTime;
        View progress;

        /**
         * Ids that are missing from the inflated layout leave the matching field null; divider
         * holders are never bound, so their fields are never read.
         */
        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.chat_row_time);
            header = itemView.findViewById(R.id.chat_row_header);
            text = itemView.findViewById(R.id.chat_row_text);
            image = itemView.findViewById(R.id.chat_row_image);
            voice = itemView.findViewById(R.id.chat_row_voice);
            voiceIcon = itemView.findViewById(R.id.chat_row_voice_icon);
            voiceTime = itemView.findViewById(R.id.chat_row_voice_time);
            progress = itemView.findViewById(R.id.chat_row_progress);
        }
    }
}
