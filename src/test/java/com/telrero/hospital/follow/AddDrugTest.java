/*
 * Drives the add-drug form reached from the follow-up detail screen. openAddDrug captures the
 * intent that the detail's instruction block starts and builds the form from it, and that intent
 * carries the codes of drugs already listed. pickDrug runs the drug search as its own activity and
 * hands its result back to the form by hand. pickInWheel drives the wheel dialog fragment that the
 * form's selectors show. After the form is saved, the detail screen's advice is saved as well, and
 * the stored follow-up's drug array is checked field by field. Other tests cover editing a listed
 * drug, every validation message, and the search's paging and empty result.
 */
package com.telrero.hospital.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrero.hospital.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import backend.BackendServer;

/** Adding a drug instruction to the follow-up advice (AddDrugActivity with SelectDrugActivity) and every check it makes. */
public class AddDrugTest extends FollowUpTestCase {

    /**
     * Stays open under the form, so that once the form finishes, the same detail screen can save
     * the advice that now carries the drug.
     */
    private FollowUpDetailActivity detail;
    private AddDrugActivity add;

    /** The detail of 陈建国's follow-up, reached from the follow-up list. */
    private void openDetail() throws Exception {
        detail = openDetail(openFollowUpList(), "陈建国");
    }

    /** The add-drug screen the detail's instruction block opens. */
    private void openAddDrug() throws Exception {
        openDetail();
        // the instruction block is hidden on this screen; its add button still starts the add screen
        passDoubleTapWindow();
        detail.findViewById(R.id.view_drug_instruct).findViewById(R.id.tv_add_drug).performClick();
        Intent next = nextStarted(detail);
        // key1 lists the codes of drugs already on the advice, which lets the form refuse a
        // repeat, as eachCheckOfTheFormShowsItsMessage shows.
        assertEquals(Collections.singletonList("D001"), next.getStringArrayListExtra("key1"));
        add = start(AddDrugActivity.class, next);
    }

    private View screen() {
        return add.getWindow().getDecorView();
    }

