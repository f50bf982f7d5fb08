/*
 * Tests the wallet and withdrawal screens against BackendServer's store. The main field keeps the
 * signed-in MainActivity so that later openWallet calls in the same test reuse it. Amounts are
 * typed and confirmed through withdraw, then checked in the toasts, the screen texts, the
 * statement rows and the stored wallets. Binding WeChat is driven two ways: once by sending a
 * SendAuth answer through the SDK channel to WXEntryActivity, and once by posting event 1064 on
 * EventBus directly.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;
import com.telrero.hospital.bean.BaseEvent;
import com.telrero.hospital.manager.WxLoginManager;
import com.telrero.hospital.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import backend.BackendServer;

/** The wallet; withdrawing to WeChat, with the WeChat binding it asks for (the WeChat answer screen). */
public class WalletTest extends MineTestCase {

    /**
     * JUnit makes a new instance for each test, so this is null at the start of each one. Once it
     * is set, the account and password given to openWallet are ignored.
     */
    private MainActivity main;

    private MyWalletActivity openWallet(String account, String password) throws Exception {
        if (main == null) {
            main = openMine(account, password);
        }
        MyWalletActivity wallet = open(main, mineView(main).findViewById(R.id.view_wallet), MyWalletActivity.class);
        // The points read "0" until the wallet data has loaded.
        waitFor("the wallet", () -> !"0".equals(text(wallet, R.id.tv_cur_score)));
        return wallet;
    }

