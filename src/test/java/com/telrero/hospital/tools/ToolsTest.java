/*
 * Robolectric tests of the three pages in the tools tab, each a CommonWebActivity whose page
 * BrowserWebView drives by typing into a named field, clicking by text and reading the shown text.
 * Each test opens a page through its tool entry, waits with shows until a given text appears, then
 * checks how the page answers input. The last test also checks the page's mtNative bridge, which
 * gives the token to the app's own page and not to an outside one. It also checks that a 401 from
 * the data path logs the user out.
 */
package com.telrero.hospital.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.ui.CommonWebActivity;
import com.telrero.hospital.web.BrowserWebView;
import com.telrero.hospital.web.WebTestCase;

import org.junit.Test;

import backend.BackendServer;

/** The tools tab and its pages (CommonWebActivity): interactions, drug leaflets, formulas. */
public class ToolsTest extends WebTestCase {

    @Test
    public void interactionsOfTheDrugsTyped() throws Exception {
        MainActivity main = toolsTab();
        // The tools fragment lists the three tools by their labels.
        assertTrue(texts(main.mUtilsFragment.getView()).containsAll(java.util.List.of("相互作用", "药品说明书", "医药公式")));
        Intent intent = tapTool(main, "相互作用");
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebActivity screen = start(CommonWebActivity.class, intent);
        BrowserWebView page = shows(screen, "输入两种及以上药品名称");

        // Names are split on the full-width comma here; a space works too, as the last test shows.
        page.type("drugs", "阿司匹林，华法林，克拉霉素");
        page.click("查询");
        String shown = page.screen();
        // Each typed name is matched to a full product name before pairs are checked; the shown
        // text doubles as the failure message.
        assertTrue(shown, shown.contains("已识别药品：阿司匹林肠溶片、华法林钠片、克拉霉素片"));
        assertTrue(shown, shown.contains("阿司匹林肠溶片 + 华法林钠片 严重 两药合用抑制血小板并抗凝"));
        assertTrue(shown, shown.contains("华法林钠片 + 克拉霉素片 中度"));
    }

    @Test
    public void drugLeafletsPageSearchAndOpenInTheirOwnPage() throws Exception {
        CommonWebActivity list = start(CommonWebActivity.class, tapTool(toolsTab(), "药品说明书"));
        // The list reports 8 results, but its first page leaves out the last item.
        BrowserWebView page = shows(list, "共8条");
        assertTrue(page.screen().contains("阿司匹林肠溶片 100mg×30片 拜耳医药保健有限公司"));
        assertFalse(page.screen().contains("克拉霉素片"));
        page.click("加载更多");
        assertTrue(page.screen().contains("克拉霉素片 250mg×6片"));
        // One more page brings in the rest, so the load-more button goes away.
        assertFalse(page.screen().contains("加载更多"));

        page.type("keyword", "抗血小板");
        page.click("搜索");
        // A keyword search narrows the list to two matching products.
        assertTrue(page.screen(), page.screen().contains("共2条 阿司匹林肠溶片"));
        assertFalse(page.screen().contains("华法林"));
        page.click("硫酸氢氯吡格雷片");
        // The item opens in a new CommonWebActivity started for a result.
        Intent jump = shadowOf(list).getNextStartedActivityForResult().intent;
        CommonWebActivity leaflet = start(CommonWebActivity.class, jump);
        BrowserWebView detail = shows(leaflet, "用法用量 口服，每日1次，每次75mg。");
        assertTrue(detail.screen().contains("硫酸氢氯吡格雷片 规格：75mg×7片 生产企业：赛诺菲（杭州）制药有限公司"));
        detail.click("返回列表");
        assertTrue(leaflet.isFinishing());
        // Robolectric does not deliver results on its own, so the leaflet's result code and intent
        // are handed back to the list here.
        shadowOf(list).receiveResult(jump, shadowOf(leaflet).getResultCode(), shadowOf(leaflet).getResultIntent());
        shows(list, "最近查看：硫酸氢氯吡格雷片");

        page.type("keyword", "青霉素");
        page.click("搜索");
        // A keyword with no matches shows a zero count and the not-found line.
        assertTrue(page.screen().contains("共0条 没有找到相关药品"));
    }

