/*
 * Opens a match detail screen through LiveRoomNavigator, then builds whichever activity the
 * recorded intent names. It waits until the league name gains its end drawable, taps the
 * scroll-top layout and checks that this starts MatchRelateActivityDialog. It then builds that
 * dialog activity from its intent and waits for the other matches' team names. Every controller
 * built is kept in screens, so stopBackend can take each one down before the server stops.
 * waitUntil and find are the polling and view-search helpers the test relies on.
 */
package com.galvarel.app.score.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.dialog.MatchRelateActivityDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.LiveRoomNavigator;
import unnamed.SpUtil;

/** A match's league name opens the league's other matches of the day (the related-matches sheet). */
@RunWith(RobolectricTestRunner.class)
public class RelatedLeagueMatchesTest {

    private BackendServer backend;
    /**
     * Controllers in the order they were built. The test adds to it and stopBackend drains it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // Each screen is paused, stopped and destroyed, and the list is cleared before the server
        // is stopped.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        backend.stop();
    }

    @Test
    public void theLeagueNameListsTheLeaguesOtherMatches() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is written before openMatchDetail so that the call sees the stored value.
        SpUtil.putBoolean("switch_live_material", false);
        LiveRoomNavigator.openMatchDetail(app, 990001, 2);
        // Robolectric records the start instead of launching anything. The class is resolved by
        // name and built with that same intent, so the test exercises whichever detail screen the
        // navigator picked.
        Intent detail = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(detail.getComponent().getClassName());
        // setup() runs the create-to-resume sequence, and visible() attaches the window, so views
        // get sizes and isShown can be true.
        ActivityController<? extends Activity> match = Robolectric.buildActivity(screen, detail).setup().visible();
        screens.add(match);

        TextView leagueName = match.get().findViewById(R.id.tvMatchLeagueName);
        // the name gets its drop-down arrow once the league's matches have arrived
        waitUntil("the league's matches do not arrive", () -> leagueName.getCompoundDrawables()[2] != null);
        // The click only comes after the wait above. Index 2 of getCompoundDrawables is the
        // end-side drawable that the wait checks.
        match.get().findViewById(R.id.rl_scroll_top_layout).performClick();
        Intent sheet = shadowOf(match.get()).getNextStartedActivity();
        assertNotNull("the league name opens nothing", sheet);
        assertEquals(MatchRelateActivityDialog.class.getName(), sheet.getComponent().getClassName());

        // The sheet is built from the intent the match screen started, so it receives the same
        // extras the screen put there.
        ActivityController<MatchRelateActivityDialog> related = Robolectric.buildActivity(MatchRelateActivityDialog.class, sheet).setup().visible();
        screens.add(related);
        View root = related.get().getWindow().getDecorView();
        // The list loads asynchronously, so the test waits for one team name. The second name is
        // then expected to be present already.
        waitUntil("the league's other match is not listed", () -> find(root, "Desert Suns") != null);
        assertNotNull(find(root, "Capital Hawks"));
        assertEquals("NBA", ((TextView) related.get().findViewById(R.id.tx_match_name)).getText().toString());
    }

    /**
     * Polls for up to ten seconds. Each pass advances the main looper's clock by 50 ms, running
     * any delayed tasks that fall due, then sleeps 20 ms of real time. The final assertTrue checks
     * the condition once more, so a condition met right at the deadline still passes, and 'what'
     * is the failure message.
     */
    private static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given string exactly.
     * contentEquals compares against any CharSequence, including styled text. Children of a hidden
     * parent are never shown, so hidden subtrees yield nothing. Returns null when no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
