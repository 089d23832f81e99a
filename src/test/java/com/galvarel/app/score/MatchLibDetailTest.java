/*
 * Opens the league screen through MatchDetailNavigator as the league list does: the intent it
 * starts from a bare activity is captured and used to build MatchLibDetailActivity. Tests wait on
 * the activity's public pager and title views, move the pager to index 2, the standings page, and
 * read the standings table by walking the view tree. screenTop and assertWholeOnScreen are also
 * called from other tests for layout checks at a phone's size. This class's waitFor returns
 * nothing and does not fail on timeout, so each test asserts after it.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.IntegralScoreAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;

/** The match library's league screen, opened as the league list opens it, shows the league's standings tab. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibDetailTest {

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
    public void aLeagueOpensOnItsSeasonAndShowsItsStandings() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(1, "36", "2026"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        MatchLibDetailActivity activity = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().visible().get();

        // Both the adapter and the league name must be there before the title and page count are
        // read.
        waitFor(() -> activity.containerVp.getAdapter() != null && "Premier League".equals(activity.getNameCnTvText()));
        assertEquals("2026/27", activity.titleSeasonNameTv.getText().toString());
        // Six pages; index 2 holds the standings.
        assertEquals(6, activity.containerVp.getAdapter().getCount());

        activity.containerVp.setCurrentItem(2);
        // standingsRows gives -1 until a non-empty table exists, so this waits for exactly three
        // rows.
        waitFor(() -> standingsRows(activity.getWindow().getDecorView()) == 3);
        assertEquals(3, standingsRows(activity.getWindow().getDecorView()));
        assertEquals("Red Town", firstTeam(activity.getWindow().getDecorView()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts as tall as on a phone
    public void atAPhonesSizeTheStandingsShowAllThreeTeamsUnderTheTitleBar() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(1, "36", "2026"));
        MatchLibDetailActivity activity = Robolectric.buildActivity(MatchLibDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> activity.containerVp.getAdapter() != null);
        // Without smooth scrolling the page becomes current without a scroll animation to run.
        activity.containerVp.setCurrentItem(2, false);
        waitFor(() -> BasketballLibraryPagesTest.shown(activity.containerVp, "Green Rovers") != null);
        assertWholeOnScreen(BasketballLibraryPagesTest.shown(activity.containerVp, "Green Rovers"));
        // The pager starts at or below the bottom of the league name, so the two do not overlap.
        assertTrue(screenTop(activity.containerVp) >= screenTop(activity.titleLeagueNameTv) + activity.titleLeagueNameTv.getHeight());
    }

    /** Fails unless the view's row is laid out with a height and ends inside the screen. */
    static void assertWholeOnScreen(View inRow) {
        assertNotNull(inRow);
        // The row is the view's direct parent; its bottom, screen top plus height, must not pass
        // the root view's height.
        View row = (View) inRow.getParent();
        assertTrue(row.getHeight() > 0 && screenTop(row) + row.getHeight() <= row.getRootView().getHeight());
    }

    static int screenTop(View view) {
        int[] at = new int[2];
        // getLocationOnScreen fills x then y; index 1 is the top.
        view.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * Runs until the condition holds or about 10 s pass, then returns either way.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The team lines shown in the standings table (-1 while it is not there). */
    private static int standingsRows(View view) {
        ViewGroup table = table(view);
        return table == null ? -1 : table.getChildCount();
    }

    private static String firstTeam(View view) {
        // Only valid once standingsRows reports rows; otherwise table returns null.
        return ((TextView) table(view).getChildAt(0).findViewById(R.id.tv_team_name)).getText().toString();
    }

    private static ViewGroup table(View view) {
        // Matching on the adapter type picks out the standings list, and it is laid out again on
        // every search, so each poll reads rows bound at 1080 by 1920 pixels.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof IntegralScoreAdapter) {
            // the page sits in a pager that the host does not lay out: lay the list out at a phone's size
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        // An empty table does not count, so the search goes on and can end in null.
        if (view.getId() == R.id.ll_integral_table && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first table found depth-first, in child order, is returned.
                ViewGroup found = table(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
