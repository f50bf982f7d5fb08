/*
 * Tests the follow-up list and the detail screen it opens, against the backend's follow-up
 * records. openList keeps the list activity in a field that recycler and openDetail read, so each
 * test calls openList first. The tests check row order and search, the intent that a row's action
 * button starts, an empty search, and load-more on a three-row list. They also check saving
 * advice, with the text filtered and pictures uploaded or removed, and the rule that saving needs
 * advice text or a picture.
 */
package com.telrero.hospital.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrero.hospital.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The follow-up patient list (search, paging) and the follow-up detail with the advice written on it. */
public class FollowUpListAndDetailTest extends FollowUpTestCase {

    /**
     * Set by openList and read by recycler and openDetail.
     */
    private AppCompatActivity list;

    private RecyclerView recycler() {
        return list.findViewById(R.id.recycler);
    }

    private void openList() throws Exception {
        list = openFollowUpList();
    }

    private FollowUpDetailActivity openDetail(String name) {
        return openDetail(list, name);
    }

    @Test
    public void listShowsTheDoctorsFollowUpsNewestFirstAndSearches() throws Exception {
        openList();
        // Rows are ordered by upload time, newest first.
        assertEquals(Arrays.asList(
                "陈建国 男 67岁 诊断: 原发性高血压 上传时间: 2024-05-20 10:00 查看",
                "刘秀英 女 58岁 诊断: 2型糖尿病 上传时间: 2024-05-18 09:30 查看",
                "赵明 男 45岁 诊断: 支气管哮喘 上传时间: 2024-04-28 15:00 查看"), rowTexts(recycler()));

        // The search matches on diagnosis as well. One row remains, and the clear button shows.
        type(list.getWindow().getDecorView(), R.id.et_search, "糖尿病");
        waitFor("the search", () -> rows(recycler()).size() == 1);
        assertTrue(rowTexts(recycler()).get(0).contains("刘秀英"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_clear).getVisibility());

        row(recycler(), "刘秀英").findViewById(R.id.btn_action).performClick();
        Intent next = nextStarted(list);
        assertEquals(FollowUpDetailActivity.class.getName(), next.getComponent().getClassName());
        // key1 is the follow-up record id, 5003, the same record that savingNeedsAdviceOrAPicture
        // checks.
        assertEquals("5003", next.getStringExtra("key1"));
        assertEquals("2002", next.getStringExtra("key2"));
    }

    @Test
    public void searchWithoutMatchShowsNoDataAndLoadingMoreEndsTheList() throws Exception {
        openList();
        type(list.getWindow().getDecorView(), R.id.et_search, "肺癌");
        waitFor("the empty list", () -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(recycler()).size());

        // Clearing the search restores all three rows and makes the clear button INVISIBLE rather
        // than GONE.
        click(list.getWindow().getDecorView(), R.id.btn_clear);
        waitFor("the whole list again", () -> rows(recycler()).size() == 3);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.btn_clear).getVisibility());

        // All three records fit on one page, so a load-more drag adds nothing and shows the
        // no-more toast.
        drag(list.findViewById(R.id.refreshLayout), -600);
        waitForToast("没有更多数据");
        assertEquals(3, rows(recycler()).size());
    }

    @Test
    public void detailShowsPatientQuestionAndMedicationAndSavesAdviceWithPictures() throws Exception {
        openList();
        FollowUpDetailActivity detail = openDetail("陈建国");
        View advice = detail.findViewById(R.id.scrollview);
        List<String> shown = texts(advice);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("陈建国", "男", "67岁", "晨起血压偏高，是否需要调整用药时间？", "2024-05-20 09:40")));

        // the medication tab shows the record's diagnosis and drugs; the advice tab comes back
        click(detail.getWindow().getDecorView(), R.id.tv_medication_situation);
        String medication = String.join(" ", texts(detail.findViewById(R.id.scrollview)));
        assertTrue(medication, medication.contains("原发性高血压") && medication.contains("硝苯地平缓释片"));
        click(detail.getWindow().getDecorView(), R.id.tv_feedback);
        assertTrue(texts(detail.findViewById(R.id.scrollview)).contains("晨起血压偏高，是否需要调整用药时间？"));

        // advice: only letters, digits and Chinese stay; two pictures uploaded, one removed again
        type(advice, R.id.view_edit, "按时服药!");
        // The exclamation mark is dropped while the text is typed.
        assertEquals("按时服药", ((android.widget.TextView) advice.findViewById(R.id.view_edit)).getText().toString());
        RecyclerView pictures = advice.findViewById(R.id.recyclerView_img);
        // At first the grid holds only its add cell. Two uploads put two files in the store and
        // make 3 rows.
        rows(pictures).get(0).performClick();
        pickImages(detail, 2);
        waitFor("two uploads", () -> BackendServer.store.files.size() == 2);
        settle();
        assertEquals(3, rows(pictures).size());
        // Removing a picture also deletes its upload, leaving one file and 2 rows.
        rows(pictures).get(0).findViewById(R.id.iv_img_close).performClick();
        waitFor("the delete", () -> BackendServer.store.files.size() == 1);
        assertEquals(2, rows(pictures).size());

        click(advice, R.id.btn_save);
        waitForToast("保存成功");
        // A successful save closes the detail screen. The stored advice holds the filtered text
        // and the one kept picture, whose name is still a stored file.
        assertTrue(detail.isFinishing());
        JsonObject saved = BackendServer.store.find("followUps", "recordId", "5001").getAsJsonObject("advice");
        assertEquals("按时服药", saved.get("advice").getAsString());
        assertEquals(1, saved.getAsJsonArray("pictures").size());
        String kept = saved.getAsJsonArray("pictures").get(0).getAsJsonObject().get("pictureName").getAsString();
        assertTrue(BackendServer.store.files.containsKey(kept));
    }

    @Test
    public void savingNeedsAdviceOrAPicture() throws Exception {
        openList();
        FollowUpDetailActivity detail = openDetail("刘秀英");
        View advice = detail.findViewById(R.id.scrollview);
        click(advice, R.id.btn_save);
        assertEquals("请输入专业建议或者上传图片", toast());
        assertFalse(detail.isFinishing());
        // With neither advice nor a picture, no advice is written to the record.
        assertNull(BackendServer.store.find("followUps", "recordId", "5003").get("advice"));
    }
}
