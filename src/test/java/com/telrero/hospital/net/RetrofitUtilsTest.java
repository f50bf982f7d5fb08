/*
 * Logs in through the app's own Retrofit client against the backend. It checks that a seeded
 * account gets its token and doctor id, and that a wrong password gets the server's answer rather
 * than an exception.
 */
package com.telrero.hospital.net;

import static org.junit.Assert.assertEquals;

import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.data.userinfo.LoginBean;
import com.telrero.hospital.data.userinfo.LoginReq;

import org.junit.Test;

/**
 * A request through RetrofitUtils and both interceptors reaches the backend stand-in encrypted and
 * its reply comes back decrypted.
 */
public class RetrofitUtilsTest extends AppTestCase {

    private static LoginBean doctorLogin(String account, String password) throws Exception {
        LoginReq req = new LoginReq();
        req.setUsername(account);
        req.setPassword(password);
        req.setType("2");
        return new RetrofitUtils().getRequestServer().doctorLogin(RetrofitUtils.getRequestBody(req)).execute().body();
    }

    @Test
    public void seededAccountLogsInAndWrongPasswordGetsServerAnswer() throws Exception {
        LoginBean ok = doctorLogin("zhangwei", "zw123456");
        assertEquals(200, ok.getCode());
        assertEquals("tk-1001-5f0c2a", ok.getData().getToken());
        assertEquals("1001", ok.getData().getDoctorId());

        LoginBean wrong = doctorLogin("zhangwei", "zw000000");
        // A wrong password still yields a parsed bean: the failure shows in its code, 400, and its
        // message, not in the HTTP call.
        assertEquals(400, wrong.getCode());
        assertEquals("账号或密码错误", wrong.getMessage());
    }
}
