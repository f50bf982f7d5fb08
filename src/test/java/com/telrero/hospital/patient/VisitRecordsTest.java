/*
 * Robolectric tests that open a patient's card from the main screen, step into its diagnosis list
 * (first card view) or revisit list (second card view), and check what those lists load from the
 * test backend. Each test waits for rows, compares their texts, taps a row and checks the started
 * intent and the URL its web screen loaded. Some tests then drag the refresh layout upward to page
 * on until the no-more-data toast appears. Robolectric's WebView records the URL it is told to
 * load rather than fetching it, so loadedPage fetches that URL itself to check the page body.
 */
package com.telrero.hospital.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.MyWebActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The diagnosis records and the revisit records of a patient, and the record pages they open. */
public class VisitRecordsTest extends PatientsTestCase {

    /**
     * Returns the RecyclerView's current child views, so only rows laid out at call time; it is
     * called afresh inside each wait so the condition sees rows that arrive later.
     */
    private static List<View> recordRows(android.app.Activity screen) {
        return children((RecyclerView) screen.findViewById(R.id.recycle_view));
    }

    /** The page the web screen loaded, fetched as its WebView asks for it (with the token header). */
    private static String loadedPage(WebView web) throws Exception {
        // Opens the URL the shadow WebView recorded, which points at the local test backend and
        // its port.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Copies each extra header the screen passed with loadUrl onto the request, so the backend
        // sees the same token the WebView would send.
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        // getInputStream throws an IOException on an error status, so a page the backend refuses
        // fails the test instead of yielding an empty body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void diagnosisRecordsListTheVisitsAndOpenTheirPage() throws Exception {
        MainActivity main = openMain();
        RecordDiagnoseActivity records = tapAndStart(openCard(main, "陈建国"), R.id.card_view_1, RecordDiagnoseActivity.class);
        // Waits for exactly two rows, the visits the test data holds for this patient.
        waitFor("the visits", () -> recordRows(records).size() == 2);
        assertTrue(screen(records).containsAll(Arrays.asList("陈建国", "男", "67岁")));
        // The first row's texts in layout order: clinic, visit date, doctor.
        assertEquals(Arrays.asList("高血压药学门诊", "2024-05-20", "张伟"), texts(recordRows(records).get(0)));

        recordRows(records).get(0).performClick();
        Intent next = nextStarted(records);
        // The first row passes its record id and the position word "first"; the revisit test shows
        // the second row passing "second".
        assertEquals("6001", next.getStringExtra("followId"));
        assertEquals("first", next.getStringExtra("index"));
        WebDiagnoseActivity page = start(WebDiagnoseActivity.class, next);
        assertTrue(screen(page).contains("诊断详情"));
        WebView web = page.findViewById(R.id.detail_web_view);
        // The URL joins the card's patientId 2001 with the followId and index extras from the
        // intent.
        assertEquals("http://127.0.0.1:" + port + "/h5/diagnoseRecord?patientId=2001&followId=6001&index=first", shadowOf(web).getLastLoadedUrl());
        assertTrue(loadedPage(web).contains("原发性高血压2级（中危）"));

        View refresh = records.findViewById(R.id.refreshLayout);
        // A 600 pixel upward drag asks for the next page; both visits came on the first page, so
        // the next is empty and the toast follows.
        drag(refresh, -600);
        waitFor("the end of the records", () -> "没有更多数据".equals(toast()));
    }

    @Test
    public void aPatientWithoutVisitsShowsNoData() throws Exception {
        MainActivity main = openMain();
        RecordDiagnoseActivity records = tapAndStart(openCard(main, "孙丽"), R.id.card_view_1, RecordDiagnoseActivity.class);
        // With no visits the list is hidden and the no-data view is shown in its place.
        waitFor("the empty list", () -> records.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.recycle_view).getVisibility());
    }

    @Test
    public void revisitRecordsOpenTheFollowUpPageOrTheFeedback() throws Exception {
        MainActivity main = openMain();
        RecordFollowActivity records = tapAndStart(openCard(main, "陈建国"), R.id.card_view_2, RecordFollowActivity.class);
        waitFor("the revisits", () -> recordRows(records).size() == 4);
        assertEquals(Arrays.asList("随访记录", "2024-05-21 08:55:00", "张伟", "近一周是否出现头晕？"), texts(recordRows(records).get(0)));
        // containsAll is used because this row's text list holds more entries than these three.
        assertTrue(texts(recordRows(records).get(1)).containsAll(Arrays.asList("2024-05-20 10:00", "张伟", "晨起血压偏高，是否需要调整用药时间？")));

        // The second row opens the follow-up web screen; the first row, tapped below, opens the
        // feedback form instead.
        recordRows(records).get(1).performClick();
        WebFollowActivity page = start(WebFollowActivity.class, nextStarted(records));
        assertTrue(screen(page).contains("随访详情"));
        WebView web = page.findViewById(R.id.detail_web_view);
        assertEquals("http://127.0.0.1:" + port + "/h5/followRecord?patientId=2001&followId=5001&index=second", shadowOf(web).getLastLoadedUrl());
        assertTrue(loadedPage(web).contains("硝苯地平缓释片"));

        recordRows(records).get(0).performClick();
        Intent feedback = nextStarted(records);
        assertEquals(MyWebActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen gets a relative API path, a title and the record as a JSON string
        // whose data.id names it.
        assertEquals("/api/followUpComboRecord/followUpFeedback", feedback.getStringExtra("url"));
        assertEquals("随访反馈", feedback.getStringExtra("title"));
        JsonObject json = JsonParser.parseString(feedback.getStringExtra("return_json")).getAsJsonObject();
        assertEquals("5002", json.getAsJsonObject("data").get("id").getAsString());
    }

    @Test
    public void revisitRecordsPageTenAtATimeUntilTheEnd() throws Exception {
        // Adds eight revisits to the four already stored for patient 2001, twelve in all: pages of
        // ten show 10, then 12, then an empty page. The month is "0" + i, which stays two digits
        // only because i never passes 8.
        for (int i = 1; i <= 8; i++) {
            add("followUps", "{recordId:'" + (7100 + i) + "',patientId:'2001',doctorId:'1001',visitTime:'2023-0" + i
                    + "-01 09:00',diagnosisName:'原发性高血压',questions:[{questionName:'复诊" + i + "'}],questionPictures:[],drugs:[],tests:[],checks:[],physical:{}}");
        }
        MainActivity main = openMain();
        RecordFollowActivity records = tapAndStart(openCard(main, "陈建国"), R.id.card_view_2, RecordFollowActivity.class);
        RecyclerView list = records.findViewById(R.id.recycle_view);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        View refresh = records.findViewById(R.id.refreshLayout);
        // Brings the tenth row on screen and runs pending main-looper work so the list sits at its
        // end before the drag.
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drag(refresh, -600);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        drag(refresh, -600);
        waitFor("the end", () -> "没有更多数据".equals(toast()));
        // The empty third page adds nothing, leaving the count at twelve.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
