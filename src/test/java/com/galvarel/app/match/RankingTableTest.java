/*
 * Attaches ranking fragments for league 801 to a host activity and compares rows by where they are
 * laid out, not by adapter order. show() commits a fragment synchronously and returns its view.
 * rowOf() turns a team or player name into its row's top coordinate, so "above" means a smaller
 * value. One test taps the win-rate title twice and checks the arrow and the order each time. The
 * other changes the position filter and checks which players remain.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvarel.app.match.ui.fragment.CompetitionTeamRankingFragment;
import com.galvarel.app.match.ui.fragment.PlayerRankingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The league rankings' tables: a tapped title sorts the rows by its column, the LOL players' corner picks a position. */
@RunWith(RobolectricTestRunner.class)
public class RankingTableTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static View show(Fragment fragment) {
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** How far down the table a row title stands. */
    private static int rowOf(View table, String name) {
        // The title's parent is taken as the row, and getTop gives its offset in the list: Crimson
        // Tigers above Azure Dragons means rowOf("Crimson Tigers") < rowOf("Azure Dragons").
        View title = ESportsTestSupport.waitForText(table, name);
        assertNotNull(name + " is not in the table", title);
        return ((View) title.getParent()).getTop();
    }

    @Test
    public void aTappedTitleSortsByItsColumnHighestFirstAndATapMoreLowestFirst() {
        View table = show(CompetitionTeamRankingFragment.newInstance(801, 8));
        // first by matches: Crimson Tigers (20) above Azure Dragons (18)
        assertTrue(rowOf(table, "Crimson Tigers") < rowOf(table, "Azure Dragons"));

        ESportsTestSupport.waitForText(table, "胜率").performClick();
        // Waiting for the title with its ↓ before reading positions makes sure the re-sorted rows
        // are the ones measured, not the order from before the tap.
        ESportsTestSupport.waitForText(table, "胜率↓");
        assertTrue("win rates 72.2 over 60 over 37.5", rowOf(table, "Azure Dragons") < rowOf(table, "Crimson Tigers"));
        assertTrue(rowOf(table, "Crimson Tigers") < rowOf(table, "Jade Wolves"));

        // The tapped title now reads "胜率↓", so it is found by that text. A second tap turns it to
        // ↑ and reverses the order, lowest first: 37.5, then 60, then 72.2.
        ESportsTestSupport.find(table, "胜率↓").performClick();
        ESportsTestSupport.waitForText(table, "胜率↑");
        assertTrue(rowOf(table, "Jade Wolves") < rowOf(table, "Crimson Tigers"));
        assertTrue(rowOf(table, "Crimson Tigers") < rowOf(table, "Azure Dragons"));
    }

    @Test
    public void thePositionPickedInTheCornerKeepsOnlyItsPlayers() {
        View table = show(PlayerRankingFragment.newInstance(801, 8));
        assertNotNull(ESportsTestSupport.waitForText(table, "中单 Skyline"));

        ESportsTestSupport.find(table, "全部位置").performClick(); // top lane: no player of the league
        ESportsTestSupport.waitForText(table, "上单").performClick(); // jungle
        assertNotNull(ESportsTestSupport.waitForText(table, "打野 Riverstone"));
        // Both absences are checked with find, without waiting, only after Riverstone has
        // appeared, so the filtered list is already the one shown.
        assertNull("the mid laner is still listed", ESportsTestSupport.find(table, "中单 Skyline"));
        assertNull("the ADC is still listed", ESportsTestSupport.find(table, "ADC Ember"));
    }
}
