/*
 * Opens the statement from the wallet screen and reads each row as the texts of its visible
 * fields. The list is laid out on an oversized screen so that every loaded row exists as a child
 * view and row indexes match entries. Further pages are requested by a synthetic upward drag on
 * the refresh layout. The first account has ten rows on the first page and one on the second,
 * after which another pull brings a no-more-data toast; the second account has no rows and shows
 * the empty view.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The income and expense statement: type, state and sign of each row, paged. */
public class IncomeDetailedTest extends MineTestCase {

    /**
     * Field order of a row's texts as row() reads them; a field that is not shown is left out, so
     * only failed rows carry a reason.
     */
    private static final int[] FIELDS = {R.id.tv_order_state, R.id.tv_order_type, R.id.tv_order_name, R.id.tv_order_bg_score,
            R.id.tv_order_sy_score, R.id.tv_order_no, R.id.tv_order_fail_reason};

    /** Lays the screen's list out on a tall screen, so that every loaded row is shown. */
    private static RecyclerView list(IncomeDetailedActivity screen) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // RecyclerView only creates children for rows that fit, so a 30000 px tall layout makes
        // every loaded row a child; measure and layout are redone on each call so rows added since
        // are included.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 30000);
        return screen.findViewById(R.id.rv_list);
    }

    static int rowCount(IncomeDetailedActivity screen) {
        return list(screen).getChildCount();
    }

    /** A row's state, type, name, change, balance, order number and (when shown) failure reason. */
    static List<String> row(IncomeDetailedActivity screen, int i) {
        View row = list(screen).getChildAt(i);
        List<String> out = new ArrayList<>();
        for (int id : FIELDS) {
            View field = row.findViewById(id);
            // isShown() also checks the ancestors, so fields inside a hidden parent are skipped as
            // well.
            if (field.isShown()) {
                out.add(((TextView) field).getText().toString());
            }
        }
        return out;
    }

    /** Pulls the list up past its footer, as a user does at its end. */
    private static void pullUp(IncomeDetailedActivity screen) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        list(screen);
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 2000 to 1400, 600 px upward over 150 ms, pulling past the footer as
        // a user would at the end of the list.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 2000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 1700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, 1400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, 1400, 0));
        // Idling runs the load-more work the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IncomeDetailedActivity openStatement(String account, String password) throws Exception {
        MainActivity main = openMine(account, password);
        MyWalletActivity wallet = open(main, mineView(main).findViewById(R.id.view_wallet), MyWalletActivity.class);
        return open(wallet, wallet.findViewById(R.id.rl_szmx), IncomeDetailedActivity.class);
    }

    @Test
    public void listsTheRowsWithTheirMeaningTenAtATime() throws Exception {
        IncomeDetailedActivity screen = openStatement("zhangwei", "zw123456");
        // Ten rows on the first page; the second page adds one, eleven in all.
        waitFor("the first page", () -> rowCount(screen) == 10);
        assertEquals(List.of("审核中", "提现申请", "微信提现", "-200", "1280", "TX202405201015001"), row(screen, 0));
        assertEquals(List.of("已完成", "回答收益", "慢病用药管家", "+50", "1480", "HD202405181640001"), row(screen, 1));
        assertEquals(List.of("处理中", "回答收益", "慢病用药管家", "+30", "1430", "HD202405150930001"), row(screen, 2));
        // A failed withdrawal shows its failure reason as a seventh field.
        assertEquals(List.of("失败", "提现申请", "微信提现", "-100", "1400", "TX202405101120001", "微信账户未实名认证"), row(screen, 3));
        assertEquals(List.of("已退款", "提现申请", "微信提现", "-100", "1400", "TX202405081005001"), row(screen, 4));
        assertEquals(List.of("已完成", "异常", "", "+100", "1400", "TZ202405051500001"), row(screen, 5));
        assertEquals(List.of("失败", "提现申请", "微信提现", "-150", "1300", "TX202404281710001", "失败"), row(screen, 6));

        pullUp(screen);
        waitFor("the second page", () -> rowCount(screen) == 11);
        assertEquals(List.of("已完成", "回答收益", "慢病用药管家", "+1000", "0", "HD202403251620001"), row(screen, 10));
        pullUp(screen);
        // A third pull finds no more data and keeps the count at eleven.
        waitForToast("没有更多数据");
        assertEquals(11, rowCount(screen));
    }

    @Test
    public void anEmptyStatementSaysSo() throws Exception {
        IncomeDetailedActivity screen = openStatement("lina", "ln123456");
        TextView none = screen.findViewById(R.id.no_data);
        // The empty-state text is polled because the empty reply arrives after the screen opens.
        waitFor("the empty statement", () -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, rowCount(screen));
    }
}
