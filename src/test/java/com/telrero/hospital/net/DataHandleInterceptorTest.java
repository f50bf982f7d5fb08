/*
 * Checks that the request chain posts a forced-logout event on the EventBus in two cases: a reply
 * without a valid token, and a 200 reply whose body is an HTML page. The test object registers
 * itself before each test and unregisters after, and it collects every posted HXSingleSign in a
 * list. Each test makes one getSelfInfo call and expects exactly one event.
 */
package com.telrero.hospital.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.data.userinfo.UserInfoReq;
import com.telrero.hospital.im.data.HXSingleSign;
import com.telrero.hospital.utils.PreferencesUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Forced logout: a 401, or a 200 whose body is not a JSON object, posts HXSingleSign.
 */
public class DataHandleInterceptorTest extends AppTestCase {

    private final List<HXSingleSign> signs = new ArrayList<>();

    @Subscribe
    public void onSingleSign(HXSingleSign sign) {
        signs.add(sign);
    }

    @Before
    public void subscribe() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    private static void getSelfInfo() {
        try {
            // The reply in these tests does not turn into the expected bean, so the exception is
            // swallowed and only the posted event is checked.
            new RetrofitUtils().getRequestServer().getSelfInfo(RetrofitUtils.getRequestBody(new UserInfoReq())).execute();
        } catch (Exception replyIsNoBean) {
        }
    }

    @Test
    public void unauthorisedReplyPostsSingleSign() throws Exception {
        // no one is logged in, so the request carries no token
        getSelfInfo();
        assertEquals(1, signs.size());
    }

    @Test
    public void nonJsonReplyPostsSingleSign() throws Exception {
        // A local HTTP server on a free loopback port (port 0 asks for any) answers every path
        // with a 200 HTML page.
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", ex -> {
            byte[] html = "<html>请登录</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        try {
            // Points the app at that server by saving its address under request_ip and rebuilding
            // the base URL before the call.
            PreferencesUtils.getInstance().putString("request_ip", "http://127.0.0.1:" + page.getAddress().getPort());
            Constans.initBaseUrl(app);
            getSelfInfo();
        } finally {
            // Stopped with no delay even when the call throws, so the server does not outlive the
            // test.
            page.stop(0);
        }
        assertEquals(1, signs.size());
    }
}
