/*
 * Covers sign-up with a value card and the profile screen that can follow it. fillForm reaches the
 * registration form through the login screen and fills it validly, including a freshly requested
 * SMS code and the ticked agreement. register submits the form and returns the success dialog,
 * whose two buttons lead either to login or to the profile screen. The tests check local field
 * checks, refusals from the backend, and the doctor and card records the store holds afterwards.
 * One test walks through the avatar upload, the pickers and the email screen before saving.
 */
package com.telrero.hospital.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrero.hospital.R;
import com.telrero.hospital.me.EmailActivity;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.me.PersonalOtherInfoActivity;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.ui.RegisterActivity;
import com.telrero.hospital.widget.pickerview.LoopViewNew;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** Registering with a value card, completing the profile right after. */
public class RegisterTest extends AccountTestCase {

    /**
     * Both the code request and the stored record use this number. The refusal test later switches
     * to a number that is already registered.
     */
    private static final String PHONE = "13800000010";

    /** The registration form, opened from the login screen and filled in with a fresh code for the phone. */
    private RegisterActivity fillForm() {
        agreeAndInit();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.to_register);
        RegisterActivity form = start(RegisterActivity.class, waitStarted(login, RegisterActivity.class));
        type(form, R.id.et_name, "陈静");
        type(form, R.id.et_username, "chenjing");
        type(form, R.id.et_pwd, "cj123456");
        type(form, R.id.et_repeatpwd, "cj123456");
        type(form, R.id.et_card_code, "VC20240001");
        type(form, R.id.et_activation_code, "731562");
        type(form, R.id.et_phone, PHONE);
        click(form, R.id.get_code);
        waitForToast("验证码已发送");
        type(form, R.id.et_ver_code, smsCode(PHONE));
        ((CheckBox) form.findViewById(R.id.cb_user_agreement)).setChecked(true);
        return form;
    }

    /** Registers and returns the dialog that offers to complete the profile or to log in. */
    private Dialog register(RegisterActivity form) {
        click(form, R.id.tv_register);
        waitForToast("注册成功");
        // The dialog's texts are compared as one ordered list, so a changed label or a changed
        // button order fails here.
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("[注册成功, 立即登录, 完善个人信息]", texts(dialog.getWindow().getDecorView()).toString());
        return dialog;
    }

    @Test
    public void valueCardRegistrationCreatesTheAccountThenGoesToLogin() {
        RegisterActivity form = fillForm();
        // Taps the dialog button that leads to login. The next activity must be the login screen
        // with FLAG_ACTIVITY_CLEAR_TOP set.
        register(form).findViewById(R.id.mm_btn_cancel_new).performClick();
        Intent next = nextStarted(form);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        JsonObject doctor = BackendServer.store.find("doctors", "account", "chenjing");
        assertEquals("陈静", doctor.get("name").getAsString());
        assertEquals(PHONE, doctor.get("phone").getAsString());
        assertEquals("cj123456", doctor.get("password").getAsString());
        assertEquals("1", doctor.get("hId").getAsString());
        assertTrue(BackendServer.store.find("valueCards", "cardId", "VC20240001").get("used").getAsBoolean());
    }

    @Test
    public void registrationFormChecksEachFieldInOrder() {
        RegisterActivity form = fillForm();
        String[][] cases = {
                {"et_name", "陈", "姓名请输入2-5个中文或字母"}, {"et_name", "陈静1", "姓名请输入2-5个中文或字母"},
                {"et_username", "1chen", "账号请输入5-18个字符，需以字母开头，可输入字母、数字和下划线"},
                {"et_username", "chen", "账号请输入5-18个字符，需以字母开头，可输入字母、数字和下划线"},
                {"et_pwd", "cj123", "密码请输入6-18个字母、数字"}, {"et_pwd", "cj123!", "密码请输入6-18个字母、数字"},
                {"et_repeatpwd", "cj123457", "两次密码输入不一致"}, {"et_card_code", "", "请输入卡号"},
                {"et_activation_code", "", "请输入激活码"}, {"et_phone", "", "请输入手机号"},
                {"et_phone", "12800000010", "请输入正确的手机号"}, {"et_ver_code", "", "请输入验证码"}};
        // Only one field is wrong at a time: it is set, the form is submitted, and the toast must
        // match exactly, with the assertion message naming the field and value. The earlier text
        // is then put back. The cases cover a one-character name, a name with a digit, accounts
        // that are too short or start with a digit, passwords that are too short or contain a
        // symbol, and a number whose second digit is 2.
        for (String[] c : cases) {
            int id = form.getResources().getIdentifier(c[0], "id", form.getPackageName());
            String before = text(form, id);
            type(form, id, c[1]);
            click(form, R.id.tv_register);
            assertEquals(c[0] + "=" + c[1], c[2], toast());
            type(form, id, before);
        }
        ((CheckBox) form.findViewById(R.id.cb_user_agreement)).setChecked(false);
        click(form, R.id.tv_register);
        assertEquals("请勾选协议", toast());
        assertNull(BackendServer.store.find("doctors", "account", "chenjing"));
    }

    @Test
    public void serverRefusesBadCardsCodesAndTakenAccounts() {
        RegisterActivity form = fillForm();
        String code = text(form, R.id.et_ver_code);
        // Each case is the expected refusal followed by id/value pairs, so one case can change
        // several fields at once; the used-card case changes both the card number and the
        // activation code.
        String[][] cases = {{"卡号或激活码错误", "et_activation_code", "731563"},
                {"该卡已被使用", "et_card_code", "VC20240003", "et_activation_code", "905377"},
                {"账号已存在", "et_username", "zhangwei"}, {"验证码错误", "et_ver_code", "000000"}};
        for (String[] c : cases) {
            // Sized to the case but filled only at the odd indexes where the ids sit, so before[i]
            // pairs with c[i].
            String[] before = new String[c.length];
            for (int i = 1; i < c.length; i += 2) {
                int id = form.getResources().getIdentifier(c[i], "id", form.getPackageName());
                before[i] = text(form, id);
                type(form, id, c[i + 1]);
            }
            click(form, R.id.tv_register);
            waitForToast(c[0]);
            for (int i = 1; i < c.length; i += 2) {
                type(form, form.getResources().getIdentifier(c[i], "id", form.getPackageName()), before[i]);
            }
        }
        // After the wrong-code case is undone, the code field must again hold the code received at
        // the start.
        assertEquals(code, text(form, R.id.et_ver_code));
        type(form, R.id.et_phone, "13800000001");
        // The code button must be out of its countdown label before it is tapped again.
        assertFalse(text(form, R.id.get_code).endsWith("s后重新获取"));
        click(form, R.id.get_code);
        // A code request for an already registered number is refused at that step. After all these
        // refusals, no account exists under the form's account name.
        waitForToast("该手机号已注册");
        assertNull(BackendServer.store.find("doctors", "account", "chenjing"));
    }

    /** Taps a picker wheel `rows` rows below (or above) its middle row and lets it settle. */
    private static void tapWheel(LoopViewNew wheel, int rows) {
        // Row height is the 16sp text size times 2.4. With a scaled density of 1 that is 38.4 px,
        // so rows = 1 taps 38.4 px below the middle and rows = -40 taps 1536 px above it.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.4f;
        float y = wheel.getHeight() / 2f + rows * row;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling the main looper for a simulated second lets the wheel finish scrolling to the
        // tapped row before its value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void profileIsCompletedRightAfterRegistering() throws Exception {
        RegisterActivity form = fillForm();
        // The other dialog button opens the profile screen and finishes the registration form.
        register(form).findViewById(R.id.home_mm_btn_save).performClick();
        Intent next = nextStarted(form);
        assertTrue(form.isFinishing());
        PersonalOtherInfoActivity profile = start(PersonalOtherInfoActivity.class, next);
        waitFor("the new doctor's profile", () -> "陈静".equals(text(profile, R.id.et_name)));
        assertEquals("chenjing", text(profile, R.id.tv_txt_username));
        assertEquals(PHONE, text(profile, R.id.et_phone));
        assertEquals("未认证", text(profile, R.id.tv_authinfo));

        // avatar first: its upload redraws the form from the stored profile
        click(profile, R.id.view_head_icon);
        latestDialog().findViewById(R.id.view_gallery).performClick();
        // Choosing the gallery starts an activity for result; its intent is used below to deliver
        // the picked image back.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "picked.jpg");
        // Writes a seven-byte file so that the size stored on the server can be checked against
        // it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // PictureSelector.putIntentResult packs the media list the way the picker returns it. The
        // app then asks for a crop, which is answered with an empty OK intent.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        JsonObject doctor = BackendServer.store.find("doctors", "account", "chenjing");
        waitFor("the avatar upload", () -> HospitalAccountManager.getInstance().getUserInfo().getDoctorInfo().getPhotoUrl() != null);
        String stored = doctor.get("photoUrl").getAsString();
        // The file name is the part of the stored URL after the last slash. Its stored bytes must
        // be the seven written above.
        assertEquals(7, BackendServer.store.files.get(stored.substring(stored.lastIndexOf('/') + 1)).length);

        type(profile, R.id.et_name, "陈静怡");
        click(profile, R.id.view_birth);
        // Forty rows up on the year wheel must pick the year forty before the current one, with
        // month and day left at today's.
        tapWheel(popup().getContentView().findViewById(R.id.wdp_year), -40);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        LocalDate today = LocalDate.now();
        // Month and day are padded to two digits, so month 3 and day 5 give "-03-05" after the
        // year.
        String birthday = String.format("%d-%02d-%02d", today.getYear() - 40, today.getMonthValue(), today.getDayOfMonth());
        assertEquals(birthday, text(profile, R.id.tv_birth));
        click(profile, R.id.view_sex);
        // One row below the current entry of the sex wheel must select the female entry, which is
        // stored as "F".
        tapWheel(popup().getContentView().findViewById(R.id.picker_loop), 1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("女", text(profile, R.id.tv_sex));

        click(profile, R.id.ll_email);
        EmailActivity email = start(EmailActivity.class, nextStarted(profile));
        // An address without a dot in its domain is refused. A complete one closes the email
        // screen and appears on the profile.
        type(email, R.id.et_email, "chenjing@hospital");
        click(email, R.id.tv_save);
        assertEquals("请输入正确的邮箱", toast());
        type(email, R.id.et_email, "chenjing@hospital.example");
        click(email, R.id.tv_save);
        assertTrue(email.isFinishing());
        assertEquals("chenjing@hospital.example", text(profile, R.id.tv_email));

        // Saving sends every change at once: the server record must then hold the new name,
        // gender, birthday and email.
        click(profile, R.id.finish);
        waitForToast("更改成功");
        assertTrue(profile.isFinishing());
        assertEquals("陈静怡", doctor.get("name").getAsString());
        assertEquals("F", doctor.get("gender").getAsString());
        assertEquals(birthday, doctor.get("birthday").getAsString());
        assertEquals("chenjing@hospital.example", doctor.get("email").getAsString());

        // opened again, the screen shows what was stored
        PersonalOtherInfoActivity again = start(PersonalOtherInfoActivity.class, next);
        // Waiting on the changed name shows that the screen has loaded the saved record before the
        // other fields are compared.
        waitFor("the stored profile", () -> "陈静怡".equals(text(again, R.id.et_name)));
        assertEquals(birthday, text(again, R.id.tv_birth));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("chenjing@hospital.example", text(again, R.id.tv_email));
    }

    @Test
    public void profileChecksNameAndPhoneAndTheServerRefusesATakenPhone() {
        RegisterActivity form = fillForm();
        register(form).findViewById(R.id.home_mm_btn_save).performClick();
        PersonalOtherInfoActivity profile = start(PersonalOtherInfoActivity.class, nextStarted(form));
        waitFor("the new doctor's profile", () -> PHONE.equals(text(profile, R.id.et_phone)));
        // These are the local checks: an empty name, an empty number and a ten-digit number, each
        // restored after its toast.
        String[][] cases = {{"et_name", "", "请输入姓名"}, {"et_phone", "", "请输入手机号"}, {"et_phone", "1380000001", "请输入正确的手机号"}};
        for (String[] c : cases) {
            int id = profile.getResources().getIdentifier(c[0], "id", profile.getPackageName());
            String before = text(profile, id);
            type(profile, id, c[1]);
            click(profile, R.id.finish);
            assertEquals(c[2], toast());
            type(profile, id, before);
        }
        // A number already used by another account passes the local checks but is refused by the
        // server. The screen stays open and the stored number is unchanged.
        type(profile, R.id.et_phone, "13800000002");
        click(profile, R.id.finish);
        waitForToast("该手机号已被使用");
        assertFalse(profile.isFinishing());
        assertEquals(PHONE, BackendServer.store.find("doctors", "account", "chenjing").get("phone").getAsString());
    }
}
