/*
 * Checks the paid-consultation screens reached from the messages tab. The ongoing list is checked
 * for its patients, its unread dots and the consultation it opens; the finished list is checked
 * for its paging and its empty state. openConsultations logs in, taps the tab's row, starts the
 * screen the tap launched and waits for an expected row count. From there, the second and third
 * tests follow the history button to the finished list. Paging is exercised by growing the
 * backend's consults collection before the finished list first loads.
 */
package com.telrero.hospital.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.chat.AskActivity;

import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** The patients of the ongoing paid consultations and the finished ones (from the messages tab's 收费问诊 row). */
public class PayMsgPatientActivityTest extends MsgTestCase {

    /**
     * rows is the number of ongoing consultations the account is expected to have; waiting for it
     * keeps row lookups from running before the list is filled.
     */
    private PayMsgPatientActivity openConsultations(String account, String password, int rows) throws Exception {
        MainActivity main = openMain(account, password);
        click(kindRow(openMsgTab(main), "收费问诊"));
        PayMsgPatientActivity screen = follow(main, PayMsgPatientActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("the consultations", () -> count(list) == rows);
        return screen;
    }

    @Test
    public void ongoingConsultationsListTheirPatientsAndOpenTheConsultation() throws Exception {
        PayMsgPatientActivity screen = openConsultations("zhangwei", "zw123456", 2);
        RecyclerView list = screen.findViewById(R.id.recycler);
        List<List<String>> rows = rows(list);
        assertTrue(rows.get(0).containsAll(List.of("陈建国", "男，67岁", "2024-05-21 10:20", "医生您好，我这两天早上起床头晕，血压 150/95。")));
        assertTrue(rows.get(1).containsAll(List.of("刘秀英", "女，58岁", "2024-05-20 15:00")));
        // Only the first consultation shows the unread dot; on the second it is GONE.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_msg_point).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_msg_point).getVisibility());

        click(row(list, 0));
        // The tap is checked through the intent it sent, without starting AskActivity.
        Intent ask = started(screen, AskActivity.class);
        assertEquals("2001", ask.getStringExtra("new_id"));
        assertEquals("陈建国", ask.getStringExtra("name"));
    }

    @Test
    public void finishedConsultationsArePagedAndOpenTheConsultation() throws Exception {
        PayMsgPatientActivity screen = openConsultations("zhangwei", "zw123456", 2);
        // 21 older finished consultations: 23 in all, a page of 20 and one of 3
        JsonArray consults = BackendServer.store.list("consults");
        for (int day = 1; day <= 21; day++) {
            // Each older consultation copies the first stored one and gets a new id (101 to 121)
            // and a day in an earlier month, so all 21 sort after the seeded ones. The store is
            // changed before the history button is clicked, so the finished list loads with them.
            JsonObject older = consults.get(0).getAsJsonObject().deepCopy();
            older.addProperty("id", 100 + day);
            older.addProperty("consultTime", String.format("2024-01-%02d 08:00", day));
            consults.add(older);
        }
        click(screen.findViewById(R.id.tv_history));
        PayMsgHistoryPatientActivity history = follow(screen, PayMsgHistoryPatientActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        // The first page holds 20 of the 23 finished consultations.
        waitFor("the finished consultations", () -> count(list) == 20);
        assertTrue(rows(list).get(0).containsAll(List.of("陈建国", "男，67岁", "2024-04-02 10:00")));
        assertTrue(rows(list).get(1).containsAll(List.of("赵明", "男，45岁", "2024-03-10 09:00")));

        // Scrolls to the last loaded row first, so the upward pull of 600 pixels reaches the
        // load-more end of the list.
        list.scrollToPosition(19);
        pull(history.findViewById(R.id.refreshLayout), -600);
        // The second page adds the remaining 3 under the first 20, so 20 + 3 = 23, with the oldest
        // copy last at index 22.
        waitFor("the second page under the first", () -> count(list) == 23);
        assertTrue(rows(list).get(22).contains("2024-01-01 08:00"));
        // A third pull finds nothing more: the toast says so and the count stays at 23.
        pull(history.findViewById(R.id.refreshLayout), -600);
        waitFor("the end of the list", () -> "没有更多数据".equals(toast()));
        assertEquals(23, count(list));
        click(row(list, 1));
        // Rows of the finished list open AskActivity too, here with new_id 2003 for row 1.
        assertEquals("2003", started(history, AskActivity.class).getStringExtra("new_id"));
    }

    @Test
    public void aDoctorWithoutFinishedConsultationsSeesTheEmptyLabel() throws Exception {
        // This account has one ongoing consultation and no finished ones.
        PayMsgPatientActivity screen = openConsultations("lina", "ln123456", 1);
        click(screen.findViewById(R.id.tv_history));
        PayMsgHistoryPatientActivity history = follow(screen, PayMsgHistoryPatientActivity.class);
        waitFor("the empty label", () -> history.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(0, count(history.findViewById(R.id.recycler)));
    }
}
