/*
 * Opens the match filter straight from an intent for sport type 5, unticks one league and checks
 * the choice posted on LiveEventBus after confirming. It also holds the static helpers waitFor,
 * cellOf and findText that other tests in the package reuse to poll for and find views. waitFor
 * runs the main looper in 20 ms steps and also sleeps in real time, so posted work and work on
 * other threads can both move on between polls.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.score.ui.match.filter.MatchFilterActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import backend.BackendServer;

/** The match filter: a league unticked and confirmed leaves only the other leagues in the choice handed to the list. */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterTest {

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
    public void confirmedFilterHandsThePickedLeaguesBack() {
        AtomicReference<MatchEventFilterLeagueConfig> handedBack = new AtomicReference<>();
        // This key differs from the odds key the country tab posts to; the observer is set before
        // the activity is built.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observeForever(handedBack::set);

        // The filterType extra comes back as the config's sport type, checked below as 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchFilterActivity.class)
                .putExtra("filterType", 5).putExtra("status", 0).putExtra("date", "2026-12-15");
        MatchFilterActivity activity = Robolectric.buildActivity(MatchFilterActivity.class, intent).setup().visible().get();
        View decor = activity.getWindow().getDecorView();

        View wta = waitFor(() -> findText(decor, "WTA Finals"));
        assertNotNull("the tennis leagues are listed", wta);
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        // Three matches, all selected, before any change.
        waitFor(() -> count.getText().toString().equals("已选3/3场") ? count : null);

        // Unticking WTA Finals leaves 2 of 3, so that league had one match and only league "15"
        // stays picked.
        cellOf(wta).performClick();
        waitFor(() -> count.getText().toString().equals("已选2/3场") ? count : null);
        // waitFor returns null instead of failing on timeout, so this assertion is what reports a
        // wrong count.
        assertEquals("已选2/3场", count.getText().toString());

        activity.findViewById(R.id.bottombar_okBtn).performClick();
        MatchEventFilterLeagueConfig config = waitFor(handedBack::get);
        assertNotNull(config);
        assertEquals(5, config.getSportType());
        assertEquals(Collections.singletonList("15"), config.getMacthFilterConfig().leagueIdList);
        // Not every league is picked any more, so the choice is not marked as all.
        assertEquals(false, config.getMacthFilterConfig().isAll);
    }

    /**
     * Returns the first non-null value, or null after about 10 s, leaving the verdict to the
     * caller; a value already present returns without moving the clock.
     */
    static <T> T waitFor(Supplier<T> what) {
        long end = System.currentTimeMillis() + 10000;
        T value = what.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure rather than a silent early return.
                throw new AssertionError(e);
            }
            value = what.get();
        }
        return value;
    }

    /** The list cell (the child of its RecyclerView) that holds view. */
    static View cellOf(View view) {
        View cell = view;
        // The view must sit inside a RecyclerView; the climb stops at the row that is the list's
        // direct child.
        while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    static View findText(View view, String text) {
        // Depth-first, children in order: the first shown TextView whose text equals exactly wins;
        // contentEquals also matches styled text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
