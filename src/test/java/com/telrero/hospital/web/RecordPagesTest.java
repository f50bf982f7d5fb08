/*
 * Covers the server-rendered record pages in MyWebActivity: follow-up feedback, its history and
 * scale links, and lab and exam results, along with the checks those pages make and the bridge
 * calls they rely on. Each test agrees and logs in first, reaches a screen through a user's taps
 * or opens it directly with a url and return_json, and then waits with shows for the page's text.
 * The following screen is always started from the Intent the previous screen sent, so a test can
 * check that Intent's extras before going on. feedbackFromFollowUps is static so that
 * ScalePageTest can reach the same feedback pages.
 */
package com.telrero.hospital.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.previewlibrary.GPreviewActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.patient.PatientInfo;
import com.telrero.hospital.fragment.MedicineSituationCheckFragment;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.patient.MedicineStatActivity;
import com.telrero.hospital.patient.RecordFollowActivity;
import com.telrero.hospital.ui.HealthAssessmentActivity;
import com.telrero.hospital.ui.MyWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.BackendServer;

/** The server's record pages in MyWebActivity: follow-up feedback, history, lab and exam results. */
public class RecordPagesTest extends WebTestCase {

    /**
     * Reads the title TextView of MyWebActivity's layout, which the screen fills from what it was
     * started with.
     */
    private static String title(MyWebActivity screen) {
        return ((TextView) screen.findViewById(R.id.m_title)).getText().toString();
    }

    /** The feedback page of the patient's follow-up row showing the text, opened from the patient's follow-up list. */
    static MyWebActivity feedbackFromFollowUps(String patientId, String row) {
        // Callers must already be logged in, because the follow-up list loads its rows from the
        // server.
        Bundle extras = new Bundle();
        extras.putSerializable("key", new Gson().fromJson(BackendServer.store.find("patients", "patientId", patientId), PatientInfo.class));
        RecordFollowActivity list = start(RecordFollowActivity.class, new Intent().putExtras(extras));
        // tapRow scrolls the list one position at a time until a bound row shows the text, so rows
        // further down can still be found.
        tapRow(list, R.id.recycle_view, row);
        // The feedback screen comes from the Intent the tapped row sent, not from the list itself.
        return start(MyWebActivity.class, nextStarted(list));
    }

    @Test
    public void followUpFeedbackAndItsHistory() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        MyWebActivity feedback = feedbackFromFollowUps("2001", "CAT评估");
        assertEquals("随访反馈", title(feedback));
        BrowserWebView page = shows(feedback, "陈建国：CAT评估");
        // ShadowWebView keeps the headers of the last loadUrl that carried any; the feedback page
        // must have been requested with the login token under "token".
        assertEquals(HospitalAccountManager.getInstance().getToken(), page.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(page.screen(), page.screen().contains("2024-05-16 12分 中度影响"));
        assertTrue(page.screen().contains("尚未回复"));

        // click runs the onclick script of the first element whose text contains the label. Here
        // that script reaches the app, which sends the Intent for a new MyWebActivity, picked up
        // on the next line.
        page.click("历史记录");
        MyWebActivity history = start(MyWebActivity.class, nextStarted(feedback));
        assertEquals("历史记录", title(history));
        BrowserWebView trend = shows(history, "CAT评估");
        assertTrue(trend.screen().contains("2024-05-16 12"));

        // the date's app:// link opens the scale's answers in a new web screen, at the stand-in
        trend.follow("2024-05-16");
        // follow resolves the href against the current page's URL and offers it to the screen's
        // WebViewClient first; because a new screen is expected here, the client took the link
        // instead of the page loading it.
        Intent linked = nextStarted(history);
        assertEquals(Constans.BaseUrl + "/api/appDictScale/index?scaleCode=1&recordId=3", linked.getStringExtra("url"));
        MyWebActivity scale = start(MyWebActivity.class, linked);
        // The new screen's first load is the exact url extra, with nothing added or rewritten.
        assertEquals(linked.getStringExtra("url"), shows(scale, "咳嗽：从不咳嗽").loads.get(0));
    }

