/*
 * Drives MatchOddsESportsFragment inside an ESportsTestSupport.Host activity against a new
 * BackendServer, which each test starts from the stub data directory and stops afterwards. The
 * open helper builds a MatchInfo from inline JSON, attaches a new fragment synchronously and
 * returns it, so each test starts from a laid-out view. One test checks the company list. The
 * other climbs from a company's name to its list row, taps it, checks the colours in the odds log
 * and closes the log again.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.ui.fragment.MatchOddsESportsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.JsonUtils2;

/**
 * The odds tab of an e-sports match: each company's odds on the battle, from the backend; a company opens its odds
 * log, each value coloured by how it moved from the one before (green down, red up).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchOddsTabTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static MatchOddsESportsFragment open() {
        MatchInfo match = JsonUtils2.fromJson("{\"matchId\":\"80001\",\"matchType\":8,\"hostName\":\"Team Azure\","
                + "\"awayName\":\"Team Crimson\"}", MatchInfo.class);
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchOddsESportsFragment fragment = MatchOddsESportsFragment.newInstance(match);
        // commitNow adds the fragment before it returns, so fragment.getView() is already non-null
        // for the caller.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theTabListsEachCompanysOdds() {
        MatchOddsESportsFragment fragment = open();

        assertNotNull("the first company is not listed", ESportsTestSupport.waitForText(fragment.getView(), "Harbor Odds"));
        assertNotNull(ESportsTestSupport.find(fragment.getView(), "Summit Line"));
        assertNotNull("the current away odds are not shown", ESportsTestSupport.find(fragment.getView(), "2.25"));
    }

    @Test
    public void aCompanyOpensItsOddsLogColouredByTheMoves() {
        MatchOddsESportsFragment fragment = open();
        View row = ESportsTestSupport.waitForText(fragment.getView(), "Harbor Odds");
        // The name is matched on a text view inside the row, so climb its parents until the view
        // whose parent is the RecyclerView, the list item itself, and send the click to that item
        // rather than to the text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Searching only inside R.id.recycle_odds keeps the "2.25" shown in the company list,
        // which the first test checks, from matching here instead of the log's value.
        View log = fragment.getView().findViewById(R.id.recycle_odds);
        TextView home = ESportsTestSupport.waitForText(log, "1.62");
        assertNotNull("the company's log is not shown", home);
        // Opaque ARGB values: a fall, 1.70 to 1.62, must give the green, and a rise, 2.10 to 2.25,
        // must give the red.
        assertEquals("the home odds fell from 1.70", 0xFF43D06B, home.getCurrentTextColor());
        assertEquals("the away odds rose from 2.10", 0xFFF04141, ESportsTestSupport.find(log, "2.25").getCurrentTextColor());
        View close = fragment.getView().findViewById(R.id.iv_index_close);
        // A close button laid out at zero size could still take performClick but could never be
        // tapped on screen, hence the size check before the click.
        assertTrue("the log's close button has no room", close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        // row is the company item found before opening the log; isShown needs the view and every
        // ancestor to be visible, so both the list's return and the log's hiding are checked.
        assertTrue("closing the log does not bring the companies back", row.isShown() && !log.isShown());
    }
}
