/*
 * Drives PersonalOtherInfoActivity, the main info page for zhangwei, opened from the me tab once
 * its loading dialog closes. The first test checks the loaded fields and uploads a photo. It then
 * changes name, sex and email (through EmailActivity), saves, and checks the backend doctor record
 * and the me tab. The second test walks the local checks on name, phone and email, and then the
 * server's refusal of a phone number that another doctor holds.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

/** Editing the main info of a doctor of the main hospital, already logged in (page 1). */
public class PersonalOtherInfoTest extends MineTestCase {

    private MainActivity main;

    private PersonalOtherInfoActivity openMainInfo() throws Exception {
        main = openMine("zhangwei", "zw123456");
        PersonalOtherInfoActivity screen = open(main, mineView(main).findViewById(R.id.view_personal_info), PersonalOtherInfoActivity.class);
        // The loading dialog is the latest one right after the screen opens. The form is filled
        // only after the server replies, and the dialog hides at that point.
        Dialog loading = latestDialog();
        waitFor("the info from the server", () -> !loading.isShowing());
        return screen;
    }

    /**
     * Returns a TextView because every field read here, including the EditText et_phone, is one.
     */
    private static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void editsNameSexEmailAndPhotoAndTheMeTabShowsThem() throws Exception {
        PersonalOtherInfoActivity screen = openMainInfo();
        assertEquals(List.of("zhangwei", "男", "1978-05-12", "13800000001", "zhangwei@hospital.example", "已认证"),
                List.of(view(screen, R.id.tv_txt_username).getText().toString(), view(screen, R.id.tv_sex).getText().toString(),
                        view(screen, R.id.tv_birth).getText().toString(), view(screen, R.id.et_phone).getText().toString(),
                        view(screen, R.id.tv_email).getText().toString(), view(screen, R.id.tv_authinfo).getText().toString()));

        screen.findViewById(R.id.view_head_icon).performClick();
        clickText(latestDialog().getWindow().getDecorView(), "从相册选择");
        pickImages(screen, "zw.jpg");
        byte[] photo = "zw.jpg".getBytes(StandardCharsets.UTF_8);
        // The request the gallery pick leads to is answered with RESULT_OK and an empty intent,
        // which lets the upload go ahead.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        JsonObject doctor = BackendServer.store.find("doctors", "doctorId", "1001");
        waitFor("the photo upload", () -> !doctor.get("photoUrl").getAsString().isEmpty());
        String stored = doctor.get("photoUrl").getAsString();
        // the reply reaches the screen, which then fills the form again from the stored info
        waitFor("the photo reply", () -> stored.equals(HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getPhotoUrl()));
        // and the me tab's fetch of the stored info that the new photo asks for, which fills it once more
        settle();
        // The uploaded bytes are "zw.jpg" in UTF-8 and are stored under the URL's last path
        // segment.
        assertArrayEquals(photo, BackendServer.store.files.get(stored.substring(stored.lastIndexOf('/') + 1)));

        ((EditText) screen.findViewById(R.id.et_name)).setText("张伟民");
        screen.findViewById(R.id.view_sex).performClick();
        PopupWindow sexes = latestPopup();
        // One row down from 男 selects the other sex, which is saved as "F".
        tapWheel(sexes.getContentView().findViewById(R.id.picker_loop), 1);
        sexes.getContentView().findViewById(R.id.btn_confirm).performClick();
        EmailActivity email = open(screen, screen.findViewById(R.id.ll_email), EmailActivity.class);
        ((EditText) email.findViewById(R.id.et_email)).setText("zwm@hospital.example");
        email.findViewById(R.id.tv_save).performClick();
        assertEquals("zwm@hospital.example", view(screen, R.id.tv_email).getText().toString());

        screen.findViewById(R.id.finish).performClick();
        waitForToast("更改成功");
        assertTrue(screen.isFinishing());
        // The birthday was not touched, so it must still be 1978-05-12 after the save.
        assertEquals(List.of("张伟民", "F", "zwm@hospital.example", "1978-05-12"), List.of(doctor.get("name").getAsString(),
                doctor.get("gender").getAsString(), doctor.get("email").getAsString(), doctor.get("birthday").getAsString()));
        // The me tab updates after the save, so the test waits for it rather than reading it at
        // once.
        waitFor("the me tab to show the new name", () -> texts(mineView(main)).get(0).equals("张伟民"));
    }

    @Test
    public void checksNamePhoneAndEmailAndShowsTheServersRefusal() throws Exception {
        PersonalOtherInfoActivity screen = openMainInfo();
        EditText name = screen.findViewById(R.id.et_name), phone = screen.findViewById(R.id.et_phone);
        // Each case gives a name, a phone and the expected toast. The empty name is reported even
        // with a valid phone, and the seven-digit "1380000" gets the format message rather than
        // the empty one.
        String[][] cases = {{"", "13800000001", "请输入姓名"}, {"张伟", "", "请输入手机号"}, {"张伟", "1380000", "请输入正确的手机号"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            phone.setText(c[1]);
            // click idles the main looper so that each toast can be read before the next case
            // runs.
            click(screen.findViewById(R.id.finish));
            assertEquals(c[2], toast());
        }
        EmailActivity email = open(screen, screen.findViewById(R.id.ll_email), EmailActivity.class);
        ((EditText) email.findViewById(R.id.et_email)).setText("zhangwei@");
        // "zhangwei@" is refused on the email screen before it returns to the form.
        click(email.findViewById(R.id.tv_save));
        assertEquals("请输入正确的邮箱", toast());

        phone.setText("13800000002"); // lina's
        screen.findViewById(R.id.finish).performClick();
        waitForToast("该手机号已被使用");
        // After the server refuses the number, the stored phone still holds the old value.
        assertEquals("13800000001", BackendServer.store.find("doctors", "doctorId", "1001").get("phone").getAsString());
    }
}