    @Test
    public void labAndExamResultsOfTheLatestClinicVisit() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        MedicineStatActivity stat = startHeld(MedicineStatActivity.class, new Intent().putExtra("key", "2001"));
        // Lets the screen's pending work finish before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        stat.findViewById(R.id.mm_text_three).performClick();
        // The fragment is found by type after the tab click; get() throws if the tab never added
        // it.
        View checks = stat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MedicineSituationCheckFragment).findFirst().get().getView();
        // The result rows only appear once the visit data has arrived, so clicking before this
        // wait could hit a view that is still hidden.
        waitFor("the result rows", () -> checks.findViewById(R.id.ll_jy_confirm_result).isShown());
        checks.findViewById(R.id.ll_jy_confirm_result).performClick();
        MyWebActivity lab = start(MyWebActivity.class, nextStarted(stat));
        assertEquals("化验结果", title(lab));
        BrowserWebView page = shows(lab, "肾功能+电解质");
        assertTrue(page.screen(), page.screen().contains("陈建国 门诊日期：2024-05-20"));
        // A row joins name, value with its flag arrow, unit and reference range, all flattened
        // into single spaces by screen().
        assertTrue(page.screen().contains("血钾 5.8↑ mmol/L 3.5-5.5"));

        checks.findViewById(R.id.ll_jc_confirm_result).performClick();
        MyWebActivity exam = start(MyWebActivity.class, nextStarted(stat));
        assertEquals("检查结果", title(exam));
        page = shows(exam, "心脏彩超（心脏）");
        assertTrue(page.screen().contains("检查结论：左室舒张功能减低"));
        // The label contains the image count, so the page has to list exactly two images for this
        // click to find its element.
        page.click("查看图片（2）");
        Intent preview = nextStarted(exam);
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void assessmentHistory() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        HealthAssessmentActivity assessment = start(HealthAssessmentActivity.class, new Intent().putExtra("patientId", "2001"));
        // The assessment scores arrive asynchronously; the wait only ends once a score of 24
        // appears anywhere in the window's text.
        waitFor("the assessments", () -> String.join(" ", texts(assessment.getWindow().getDecorView())).contains("24"));
        assessment.findViewById(R.id.health_assess_one).performClick();
        MyWebActivity history = start(MyWebActivity.class, nextStarted(assessment));
        BrowserWebView page = shows(history, "评估得分");
        assertTrue(page.screen(), page.screen().contains("2024-05-10 12 2024-05-19 24"));
    }

    /** A record page opened with the return_json {data: {field: value}}, as the screens that start it send it. */
    private static MyWebActivity recordPage(String url, String field, String value) {
        // return_json is joined by plain string concatenation, so field and value must not contain
        // quotes or backslashes, or the JSON breaks.
        return start(MyWebActivity.class, new Intent().putExtra("url", url).putExtra("title", "记录")
                .putExtra("return_json", "{\"data\":{\"" + field + "\":\"" + value + "\"}}"));
    }

    @Test
    public void recordPagesChecksAndBridge() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        // This record page reports its outcome as a toast rather than a page, so the test waits on
        // the toast.
        recordPage("/message/testResult", "outpRecordId", "6404");
        waitFor("the check", () -> "门诊记录不存在".equals(toast()));
        shows(recordPage("/message/testResult", "outpRecordId", "6003"), "刘秀英 门诊日期：2024-05-18 暂无化验结果");
        shows(recordPage("/message/inspectionResult", "outpRecordId", "6003"), "暂无检查结果");
        recordPage("/api/followUpComboRecord/followUpFeedback", "id", "5010");
        waitFor("the check", () -> "随访记录不存在".equals(toast()));
        // itemType and code are sent as JSON numbers here, unlike recordPage, which always sends
        // its value as a string.
        shows(start(MyWebActivity.class, new Intent().putExtra("url", "/api/followUpComboRecord/followUpTestTrend")
                .putExtra("return_json", "{\"data\":{\"patientId\":\"2002\",\"itemType\":1,\"code\":1}}")), "评估得分 暂无历史记录");

        MyWebActivity screen = recordPage("/api/followUpComboRecord/followUpFeedback", "id", "5009");
        BrowserWebView page = shows(screen, "陈建国：心脏彩超");
        assertEquals("alive", page.run("mtNative.call('heart', '')"));
        // A command the bridge has no special case for hands back the return_json the screen was
        // started with, here exactly the one recordPage built.
        assertEquals("{\"data\":{\"id\":\"5009\"}}", page.run("mtNative.call('anything', '')"));
        page.run("mtNative.call('toast', '已阅')");
        assertEquals("已阅", toast());
        // showImage with an empty list gives the toast instead of opening a preview.
        page.run("mtNative.call('showImage', '{\"list\":[]}')");
        assertEquals("未找到图片", toast());
        // pages elsewhere get no token
        page.getWebViewClient().shouldOverrideUrlLoading(screen.findViewById(R.id.detail_web_view), "https://example.org/page");
        // Passes whether the outside URL was loaded without any extra headers (null) or with
        // headers that lack the token.
        assertTrue(page.getLastAdditionalHttpHeaders() == null || page.getLastAdditionalHttpHeaders().get("token") == null);
        // close finishes the screen with RESULE_CODE_CLOSE and returns its argument unchanged
        // under "cjson".
        page.run("mtNative.call('close', '{\"read\":1}')");
        assertTrue(screen.isFinishing());
        assertEquals(MyWebActivity.RESULE_CODE_CLOSE, shadowOf(screen).getResultCode());
        assertEquals("{\"read\":1}", shadowOf(screen).getResultIntent().getStringExtra("cjson"));

        // a lapsed login: the page tells the app, which logs out
        BackendServer.store.find("doctors", "doctorId", "1001").addProperty("token", "lapsed");
        // The page itself notices the stale token and tells the app, so just reopening it ends in
        // the logout.
        recordPage("/api/followUpComboRecord/followUpFeedback", "id", "5009");
        waitFor("the logout", () -> "请重新登录".equals(toast()));
        assertFalse(HospitalAccountManager.getInstance().isLogin());

        // a page the server answers with 401 logs the app out too
        login("zhangwei", "zw123456");
        // Clears earlier toasts, so the logout toast from the previous step can't satisfy the
        // check at the end.
        ShadowToast.reset();
        screen = recordPage("/api/followUpComboRecord/followUpFeedback", "id", "5009");
        page = shows(screen, "陈建国：心脏彩超");
        // The client is called directly with a null request, so its 401 handling has to work
        // without one.
        page.getWebViewClient().onReceivedHttpError(screen.findViewById(R.id.detail_web_view), null,
                new WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", new HashMap<>(), null));
        assertEquals("请重新登录", toast());
        assertFalse(HospitalAccountManager.getInstance().isLogin());
    }
}
