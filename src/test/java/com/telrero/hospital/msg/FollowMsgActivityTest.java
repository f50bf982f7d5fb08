/*
 * Tests one patient's follow-up messages. Each test goes from the messages tab's patient row into
 * FollowMsgActivity and waits for the expected number of messages. The tests check the header and
 * what tapping each row starts, then deletion through select mode and the refresh pulls. They also
 * check server-side effects in the remindMessages store and the tab's count after returning.
 */
package com.telrero.hospital.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.FollowUpDetailActivity;
import com.telrero.hospital.fup.activity.PatientFupActivity;
import com.telrero.hospital.patient.PatientInfoActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** One patient's follow-up messages (FollowMsgActivity, from the patient's row on the messages tab). */
public class FollowMsgActivityTest extends MsgTestCase {

    /**
     * Kept so that the first test can read the tab's count on the same main after going back.
     */
    private MainActivity main;

    /**
     * position picks one of the two listed patients, and messages is the count waited for, so
     * callers can read rows at once.
     */
    private FollowMsgActivity openPatient(int position, int messages) throws Exception {
        main = openMain("zhangwei", "zw123456");
        MsgFragment tab = openMsgTab(main);
        RecyclerView patients = tab.getView().findViewById(R.id.rv_follow_patients);
        waitFor("the follow-up patients", () -> count(patients) == 2);
        click(row(patients, position));
        FollowMsgActivity screen = follow(main, FollowMsgActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("the messages", () -> count(list) == messages);
        return screen;
    }

    private static String text(FollowMsgActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPatientsMessagesOpenTheirRecordsAndAreDeleted() throws Exception {
        FollowMsgActivity screen = openPatient(0, 2);
        assertEquals("陈建国", text(screen, R.id.tv_user_name));
        assertEquals("男", text(screen, R.id.tv_user_sex));
        assertEquals("67岁", text(screen, R.id.tv_user_age));
        RecyclerView list = screen.findViewById(R.id.recycler);
        List<List<String>> rows = rows(list);
        assertEquals(List.of("2024-05-21 09:00", "提交了随访反馈：近一周头晕 2 次"), rows.get(0));
        assertEquals(List.of("2024-05-21 08:00", "随访记录待处理：5月随访"), rows.get(1));

        // Tapping the feedback row opens PatientFupActivity with msgType 6 in its json. Tapping
        // the pending-record row opens FollowUpDetailActivity with record 5001.
        click(row(list, 0));
        Intent feedback = started(screen, PatientFupActivity.class);
        assertTrue(feedback.getStringExtra("json").contains("\"msgType\":\"6\""));
        click(row(list, 1));
        assertEquals("5001", started(screen, FollowUpDetailActivity.class).getStringExtra("key1"));
        click(screen.findViewById(R.id.btn_manager));
        PatientInfo patient = (PatientInfo) started(screen, PatientInfoActivity.class).getSerializableExtra("key");
        assertEquals("2001", patient.getPatientId());
        assertEquals("陈建国", patient.getPatientName());

        // After tv_edit, a row tap selects the row instead of opening it. confirm() answers the
        // delete dialog.
        click(screen.findViewById(R.id.tv_edit));
        click(row(list, 0));
        click(screen.findViewById(R.id.tv_delete));
        confirm();
        waitFor("the deletion", () -> "删除成功".equals(toast()) && count(list) == 1);
        assertNull(stored("remindMessages", "id", "2"));
        click(screen.findViewById(R.id.img_back));
        // The follow-up count on the tab drops to 2 after one of the patient's messages is
        // deleted.
        waitFor("the tab's count", () -> "2".equals(kindCount(main.mMsgFragment, "随访提醒")));
    }

    @Test
    public void nothingChosenNothingMoreAGoneMessageAndNoMessagesLeft() throws Exception {
        FollowMsgActivity screen = openPatient(1, 1);
        RecyclerView list = screen.findViewById(R.id.recycler);
        click(screen.findViewById(R.id.tv_edit));
        click(screen.findViewById(R.id.tv_delete));
        // With nothing selected, delete only shows a toast.
        assertEquals("未选择消息", toast());

        // This pull ends in the no-more-data toast and leaves the single row in place.
        pull(screen.findViewById(R.id.refreshLayout), -600);
        waitFor("the end of the list", () -> "没有更多数据".equals(toast()));
        assertEquals(1, count(list));

        // the message was dealt with elsewhere meanwhile
        click(row(list, 0));
        // Removing message 3 from the store before deleting it makes the server's delete fail. The
        // following refresh pull then finds no messages and shows the empty view.
        BackendServer.store.list("remindMessages").remove(stored("remindMessages", "id", "3"));
        click(screen.findViewById(R.id.tv_delete));
        confirm();
        waitFor("the failure", () -> "删除失败".equals(toast()));
        pull(screen.findViewById(R.id.refreshLayout), 600);
        waitFor("the empty list", () -> screen.findViewById(R.id.tv_null).getVisibility() == android.view.View.VISIBLE);
    }
}
