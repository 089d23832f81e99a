/*
 * Opens the basketball league screen and team 1011's screen under Robolectric, with a
 * BackendServer started for each test, and checks the texts that their pager pages show once the
 * backend has answered. Both screens are built with ActivityController. Each controller is added
 * to opened so that closeScreens can pause, stop and destroy it before the backend stops. The page
 * helper reaches a page's fragment view through the pager's CommonFragmentStateAdapter. The shown
 * helper finds a visible, laid-out text view with an exact text, and the text helper climbs from
 * such a view to the row that holds a given id. Checks wait on these lookups because the pages
 * fill in after the screen has been set up.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;

/** NBA's pages in the match library (survey, schedule, ranking, best) and its team 1011's pages (summary, data, line-up). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // a tall screen: the pages under the headers get room for their rows
public class BasketballLibraryPagesTest {

    private BackendServer backend;
    /**
     * Holds every controller a test builds. It is never cleared, which is harmless because JUnit
     * makes a new instance of the class for each test method.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void closeScreens() {
        // The screens are torn down first and the backend is stopped after them, the reverse of
        // the order in which they came up.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theLeaguesSurveyShowsItsSeasonAndItsDefendingChampion() {
        MatchLibDetailActivity league = openLeague();
        assertEquals("2025/26", league.titleSeasonNameTv.getText().toString());
        // The survey is page 0. Its texts arrive only after setup, so the test waits on them
        // instead of asserting at once.
        View survey = page(league.containerVp, 0);
        MatchTabJobsTest.waitFor(() -> "已赛164/164场".contentEquals(((TextView) survey.findViewById(R.id.tv_match_total_num)).getText()));
        MatchTabJobsTest.waitFor(() -> "卫冕冠军-3次".contentEquals(((TextView) survey.findViewById(R.id.tv_win_num_host)).getText()));
        // This is asserted without a wait; it relies on the two waits above having let the
        // survey's data land.
        assertEquals("Capital Hawks", ((TextView) survey.findViewById(R.id.tv_team_name_host)).getText().toString());
    }

    @Test
    public void theScheduleRankingAndBestPagesListTheLeaguesMatchesTeamsAndPlayers() {
        MatchLibDetailActivity league = openLeague();
        // Passing false for smooth scrolling jumps straight to page 1, the schedule, so no scroll
        // animation has to play out first.
        league.containerVp.setCurrentItem(1, false);
        // The wait ends once the score text is visible and laid out. The match row that holds it
        // is then read for its host name.
        MatchTabJobsTest.waitFor(() -> shown(page(league.containerVp, 1), "58-61") != null);
        assertEquals("Capital Hawks", text(shown(page(league.containerVp, 1), "58-61"), R.id.tv_item_match_host_name));

        league.containerVp.setCurrentItem(2, false);
        MatchTabJobsTest.waitFor(() -> shown(page(league.containerVp, 2), "Lake Wolves") != null);
        // The test waits on one team and then reads a different team's row. The text helper climbs
        // from that team's name view until an ancestor holds tv_integral_math.
        assertEquals("58-24", text(shown(page(league.containerVp, 2), "Capital Hawks"), R.id.tv_integral_math));

        league.containerVp.setCurrentItem(3, false);
        View best = page(league.containerVp, 3);
        MatchTabJobsTest.waitFor(() -> shown(best, "116.2") != null);
        // The test expects this tap on tvCountry to be what brings the awaited player row onto the
        // best page.
        best.findViewById(R.id.tvCountry).performClick();
        MatchTabJobsTest.waitFor(() -> shown(best, "Marcus Hale") != null);
        View row = shown(best, "Marcus Hale");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Robolectric records a started intent instead of launching it. The row click must target
        // the player screen and carry playerId "11011".
        Intent player = shadowOf(league).getNextStartedActivity();
        assertEquals(BasketBallPlayerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("11011", player.getStringExtra("playerId"));
    }

    @Test
    public void theTeamsPagesShowItsLeadersPlayersFiguresAndLineUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", 2).putExtra("teamId", "1011");
        ActivityController<MatchLibTeamDetailActivity> screen = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().visible();
        opened.add(screen);
        MatchLibTeamDetailActivity team = screen.get();
        // page() would cast a null adapter if called before the pager has one, so the test waits
        // for the adapter first.
        MatchTabJobsTest.waitFor(() -> team.containerVp.getAdapter() != null);
        assertEquals("2025/26", team.titleSeasonNameTv.getText().toString());

        View summary = page(team.containerVp, 0);
        MatchTabJobsTest.waitFor(() -> "已赛82".contentEquals(((TextView) summary.findViewById(R.id.tv_had_finish_match_num)).getText()));
        MatchTabJobsTest.waitFor(() -> shown(summary, "28.4得分") != null);
        MatchTabJobsTest.waitFor(() -> "Rick Moran".contentEquals(((TextView) summary.findViewById(R.id.tv_zlb1)).getText()));

        // The pager jumps to page 2, skipping page 1, which this test does not check.
        team.containerVp.setCurrentItem(2, false);
        View data = page(team.containerVp, 2);
        MatchTabJobsTest.waitFor(() -> shown(data, "Leon Brooks") != null && shown(data, "11.8") != null);

        team.containerVp.setCurrentItem(3, false);
        View lineup = page(team.containerVp, 3);
        MatchTabJobsTest.waitFor(() -> shown(lineup, "Tyler Reed") != null);
        // Two getParent steps lead from the player's name toward their line-up row. The text
        // helper then finds tv_height there, or climbs further if it is not there.
        assertEquals("211cm", text(shown(lineup, "Leon Brooks").getParent().getParent(), R.id.tv_height));
        // the coach comes in an answer of its own
        MatchTabJobsTest.waitFor(() -> "Rick Moran".contentEquals(((TextView) lineup.findViewById(R.id.tv_coach_name)).getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts as tall as on a phone
    public void atAPhonesSizeTheBestPageListsAllFourTeamsUnderItsTitle() {
        MatchLibDetailActivity league = openLeague();
        league.containerVp.setCurrentItem(3, false);
        View best = page(league.containerVp, 3);
        MatchTabJobsTest.waitFor(() -> shown(best, "Lake Wolves") != null);
        MatchLibDetailTest.assertWholeOnScreen(shown(best, "Lake Wolves"));
        View title = best.findViewById(R.id.tv_best_name_title);
        // The top of the team list must be at or below the bottom of the title, meaning the list
        // starts under the title rather than overlapping it.
        assertTrue(MatchLibDetailTest.screenTop(best.findViewById(R.id.rcv_best_team_container)) >= MatchLibDetailTest.screenTop(title) + title.getHeight());
    }

    /**
     * The league screen is reached through MatchDetailNavigator from a bare activity, so it gets
     * the intent the navigator builds for params (2, "1", "2026"). That captured intent then
     * builds the real screen.
     */
    private MatchLibDetailActivity openLeague() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchDetailNavigator.open(from, new MatchDetailParams(2, "1", "2026"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<MatchLibDetailActivity> screen = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().visible();
        opened.add(screen);
        MatchTabJobsTest.waitFor(() -> screen.get().containerVp.getAdapter() != null);
        return screen.get();
    }

    static View page(androidx.viewpager.widget.ViewPager pager, int index) {
        // This returns null when the fragment has no view yet. The shown helper accepts null and
        // answers null for it.
        return ((CommonFragmentStateAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The text view under this view that shows the text and is on the screen with a size, or null. */
    static TextView shown(View view, String text) {
        // A null, hidden or fully clipped view ends the search of its whole subtree. Because of
        // this, text inside an off-screen page or a scrolled-out row is never found.
        if (view == null || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        // A match with height 0 is not yet laid out, so it does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getHeight() > 0) return (TextView) view;
        if (view instanceof ViewGroup) {
            // The search is depth-first, so the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the view of this id in the row that holds the view. */
    static String text(Object inRow, int id) {
        View row = (View) inRow;
        while (row.findViewById(id) == null && row.getParent() instanceof View) row = (View) row.getParent();
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
