/*
 * Opens the doctor's home-data screen for a patient, taps its tiles to start WebActivity charts,
 * and reads what the page's scripts render through BrowserWebView. homeData has to run first: it
 * agrees, logs in as the doctor and builds the PatientInfo from the patient's JSON record in
 * BackendServer.store. tile then runs the main looper's pending work, clicks the tile and starts
 * the chart from the Intent the click sent, so one home screen serves several charts in a row.
 * Besides the rendered text, the tests check the order of the page's loads and calls made straight
 * to the mtNative bridge. The last test changes the doctor's stored token to show how a chart
 * behaves once the login has lapsed.
 */
package com.telrero.hospital.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrero.hospital.R;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.follow.WebActivity;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.patient.RecordDataNewActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

/** The home-monitoring charts (follow.WebActivity): the app's own page from its assets, its data from the server through the bridge. */
public class MonitoringChartsTest extends WebTestCase {

    /**
     * Gives the date daysAgo days before today in LocalDate's yyyy-MM-dd form, so the expected
     * chart rows follow the day the test runs rather than fixed dates.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** The chart a tile of the patient's home-data screen opens. */
    private static WebActivity tile(RecordDataNewActivity home, int tile) {
        // Runs everything pending on the main looper before the click, so the home screen's queued
        // work is done and the tile is ready to react.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tile).performClick();
        // The chart is not started by the click itself; it is started here from the Intent the
        // home screen sent, which lets the test inspect that Intent's extras afterwards.
        return start(WebActivity.class, nextStarted(home));
    }

    private RecordDataNewActivity homeData(String patientId) throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        Bundle extras = new Bundle();
        // Gson turns the store's patient record into a PatientInfo, which goes into the extras as
        // a Serializable under "key".
        extras.putSerializable("key", new Gson().fromJson(BackendServer.store.find("patients", "patientId", patientId), PatientInfo.class));
        return start(RecordDataNewActivity.class, new Intent().putExtras(extras));
    }

    private static String title(WebActivity chart) {
        return ((TextView) chart.findViewById(R.id.web_m_title)).getText().toString();
    }

    @Test
    public void bloodPressureAndGlucoseCharts() throws Exception {
        RecordDataNewActivity home = homeData("2001");
        WebActivity chart = tile(home, R.id.rl_bp);
        assertEquals("血压", title(chart));
        BrowserWebView page = shows(chart, "陈建国");
        // The screen text is flattened to single spaces, so this expects the label, then the two
        // pressure rows oldest first, then the heart-rate row. The message argument prints the
        // whole page when the check fails.
        assertTrue(page.screen(), page.screen().contains("血压 " + day(1) + " 142/90mmHg " + day(0) + " 138/88mmHg 心率 " + day(0) + " 76次/分"));
        List<String> loads = page.loads;
        // Only the first load is pinned exactly: the asset page with its hash route. The
        // javascript: loads are only checked for presence, because the base URL carrying the
        // test's port and the data call for patient 2001 can come in any order after it.
        assertEquals("file:///android_asset/index.html#/livingAtHomeMonitoring/pressurerateproduct", loads.get(0));
        assertTrue(loads.contains("javascript:getNativeUrl('http://127.0.0.1:" + port + "')"));
        assertTrue(loads.contains("javascript:getpressurerateproductData('2001')"));

        chart = tile(home, R.id.rl_xt);
        assertEquals("血糖", title(chart));
        assertTrue(shows(chart, "陈建国").screen().contains("血糖 陈建国 空腹血糖 " + day(1) + " 5.6mmol/L"));
    }

    @Test
    public void emptyChartsAssessmentsOtherPatientsAndALapsedLogin() throws Exception {
        RecordDataNewActivity home = homeData("2001");
        WebActivity pef = tile(home, R.id.rl_pef);
        // getIntExtra defaults to 0, so a tile that sent no age fails here rather than passing
        // quietly.
        assertEquals(67, pef.getIntent().getIntExtra("age", 0));
        assertTrue(shows(pef, "陈建国").screen().contains("PEF 陈建国 暂无数据"));
        BrowserWebView page = WebTestCase.page(pef);
        // run evaluates in the page's Rhino scope, where mtNative is the screen's JavaScript
        // interface, so this calls the bridge directly without any page script.
        assertEquals("alive", page.run("mtNative.call('heart', '')"));
        assertEquals(HospitalAccountManager.getInstance().getToken(), page.run("mtNative.call('getToken', '')"));

        // the health-assessment message opens the assessments chart with {patientId, index 6}
        WebActivity assessments = start(WebActivity.class, new Intent().putExtra("patientId", "2001").putExtra("index", 6));
        // An Intent with only patientId and index 6, and no URL, is enough to open the assessments
        // chart.
        assertEquals("疾病评估", title(assessments));
        String shown = shows(assessments, "CAT评估").screen();
        assertTrue(shown, shown.contains("CAT评估 2024-05-10 12 2024-05-19 24 哮喘控制测试(ACT) 2024-05-19 22"));
        assertTrue(shown.contains("疼痛评分 2024-05-12 5 2024-05-19 3"));

        // shows fails unless the page for patient 2006 renders the expected text within waitFor's
        // limit.
        shows(start(WebActivity.class, new Intent().putExtra("patientId", "2006").putExtra("index", 6)), "患者不存在");

        // Replacing the doctor's token in the server's store means the token the app still holds
        // no longer matches it. Opening the next tile must then end in the toast and a logged-out
        // account.
        BackendServer.store.find("doctors", "doctorId", "1001").addProperty("token", "lapsed");
        tile(home, R.id.rl_tw);
        waitFor("the logout", () -> "请重新登录".equals(toast()));
        assertFalse(HospitalAccountManager.getInstance().isLogin());
    }
}
