/*
 * Drives the forgotten-password screen end to end. fillForm opens it from the login screen,
 * requests an SMS code and fills every field with valid values. Each test then submits the form
 * and checks both the toasts and the doctor record in the backend store. One test expects the new
 * password to be stored and to work for a normal login; the other breaks one field at a time and
 * expects the stored password to stay unchanged.
 */
package com.telrero.hospital.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.ui.ForgetPassWordActivity;
import com.telrero.hospital.ui.LoginActivity;

import org.junit.Test;

import backend.BackendServer;

/** Resetting a forgotten password with an SMS code. */
public class PasswordResetTest extends AccountTestCase {

    /**
     * Kept from fillForm so that the success test can return to the same login screen once the
     * reset form has finished.
     */
    private LoginActivity login;

    /** The reset form, opened from the login screen and filled in for zhangwei with a fresh code. */
    private ForgetPassWordActivity fillForm() {
        agreeAndInit();
        login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.tv_forgetpwd);
        ForgetPassWordActivity form = start(ForgetPassWordActivity.class, waitStarted(login, ForgetPassWordActivity.class));
        type(form, R.id.et_name, "张伟");
        type(form, R.id.et_username, "zhangwei");
        type(form, R.id.et_phone, "13800000001");
        click(form, R.id.get_code);
        waitForToast("验证码已发送");
        type(form, R.id.et_ver_code, smsCode("13800000001"));
        type(form, R.id.et_pwd, "zw654321");
        type(form, R.id.et_repeatpwd, "zw654321");
        return form;
    }

    /**
     * Reads the password currently stored for the reset account, so a test can tell whether the
     * server applied the change.
     */
    private String password() {
        return BackendServer.store.find("doctors", "account", "zhangwei").get("password").getAsString();
    }

    @Test
    public void newPasswordIsSetAndLogsIn() {
        ForgetPassWordActivity form = fillForm();
        click(form, R.id.tv_register);
        waitForToast("设置成功");
        assertTrue(form.isFinishing());
        assertEquals("zw654321", password());

        click(login, R.id.tv_username_login);
        type(login, R.id.edit_login_user_name, "zhangwei");
        type(login, R.id.edit_login_user_psw, "zw654321");
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(login, R.id.to_login);
        waitStarted(login, MainActivity.class);
    }

    @Test
    public void resetFormChecksEachFieldAndTheServersAnswer() {
        ForgetPassWordActivity form = fillForm();
        String[][] cases = {{"姓名请输入2-5个中文或字母", "et_name", "张伟医生1"},
                {"用户名请输入5-18个字符，需以字母开头，可输入字母、数字和下划线", "et_username", "zw_1"},
                {"请输入手机号", "et_phone", ""}, {"请输入正确的手机号", "et_phone", "1380000000a"},
                {"请输入验证码", "et_ver_code", ""}, {"密码请输入6-18个字母、数字", "et_pwd", "zw 654321"},
                {"两次密码输入不一致", "et_repeatpwd", "zw654322"},
                {"姓名、账号与手机号不匹配", "et_name", "李娜"}, {"验证码错误", "et_ver_code", "000000"}};
        // Each case breaks one field, submits, expects that field's message, then restores the
        // earlier text so the next case starts from an otherwise valid form. The last two cases
        // pass the local checks and are refused by the server.
        for (String[] c : cases) {
            int id = form.getResources().getIdentifier(c[1], "id", form.getPackageName());
            String before = text(form, id);
            type(form, id, c[2]);
            click(form, R.id.tv_register);
            waitForToast(c[0]);
            type(form, id, before);
        }
        assertFalse(form.isFinishing());
        assertEquals("zw123456", password());
    }
}
