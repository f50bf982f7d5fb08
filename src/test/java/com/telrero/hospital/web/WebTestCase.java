package com.telrero.hospital.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.AppTestCase;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

/** Web screens: their WebView is the test host's browser (BrowserWebView), which loads and runs the pages. */
@Config(shadows = BrowserWebView.class)
public abstract class WebTestCase extends AppTestCase {

    protected static BrowserWebView page(Activity screen) {
        return Shadow.extract(screen.findViewById(R.id.detail_web_view));
    }

    /** Runs the main looper until the screen's page shows the text. */
    protected static BrowserWebView shows(Activity screen, String text) {
        BrowserWebView page = page(screen);
        waitFor("the page to show " + text, () -> page.screen().contains(text));
        return page;
    }

    /** The doctor logged in and the main screen open, with its tabs. */
    protected MainActivity mainScreen() throws Exception {
        agreeAndInit();
        login("zhangwei", "zw123456");
        MainActivity main = start(MainActivity.class, new Intent());
        waitFor("the tabs", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        return main;
    }

    /** The main screen open on its tools tab, its tool entries shown. */
    protected MainActivity toolsTab() throws Exception {
        MainActivity main = mainScreen();
        main.findViewById(R.id.utils_tab).performClick();
        waitFor("the tools", () -> main.mUtilsFragment != null && main.mUtilsFragment.getView() != null
                && ((RecyclerView) main.mUtilsFragment.getView().findViewById(R.id.recycler)).getChildCount() == 3);
        return main;
    }

    /** Taps the tool entry with this name and follows the Intent it sends. */
    protected Intent tapTool(MainActivity main, String name) {
        RecyclerView grid = main.mUtilsFragment.getView().findViewById(R.id.recycler);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (texts(item).contains(name)) {
                item.performClick();
                return nextStarted(main);
            }
        }
        throw new AssertionError("no tool " + name + " in " + texts(grid));
    }

    /** Taps the row of the screen's list that shows the text, scrolling the list to it as a user does. */
    protected static void tapRow(Activity screen, int list, String text) {
        RecyclerView rows = screen.findViewById(list);
        waitFor("the list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(p);
            if (row != null && String.join(" ", texts(row.itemView)).contains(text)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row showing " + text);
    }
}
