/*
 * Opens the formula screen from the me tab and drives each formula through the same steps. pick
 * opens the list dialog on the adult or child tab and clicks the entry; the form then placed in
 * the container is filled by type and run by calculate. Typing goes one character at a time so
 * input filters apply per key, which is how the limits on digits and decimals are checked.
 * rejected reads the toast of a refused calculation. Reference tables are checked by their joined
 * texts, and the two risk entries start a web screen instead of showing a form.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.web.WebTestCase;
import com.telrero.hospital.widget.pickerview.LoopViewNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The formula screen of the me tab: adult and child calculators, reference tables, external risk pages. */
public class MedicineFormulaTest extends WebTestCase {

    /**
     * Opens the me tab, waits for its view to exist, clicks the formula entry and then starts the
     * activity that the click asked for.
     */
    private MedicineFormulaActivity formulaScreen() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.me_tab).performClick();
        waitFor("the me tab", () -> main.mineFragment != null && main.mineFragment.getView() != null);
        main.mineFragment.getView().findViewById(R.id.view_formula).performClick();
        // Robolectric only records the started intent, so the formula screen is started here from
        // it.
        return start(MedicineFormulaActivity.class, nextStarted(main));
    }

    /** Opens the formula list, on the child tab or the adult one, and picks the entry; returns what the screen then shows. */
    private static View pick(MedicineFormulaActivity screen, boolean child, String label) {
        // Idling first lets work posted by the previous pick finish before the list is opened.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.view_choice_gs).performClick();
        Dialog list = latestDialog();
        // Switches the dialog to the child or the adult tab before the list is searched.
        list.findViewById(child ? R.id.tv_child : R.id.tv_man).performClick();
        ListView items = list.findViewById(R.id.list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by equality with the adapter item, so the label must be written
            // exactly as the list holds it.
            if (label.equals(items.getAdapter().getItem(i))) {
                // The click passes a fresh view from the adapter, and the position doubles as the
                // item id.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                assertFalse(list.isShowing());
                ViewGroup shown = screen.findViewById(R.id.lin_container);
                // Only the first child is returned; null means the entry put no form into the
                // container, as the web pages do.
                return shown.getChildCount() == 0 ? null : shown.getChildAt(0);
            }
        }
        throw new AssertionError("no formula " + label);
    }

    /** Types the text key by key into the field, as the keyboard does (filters and watchers run on each key). */
    private static String type(View form, int field, String text) {
        EditText edit = form.findViewById(field);
        // Clearing first makes each call replace the value rather than add to it.
        edit.setText("");
        for (char c : text.toCharArray()) {
            // append goes through the field's input filters, so a key that would break a limit is
            // dropped: typing 201 where 200 is the cap leaves 20.
            edit.append(String.valueOf(c));
        }
        return edit.getText().toString();
    }

    private static String calculate(View form) {
        form.findViewById(R.id.view_calculate).performClick();
        // The result is read straight after the click, with no wait.
        return ((TextView) form.findViewById(R.id.tv_result)).getText().toString();
    }

    private static boolean shown(View form, int id) {
        return form.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void adultMdrdWithTheCreatinineUnitPicker() throws Exception {
        MedicineFormulaActivity screen = formulaScreen();
        // MDRD shows neither a weight nor a height field.
        View form = pick(screen, false, "肾小球滤过率(MDRD)");
        assertEquals("肾小球滤过率(MDRD)", ((TextView) screen.findViewById(R.id.tv_choice_gs)).getText().toString());
        assertFalse(shown(form, R.id.view_weight) || shown(form, R.id.view_height));
        form.findViewById(R.id.sex_man).performClick();
        type(form, R.id.view_edit_age, "50");
        // 88.4 µmol/L equals 1 mg/dL, so the creatinine term is neutral here; a man of 50 gives
        // 86.88.
        type(form, R.id.view_edit_zb, "88.4");
        assertEquals("86.88", calculate(form));
        // The unit label is shown with the MDRD result.
        assertTrue(shown(form, R.id.tv_unit));

        // the unit picker: the wheel tapped one row below its middle, then confirmed
        form.findViewById(R.id.tv_zb_unit).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertTrue(texts(picker.getContentView()).contains("选择血清肌酐单位"));
        LoopViewNew wheel = picker.getContentView().findViewById(R.id.picker_loop);
        // A wheel row is taken as 2.4 times the 16sp text size, so y lies one row below the
        // wheel's centre.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, screen.getResources().getDisplayMetrics()) * 2.4f;
        float y = wheel.getHeight() / 2f + row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling a second lets the wheel settle before the choice is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(picker.isShowing());
        assertEquals("mg/dl", ((TextView) form.findViewById(R.id.tv_zb_unit)).getText().toString());
        // After the switch to mg/dl, 1.2 is entered in that unit and gives 69.38.
        type(form, R.id.view_edit_zb, "1.2");
        assertEquals("69.38", calculate(form));
    }

    /** Calculates with the form as it stands and returns the toast it shows, after the result was cleared. */
    private static String rejected(View form) {
        // Resetting the toast record means the return value can only be a toast shown by this
        // calculation; with no toast it is the text "null".
        ShadowToast.reset();
        // A refused calculation leaves the result empty.
        assertEquals("", calculate(form));
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adultCalculatorsChecksRowsAndInputLimits() throws Exception {
        MedicineFormulaActivity screen = formulaScreen();
        View ckd = pick(screen, false, "肾小球滤过率(CKD-EPI)");
        assertEquals("请选择性别", rejected(ckd));
        ckd.findViewById(R.id.sex_lady).performClick();
        assertEquals("请输入年龄", rejected(ckd));
        // Age is capped at 200: the third key of 201 is dropped, while 200 is kept.
        assertEquals("20", type(ckd, R.id.view_edit_age, "201"));
        assertEquals("200", type(ckd, R.id.view_edit_age, "200"));
        type(ckd, R.id.view_edit_age, "60");
        assertEquals("请输入血清肌酐值", rejected(ckd));
        // Creatinine allows four integer digits and two decimals.
        assertEquals("1234", type(ckd, R.id.view_edit_zb, "12345"));
        assertEquals("1.23", type(ckd, R.id.view_edit_zb, "1.234"));
        type(ckd, R.id.view_edit_zb, "106.08");
        // 106.08 µmol/L is 1.2 mg/dL, and for a woman of 60 the CKD-EPI terms 144 ×
        // (1.2/0.7)^-1.209 × 0.993^60 come to about 49.24.
        assertEquals("49.24", calculate(ckd));

        View crcl = pick(screen, false, "内生肌酐清除率");
        // Creatinine clearance needs weight but not height.
        assertTrue(shown(crcl, R.id.view_weight) && !shown(crcl, R.id.view_height));
        crcl.findViewById(R.id.sex_man).performClick();
        type(crcl, R.id.view_edit_age, "60");
        assertEquals("请输入体重", rejected(crcl));
        // Weight keeps one decimal, so the 5 after 65.2 is dropped.
        assertEquals("65.2", type(crcl, R.id.view_edit_weight, "65.25"));
        type(crcl, R.id.view_edit_weight, "70");
        assertEquals("请输入血清肌酐值", rejected(crcl));
        type(crcl, R.id.view_edit_zb, "88.4");
        // This result carries its own label prefix, and no separate unit label is shown.
        assertEquals("Ccr(ml/min) : 77.44", calculate(crcl));
        assertFalse(shown(crcl, R.id.tv_unit));

        View pef = pick(screen, false, "PEF正常预计值");
        // PEF uses height only, with no weight or creatinine field.
        assertFalse(shown(pef, R.id.view_weight) || shown(pef, R.id.view_zb));
        pef.findViewById(R.id.sex_man).performClick();
        type(pef, R.id.view_edit_age, "40");
        assertEquals("请输入身高", rejected(pef));
        // A lone decimal point counts as no height.
        type(pef, R.id.view_edit_height, ".");
        assertEquals("请输入身高", rejected(pef));
        type(pef, R.id.view_edit_height, "170");
        assertEquals("PEF(L/min) : 565.90", calculate(pef));
        // The choice label keeps the name of the last formula picked.
        assertEquals("PEF正常预计值", ((TextView) screen.findViewById(R.id.tv_choice_gs)).getText().toString());
    }

    @Test
    public void referenceTables() throws Exception {
        MedicineFormulaActivity screen = formulaScreen();
        // Each pair is a table's title and a run of cell texts it must contain, joined by single
        // spaces in view order.
        String[][] tables = {
                {"吸入糖皮质激素剂量换算", "布地奈德(DPI) 200-400 400-800 >800"},
                {"口服糖皮质激素剂量换算", "中效 泼尼松 0.05 0.8 4.0 3.5 5.00 60 12-36"},
                {"外用糖皮质激素剂量换算", "超强效 0.05%丙酸氯倍他索、0.05%卤米松、0.05%二醋酸双氟拉松"},
                {"糖化血红蛋白与平均血糖关系对照", "6 7.0(126)"},
                {"肝功能Child-Pugh分级", "A级：5-6分"},
                {"慢性肾脏病CKD分期", "5期 GFR<15 肾衰竭 肾脏替代治疗"}};
        for (String[] table : tables) {
            // The joined text must begin with the title and contain the expected run; the message
            // names what was actually shown.
            String shown = String.join(" ", texts(pick(screen, false, table[0])));
            assertTrue(shown, shown.startsWith(table[0]) && shown.contains(table[1]));
        }
        // Picking the Child-Pugh table a second time shows it again, with its bilirubin row.
        assertTrue(String.join(" ", texts(pick(screen, false, "肝功能Child-Pugh分级"))).contains("胆红素 (mg/dL) <2.0 2.0-3.0 >3.0"));
    }

    @Test
    public void childCalculatorsAndDosage() throws Exception {
        MedicineFormulaActivity screen = formulaScreen();
        View gfr = pick(screen, true, "肾小球滤过率");
        gfr.findViewById(R.id.sex_man).performClick();
        type(gfr, R.id.view_edit_age, "6");
        type(gfr, R.id.view_edit_weight, "20");
        type(gfr, R.id.view_edit_height, "118");
        // Height 118 and creatinine 44 give 49 × 118 / 44 = 131.41.
        type(gfr, R.id.view_edit_zb, "44");
        // a boy of 2 to 12 takes the factor 49, as a girl does
        assertEquals("131.41", calculate(gfr));

        View pef = pick(screen, true, "PEF 正常预计值");
        // Child PEF likewise takes height only.
        assertFalse(shown(pef, R.id.view_weight) || shown(pef, R.id.view_zb));
        pef.findViewById(R.id.sex_lady).performClick();
        type(pef, R.id.view_edit_age, "8");
        type(pef, R.id.view_edit_height, "140");
        assertEquals("PEF(L/min) : 291.80", calculate(pef));

        View dosage = pick(screen, true, "小儿用药剂量计算");
        type(dosage, R.id.view_man_dosage_value, "100");
        // 46.24 matches 100 × 0.8 / 1.73, where 0.8 = 0.035 × 20 + 0.1 is a 20 kg child's body
        // surface area, set against an adult's 1.73.
        type(dosage, R.id.view_edit_tz_value, "20");
        assertEquals("小儿用药剂量(mg): 46.24", calculate(dosage));
        // tv_tz switches to dosing by weight: 15 kg × 10 per kg gives 150.00.
        dosage.findViewById(R.id.tv_tz).performClick();
        type(dosage, R.id.view_child_weight_value, "15");
        type(dosage, R.id.view_child_every_dosage_value, "10");
        assertEquals("小儿用药剂量(mg): 150.00", calculate(dosage));
        // tv_crjl shows the age-fraction reference table, which has no calculate button.
        dosage.findViewById(R.id.tv_crjl).performClick();
        assertFalse(shown(dosage, R.id.view_calculate));
        assertTrue(String.join(" ", texts(dosage)).contains("小儿年龄 相当于成人剂量 出生～1个月 1/18～1/14"));
    }

    @Test
    public void childChecksBandsAndInputLimits() throws Exception {
        MedicineFormulaActivity screen = formulaScreen();
        View gfr = pick(screen, true, "肾小球滤过率");
        assertEquals("请选择性别", rejected(gfr));
        gfr.findViewById(R.id.sex_lady).performClick();
        type(gfr, R.id.view_edit_age, "10");
        assertEquals("请输入体重", rejected(gfr));
        type(gfr, R.id.view_edit_weight, "30");
        assertEquals("请输入身高", rejected(gfr));
        type(gfr, R.id.view_edit_height, "140");
        assertEquals("请输入血清肌酐值", rejected(gfr));
        type(gfr, R.id.view_edit_zb, "61.88");
        // 49 × 140 / 61.88 = 110.86, so a girl of 10 takes the same factor.
        assertEquals("110.86", calculate(gfr));

        View dosage = pick(screen, true, "小儿用药剂量计算");
        assertEquals("请输入成人剂量", rejected(dosage));
        // A lone decimal point counts as no adult dose.
        type(dosage, R.id.view_man_dosage_value, ".");
        assertEquals("请输入成人剂量", rejected(dosage));
        assertEquals("1.23", type(dosage, R.id.view_man_dosage_value, "1.234"));
        type(dosage, R.id.view_man_dosage_value, "100");
        assertEquals("请输入小儿体重", rejected(dosage));
        assertEquals("12.3", type(dosage, R.id.view_edit_tz_value, "12.34"));
        type(dosage, R.id.view_edit_tz_value, "40");
        // 72.25 matches a surface area of 1.05 + (40 − 30) × 0.02 = 1.25 for a child above 30 kg,
        // since 100 × 1.25 / 1.73 = 72.25.
        assertEquals("小儿用药剂量(mg): 72.25", calculate(dosage));
        dosage.findViewById(R.id.tv_tz).performClick();
        // Switching the mode clears the earlier result.
        assertEquals("", ((TextView) dosage.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("请输入儿童体重", rejected(dosage));
        // Child weight allows four integer digits.
        assertEquals("1234", type(dosage, R.id.view_child_weight_value, "12345"));
        assertEquals("请输入每次(日)每公斤体重的剂量", rejected(dosage));
    }

    @Test
    public void externalRiskPages() throws Exception {
        MedicineFormulaActivity screen = formulaScreen();
        // Each entry is the list label, the index extra WebGSActivity should get, and the page it
        // must load.
        String[][] pages = {{"骨折风险测评", "1", "https://www.sheffield.ac.uk/FRAX/tool.aspx?country=2"},
                {"心血管风险测评", "2", "https://www.cvdrisk.com.cn/ASCVD/Eval"}};
        for (String[] page : pages) {
            // These entries put no form in the container and start the web screen instead.
            assertNull(pick(screen, false, page[0]));
            Intent intent = nextStarted(screen);
            assertEquals(WebGSActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Integer.parseInt(page[1]), intent.getIntExtra("index", 0));
            WebGSActivity web = start(WebGSActivity.class, intent);
            assertEquals(page[0], ((TextView) web.findViewById(R.id.web_m_title)).getText().toString());
            // The last URL the screen's web view loaded must be the listed page.
            assertEquals(page[2], page(web).getLastLoadedUrl());
        }
        // Opening an external page leaves the choice label at its placeholder.
        assertEquals("请选择", ((TextView) screen.findViewById(R.id.tv_choice_gs)).getText().toString());
    }
}
