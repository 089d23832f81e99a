/*
 * Opens the league data screen either through the match library's recent-leagues tab (`openLpl`,
 * which checks the started intent and builds the screen from it) or directly from an intent
 * carrying `leagueId` and `sportId`. The tests then switch the screen's `vp_match_sub` pages and
 * wait for backend text in them. The bracket test waits on the stages view model's answer before
 * tapping a stage, since an earlier tap would be undone. The follow test counts the requests the
 * stub backend answered.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.match.ui.activity.GameDataDetailActivity;
import com.galvarel.app.match.ui.fragment.MatchIntegralFragment;
import com.galvarel.app.match.ui.fragment.TournamentMatchListFragment;
import com.galvarel.app.match.vm.MatchIntegralVM;
import com.galvarel.app.news.information.MatchLibFragment;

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
import java.time.LocalDate;
import java.util.Map;

import backend.BackendServer;

/**
 * A recent e-sports league of the match library opens the league's data page, whose ranking tab shows the
 * backend's teams in a table: names down the left, their stats in the cells.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataDetailTest {
    /**
     * A fresh server per test, so the match added by the follow test is not seen by the other
     * tests.
     */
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
    public void aRecentLeagueOpensItsDataPageWithTheTeamRankingTable() {
        // `openLpl` goes through the library screen, so the intent extras here are the ones the
        // library sets.
        GameDataDetailActivity detail = openLpl();
        // The decor view covers the whole window, so text in any page or header is found.
        View page = detail.getWindow().getDecorView();
        assertNotNull("the league's header is not shown", ESportsTestSupport.waitForText(page, "LPL Winter"));
        // 赛况 opens on the bracket: a knockout stage's cards have room under the zoom buttons
        View knockout = ESportsTestSupport.waitForText(page, "季后赛-淘汰赛");
        // the stages' answer selects the first stage, whose bracket's answer clears the cards: tap once it is handled
        MatchIntegralVM stages = new ViewModelProvider(detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MatchIntegralFragment).findFirst().get()).get(MatchIntegralVM.class);
        // `ViewModelProvider` on the `MatchIntegralFragment` returns the view model already kept
        // in that fragment's store, so this polls the fragment's own promotion answer for up to 15
        // s.
        assertTrue("the first stage's bracket is not answered",
                ESportsTestSupport.waitFor(() -> stages.getMatchListPromotionResult.getValue() != null));
        // The tap comes only after that answer has been handled, so the knockout stage's cards are
        // not cleared after they are drawn.
        knockout.performClick();
        View card = ESportsTestSupport.waitForText(detail.findViewById(R.id.container_jjt), "Team Onyx");
        // While the card is found but still has no height, the looper clock is advanced by 50 ms
        // at a time, up to 100 times (5 s); the loop stops at once if no card was found.
        for (int i = 0; i < 100 && card != null && card.getHeight() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the bracket has no room", card != null && card.getHeight() > 0);
        ((ViewPager) detail.findViewById(R.id.vp_match_sub)).setCurrentItem(3);
        // Page 3 is the ranking tab; its table is filled from the backend, so the team name is
        // waited for.
        assertNotNull("the team ranking does not list the backend's teams", ESportsTestSupport.waitForText(page, "Azure Dragons"));
        // `find` matches the whole text only once, after the table's names are shown, so the cells
        // are already filled.
        assertNotNull("a team's win rate is not in its cells", ESportsTestSupport.find(page, "72.2%"));
    }

    @Test
    public void theStandingsListTheTeamsWithTheirPoints() {
        GameDataDetailActivity detail = openLpl();
        // Waits until the 积分榜 label is shown, meaning the page is built, before clicking `btn1`.
        ESportsTestSupport.waitForText(detail.getWindow().getDecorView(), "积分榜");
        detail.findViewById(R.id.btn1).performClick();
        View name = ESportsTestSupport.waitForText(detail.findViewById(R.id.rcv_recycler), "Team Azure");
        assertNotNull("积分榜 does not list the league's teams", name);
        View row = detail.findViewById(R.id.integralContainer);
        // Nonzero sizes show that the row and the name were laid out, not just added to the list.
        assertTrue("a team's row has no room", row.getHeight() > 0 && name.getWidth() > 0);
        assertNotNull("a team's points are not in its row", ESportsTestSupport.find(row, "21"));
    }

    @Test
    public void theFirstComingMatchOfTheMatchesTabCanBeFollowed() {
        // Adds a tournament match for sport 6: match 60009, status 1, not yet followed, at
        // tomorrow 20:00, built as a date plus " 20:00:00", for example "2026-12-16 20:00:00".
        backend.add("/dqiu-esport-score/data/api/v1/game/tournament/match/data/list", Map.of("id", "60009", "sportId", 6,
                "status", 1, "matchTime", LocalDate.now().plusDays(1) + " 20:00:00", "stageName", "Group stage", "bo", "3",
                "homeTeamName", "Radiant Five", "awayTeamName", "Dire Five", "hasFollow", 0));
        // The demo user is signed in before the screen opens.
        ESportsTestSupport.signIn(RuntimeEnvironment.getApplication());
        // `leagueId` is put as a long and `sportId` as 6, matching the added match's sport.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDataDetailActivity.class)
                .putExtra("leagueId", 601L).putExtra("sportId", 6);
        GameDataDetailActivity detail = Robolectric.buildActivity(GameDataDetailActivity.class, intent).setup().visible().get();
        ((ViewPager) detail.findViewById(R.id.vp_match_sub)).setCurrentItem(1);
        // the day's header row fills the small screen: the match row is laid out once the list scrolls to it
        RecyclerView list = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TournamentMatchListFragment).findFirst().get().getView().findViewById(R.id.rcv_recycler);
        // The list has two items, the day's header row and the match row, so the count is waited
        // for before scrolling.
        assertTrue("the league's matches are not listed", ESportsTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Position 1 is the match row; scrolling lays it out so its text can be found.
        list.scrollToPosition(1);
        View row = ESportsTestSupport.waitForText(list, "Radiant Five");
        assertNotNull("the coming match is not listed", row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The follow icon sits inside the match row, so it is looked up from the row's item view.
        View collect = row.findViewById(R.id.iv_collect);
        assertTrue("the match offers no follow", collect.isShown());
        collect.performClick();
        // `answered` counts the requests the stub backend answered on the follow-add path; at
        // least one means the tap sent a follow.
        assertTrue("the follow is not sent", ESportsTestSupport.waitFor(
                () -> backend.answered("/dqiu-esport-score/data/api/v1/follow/add") >= 1));
    }

    /**
     * Hosts the match library, opens its 近期赛事 tab and taps the LPL league row, then builds the
     * detail screen from the intent that tap started.
     */
    private GameDataDetailActivity openLpl() {
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchLibFragment library = MatchLibFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();

        // the library's 近期赛事 tab shows the recent leagues
        ESportsTestSupport.waitForText(library.getView(), "近期赛事").performClick();
        // `find` compares the whole text, so only a view reading exactly "LPL" matches, not "LPL
        // Winter".
        View league = ESportsTestSupport.waitForText(library.getView(), "LPL");
        assertNotNull("the recent LOL league is not listed", league);
        while (!(league.getParent() instanceof RecyclerView)) {
            league = (View) league.getParent();
        }
        league.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDataDetailActivity.class.getName(), started.getComponent().getClassName());

        // Building from the started intent makes the screen get the league extras the library set.
        return Robolectric.buildActivity(GameDataDetailActivity.class, started).setup().visible().get();
    }
}
