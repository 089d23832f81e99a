/*
 * Opens baseball and tennis match screens through the shared openTab helper and checks what their
 * pages draw: the baseball score rows, the tennis statistics list, and the tennis pages after the
 * screen is rebuilt. Each test starts a backend on the stubs/backend/data directory and stops it
 * afterwards, and waitFor from FootballMatchChatTest drives the main looper until a page's data
 * has come in. The score rows keep their texts in a private field that texts() reads by
 * reflection. The statistics list is measured and laid out by hand so that its rows exist as child
 * views.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static com.galvarel.app.score.detail.MatchDetailTabsTest.openTab;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchStatisticsFragment;
import com.galdanex.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The baseball and tennis detail screens' own pages: the innings' scores and the sets' statistics. */
@RunWith(RobolectricTestRunner.class)
public class BaseballTennisDetailTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theBaseballMatchInfoShowsEachInningsScore() throws Exception {
        View page = openTab(9003, 3, BaseballMatchOutsFragment.class).getView();
        // the score rows draw their texts: the innings 1 to 9, extra innings and the total
        View home = page.findViewById(R.id.mt_home);
        // texts() returns null until the row has been given its data, so this polls it; the
        // asserts below then read the same field.
        waitFor("the innings do not show", () -> texts(home) != null);
        // Each row has eleven entries: nine innings, extra innings and the total, with "-" for
        // innings without a score. Here 1 + 0 + 3 = 4 for the home side, and 0 + 2 + 0 = 2 for the
        // guest on the next line.
        assertEquals("[1, 0, 3, -, -, -, -, -, -, -, 4]", texts(home).toString());
        assertEquals("[0, 2, 0, -, -, -, -, -, -, -, 2]", texts(page.findViewById(R.id.mt_guest)).toString());
        // Having texts does not mean the row was laid out, so its height is awaited separately; a
        // zero height would mean the row takes no room on the page.
        waitFor("the innings row has no height", () -> home.getHeight() > 0);
    }

    /** The view of the screen's page of that class, once it is built. */
    private static View page(ActivityController<?> screen, Class<? extends Fragment> type) {
        // Scans the activity's fragments in the manager's order and returns the first of the class
        // whose view exists; a page still without a view is skipped, so callers poll until it is
        // built.
        for (Fragment page : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /**
     * Reads the row's private "texts" list by reflection and turns each entry into its string;
     * null means the row has had no data yet, which callers use as the not-ready signal.
     */
    private static java.util.List<String> texts(View row) {
        java.util.List<?> drawn = ReflectionHelpers.getField(row, "texts");
        if (drawn == null) {
            return null;
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Object text : drawn) {
            texts.add(text.toString());
        }
        return texts;
    }

    @Test
    public void theTennisStatisticsShowTheSetsFigures() throws Exception {
        View page = openTab(990501, 5, TennisMatchStatisticsFragment.class).getView();
        RecyclerView rows = page.findViewById(R.id.rc_statis);
        // The adapter is checked for null first, since the list may have none before the page
        // binds its data.
        waitFor("the statistics do not show", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its row views only when measured and laid out, so it is given a
        // 1080 by 1920 frame by hand; without this, getChildAt(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // the first shown set is the list's second entry: its aces
        View aces = rows.getChildAt(0);
        assertEquals("5", ((TextView) aces.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("2", ((TextView) aces.findViewById(R.id.tv_right)).getText().toString());
    }

    /**
     * Rebuilds the screen twice, once while the statistics page is shown and once while the match
     * info page is shown, and checks that each page is built again and shows the host's name.
     */
    @Test
    public void theTennisPagesShowAgainWhenTheScreenIsBuiltAgain() throws Exception {
        openTab(990501, 5, TennisMatchStatisticsFragment.class);
        // Taken as the last entry of MatchDetailTabsTest.screens, on the assumption that the
        // openTab call above has just added its screen there.
        ActivityController<?> screen = MatchDetailTabsTest.screens.get(MatchDetailTabsTest.screens.size() - 1);
        // a turn of the phone builds the screen again, and the statistics page shown with it
        screen.recreate();
        // After recreate() the earlier fragment instances are replaced, so page() is called afresh
        // in each round instead of keeping a view from before.
        waitFor("the statistics do not show again", () -> page(screen, TennisMatchStatisticsFragment.class) != null
                && ((RecyclerView) page(screen, TennisMatchStatisticsFragment.class).findViewById(R.id.rc_statis)).getAdapter().getItemCount() > 0);
        assertEquals("A. Server", ((TextView) page(screen, TennisMatchStatisticsFragment.class).findViewById(R.id.tv_host_name)).getText().toString());
        // so does the match info page, when the screen is built again while it is shown
        ((SlidingTabLayout) screen.get().findViewById(R.id.tabLayout)).setCurrentTab(0);
        // Waiting for the match info page's host name makes sure that page is built and filled
        // before the second rebuild.
        waitFor("the match info does not show", () -> page(screen, TennisMatchOutsFragment.class) != null
                && "A. Server".contentEquals(((TextView) page(screen, TennisMatchOutsFragment.class).findViewById(R.id.tv_host_name)).getText()));
        // This rebuild happens while the match info page is the current tab, which is the case the
        // last wait checks.
        screen.recreate();
        waitFor("the match info does not show again", () -> page(screen, TennisMatchOutsFragment.class) != null
                && "A. Server".contentEquals(((TextView) page(screen, TennisMatchOutsFragment.class).findViewById(R.id.tv_host_name)).getText()));
    }
}