    private WithdrawalActivity openWithdrawal(String account, String password) throws Exception {
        MyWalletActivity wallet = openWallet(account, password);
        return open(wallet, wallet.findViewById(R.id.rl_jxtx), WithdrawalActivity.class);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void withdraw(WithdrawalActivity screen, String amount) {
        ((TextView) screen.findViewById(R.id.et_input_money)).setText(amount);
        click(screen.findViewById(R.id.tv_tx_confirm));
    }

    @Test
    public void walletShowsPointsAndAmountAndOpensWithdrawalAndStatement() throws Exception {
        MyWalletActivity wallet = openWallet("zhangwei", "zw123456");
        assertEquals(List.of("1280", "100.00"), List.of(text(wallet, R.id.tv_cur_score), text(wallet, R.id.tv_total_money)));
        WithdrawalActivity withdrawal = open(wallet, wallet.findViewById(R.id.rl_jxtx), WithdrawalActivity.class);
        // The withdrawal screen shows all 1280 points, of which 1000 can be withdrawn.
        assertEquals(List.of("1280", "1000"), List.of(text(withdrawal, R.id.tv_cur_score), text(withdrawal, R.id.tv_ti_score)));
        open(wallet, wallet.findViewById(R.id.rl_szmx), IncomeDetailedActivity.class);
    }

    @Test
    public void withdrawalLowersTheBalanceAndTheStatementListsIt() throws Exception {
        WithdrawalActivity screen = openWithdrawal("zhangwei", "zw123456");
        withdraw(screen, "200");
        waitForToast("提现成功");
        waitFor("the new balance", () -> "1080".equals(text(screen, R.id.tv_cur_score)));
        // The withdrawable amount falls by the same 200, from 1000 to 800.
        assertEquals("800", text(screen, R.id.tv_ti_score));

        // This reuses the stored main and opens a fresh wallet screen, which must show the lowered
        // balance; the amount drops from 100.00 to 80.00.
        MyWalletActivity wallet = openWallet("zhangwei", "zw123456");
        waitFor("the wallet's new balance", () -> "1080".equals(text(wallet, R.id.tv_cur_score)));
        assertEquals("80.00", text(wallet, R.id.tv_total_money));
        IncomeDetailedActivity statement = open(wallet, wallet.findViewById(R.id.rl_szmx), IncomeDetailedActivity.class);
        waitFor("the statement", () -> IncomeDetailedTest.rowCount(statement) > 0);
        List<String> first = IncomeDetailedTest.row(statement, 0);
        // The newest statement row is the pending 200-point withdrawal, leaving 1080. Its sixth
        // field is an order number starting with "TX", whose exact value isn't checked.
        assertEquals(List.of("审核中", "提现申请", "微信提现", "-200", "1080"), first.subList(0, 5));
        assertTrue(first.get(5).startsWith("TX"));
    }

    @Test
    public void amountIsCheckedHereAndByTheServer() throws Exception {
        WithdrawalActivity screen = openWithdrawal("zhangwei", "zw123456");
        // A blank amount and one over Integer.MAX_VALUE (2147483647) are refused at once. "0" and
        // "1001" are refused by the server, so their toasts are waited for. 1001 exceeds the 1000
        // withdrawable, and the stored validScore stays 1000.
        withdraw(screen, " ");
        assertEquals("请输入正确的提现数量", toast());
        withdraw(screen, "99999999999"); // not an int: nothing is sent
        assertEquals("请输入正确的提现数量", toast());
        withdraw(screen, "0");
        waitForToast("请输入正确的提现数量");
        withdraw(screen, "1001");
        waitForToast("可提现积分不足，当前可提现1000积分");
        assertEquals(1000, BackendServer.store.find("wallets", "doctorId", "1001").get("validScore").getAsInt());
    }

    @Test
    public void anUnboundWalletAsksForWeChatWhoseAnswerEndsWithoutAnAccountHere() throws Exception {
        // lina's wallet has no WeChat binding, so withdrawing asks whether to bind the phone's
        // WeChat account.
        WithdrawalActivity screen = openWithdrawal("lina", "ln123456");
        withdraw(screen, "100");
        waitFor("the binding question", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains("账号未绑定微信无法提现,是否绑定当前手机的微信号？"));
        clickText(latestDialog().getWindow().getDecorView(), "是");

        // WeChat answers the sign-in request with a code, through its SDK channel, at the app's WXEntryActivity
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        answer.code = "wx-code-1";
        answer.state = "wx_login_state";
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // Clearing first makes the next started activity the one the SDK send just launched.
        shadowOf(app).clearNextStartedActivities();
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        // The entry screen finishes at once, and the failed code exchange ends in the
        // authorization-failed toast.
        WXEntryActivity entry = start(WXEntryActivity.class, fromWeChat);
        assertTrue(entry.isFinishing());
        // the code is exchanged at WeChat's own service, which can't be reached here
        waitForToast("授权失败");
    }

    @Test
    public void weChatAccountIsBoundAfterConfirmingItsNicknameAndThenWithdrawalGoesThrough() throws Exception {
        WithdrawalActivity screen = openWithdrawal("lina", "ln123456");
        // what WxLoginManager posts once WeChat has named the account
        EventBus.getDefault().post(new BaseEvent<>(1064, new WxLoginManager.IntentWXInfo("", "")));
        assertEquals("未获取到微信id", toast());
        // With an openid and a nickname, a dialog names the nickname. Answering yes stores the
        // openid on doctor 1002's wallet.
        EventBus.getDefault().post(new BaseEvent<>(1064, new WxLoginManager.IntentWXInfo("oWx1002lina", "李娜")));
        View question = latestDialog().getWindow().getDecorView();
        assertTrue(texts(question).contains("当前微信昵称：李娜，是否绑定？"));
        clickText(question, "是");
        waitForToast("绑定成功，请重新执行提现操作");
        assertEquals("oWx1002lina", BackendServer.store.find("wallets", "doctorId", "1002").get("wxOpenid").getAsString());

        // the same WeChat account can't be bound to zhang wei's wallet
        EventBus.getDefault().post(new BaseEvent<>(1064, new WxLoginManager.IntentWXInfo("oWx1001zhangwei", "")));
        // An empty nickname is shown as "未知" in the question.
        question = latestDialog().getWindow().getDecorView();
        assertTrue(texts(question).contains("当前微信昵称：未知，是否绑定？"));
        clickText(question, "是");
        waitForToast("该微信已绑定其他账号");

        withdraw(screen, "100");
        waitForToast("提现成功");
        // The withdrawable amount ends at 200 after taking 100, so lina started with 300.
        waitFor("the new balance", () -> "200".equals(text(screen, R.id.tv_ti_score)));
    }
}
