/*
 * Follows a follow-up's feedback page to its scale screen (ScaleWebActivity), changes answers
 * there and checks both the page and the record saved in BackendServer.store. scaleOf opens the
 * feedback through RecordPagesTest.feedbackFromFollowUps, clicks the nth scale-detail entry and
 * starts the screen from the Intent it sent, after checking that Intent targets ScaleWebActivity.
 * entry reads the stored record's itemInfo.itemList at an index, so the tests can confirm that
 * saving reached the server. Every test agrees and logs in before any of this.
 */
package com.telrero.hospital.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.MyWebActivity;
import com.telrero.hospital.ui.ScaleWebActivity;

import org.junit.Test;

import backend.BackendServer;

/** The scale page (ScaleWebActivity) a follow-up's feedback opens: the patient's answers, which the doctor may change. */
public class ScalePageTest extends WebTestCase {

    /** The scale entry's answers page, opened from the feedback page of the patient's follow-up row. */
    private static ScaleWebActivity scaleOf(String patientId, String row, int entry) {
        MyWebActivity feedback = RecordPagesTest.feedbackFromFollowUps(patientId, row);
        // entry counts from 0 among the clickables whose text contains the label, so each scale on
        // the feedback page can be reached.
        shows(feedback, row).click("量表详情", entry);
        Intent intent = nextStarted(feedback);
        assertEquals(ScaleWebActivity.class.getName(), intent.getComponent().getClassName());
        return start(ScaleWebActivity.class, intent);
    }

    /**
     * Reads the record straight from the server's store, so the checks don't depend on what any
     * screen shows.
     */
    private static JsonObject entry(String recordId, int index) {
        return BackendServer.store.find("fupRecords", "recordId", recordId).getAsJsonObject("itemInfo")
                .getAsJsonArray("itemList").get(index).getAsJsonObject();
    }

    @Test
    public void changeTheAnswersOfAFollowUpScale() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        ScaleWebActivity scale = scaleOf("2001", "CAT评估", 0);
        assertEquals("量表详情", ((TextView) scale.findViewById(R.id.m_title)).getText().toString());
        BrowserWebView page = shows(scale, "总分 12 分（中度影响）");
        // The selected option's button carries the "已选" prefix, so the first item currently shows
        // option 1 as chosen.
        assertTrue(page.screen().contains("CAT评估 1. 咳嗽：从不咳嗽(0) ～ 总是在咳嗽(5) 0 已选1 2 3 4 5"));
        // click matches by containment, so "5" picks the first clickable whose text contains it;
        // the next assertion confirms this was option 5 of the first item.
        page.click("5", 0);
        assertTrue(page.screen().contains("总是在咳嗽(5) 0 1 2 3 4 已选5"));
        page.click("保存");
        // Moving the first answer from 1 to 5 adds 4, so the total goes from 12 to 16, which the
        // toast reports after the save.
        assertEquals("保存成功，总分 16 分", toast());
        assertTrue(scale.isFinishing());
        // The new sum is stored on item 0 of record 5007 as the string "16".
        assertEquals("16", entry("5007", 0).get("sum").getAsString());

        // Reopening the feedback page shows the new total, read back from the server.
        assertTrue(shows(RecordPagesTest.feedbackFromFollowUps("2001", "CAT评估"), "陈建国：CAT评估").screen().contains("2024-05-16 16分 中度影响"));
    }

    @Test
    public void anUnansweredScaleIsSavedOnlyWhenComplete() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        ScaleWebActivity scale = scaleOf("2003", "疼痛评分", 1);
        BrowserWebView page = shows(scale, "疼痛评分");
        assertTrue(page.screen().contains("未完成"));
        // Saving with an unanswered item is refused with a toast naming the first missing item,
        // and nothing is saved.
        page.click("保存");
        assertEquals("请完成第1题", toast());
        page.click("7");
        page.click("保存");
        assertEquals("保存成功，总分 7 分", toast());
        assertEquals("重度疼痛", entry("5008", 1).get("sumText").getAsString());
        // Item 0 of record 5008 is checked to hold sum 4 after only item 1 was saved.
        assertEquals("4", entry("5008", 0).get("sum").getAsString());

        // The screen is opened directly with a pageType and a recordId; the outcome is only a
        // toast, so the test waits on it.
        start(ScaleWebActivity.class, new Intent().putExtra("url", "/api/appDictScale/index")
                .putExtra("return_json", "{\"pageType\":\"updateScaleByFup\",\"data\":{\"scaleCode\":\"1\",\"recordId\":\"7\"}}"));
        waitFor("the check", () -> "量表记录不存在".equals(toast()));
    }
}
