/*
 * Drives PersonalInfoActivity for lina, whose main hospital is another one, opening it from the me
 * tab. The first test changes the photo (gallery, crop, upload), sex and title on wheel pickers,
 * majors in a dialog and the birthday on a date wheel. It then saves and checks the backend
 * record, the me tab and a reopened screen. The other two tests cover the specialty editor, which
 * refuses empty text, and the limit of five majors. The helpers read a label's text and pick from
 * the wheel popup shown last.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Editing the personal info (a doctor whose main hospital is another one), and the specialty text it opens. */
public class PersonalInfoTest extends MineTestCase {

    /**
     * Kept so that the first test can read the me tab after saving and reopen the screen from it.
     */
    private MainActivity main;

    private PersonalInfoActivity openPersonalInfo() throws Exception {
        main = openMine("lina", "ln123456");
        return open(main, mineView(main).findViewById(R.id.view_personal_info), PersonalInfoActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * rows counts from the wheel's middle row, and negative values move up. The popup used is the
     * latest one, so call this right after the click that shows the wheel.
     */
    private static void pick(int rows) {
        PopupWindow popup = latestPopup();
        tapWheel(popup.getContentView().findViewById(R.id.picker_loop), rows);
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void editsPhotoSexTitleMajorsAndBirthdayAndSavesThem() throws Exception {
        PersonalInfoActivity screen = openPersonalInfo();
        assertEquals("李娜", text(screen, R.id.tv_name));
        assertEquals("女", text(screen, R.id.tv_sex));
        assertEquals("1986-11-03", text(screen, R.id.tv_birth));
        assertEquals("主治医师", text(screen, R.id.tv_zc));
        assertEquals("内分泌科", text(screen, R.id.tv_zy));
        assertEquals("内分泌科医师，关注糖尿病患者的长期用药与随访。", text(screen, R.id.tv_tc));

        // photo: gallery, crop, upload
        screen.findViewById(R.id.view_head_icon).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        // Each picked file holds its own name as bytes, so the uploaded file can be compared with
        // "lina.jpg" in UTF-8.
        pickImages(screen, "lina.jpg");
        byte[] photo = "lina.jpg".getBytes(StandardCharsets.UTF_8);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is answered with RESULT_OK and an empty intent, and that answer is what lets
        // the upload go ahead.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        JsonObject doctor = BackendServer.store.find("doctors", "doctorId", "1002");
        // The record may lack photoUrl before the upload, so both the key and a non-empty value
        // are waited for.
        waitFor("the photo upload", () -> doctor.has("photoUrl") && !doctor.get("photoUrl").getAsString().isEmpty());
        String stored = doctor.get("photoUrl").getAsString();
        // The store keeps uploaded files under the last path segment of the URL.
        assertArrayEquals(photo, BackendServer.store.files.get(stored.substring(stored.lastIndexOf('/') + 1)));

        // sex and title from their wheels, one and two rows up
        screen.findViewById(R.id.view_sex).performClick();
        // One row up from 女 selects 男.
        pick(-1);
        assertEquals("男", text(screen, R.id.tv_sex));
        screen.findViewById(R.id.view_zc).performClick();
        // Two rows up from 主治医师 selects 主任医师.
        pick(-2);
        assertEquals("主任医师", text(screen, R.id.tv_zc));

        // majors: one more and a custom one
        screen.findViewById(R.id.view_zy).performClick();
        View popup = latestDialog().getWindow().getDecorView();
        clickText(popup, "呼吸内科");
        clickText(popup, "自定义");
        ((EditText) popup.findViewById(R.id.et_specialty)).setText("全科医学");
        popup.findViewById(R.id.mm_btn_save).performClick();
        // The saved list keeps the existing major first, then the chosen one, and the custom text
        // is appended last.
        assertEquals("内分泌科,呼吸内科,全科医学", text(screen, R.id.tv_zy));

        // birthday a year earlier
        screen.findViewById(R.id.view_birth).performClick();
        PopupWindow dates = latestPopup();
        // One row up on the year wheel turns 1986 into 1985, and month and day keep 11-03.
        tapWheel(dates.getContentView().findViewById(R.id.wdp_year), -1);
        dates.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("1985-11-03", text(screen, R.id.tv_birth));

        screen.findViewById(R.id.finish).performClick();
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        // 男 is stored as "M", and title 主任医师 as titleId "1". majorId holds two ids for the three
        // majors shown.
        assertEquals("M", doctor.get("gender").getAsString());
        assertEquals("1985-11-03", doctor.get("birthday").getAsString());
        assertEquals("1", doctor.get("titleId").getAsString());
        assertEquals("主任医师", doctor.get("titleName").getAsString());
        assertEquals("2,3", doctor.get("majorId").getAsString()); // the custom entry has no id
        // Index 1 of the tab's texts is the title, which follows the name in the tab.
        assertEquals("主任医师", texts(mineView(main)).get(1));

        // reopened from the me tab, the screen shows what was saved
        settle();
        PersonalInfoActivity again = open(main, mineView(main).findViewById(R.id.view_personal_info), PersonalInfoActivity.class);
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("1985-11-03", text(again, R.id.tv_birth));
        assertEquals("主任医师", text(again, R.id.tv_zc));
    }

    @Test
    public void specialtyIsEditedOnItsOwnScreenAndRequired() throws Exception {
        PersonalInfoActivity screen = openPersonalInfo();
        // The specialty editor opens pre-filled with the current specialty.
        TeChangActivity specialty = open(screen, screen.findViewById(R.id.view_tc), TeChangActivity.class);
        EditText field = specialty.findViewById(R.id.edit_mes);
        assertEquals("内分泌科医师，关注糖尿病患者的长期用药与随访。", field.getText().toString());

        field.setText("");
        // click idles the main looper so that the refusal toast can be read, and the editor must
        // stay open.
        click(specialty.findViewById(R.id.tv_save));
        assertEquals("请输入特长", toast());
        assertTrue(!specialty.isFinishing());

        field.setText("糖尿病及甲状腺疾病的诊治");
        // A non-empty specialty closes the editor and shows up on the parent screen's tv_tc.
        specialty.findViewById(R.id.tv_save).performClick();
        assertTrue(specialty.isFinishing());
        assertEquals("糖尿病及甲状腺疾病的诊治", text(screen, R.id.tv_tc));
    }

    @Test
    public void atMostFiveMajorsCanBeChosen() throws Exception {
        PersonalInfoActivity screen = openPersonalInfo();
        screen.findViewById(R.id.view_zy).performClick();
        View popup = latestDialog().getWindow().getDecorView();
        // Together with 内分泌科, which is already chosen, these make six.
        for (String major : new String[]{"心血管内科", "呼吸内科", "神经内科", "消化内科", "肾内科"}) {
            clickText(popup, major);
        }
        // Saving six is refused with a toast, the label keeps its old value and the dialog stays
        // usable.
        click(popup.findViewById(R.id.mm_btn_save));
        assertEquals("选择不能超过5个", toast());
        assertEquals("内分泌科", text(screen, R.id.tv_zy));

        // Clicking 肾内科 again deselects it, which leaves five. The saved order puts 心血管内科 before
        // 内分泌科, so it is not the click order.
        clickText(popup, "肾内科");
        popup.findViewById(R.id.mm_btn_save).performClick();
        assertEquals("心血管内科,内分泌科,呼吸内科,神经内科,消化内科", text(screen, R.id.tv_zy));
    }
}