    private String text(int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    /** Opens the drug search from the name row, searches and picks the drug. */
    private void pickDrug(String search, String name) {
        click(screen(), R.id.add_drug_name_content);
        // The form starts the search for a result. The captured request is reused so the result
        // can be routed back with receiveResult.
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectDrugActivity select = start(SelectDrugActivity.class, request);
        RecyclerView drugs = select.findViewById(R.id.drug_list);
        waitFor("the drugs", () -> rows(drugs).size() > 0);
        type(select.getWindow().getDecorView(), R.id.edit_select_drug, search);
        // The search must narrow the list to exactly one row before the named drug is picked, and
        // picking finishes the search screen with a result.
        waitFor("the search", () -> rows(drugs).size() == 1);
        row(drugs, name).performClick();
        assertTrue(select.isFinishing());
        // The search's result code and intent are passed to the form as if the system had returned
        // them.
        shadowOf(add).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Picks the row that many rows below the first in the wheel the screen shows, and confirms it. */
    private void pickInWheel(int rowsDown) {
        // A one-slot array lets the lambda keep the fragment it found.
        Fragment[] wheel = new Fragment[1];
        // The fragment must be added, have a view and be laid out with a non-zero height before
        // its wheel is tapped.
        waitFor("the wheel", () -> (wheel[0] = add.getSupportFragmentManager().findFragmentByTag("WheelSelectDialogFragment")) != null
                && wheel[0].isAdded() && wheel[0].getView() != null && wheel[0].getView().getHeight() > 0);
        // rowsDown 0 keeps the first entry, and 1 moves one row down.
        tapWheel(wheel[0].getView().findViewById(R.id.ren_wheelview), rowsDown);
        click(wheel[0].getView(), R.id.commit);
    }

    /**
     * Types the hour and minute, then presses add. A valid pair becomes a tag after the chosen
     * time of day, for example 8 and 5 become 08:05.
     */
    private void addTime(String hour, String minute) {
        type(screen(), R.id.et_drug_time_hour, hour);
        type(screen(), R.id.et_drug_time_minute, minute);
        click(screen(), R.id.yysj_date_add);
    }

    /**
     * Returns the first dose row. There is one row per component of the picked drug.
     */
    private View doseRow() {
        return rows(add.findViewById(R.id.rv_dosage)).get(0);
    }

    @Test
    public void addsADrugThatTheSavedAdviceCarries() throws Exception {
        openAddDrug();
        pickDrug("氨氯地平", "苯磺酸氨氯地平片");
        assertEquals("苯磺酸氨氯地平片", text(R.id.add_drug_name));

        click(screen(), R.id.tv_trade_name);
        // Picking the second trade name loads that name's specs, so the test waits for the label
        // before opening the spec wheel.
        pickInWheel(1);
        waitFor("the trade name's specs", () -> "络活喜".equals(text(R.id.tv_trade_name)));
        click(screen(), R.id.tv_drug_spec);
        pickInWheel(1);
        assertEquals("5mg*7片", text(R.id.tv_drug_spec));

        assertEquals("氨氯地平", ((TextView) doseRow().findViewById(R.id.tv_component_name)).getText().toString());
        ((TextView) doseRow().findViewById(R.id.unit_size)).setText("5");
        doseRow().findViewById(R.id.drug_unit_text).performClick();
        pickInWheel(0);
        assertEquals("mg", ((TextView) doseRow().findViewById(R.id.drug_unit_text)).getText().toString());

        // The second time-of-day entry plus 8:05 gives the single tag checked below.
        click(screen(), R.id.yysj_one_date);
        pickInWheel(1);
        addTime("8", "5");
        assertEquals(Collections.singletonList("早餐后08:05"), texts(add.findViewById(R.id.id_flowlayout)));
        // With a name and a dose set, the more-dose button shows the extra section.
        click(screen(), R.id.rtv_more_dose);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_drug).getVisibility());

        click(screen(), R.id.drug_pc_content);
        pickInWheel(0);
        click(screen(), R.id.drug_tj_content);
        pickInWheel(0);
        assertEquals(Arrays.asList("每日一次", "口服"), Arrays.asList(text(R.id.drug_pc_text), text(R.id.drug_tj_text)));
        click(screen(), R.id.mm_btn_save);
        assertTrue(add.isFinishing());

        // the advice saved on the detail screen carries the new drug before the listed one
        View advice = detail.findViewById(R.id.scrollview);
        // The detail screen still needs advice text before it saves.
        type(advice, R.id.view_edit, "血压平稳后复查");
        click(advice, R.id.btn_save);
        waitForToast("保存成功");
        JsonArray drugs = BackendServer.store.find("followUps", "recordId", "5001").getAsJsonObject("advice").getAsJsonArray("drugArray");
        assertEquals(2, drugs.size());
        JsonObject drug = drugs.get(0).getAsJsonObject();
        // The fields are joined in a fixed order. The new drug comes first, and its start date is
        // today, formatted yyyy-MM-dd.
        assertEquals("D002 络活喜 5mg*7片 5 mg 早餐后08:05 每日一次 口服 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                String.join(" ", Arrays.asList("drugCode", "tradeName", "drugSpec", "dosage", "dosageUnit", "useTime", "frequency", "medicationWay", "startTime")
                        .stream().map(f -> drug.get(f).getAsString()).toArray(String[]::new)));
        // The drug that was already listed moves to second place.
        assertEquals("D001", drugs.get(1).getAsJsonObject().get("drugCode").getAsString());
    }

    @Test
    public void editsAListedDrugInPlace() throws Exception {
        openDetail();
        // the listed drug's edit button opens the screen filled with it
        passDoubleTapWindow();
        detail.findViewById(R.id.view_drug_instruct).findViewById(R.id.img_edit).performClick();
        Intent next = nextStarted(detail);
        // pos 0 tells the form which listed drug it edits, so saving replaces that drug.
        assertEquals(0, next.getIntExtra("pos", -1));
        add = start(AddDrugActivity.class, next);
        // The rl_drug section becomes visible once the drug's dictionaries have loaded.
        waitFor("the drug's dictionaries", () -> add.findViewById(R.id.rl_drug).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("编辑用药", "硝苯地平缓释片", "拜新同", "每日一次", "口服", "2024-03-02"),
                Arrays.asList(text(R.id.tv_title), text(R.id.add_drug_name), text(R.id.tv_trade_name), text(R.id.drug_pc_text),
                        text(R.id.drug_tj_text), text(R.id.drug_start_date)));

        click(screen(), R.id.drug_pc_content);
        pickInWheel(1);
        click(screen(), R.id.mm_btn_save);
        assertTrue(add.isFinishing());

        View advice = detail.findViewById(R.id.scrollview);
        type(advice, R.id.view_edit, "改为每日两次");
        click(advice, R.id.btn_save);
        waitForToast("保存成功");
        JsonArray drugs = BackendServer.store.find("followUps", "recordId", "5001").getAsJsonObject("advice").getAsJsonArray("drugArray");
        // There is still one drug. Only the frequency changed, and the dose and time keep their
        // stored values.
        assertEquals(1, drugs.size());
        JsonObject drug = drugs.get(0).getAsJsonObject();
        assertEquals("D001 每日两次 30 mg 早餐后08:00", String.join(" ", drug.get("drugCode").getAsString(), drug.get("frequency").getAsString(),
                drug.get("dosage").getAsString(), drug.get("dosageUnit").getAsString(), drug.get("useTime").getAsString()));
    }

    @Test
    public void eachCheckOfTheFormShowsItsMessage() throws Exception {
        openAddDrug();
        // Both save and more-dose first require a drug name.
        click(screen(), R.id.mm_btn_save);
        assertEquals("请选择药品名称", toast());
        click(screen(), R.id.rtv_more_dose);
        assertEquals("请选择药品名称", toast());

        // a drug already on the list is refused
        pickDrug("D001", "硝苯地平缓释片");
        // D001 was passed in key1, so picking it shows the repeat message and leaves the name
        // empty.
        assertEquals(add.getString(R.string.repeat_drug), toast());
        assertEquals("", text(R.id.add_drug_name));
        click(screen(), R.id.mm_btn_save);
        assertEquals("请选择药品名称", toast());

        pickDrug("厄贝沙坦", "厄贝沙坦氢氯噻嗪片");
        // custom trade name: typed text
        click(screen(), R.id.tv_trade_name);
        // The first trade-name entry is the custom one, and it shows a text field.
        pickInWheel(0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_trade_name).getVisibility());

        // doses: none, one of two components, no unit
        click(screen(), R.id.rtv_more_dose);
        assertEquals("请输入剂量和剂量单位", toast());
        RecyclerView doses = add.findViewById(R.id.rv_dosage);
        ((TextView) rows(doses).get(1).findViewById(R.id.unit_size)).setText("12.5");
        click(screen(), R.id.rtv_more_dose);
        assertEquals("请输入剂量", toast());
        ((TextView) rows(doses).get(0).findViewById(R.id.unit_size)).setText("150");
        click(screen(), R.id.rtv_more_dose);
        assertEquals("请选择剂量单位", toast());

        // dose times: not numbers, out of range, twice the same
        addTime("8", "");
        assertEquals("用药时间格式错误", toast());
        addTime("24", "00");
        assertEquals("用药时间格式错误", toast());
        addTime("7", "60");
        assertEquals("用药时间格式错误", toast());
        addTime("7", "30");
        addTime("7", "30");
        assertEquals("用药时间不可重复添加", toast());
        assertEquals(Collections.singletonList("07:30"), texts(add.findViewById(R.id.id_flowlayout)));

        // an end date without a start date, then no route
        click(screen(), R.id.drug_end_date_content);
        // The date choosers are popups, so the test confirms them through the latest popup
        // window's confirm button.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        click(screen(), R.id.mm_btn_save);
        // An end date alone still fails, because a start date is needed.
        assertEquals("请选择开始时间", toast());
        click(screen(), R.id.drug_start_date_content);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        // Confirming the start date leaves the stop date on the same day.
        assertEquals(text(R.id.drug_start_date), text(R.id.drug_stop_date));
        click(screen(), R.id.mm_btn_save);
        assertEquals("请选择用药途径", toast());
        // Every failed check left the form open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void drugSearchPagesAndReportsNoResults() throws Exception {
        signIn();
        // Opened on its own with an empty intent after signing in, the search pages by 10. A drag
        // up loads the last 2 of 12, and a second drag reports there is no more data.
        SelectDrugActivity select = start(SelectDrugActivity.class, new Intent());
        RecyclerView drugs = select.findViewById(R.id.drug_list);
        waitFor("the first page", () -> rows(drugs).size() == 10);
        drag(select.findViewById(R.id.refreshLayout), -600);
        waitFor("the second page", () -> rows(drugs).size() == 12);
        drag(select.findViewById(R.id.refreshLayout), -600);
        waitForToast("没有更多数据");
        assertEquals(12, rows(drugs).size());

        // A search with no match shows the empty toast and empties the list.
        type(select.getWindow().getDecorView(), R.id.edit_select_drug, "青霉素");
        waitForToast("暂无数据");
        waitFor("the empty list", () -> rows(drugs).isEmpty());
    }
}
