/*
 * A single Robolectric test that puts IndexFragment, given match 9001 and match type 1, into a
 * bare FragmentActivity with its own stub backend. It then checks the first company row of the
 * handicap table. It polls by hand, running the main looper and sleeping 20 ms between checks, for
 * up to 10 s, until the first child page's table has more than its header row.
 */
package com.galvarel.app.score.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The match detail's index tab loads the companies' odds and shows the handicap table. */
@RunWith(RobolectricTestRunner.class)
public class MatchIndexTabTest {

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
    public void theHandicapTableShowsEachCompanysOdds() {
        IndexParams params = new IndexParams();
        params.setMatchId("9001");
        params.setMatchType(1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexFragment fragment = IndexFragment.newInstance(params, null);
        // commitNow adds the fragment at once, so its view and child fragments exist before the
        // polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewGroup table = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, where answers from the backend are applied
            // to the views.
            shadowOf(Looper.getMainLooper()).idle();
            // The first child fragment is taken as the handicap page; its view may still be null
            // on early passes.
            Fragment handicap = fragment.getChildFragmentManager().getFragments().get(0);
            table = handicap.getView() == null ? null : handicap.getView().findViewById(R.id.table_list);
            if (table != null && table.getChildCount() > 1) {
                break;
            }
            try {
                // Yields to background threads between passes instead of spinning until the 10 s
                // deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Also covers the timeout case, where the table may still be null.
        assertTrue("no odds rows", table != null && table.getChildCount() > 1);
        // the header row, then the main companies (the default filter): the name (its last character masked)
        // and the live handicap odds
        ViewGroup first = (ViewGroup) table.getChildAt(1);
        assertEquals("Company *", ((TextView) first.getChildAt(0)).getText().toString());
        // Column 4 of the row is checked as the live handicap odds.
        assertEquals("0.88", ((TextView) first.getChildAt(4)).getText().toString());
    }
}
