/*
 * Launches CompetitionTeamScoreRankingActivity with no extras against a new BackendServer per
 * test. The first test reads the opening DOTA2 ranking: the season label, the leading team and its
 * points. The second stops the backend before launch and checks that the empty page shows and that
 * a pull to refresh still finishes. The third adds fifteen teams so the ranking has a second page,
 * stops the backend after the first page has loaded, and checks that a failed load-more leaves the
 * shown teams in place.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.match.ui.activity.CompetitionTeamScoreRankingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import backend.BackendServer;

/** The team score ranking: the first game (DOTA2) opens on its TI ranking, with the teams and their points. */
@RunWith(RobolectricTestRunner.class)
public class TeamScoreRankingTest {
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
    public void theDotaTiRankingListsTheBackendsTeams() {
        CompetitionTeamScoreRankingActivity activity = Robolectric.buildActivity(CompetitionTeamScoreRankingActivity.class)
                .setup().visible().get();
        assertNotNull("the TI season is not offered", ESportsTestSupport.waitForText(activity.getWindow().getDecorView(), "2026赛季"));
        assertNotNull("the leading team is not listed", ESportsTestSupport.waitForText(activity.getWindow().getDecorView(), "Radiant Five"));
        // The points are found without waiting because they are looked up only after the team's
        // name has already appeared.
        assertNotNull(ESportsTestSupport.find(activity.getWindow().getDecorView(), "1820"));
    }

    @Test
    public void aPullAfterTheRankingTypesFailedToLoadEndsQuietly() {
        // Stopping the backend before the activity is built makes every request fail from the
        // start, including the one for the ranking types.
        backend.stop(); // offline: the ranking types do not load
        CompetitionTeamScoreRankingActivity activity = Robolectric.buildActivity(CompetitionTeamScoreRankingActivity.class)
                .setup().visible().get();
        View page = activity.getWindow().getDecorView();
        assertTrue("the empty page is not shown", ESportsTestSupport.waitFor(() -> {
            View empty = ESportsTestSupport.find(page, "暂无数据");
            return empty != null && empty.isShown();
        }));

        SmartRefreshLayout refresh = page.findViewById(R.id.srl_refresh);
        // autoRefresh returns true only when it starts a refresh. The wait then requires that
        // refresh to end even though there are no ranking types to load.
        assertTrue(refresh.autoRefresh());
        assertTrue("the pull does not end", ESportsTestSupport.waitFor(() -> !refresh.isRefreshing()));
    }

    @Test
    public void aFailedSecondPageKeepsTheRankedTeams() {
        // fifteen more DOTA teams: seventeen in all, a first page of fifteen and a second page
        for (int i = 0; i < 15; i++) {
            // Team ids 600 to 614 with scores "1500" down to "1486", so each added team ranks
            // below the one before. Together with the stub's two DOTA teams that makes seventeen,
            // more than a first page of fifteen.
            backend.add("/dqiu-esport-score/data/api/v1/team/t1/rank", Map.of("sportId", 6, "teamId", 600 + i,
                    "teamName", "Team " + i, "teamLogo", "", "countryLogo", "", "score", String.valueOf(1500 - i),
                    "changeType", 1, "rankChange", 0));
        }
        CompetitionTeamScoreRankingActivity activity = Robolectric.buildActivity(CompetitionTeamScoreRankingActivity.class)
                .setup().visible().get();
        View page = activity.getWindow().getDecorView();
        assertNotNull(ESportsTestSupport.waitForText(page, "Radiant Five"));

        // The backend is stopped only after the first page has been shown, so just the load-more
        // request fails.
        backend.stop(); // offline: the second page fails
        SmartRefreshLayout refresh = page.findViewById(R.id.srl_refresh);
        assertTrue(refresh.autoLoadMore());
        assertTrue("the load more does not end", ESportsTestSupport.waitFor(() -> !refresh.isLoading()));
        // Idling the main looper runs any work posted after the failed load before the list is
        // checked, so a clearing of the list would already be visible.
        shadowOf(Looper.getMainLooper()).idle();
        TextView leader = ESportsTestSupport.find(page, "Radiant Five");
        assertTrue("the first page's teams are gone", leader != null && leader.isShown());
    }
}
