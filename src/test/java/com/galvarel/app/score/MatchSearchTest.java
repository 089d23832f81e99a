/*
 * Checks the match search screen: a keyword typed into its input and sent with the keyboard's
 * search action must make the results list show two rows. A BackendServer is started from
 * stubs/backend/data before the test and stopped after it. The test then polls, and each round
 * both advances the main looper and lets real time pass. results and findList walk the window's
 * view tree to find the shown list that is backed by the search result adapter, and read its row
 * count.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.score.ui.match.score.activity.MatchSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** The match search: a keyword typed and sent lists the backend's leagues of that keyword. */
@RunWith(RobolectricTestRunner.class)
public class MatchSearchTest {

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
    public void searchingAKeywordListsItsLeagues() {
        MatchSearchActivity activity = Robolectric.buildActivity(MatchSearchActivity.class).setup().visible().get();
        EditText input = activity.findViewById(R.id.etInput);
        input.setText("Premier");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Polls for up to ten seconds of wall time. Each round runs the main-looper tasks due
        // within 20 ms and then sleeps 20 ms. The loop stops early once exactly two rows show.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && results(activity) != 2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout leaves the loop with -1 or some other count, so this assertion reports the
        // count that was last seen.
        assertEquals(2, results(activity));
    }

    /** The rows of the results list (-1 while it is not shown). */
    private static int results(MatchSearchActivity activity) {
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // Returns -1 both when no shown list uses the search adapter and when the adapter is
        // missing, so the loop keeps waiting until the list appears.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * A depth-first search in child order that returns the first hit. It matches only a shown
     * RecyclerView whose adapter is the search result adapter, so any other list on the screen is
     * passed over.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof
                com.galvarel.app.score.ui.match.score.adapter.MatchSearchResultAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