    @Test
    public void formulasByCategoryAndName() throws Exception {
        CommonWebActivity screen = start(CommonWebActivity.class, tapTool(toolsTab(), "医药公式"));
        BrowserWebView page = shows(screen, "体重指数(BMI) BMI = 体重(kg) ÷ 身高(m)²");
        assertTrue(page.screen().contains("全部 常用 检验 心血管 肾脏"));
        // The category tab hides formulas of other categories.
        page.click("检验");
        assertTrue(page.screen().contains("校正血钙"));
        assertTrue(page.screen().contains("阴离子间隙(AG) AG = Na⁺ − (Cl⁻ + HCO₃⁻)"));
        assertFalse(page.screen().contains("体重指数"));
        // The search keeps the chosen category and narrows it further by keyword.
        page.type("keyword", "钙");
        page.click("搜索");
        assertFalse(page.screen().contains("阴离子间隙"));
        // After switching back to all categories, a keyword with no match shows the not-found
        // line.
        page.click("全部");
        page.type("keyword", "肝");
        page.click("搜索");
        assertTrue(page.screen().contains("没有找到相关公式"));
    }

    @Test
    public void interactionChecksAndTheBridgeOfTheToolsPages() throws Exception {
        CommonWebActivity screen = start(CommonWebActivity.class, tapTool(toolsTab(), "相互作用"));
        BrowserWebView page = shows(screen, "输入两种及以上药品名称");
        // Each pair is an input and the toast it must raise: a single drug, then a drug the page
        // does not know.
        String[][] checks = {{"阿司匹林", "请输入至少两种药品"}, {"阿司匹林，青霉素", "未找到药品：青霉素"}};
        for (String[] check : checks) {
            page.type("drugs", check[0]);
            page.click("查询");
            assertEquals(check[1], toast());
        }
        // Space-separated names are accepted; this pair has no known interaction.
        page.type("drugs", "阿司匹林 奥美拉唑");
        page.click("查询");
        assertTrue(page.screen().contains("未发现已知的相互作用"));

        // the app's own page gets the token, with its load and from the bridge; a page elsewhere gets none
        String token = HospitalAccountManager.getInstance().getToken();
        // The same token reaches the page as a load header and through the bridge's getToken.
        assertEquals(token, page.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(token, page.run("mtNative.call('getToken', '')"));
        CommonWebActivity elsewhere = start(CommonWebActivity.class, new Intent().putExtra("url", "https://example.org/tool"));
        assertNull(page(elsewhere).getLastAdditionalHttpHeaders().get("token"));
        // The outside page's bridge object is called directly and returns an empty token.
        assertEquals("", ((CommonWebActivity.JsInterface) page(elsewhere).getJavascriptInterface("mtNative")).call("getToken", ""));
        // heart answers "alive"; getParameter, getEncrypt and getDecrypt give empty strings here.
        assertEquals("alive", page.run("mtNative.call('heart', '')"));
        assertEquals("", page.run("mtNative.call('getParameter', '')"));
        assertEquals("", page.run("mtNative.call('getEncrypt', '')"));
        assertEquals("", page.run("mtNative.call('getDecrypt', '{}')"));
        // dp2px returns "20" for 20 at the test screen density, and an empty string for a
        // non-number.
        assertEquals("20", page.run("mtNative.call('dp2px', '20')"));
        assertEquals("", page.run("mtNative.call('dp2px', 'x')"));

        // a lapsed login: the data path answers 401, and the app logs out
        BackendServer.store.find("doctors", "doctorId", "1001").addProperty("token", "lapsed");
        page.type("drugs", "阿司匹林，华法林");
        page.click("查询");
        assertEquals("请重新登录", toast());
        assertFalse(HospitalAccountManager.getInstance().isLogin());
        // The bridge's back call finishes the screen.
        page.run("mtNative.call('back', '')");
        assertTrue(screen.isFinishing());
    }
}
