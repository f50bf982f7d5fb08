/*
 * Tests MsgDetailActivity for each message kind, opened by tapping the kind's row on the messages
 * tab. openKind waits for the expected row count before a test reads the rows. Each test taps rows
 * and their buttons, selects and deletes, or clears all. It then checks the list count, the
 * toasts, the started intents and the matching records in BackendServer's store. The chat test
 * feeds messages in through receiveChat rather than the store.
 */
package com.telrero.hospital.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.chat.ChatNewActivity;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.follow.WebActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.patient.RecordDataNewActivity;

import org.junit.Test;

import java.util.List;

/** A message kind's list and its actions (MsgDetailActivity, opened from the messages tab). */
public class MsgDetailActivityTest extends MsgTestCase {

    /**
     * Kept so a test can go back to the same tab to open another kind or read a count.
     */
    private MainActivity main;

    /**
     * title picks the tab row, and rows is the count waited for before returning.
     */
    private MsgDetailActivity openKind(String title, int rows) throws Exception {
        main = openMain("zhangwei", "zw123456");
        click(kindRow(openMsgTab(main), title));
        MsgDetailActivity detail = follow(main, MsgDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycler);
        waitFor(title + " listed", () -> count(list) == rows);
        return detail;
    }

    @Test
    public void contractRequestsAreAcceptedRefusedAndConfirmed() throws Exception {
        MsgDetailActivity detail = openKind("签约/解约消息", 3);
        RecyclerView list = detail.findViewById(R.id.recycler);
        List<List<String>> rows = rows(list);
        // The list holds two signing requests with refuse and accept buttons, and one cancellation
        // request with a confirm button.
        assertTrue(rows.get(0).containsAll(List.of("签约申请", "2024-05-21 09:12", "孙丽申请与您签约", "拒绝", "同意")));
        assertTrue(rows.get(1).containsAll(List.of("解约申请", "赵明申请与您解约", "确认解约")));
        assertTrue(rows.get(2).contains("周海申请与您签约"));

        // Accepting removes the row and sets patient 2004's conStatus to "1". The rows then shift
        // up, so row 1 is now the later signing request, message 3.
        click(row(list, 0).findViewById(R.id.tv_accept));
        waitFor("the acceptance", () -> count(list) == 2);
        assertEquals("已同意签约", toast());
        assertEquals("1", stored("patients", "patientId", "2004").get("conStatus").getAsString());

        click(row(list, 1).findViewById(R.id.tv_refuse));
        waitFor("the refusal", () -> count(list) == 1);
        assertEquals("已拒绝签约", toast());
        assertEquals(2, stored("msgContracts", "id", "3").get("state").getAsInt());

        // The one row left is the cancellation. Confirming it sets patient 2003's conStatus to "2"
        // and empties the list, which shows the empty view.
        click(row(list, 0).findViewById(R.id.tv_action));
        waitFor("the cancellation", () -> count(list) == 0);
        assertEquals("2", stored("patients", "patientId", "2003").get("conStatus").getAsString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_null).getVisibility());
    }

    @Test
    public void contractMessagesAreDeletedByChoiceOrAllAndAStaleRequestReloads() throws Exception {
        MsgDetailActivity detail = openKind("签约/解约消息", 3);
        RecyclerView list = detail.findViewById(R.id.recycler);
        // the request was handled elsewhere meanwhile: the server's message, and the list reloaded
        stored("msgContracts", "id", "1").addProperty("state", 1);
        click(row(list, 0).findViewById(R.id.tv_accept));
        waitFor("the reload", () -> count(list) == 2);
        assertEquals("该申请已处理", toast());

        // Select mode changes tv_edit's label, and a finished delete changes it back to "选择".
        click(detail.findViewById(R.id.tv_edit));
        assertEquals("取消选择", ((TextView) detail.findViewById(R.id.tv_edit)).getText().toString());
        click(detail.findViewById(R.id.tv_delete));
        assertEquals("未选择消息", toast());
        // After the reload, row 1 is message 3, which is marked deleted in the store rather than
        // removed.
        click(row(list, 1));
        click(detail.findViewById(R.id.tv_delete));
        confirm();
        waitFor("the deletion", () -> "删除成功".equals(toast()) && count(list) == 1);
        assertTrue(stored("msgContracts", "id", "3").get("deleted").getAsBoolean());
        assertEquals("选择", ((TextView) detail.findViewById(R.id.tv_edit)).getText().toString());

        // Clearing marks message 2 deleted. Message 5 was not among the listed rows and stays
        // undeleted.
        click(detail.findViewById(R.id.tv_clear_msg));
        waitFor("the clearing", () -> "清空成功".equals(toast()) && count(list) == 0);
        assertTrue(stored("msgContracts", "id", "2").get("deleted").getAsBoolean());
        assertFalse(stored("msgContracts", "id", "5").get("deleted").getAsBoolean());
    }

    @Test
    public void monitoringAndEvaluationMessagesOpenTheRecordAndAreDone() throws Exception {
        MsgDetailActivity detail = openKind("家庭监测", 2);
        RecyclerView list = detail.findViewById(R.id.recycler);
        assertTrue(rows(list).get(0).containsAll(List.of("家庭监测", "2024-05-21 07:30", "家庭监测：血压 158/96 mmHg，高于控制目标")));
        // One tap both opens patient 2001's records and removes the message from the store, so the
        // list shrinks to one.
        click(row(list, 0));
        Intent record = started(detail, RecordDataNewActivity.class);
        assertEquals("2001", ((PatientInfo) record.getSerializableExtra("key")).getPatientId());
        waitFor("the message done", () -> count(list) == 1);
        assertNull(stored("msgMonitor", "id", "1"));
        // Clearing removes message 2 but leaves message 3, which this list never showed.
        click(detail.findViewById(R.id.tv_clear_msg));
        waitFor("the clearing", () -> "清空成功".equals(toast()) && count(list) == 0);
        assertNull(stored("msgMonitor", "id", "2"));
        assertNotNull(stored("msgMonitor", "id", "3"));
        detail.finish();

        // the health evaluations, opened again from the tab
        click(kindRow(main.mMsgFragment, "健康评估"));
        MsgDetailActivity evaluations = follow(main, MsgDetailActivity.class);
        RecyclerView eva = evaluations.findViewById(R.id.recycler);
        waitFor("the evaluations", () -> count(eva) == 1);
        assertTrue(rows(eva).get(0).contains("完成了哮喘控制测试（ACT），得分 18 分"));
        click(row(eva, 0));
        // The evaluation opens in WebActivity for patient 2003 with index 6, and the message is
        // removed once opened.
        Intent web = started(evaluations, WebActivity.class);
        assertEquals("2003", web.getStringExtra("patientId"));
        assertEquals(6, web.getIntExtra("index", 0));
        waitFor("the evaluation done", () -> count(eva) == 0);
        assertNull(stored("msgHealthEva", "id", "1"));
    }

    @Test
    public void followUpMessagesOpenTheirRecordAndAreDeleted() throws Exception {
        // A notification is posted before opening, and none may remain after the feedback row is
        // tapped.
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notices.notify("302", 302, new Notification.Builder(app, "msg").setContentTitle("随访反馈").build());
        MsgDetailActivity detail = openKind("随访提醒", 3);
        RecyclerView list = detail.findViewById(R.id.recycler);
        List<List<String>> rows = rows(list);
        assertTrue(rows.get(0).containsAll(List.of("随访提醒", "2024-05-21 09:00", "提交了随访反馈：近一周头晕 2 次")));
        assertTrue(rows.get(2).contains("随访记录待处理：血糖复查"));

        click(row(list, 0));
        Intent feedback = started(detail, PatientFupActivity.class);
        assertEquals(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_FEEDBACK, feedback.getStringExtra("page_tag"));
        // The record id sits inside a JSON string nested in the json extra, so its quotes appear
        // backslash-escaped.
        assertTrue(feedback.getStringExtra("json").contains("\\\"recordId\\\":\\\"5002\\\""));
        assertEquals(0, shadowOf(notices).size());
        click(row(list, 1));
        Intent followUp = started(detail, FollowUpDetailActivity.class);
        assertEquals("5001", followUp.getStringExtra("key1"));
        assertEquals("2001", followUp.getStringExtra("key2"));

        // Deleting the selected third row removes message 3. Clearing then removes message 1 but
        // leaves message 4.
        click(detail.findViewById(R.id.tv_edit));
        click(row(list, 2));
        click(detail.findViewById(R.id.tv_delete));
        confirm();
        waitFor("the deletion", () -> "删除成功".equals(toast()) && count(list) == 2);
        assertNull(stored("remindMessages", "id", "3"));

        click(detail.findViewById(R.id.tv_clear_msg));
        waitFor("the clearing", () -> "清空成功".equals(toast()) && count(list) == 0);
        assertNull(stored("remindMessages", "id", "1"));
        assertNotNull(stored("remindMessages", "id", "4"));
    }

    @Test
    public void unreadChatsOpenTheChatAndAreMarkedRead() throws Exception {
        // The chat kind opens empty. Rows appear as receiveChat delivers messages, with the newest
        // sender first.
        MsgDetailActivity detail = openKind("咨询消息", 0);
        RecyclerView list = detail.findViewById(R.id.recycler);
        receiveChat("patient2001", "医生，我今天有点胸闷");
        receiveChat("patient2002", "血糖又高了");
        waitFor("the unread chats", () -> count(list) == 2);
        assertTrue(rows(list).get(0).contains("血糖又高了"));

        // Row 1 is the first sender. The chat starts with the IM id, the bare patient id 2001 and
        // the patient's name.
        click(row(list, 1));
        Intent chat = started(detail, ChatNewActivity.class);
        assertEquals("patient2001", chat.getStringExtra("id"));
        assertEquals("2001", chat.getStringExtra("new_id"));
        assertEquals("陈建国", chat.getStringExtra("name"));

        // Here delete and clear mark chats as read. They empty the list, and the tab's count for
        // the kind goes blank on return.
        click(detail.findViewById(R.id.tv_edit));
        click(row(list, 0));
        click(detail.findViewById(R.id.tv_delete));
        confirm();
        waitFor("the chat marked read", () -> count(list) == 1);
        assertTrue(rows(list).get(0).contains("医生，我今天有点胸闷"));
        click(detail.findViewById(R.id.tv_clear_msg));
        waitFor("all marked read", () -> count(list) == 0);
        click(detail.findViewById(R.id.img_back));
        waitFor("the tab's count on return", () -> kindCount(main.mMsgFragment, "咨询消息").isEmpty());
    }
}
