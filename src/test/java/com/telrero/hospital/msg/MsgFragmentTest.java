/*
 * Tests the messages tab's per-kind counts, its badge total and the follow-up patient list. It
 * also tests how an incoming IM chat message updates the tab and an open chat list. The badge
 * number is read by reflection from MainActivity's private mQBadgeView.
 */
package com.telrero.hospital.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The messages tab and the IM message listener. */
public class MsgFragmentTest extends MsgTestCase {

    /** The number the messages tab's badge shows. */
    private static int badge(MainActivity main) {
        // A missing or renamed field becomes an AssertionError, so the test fails instead of
        // returning a wrong number.
        try {
            Field view = MainActivity.class.getDeclaredField("mQBadgeView");
            view.setAccessible(true);
            Object badge = view.get(main);
            Field number = badge.getClass().getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMessagesTabCountsEachKindAndTheBadgeTotalsThem() throws Exception {
        MainActivity main = openMain("zhangwei", "zw123456");
        MsgFragment tab = openMsgTab(main);
        // The two counts are waited for and settle() runs before the remaining counts are read.
        waitFor("the counts", () -> "2".equals(kindCount(tab, "签约申请")) && "1".equals(kindCount(tab, "收费问诊")));
        settle();
        assertEquals("3", kindCount(tab, "签约/解约消息"));
        assertEquals("3", kindCount(tab, "随访提醒"));
        assertEquals("1", kindCount(tab, "健康评估"));
        assertEquals("2", kindCount(tab, "家庭监测"));
        assertEquals("", kindCount(tab, "咨询消息"));
        assertEquals("1", kindCount(tab, "收费问诊"));
        assertEquals("2", kindCount(tab, "签约申请"));
        waitFor("the badge", () -> badge(main) == 10);

        RecyclerView patients = tab.getView().findViewById(R.id.rv_follow_patients);
        waitFor("the follow-up patients", () -> count(patients) == 2);
        List<List<String>> rows = rows(patients);
        // Each patient row shows name, sex, age, latest message and message count. 陈建国's 2 matches
        // the two messages that FollowMsgActivityTest opens for him.
        assertTrue(rows.get(0).containsAll(List.of("陈建国", "男，", "67岁", "提交了随访反馈：近一周头晕 2 次", "2")));
        assertTrue(rows.get(1).containsAll(List.of("刘秀英", "女，", "58岁", "随访记录待处理：血糖复查", "1")));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_follow_patients).getVisibility());
    }

    @Test
    public void aNewChatMessageReachesTheTabAndTheOpenList() throws Exception {
        MainActivity main = openMain("zhangwei", "zw123456");
        MsgFragment tab = openMsgTab(main);
        // The chat list is open when the message arrives, so both the tab and that list must
        // update.
        click(kindRow(tab, "咨询消息"));
        MsgDetailActivity chats = follow(main, MsgDetailActivity.class);
        RecyclerView list = chats.findViewById(R.id.recycler);
        assertEquals(View.VISIBLE, chats.findViewById(R.id.tv_null).getVisibility());

        receiveChat("patient2001", "医生，我今天有点胸闷");
        waitFor("the tab's count", () -> "1".equals(kindCount(tab, "咨询消息")));
        waitFor("the open list", () -> count(list) == 1);
        assertTrue(rows(list).get(0).containsAll(List.of("咨询消息", "1", "医生，我今天有点胸闷")));

        receiveChat("patient2001", "需要去医院吗？");
        // A second message from the same patient raises the tab's count to 2, and the list's row
        // shows the newer text.
        waitFor("both counted", () -> "2".equals(kindCount(tab, "咨询消息")) && rows(list).get(0).contains("需要去医院吗？"));
    }
}
