/*
 * Two Robolectric tests that host FootballMatchBattleArrayFragment for a match in a bare
 * FragmentActivity, with a fresh stub backend per test. The first polls by hand, running the main
 * looper every 20 ms for up to 10 s, until the home formation text is filled, and then checks both
 * teams' formation records. The second first registers an answer on the backend for a match whose
 * line-up has only home players and no guest list. It then waits through waitFor until the line-up
 * list holds that home starter.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.FootballSubstituteLineup2;

import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchBattleArrayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The football match detail's line-up tab loads both teams' line-ups and shows each formation's record. */
@RunWith(RobolectricTestRunner.class)
public class MatchLineupTabTest {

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
    public void theLineupShowsBothFormationRecords() {
        MatchItemBean match = new MatchItemBean();
        // Only the match id is set on the item; it selects which match's data the page requests.
        match.matchId = 9001;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FootballMatchBattleArrayFragment fragment = FootballMatchBattleArrayFragment.newInstance(match, 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView host = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The formation texts are looked up from the window's root view, so they are found
            // wherever in the window they are placed, not only inside the fragment's own view.
            host = fragment.getView() == null ? null : fragment.getView().getRootView().findViewById(R.id.tvHostFormationDesc);
            // Empty text means the record has not arrived yet, so polling continues.
            if (host != null && host.getText().length() > 0) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull(host);
        assertEquals("同阵型3胜1平2负", host.getText().toString());
        TextView guest = fragment.getView().getRootView().findViewById(R.id.tvAwayFormationDesc);
        assertEquals("同阵型2胜2平1负", guest.getText().toString());
    }

    /** A line-up out for the home side only, with no events yet, lists that side's starters. */
    @Test
    public void aLineupOfOneSideOnlyShowsThatSide() {
        // A line-up for match 882001 with a formation and one home starter only, and no guest list
        // at all, is added to the backend before the page is opened.
        backend.add("-score/soccer/match/lineup/new", java.util.Map.of("matchId", 882001, "hostFormation", "4-4-2",
                "hostTeamMatchLineupList", java.util.List.of(java.util.Map.of("matchId", 882001, "playerId", 7101,
                        "playerName", "Keeper Home", "position", 1, "shirtNumber", "1", "substitute", 0, "teamId", 601))));
        MatchItemBean match = new MatchItemBean();
        match.matchId = 882001;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FootballMatchBattleArrayFragment fragment = FootballMatchBattleArrayFragment.newInstance(match, 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Looked up right after commitNow; only the adapter's data is waited for, not the list
        // itself.
        RecyclerView list = fragment.getView().findViewById(R.id.rv_battle_array);
        waitFor("the home starters do not show", () -> {
            for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                // Rows of other kinds, or rows with no data item, are skipped before the player's
                // name is compared.
                if (row instanceof FootballSubstituteLineup2 && ((FootballSubstituteLineup2) row).getDataItem() != null
                        && "Keeper Home".equals(((FootballSubstituteLineup2) row).getDataItem().getPlayerName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
