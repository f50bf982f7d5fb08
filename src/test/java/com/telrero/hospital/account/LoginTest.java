/*
 * Tests the login screen through its widgets against the seeded server. openLogin records consent
 * and initialises the app before starting the screen. Each test then types, taps and reads toasts.
 * assertLoggedInAs checks every outcome of a successful login: MainActivity started, the login
 * screen finishing, the stored token, the IM user and the device record on the server. Checks made
 * on the device are read from the latest toast at once, while the server's answers come from other
 * threads and are waited for.
 */
package com.telrero.hospital.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.telrero.hospital.DebugActivity;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.ui.LoginActivity;
import com.telrero.hospital.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

/**
 * Logging in with an SMS code or with account and password, then the IM login and the device
 * registration; the storage permission asked at login; the hidden server settings.
 */
public class LoginTest extends AccountTestCase {

    /** The login screen as the start screen opens it for a user who has agreed to the terms. */
    private LoginActivity openLogin() {
        // Without stored consent and initialisation, the screen would not behave as it does after
        // the welcome screen.
        agreeAndInit();
        return start(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    private void assertLoggedInAs(LoginActivity login, String doctorId, String token, String imUser) {
        // Waits for MainActivity among possibly several started intents before checking the token
        // and IM user, which are set by then.
        waitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(token, HospitalAccountManager.getInstance().getToken());
        assertEquals(imUser, EMClient.getInstance().getCurrentUser());
        // The device registration reaches the server after the screen change, so the store is
        // polled. The record is fetched again because the lambda keeps no result.
        waitFor("the device to go on line", () -> BackendServer.store.find("equipment", "userId", doctorId) != null);
        JsonObject device = BackendServer.store.find("equipment", "userId", doctorId);
        assertEquals(imUser, device.get("chatId").getAsString());
        assertTrue(device.get("online").getAsBoolean());
    }

    @Test
    public void smsCodeLogsInOpensMainAndRegistersTheDevice() {
        LoginActivity login = openLogin();
        type(login, R.id.edit_login_phone, "13800000001");
        click(login, R.id.get_code);
        waitForToast("验证码已发送");
        assertEquals("60s后重新获取", text(login, R.id.get_code));
        // Reads the code the server stored for the number, so the test needs no fixed code.
        type(login, R.id.phone_code, smsCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(login, R.id.to_login);
        assertLoggedInAs(login, "1001", "tk-1001-5f0c2a", "doctor1001");
    }

    @Test
    public void accountAndPasswordLogIn() {
        LoginActivity login = openLogin();
        // Switches the screen to account-and-password mode before those fields are filled.
        click(login, R.id.tv_username_login);
        type(login, R.id.edit_login_user_name, "lina");
        type(login, R.id.edit_login_user_psw, "ln123456");
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(login, R.id.to_login);
        assertLoggedInAs(login, "1002", "tk-1002-9b31d7", "doctor1002");
    }

    @Test
    public void smsLoginChecksEachFieldAndShowsTheServersAnswer() {
        LoginActivity login = openLogin();
        // Each step fills only the field the previous toast asked for, so the toasts show the
        // order of checks: phone, then code, then agreement box, then the server.
        click(login, R.id.to_login);
        assertEquals("请输入手机号", toast());
        // Ten digits keep the get-code button disabled; the eleven-digit number below enables it,
        // even though its format is rejected on tap and on login.
        type(login, R.id.edit_login_phone, "1380000000");
        assertFalse(login.findViewById(R.id.get_code).isEnabled());
        type(login, R.id.edit_login_phone, "12800000001");
        assertTrue(login.findViewById(R.id.get_code).isEnabled());
        click(login, R.id.get_code);
        assertEquals("请输入正确的手机号", toast());
        click(login, R.id.to_login);
        assertEquals("请输入正确的手机号", toast());
        // This number passes the local format check but is unknown to the server, so its answer is
        // awaited.
        type(login, R.id.edit_login_phone, "13800000099");
        click(login, R.id.to_login);
        assertEquals("请输入验证码", toast());
        type(login, R.id.phone_code, "123456");
        click(login, R.id.to_login);
        assertEquals("请勾选协议", toast());
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(login, R.id.to_login);
        waitForToast("该手机号未注册");
        // A registered number with the made-up code "123456" gets the server's wrong-code answer.
        type(login, R.id.edit_login_phone, "13800000001");
        click(login, R.id.to_login);
        waitForToast("验证码错误");
        assertFalse(HospitalAccountManager.getInstance().isLogin());
    }

    @Test
    public void accountLoginChecksEachFieldAndShowsTheServersAnswer() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_username_login);
        // Account mode checks the user name, then the password, then the agreement box, before
        // sending anything.
        click(login, R.id.to_login);
        assertEquals("请输入用户名", toast());
        type(login, R.id.edit_login_user_name, "zhangwei");
        click(login, R.id.to_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.edit_login_user_psw, "wrong123");
        click(login, R.id.to_login);
        assertEquals("请勾选协议", toast());
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(login, R.id.to_login);
        waitForToast("账号或密码错误");
        assertFalse(HospitalAccountManager.getInstance().isLogin());
    }

    @Test
    public void storagePermissionIsAskedUntilRefused() {
        LoginActivity login = openLogin();
        // Opening the screen asks for storage access by itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Feeds a denial straight into the screen's callback, as the system would after the user
        // refuses.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(PreferencesUtils.getInstance().getBoolean("isRefuseWRITE_EXTERNAL_STORAGE", false));
        // A fresh login screen reads the stored refusal and asks nothing.
        LoginActivity again = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void tenTapsOnTheTitleOpenTheServerSettings() {
        LoginActivity login = openLogin();
        // Nine taps must not open the server settings.
        for (int i = 1; i < 10; i++) {
            click(login, R.id.login_title);
        }
        // Drains every intent started so far, so waitStarted below sees only what the tenth tap
        // starts.
        for (Intent i = nextStarted(login); i != null; i = nextStarted(login)) {
            assertNotEquals(DebugActivity.class.getName(), String.valueOf(i.getComponent()));
        }
        click(login, R.id.login_title);
        Intent next = waitStarted(login, DebugActivity.class);
        DebugActivity debug = start(DebugActivity.class, next);
        // Shows the request_ip the test setup stored.
        assertEquals("http://127.0.0.1:" + port, text(debug, R.id.et_request_ip));
        // A value that is not a URL is refused before the app key is checked.
        type(debug, R.id.et_request_ip, "医院服务器");
        click(debug, R.id.tv_save);
        assertEquals("请输入正确的服务器地址，如 http://host:port", toast());
        type(debug, R.id.et_request_ip, "http://localhost:" + port);
        // A lone space counts as no app key.
        type(debug, R.id.et_hx_appkey, " ");
        click(debug, R.id.tv_save);
        assertEquals("请输入AppKey", toast());
        type(debug, R.id.et_hx_appkey, "hospital#doctor");
        click(debug, R.id.tv_save);
        assertEquals("已保存", toast());
        assertTrue(debug.isFinishing());
        // Saving applies the new address and app key to Constans at once.
        assertEquals("http://localhost:" + port, Constans.BaseUrl);
        assertEquals("hospital#doctor", Constans.defaultHxAppkey);

        // Reopening shows the saved values, not the address the test setup stored.
        DebugActivity reopened = start(DebugActivity.class, next);
        assertEquals("http://localhost:" + port, text(reopened, R.id.et_request_ip));
        assertEquals("hospital#doctor", text(reopened, R.id.et_hx_appkey));
    }
}
