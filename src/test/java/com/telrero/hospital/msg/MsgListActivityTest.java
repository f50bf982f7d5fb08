/*
 * Drives the contract-request list from end to end. Each test logs in as a seeded doctor, opens
 * the messages tab, taps the request row, starts the screen that tap launched and waits for its
 * two requests. The first test accepts one request and refuses the other, checking the toast, the
 * stored records and the tab's count. The second changes a request's state in the backend store
 * before refusing it, so the screen shows the server's message and reloads.
 */
package com.telrero.hospital.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.me.MsgListActivity;

import org.junit.Test;

import java.util.List;

/** The contract requests (MsgListActivity, from the messages tab's 签约申请 row). */
public class MsgListActivityTest extends MsgTestCase {

    /**
     * Kept by openRequests so a test can later read the messages tab's count through
     * main.mMsgFragment.
     */
    private MainActivity main;

    private MsgListActivity openRequests() throws Exception {
        main = openMain("zhangwei", "zw123456");
        click(kindRow(openMsgTab(main), "签约申请"));
        MsgListActivity requests = follow(main, MsgListActivity.class);
        RecyclerView list = requests.findViewById(R.id.recycler);
        // Both seeded requests must be shown before a test looks up rows by position 0 and 1.
        waitFor("the requests", () -> count(list) == 2);
        return requests;
    }

    @Test
    public void signRequestsAreAcceptedOrRefused() throws Exception {
        MsgListActivity requests = openRequests();
        RecyclerView list = requests.findViewById(R.id.recycler);
        assertTrue(rows(list).get(0).containsAll(List.of("签约申请", "孙丽申请与您签约", "同意", "拒绝")));
        assertTrue(rows(list).get(1).contains("周海申请与您签约"));

        click(row(list, 0).findViewById(R.id.tv_accept));
        waitFor("the acceptance", () -> count(list) == 1);
        assertEquals("已同意签约", toast());
        // Accepting the first request marks its patient as signed in the store: conStatus becomes
        // 1.
        assertEquals("1", stored("patients", "patientId", "2004").get("conStatus").getAsString());
        // After one of the two requests is handled, the tab's badge should drop to 1; it is waited
        // for rather than read at once.
        waitFor("the tab's count", () -> "1".equals(kindCount(main.mMsgFragment, "签约申请")));

        click(row(list, 0).findViewById(R.id.tv_refuse));
        waitFor("the refusal", () -> requests.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals("已拒绝签约", toast());
        assertEquals(2, stored("msgContracts", "id", "3").get("state").getAsInt());
    }

    @Test
    public void aRequestHandledElsewhereShowsTheServersMessageAndReloads() throws Exception {
        MsgListActivity requests = openRequests();
        RecyclerView list = requests.findViewById(R.id.recycler);
        // Row 1 is request 3, which this marks as already refused (state 2) on the server before
        // the tap.
        stored("msgContracts", "id", "3").addProperty("state", 2);
        click(row(list, 1).findViewById(R.id.tv_refuse));
        waitFor("the reload", () -> "该申请已处理".equals(toast()) && count(list) == 1);
        assertTrue(rows(list).get(0).contains("孙丽申请与您签约"));
    }
}
