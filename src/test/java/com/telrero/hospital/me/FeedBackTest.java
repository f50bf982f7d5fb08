/*
 * Reaches the feedback screen from the me tab through the settings screen, fills in title and
 * advice, and taps send. Empty or blank fields are refused with a toast before any record is
 * stored. A successful send stores the title and advice under the doctor's code and closes the
 * screen. An identical earlier entry in the backend makes the send fail and keeps the screen open.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.FeedBackActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** Sending feedback from the settings. */
public class FeedBackTest extends MineTestCase {

    private FeedBackActivity openFeedBack() throws Exception {
        MainActivity main = openMine("zhangwei", "zw123456");
        SettingActivity settings = open(main, mineView(main).findViewById(R.id.view_setting), SettingActivity.class);
        return open(settings, settings.findViewById(R.id.feed_back), FeedBackActivity.class);
    }

    /**
     * Fills both fields and taps send; the outcome is checked by the caller after this returns.
     */
    private static void send(FeedBackActivity screen, String title, String advice) {
        ((EditText) screen.findViewById(R.id.edit_title)).setText(title);
        ((EditText) screen.findViewById(R.id.edit_mes)).setText(advice);
        click(screen.findViewById(R.id.feed_back_commit));
    }

    @Test
    public void sendsTheFeedback() throws Exception {
        FeedBackActivity screen = openFeedBack();
        send(screen, "随访提醒", "希望随访计划能按患者分组提醒。");
        waitForToast("提交成功,谢谢您的反馈");
        assertTrue(screen.isFinishing());
        JsonObject stored = BackendServer.store.list("feedbacks").get(0).getAsJsonObject();
        assertEquals(List.of("1001", "随访提醒", "希望随访计划能按患者分组提醒。"), List.of(stored.get("code").getAsString(),
                stored.get("title").getAsString(), stored.get("advice").getAsString()));
    }

    @Test
    public void needsTitleAndAdviceAndSaysWhenTheServerRefuses() throws Exception {
        FeedBackActivity screen = openFeedBack();
        // A title of only whitespace counts as empty.
        send(screen, "  ", "建议");
        assertEquals("请输入10个字以内的标题", toast());
        send(screen, "随访提醒", " ");
        assertEquals("请输入500个字以内的改进建议", toast());

        // Seeding an identical entry makes the backend refuse the send, and the list still holds
        // only that one entry afterwards.
        BackendServer.store.list("feedbacks").add(com.google.gson.JsonParser.parseString(
                "{\"code\":\"1001\",\"title\":\"随访提醒\",\"advice\":\"建议\"}"));
        send(screen, "随访提醒", "建议"); // sent before
        waitForToast("发送失败");
        assertFalse(screen.isFinishing());
        assertEquals(1, BackendServer.store.list("feedbacks").size());
    }
}
