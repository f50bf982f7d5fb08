/*
 * Checks the instant-messaging chat screen. The screen reads the peer's IM id, a numeric id and a
 * name from its intent extras, so openChat starts it directly with those three. Messages are fed
 * through the EMClient chat manager before the screen opens. The tests then check that the history
 * loads, that opening marks the conversation read, that a sent message reaches both the IM
 * conversation and the backend's chat records, and that later incoming messages are appended.
 * Other tests cover the full-screen picture viewer, paging and the report form.
 */
package com.telrero.hospital.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telrero.hospital.R;
import com.telrero.hospital.me.JuBaoActivity;
import com.telrero.hospital.msg.MsgTestCase;
import com.telrero.hospital.ui.FullImageActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/**
 * The IM chat (ChatActivity: nothing starts it, so it starts with the extras it reads), the
 * full-screen picture it opens, and the report screen behind its hidden report entry.
 */
public class ChatActivityTest extends MsgTestCase {

    private ChatActivity openChat() {
        // id matches the sender used by receiveChat and by getConversation below, and new_id
        // carries the numeric id.
        return start(ChatActivity.class, new Intent().putExtra("id", "patient2001").putExtra("new_id", "2001").putExtra("name", "陈建国"));
    }

    @Test
    public void theImChatShowsTheConversationSendsAndReceives() throws Exception {
        openMain("zhangwei", "zw123456");
        // port is the test backend's port, so the picture URL points at a file that server serves.
        String scan = "http://127.0.0.1:" + port + "/files/scan.jpg";
        EMMessage picture = EMMessage.createImageSendMessage(scan, false, "doctor1001");
        picture.setFrom("patient2001");
        EMClient.getInstance().chatManager().receiveMessage(picture);
        // Idling the main looper delivers the image message before the text arrives, which keeps
        // the expected order: picture first, then text.
        shadowOf(Looper.getMainLooper()).idle();
        receiveChat("patient2001", "这是我的检查单");
        ChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals(List.of("[图片]", "这是我的检查单"), chat(list));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("patient2001");
        // Opening the screen must clear the conversation's unread count.
        assertEquals(0, conversation.getUnreadMsgCount());
        // The sex and age in the title arrive after the screen opens, so the test waits for the
        // full string.
        waitFor("the title", () -> "陈建国(男 67岁)".equals(((TextView) chat.findViewById(R.id.chat_title)).getText().toString()));

        ((EditText) chat.findViewById(R.id.edit_text)).setText("单子看过了，没有问题");
        click(chat.findViewById(R.id.emotion_send));
        assertEquals(List.of("[图片]", "这是我的检查单", "单子看过了，没有问题"), chat(list));
        assertEquals("单子看过了，没有问题", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        JsonArray records = BackendServer.store.list("chatRecords");
        // The backend write is asynchronous, so the test polls the newest chat record instead of
        // asserting at once.
        waitFor("the chat record", () -> records.get(records.size() - 1).getAsJsonObject().get("content").getAsString().equals("单子看过了，没有问题"));

        receiveChat("patient2001", "好的，谢谢");
        waitFor("the new message", () -> count(list) == 4);
        assertEquals("好的，谢谢", chat(list).get(3));

        // Row 0 is the picture message. Tapping its image opens the viewer with the same URL, and
        // tapping the viewer closes it.
        click(row(list, 0).findViewById(R.id.chat_row_image));
        FullImageActivity full = follow(chat, FullImageActivity.class);
        assertEquals(scan, full.getIntent().getStringExtra("path"));
        click(full.findViewById(R.id.full_image));
        assertTrue(full.isFinishing());
    }

    @Test
    public void pullingPastTheOldestPageAddsNothing() throws Exception {
        openMain("zhangwei", "zw123456");
        // Twenty messages all show on the first page with the oldest at the top. Pulling for older
        // ones therefore finds none, and the count stays at 20.
        for (int i = 1; i <= 20; i++) {
            receiveChat("patient2001", "第" + i + "条");
        }
        ChatActivity chat = openChat();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        assertEquals("第1条", chat(list).get(0));
        pull(chat.findViewById(R.id.refreshLayout), 600);
        assertEquals(20, count(list));
    }

    @Test
    public void aReportNeedsAText() throws Exception {
        openMain("zhangwei", "zw123456");
        ChatActivity chat = openChat();
        // tv_jb is the hidden report entry, and clicking it still starts the report screen.
        click(chat.findViewById(R.id.tv_jb));
        JuBaoActivity report = follow(chat, JuBaoActivity.class);
        click(report.findViewById(R.id.tv_save));
        assertEquals("请填写举报内容", toast());

        ((EditText) report.findViewById(R.id.edit_mes)).setText("患者多次发送无关广告");
        click(report.findViewById(R.id.tv_save));
        // The success toast and the finish come after a delay, so the looper is run one second
        // ahead first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("举报内容已提交", toast());
        assertTrue(report.isFinishing());
    }
}
