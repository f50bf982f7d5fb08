/*
 * Follows a patient's follow-up packages from the main shell's patient row through
 * PatientFupActivity pages: the package list, the setting page that picks packages to add, and the
 * edit page that sets each item's reminder frequency. Each step checks both the screens and the
 * stored fupComboRefs. main is kept so that later pages and the patient list refresh share one
 * shell. follow reads the page the previous one asked to start and checks its tag. setFrequency
 * drives the wheel dialog for one item, and rules reads back each saved item's remindRule for a
 * refId.
 */
package com.telrero.hospital.fup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.follow.FollowUpTestCase;
import com.telrero.hospital.fup.activity.PatientFupActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** A patient's follow-up packages with delete, choosing packages to add, setting reminder frequencies and saving or updating. */
public class PatientFupTest extends FollowUpTestCase {

    /**
     * Set by the first openPackages call and reused, so a second call does not sign in again and a
     * test can later refresh this shell's patient list.
     */
    private MainActivity main;

    /** The packages screen the patient row's follow-up button opens from the main shell. */
    private PatientFupActivity openPackages(String name) throws Exception {
        if (main == null) {
            main = openMain(new Intent());
        }
        RecyclerView patients = main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home);
        // The row's follow-up package button asks the shell to start the package page with the
        // FRAGMENT_TAG_PATIENT_FUP tag.
        row(patients, name).findViewById(R.id.btn_followup_package).performClick();
        Intent next = nextStarted(main);
        assertEquals(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP, next.getStringExtra("page_tag"));
        PatientFupActivity packages = start(PatientFupActivity.class, next);
        assertEquals("选择随访项目", ((TextView) packages.findViewById(R.id.tv_title)).getText().toString());
        return packages;
    }

    private static RecyclerView list(PatientFupActivity page) {
        return page.findViewById(R.id.recycler);
    }

    /** The page the button on this page starts. */
    private static PatientFupActivity follow(PatientFupActivity from, String tag) {
        Intent next = nextStarted(from);
        assertEquals(tag, next.getStringExtra("page_tag"));
        return start(PatientFupActivity.class, next);
    }

    /** Opens the item's frequency wheel on the edit page, taps the row that many rows down, and confirms it (or clears). */
    private void setFrequency(PatientFupActivity edit, String item, int rowsDown, boolean clear) {
        // row throws an AssertionError listing the row texts when no row contains the item, so a
        // missing item fails here.
        row(list(edit), item);
        // Select controls are matched through their parent's texts: each select whose parent's
        // texts contain the item name is clicked.
        for (View select : all(list(edit), R.id.rrl_select)) {
            if (texts((View) select.getParent()).contains(item)) {
                select.performClick();
            }
        }
        Fragment page = edit.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The one-element array lets the lambda keep the fragment it found. The wait also needs a
        // laid-out view with a height, because tapWheel places its tap from the wheel's height.
        Fragment[] wheel = new Fragment[1];
        waitFor("the wheel", () -> (wheel[0] = page.getChildFragmentManager().findFragmentByTag("WheelSelectDialogFragment")) != null
                && wheel[0].getView() != null && wheel[0].getView().getHeight() > 0);
        // 0 taps the middle row; for example, in the new-package test, 2 moves "每周一次" down to
        // "每月一次".
        tapWheel(wheel[0].getView().findViewById(R.id.ren_wheelview), rowsDown);
        // Commit keeps the tapped value, while clear leaves the item showing "请选择".
        click(wheel[0].getView(), clear ? R.id.clear : R.id.commit);
    }

    /**
     * Each entry becomes "itemName:remindRule"; an item with an empty rule gives, for example,
     * "心率:".
     */
    private static List<String> rules(String refId) {
        List<String> out = new ArrayList<>();
        for (JsonElement item : BackendServer.store.find("fupComboRefs", "refId", refId).getAsJsonArray("itemList")) {
            out.add(item.getAsJsonObject().get("itemName").getAsString() + ":" + item.getAsJsonObject().get("remindRule").getAsString());
        }
        return out;
    }

    @Test
    public void packagesShowItemsWithRulesAndOneIsDeleted() throws Exception {
        PatientFupActivity packages = openPackages("陈建国");
        // 陈建国 starts with two packages.
        waitFor("the packages", () -> rows(list(packages)).size() == 2);
        View hypertension = row(list(packages), "高血压随访");
        // A row lists the package name, edit, delete, then each item followed by its frequency.
        assertEquals(Arrays.asList("高血压随访", "编辑", "删除", "血压", "每周一次", "心率", "每两周一次"), texts(hypertension));
        // another doctor's own package has no edit button
        assertEquals(View.GONE, row(list(packages), "慢阻肺随访").findViewById(R.id.tv_edit).getVisibility());
        assertTrue(texts(row(list(packages), "慢阻肺随访")).containsAll(Arrays.asList("CAT评估", "每月一次")));

        // Delete first asks in a dialog. Confirming removes ref 701 on the server, and the list
        // reloads with one row.
        hypertension.findViewById(R.id.tv_delete).performClick();
        waitFor("the question", () -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("确定删除该套餐？"));
        click(latestDialog().getWindow().getDecorView(), R.id.home_mm_btn_save);
        waitForToast("删除成功");
        waitFor("the list without it", () -> rows(list(packages)).size() == 1);
        assertTrue(rowTexts(list(packages)).get(0).contains("慢阻肺随访"));
        assertNull(BackendServer.store.find("fupComboRefs", "refId", "701"));
    }

    @Test
    public void noPackagesShowsTheEmptyPageAndAnEndedContractStopsTheDelete() throws Exception {
        // 赵明 has no packages, so the empty page shows instead of the list.
        PatientFupActivity packages = openPackages("赵明");
        waitFor("the empty page", () -> packages.findViewById(R.id.fl_null).getVisibility() == View.VISIBLE);
        packages.finish();

        PatientFupActivity other = openPackages("刘秀英");
        waitFor("the packages", () -> rows(list(other)).size() == 1);
        // meanwhile the patient's contract moved to another doctor
        BackendServer.store.find("patients", "patientId", "2002").addProperty("phaId", "1002");
        row(list(other), "糖尿病随访").findViewById(R.id.tv_delete).performClick();
        click(latestDialog().getWindow().getDecorView(), R.id.home_mm_btn_save);
        waitForToast("该患者已经与您解约");
        assertTrue(other.isFinishing());
        assertNotNull(BackendServer.store.find("fupComboRefs", "refId", "703"));
    }

    @Test
    public void choosingPackagesToAddNeedsASelection() throws Exception {
        PatientFupActivity packages = openPackages("陈建国");
        waitFor("the packages", () -> rows(list(packages)).size() == 2);
        click(packages.getWindow().getDecorView(), R.id.btn_add);
        // Add starts the setting page with the FRAGMENT_TAG_PATIENT_FUP_SETTING tag.
        PatientFupActivity setting = follow(packages, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_SETTING);
        assertEquals("设置随访项目", ((TextView) setting.findViewById(R.id.tv_title)).getText().toString());
        // only the packages the patient has not got; an item that is not valid is hidden
        waitFor("the choices", () -> rows(list(setting)).size() == 2);
        assertEquals(Arrays.asList("糖尿病随访 空腹血糖 糖化血红蛋白", "哮喘随访 ACT评估 呼气峰流速"), rowTexts(list(setting)));

        // With nothing chosen, next shows its toast at once (read without waiting) and starts
        // nothing.
        click(setting.getWindow().getDecorView(), R.id.btn_next);
        assertEquals("请选择套餐项目", toast());
        assertNull(nextStarted(setting));
        View diabetes = row(list(setting), "糖尿病随访");
        // Two taps choose and then unchoose diabetes, so only the asthma package goes on, as the
        // intoJson checks show.
        diabetes.performClick();
        diabetes.performClick();
        row(list(setting), "哮喘随访").performClick();
        click(setting.getWindow().getDecorView(), R.id.btn_next);
        Intent next = nextStarted(setting);
        assertEquals(PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_EDIT, next.getStringExtra("page_tag"));
        JsonObject json = com.google.gson.JsonParser.parseString(next.getStringExtra("json")).getAsJsonObject();
        assertEquals("add", json.get("pageType").getAsString());
        assertEquals("2001", json.get("patientId").getAsString());
        assertTrue(json.get("intoJson").getAsString().contains("哮喘随访"));
        assertFalse(json.get("intoJson").getAsString().contains("糖尿病随访"));

        // the items need a frequency: the package's default cleared, none is left
        PatientFupActivity edit = start(PatientFupActivity.class, next);
        assertEquals(Collections.singletonList("哮喘随访 ACT评估 每月一次 呼气峰流速 请选择"), rowTexts(list(edit)));
        // Tapping the middle row and clearing removes ACT's default, so saving stops with
        // "请选择套餐频次".
        setFrequency(edit, "ACT评估", 0, true);
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        waitForToast("请选择套餐频次");
    }

    @Test
    public void newPackageGetsItsFrequenciesAndIsSaved() throws Exception {
        PatientFupActivity packages = openPackages("陈建国");
        waitFor("the packages", () -> rows(list(packages)).size() == 2);
        click(packages.getWindow().getDecorView(), R.id.btn_add);
        PatientFupActivity setting = follow(packages, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_SETTING);
        waitFor("the choices", () -> rows(list(setting)).size() == 2);
        row(list(setting), "糖尿病随访").performClick();
        click(setting.getWindow().getDecorView(), R.id.btn_next);
        PatientFupActivity edit = follow(setting, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_EDIT);
        // each item shows the package's default frequency, which is saved unless changed
        assertEquals(Collections.singletonList("糖尿病随访 空腹血糖 每周一次 糖化血红蛋白 每三个月一次"), rowTexts(list(edit)));

        // Two rows below "每周一次" is "每月一次".
        setFrequency(edit, "空腹血糖", 2, false);
        assertEquals(Collections.singletonList("糖尿病随访 空腹血糖 每月一次 糖化血红蛋白 每三个月一次"), rowTexts(list(edit)));
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        waitForToast("设置成功");
        assertTrue(edit.isFinishing());
        // A successful save finishes both the edit page and the setting page behind it.
        assertTrue(setting.isFinishing());
        // the packages screen shows it from the server
        waitFor("the new package", () -> rows(list(packages)).size() == 3);
        assertTrue(texts(row(list(packages), "糖尿病随访")).containsAll(Arrays.asList("空腹血糖", "每月一次")));
        // The new ref is found by patient 2001 and combo 2. Its rules are R3 for the changed item
        // and R4 for the kept default.
        JsonObject saved = null;
        for (JsonElement ref : BackendServer.store.list("fupComboRefs")) {
            if (ref.getAsJsonObject().get("patientId").getAsString().equals("2001") && ref.getAsJsonObject().get("comboId").getAsInt() == 2) {
                saved = ref.getAsJsonObject();
            }
        }
        assertEquals(Arrays.asList("空腹血糖:R3", "糖化血红蛋白:R4"), rules(saved.get("refId").getAsString()));
        // the patient list names the packages the patient now has
        drag(main.mPatientFragment.getView().findViewById(R.id.refreshLayout), 600);
        RecyclerView patients = main.mPatientFragment.getView().findViewById(R.id.rv_patient_manager_home);
        // After the pull-to-refresh, the patient's row lists all three packages.
        waitFor("the new package on the patient's row", () -> texts(row(patients, "陈建国")).containsAll(Arrays.asList("高血压随访", "慢阻肺随访", "糖尿病随访")));
    }

    @Test
    public void editedFrequenciesAreUpdatedAndAGonePackageClosesTheEditor() throws Exception {
        PatientFupActivity packages = openPackages("陈建国");
        waitFor("the packages", () -> rows(list(packages)).size() == 2);
        row(list(packages), "高血压随访").findViewById(R.id.tv_edit).performClick();
        PatientFupActivity edit = follow(packages, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_EDIT);
        assertEquals("编辑随访项目", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // The wait ends once the item without a frequency has been listed.
        waitFor("the items", () -> rowTexts(list(edit)).toString().contains("用药依从性"));
        assertEquals(Collections.singletonList("高血压随访 血压 每周一次 心率 每两周一次 用药依从性 请选择"), rowTexts(list(edit)));

        // Tapping the middle row on an item showing "请选择" gives it "每周一次", which commit keeps.
        setFrequency(edit, "用药依从性", 0, false);
        setFrequency(edit, "心率", 0, true);
        assertEquals(Collections.singletonList("高血压随访 血压 每周一次 心率 请选择 用药依从性 每周一次"), rowTexts(list(edit)));
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        waitForToast("编辑成功");
        assertTrue(edit.isFinishing());
        // The stored ref also holds 尿常规 with an empty rule, and the cleared 心率 is saved empty too.
        assertEquals(Arrays.asList("血压:R1", "心率:", "用药依从性:R1", "尿常规:"), rules("701"));
        waitFor("the list", () -> texts(row(list(packages), "高血压随访")).contains("用药依从性"));

        // the package is deleted elsewhere before the editor opens
        row(list(packages), "高血压随访").findViewById(R.id.tv_edit).performClick();
        // The ref is removed after the edit tap but before the edit page starts, so its load
        // reports the deletion and the page finishes.
        BackendServer.store.list("fupComboRefs").remove(BackendServer.store.find("fupComboRefs", "refId", "701"));
        PatientFupActivity gone = follow(packages, PatientFupActivity.FRAGMENT_TAG_PATIENT_FUP_EDIT);
        waitForToast("该套餐已被删除");
        assertTrue(gone.isFinishing());
    }
}
