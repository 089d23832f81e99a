/*
 * Opens CompetetionTeamDataDetailActivity for league 81 and sport 8 against a new BackendServer
 * per test, then moves its ViewPager to reach each tab. The first test reads the header, a player,
 * his lane and a radar label on the opening page. The second goes to page index 2 and switches the
 * transfer list between joined and left. The third registers a finished match with the backend
 * before launch, goes to page index 1, checks the grey losing score and unfolds the match into its
 * game row with baron and dragon icons.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.match.ui.activity.CompetetionTeamDataDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** An e-sports team's data page: the backend's team in the header, its players and its capacity radar, its transfers. */
@RunWith(RobolectricTestRunner.class)
public class TeamDataDetailTest {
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
    public void thePageShowsTheTeamItsPlayersAndItsCapacity() {
        // All three tests launch the page with the same two extras, so they share one team from
        // the stub data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetetionTeamDataDetailActivity.class)
                .putExtra("leagueId", 81).putExtra("sportId", 8);
        CompetetionTeamDataDetailActivity activity = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class, intent)
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull("the team is not shown", ESportsTestSupport.waitForText(root, "Team Azure"));
        assertNotNull("its player is not listed", ESportsTestSupport.waitForText(root, "Breeze"));
        assertNotNull("the LOL player's lane is not shown", ESportsTestSupport.waitForText(root, "中单"));
        assertNotNull("the capacity radar is not shown", ESportsTestSupport.waitForText(root, "一血率"));
    }

    @Test
    public void theInfoTabsTransfersListWhoJoinedAndWhoLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetetionTeamDataDetailActivity.class)
                .putExtra("leagueId", 81).putExtra("sportId", 8);
        CompetetionTeamDataDetailActivity activity = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class, intent)
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for the team's name first means the page's data has arrived before the pager is
        // moved.
        assertNotNull(ESportsTestSupport.waitForText(root, "Team Azure"));
        ((ViewPager) activity.findViewById(R.id.vp_match_sub)).setCurrentItem(2, false);
        assertNotNull("转入 does not list the player who joined", ESportsTestSupport.waitForText(root, "Nova"));
        // find without waiting is enough here, because the joined list has already shown Nova, so
        // Drift's absence is read from the same rendered list.
        assertNull(ESportsTestSupport.find(root, "Drift"));
        // the honours' answer rebuilds the tab's rows too: tap once it has come
        assertNotNull(ESportsTestSupport.waitForText(root, "查看更多"));

        // Tapping "转出" switches the list to who left, so the two names trade places: Drift must
        // appear and Nova must be gone.
        ESportsTestSupport.waitForText(root, "转出").performClick();
        assertNotNull("转出 does not list the player who left", ESportsTestSupport.waitForText(root, "Drift"));
        assertNull(ESportsTestSupport.find(root, "Nova"));
    }

    @Test
    public void theMatchTabsRecentMatchUnfoldsItsGames() {
        // the day of the team's stored match (five days before the data's day, which the stand-in moves to today), so
        // both are one group of the list
        String day = LocalDate.now().minusDays(5).toString();
        // backend.add registers the extra record under that path before the activity is built, so
        // the first request for finished matches already returns it. The match has a single
        // battle, so unfolding it adds exactly one row. Its isFirstNashor 1 and isFirstDragon 0
        // are the values that the two icon assertions at the end check against.
        backend.add("/dqiu-esport-score/data/api/v1/team/finish/match", Map.of("teamId", "81", "matchTime", day,
                "tournamentName", "LPL Winter", "matchMainInfo", Map.of("matchId", "8103", "matchTime", day + " 18:00:00",
                        "homeTeamName", "Team Jade", "homeTeamScore", "1", "awayTeamName", "Team Azure", "awayTeamScore", "0",
                        "battles", List.of(Map.of("matchId", "8103", "battleId", "81031", "isWinner", 1, "hostScore", "12",
                                "awayScore", "7", "isFirstNashor", 1, "isFirstDragon", 0)))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetetionTeamDataDetailActivity.class)
                .putExtra("leagueId", 81).putExtra("sportId", 8);
        CompetetionTeamDataDetailActivity activity = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class, intent)
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ESportsTestSupport.waitForText(root, "Team Azure"));
        ((ViewPager) activity.findViewById(R.id.vp_match_sub)).setCurrentItem(1, false);
        TextView home = ESportsTestSupport.waitForText(root, "Team Jade");
        assertNotNull("the recent match is not listed", home);
        // The home team's text view sits directly in the match row, so its parent gives the row,
        // whose tv_score, iv_expand and list are used below.
        View match = (View) home.getParent();

        // 1 - 0: the loser's side is grey
        Spanned score = (Spanned) ((TextView) match.findViewById(R.id.tv_score)).getText();
        // The span covering the last character is on the away score. At 1 - 0 the away team lost,
        // so that span's colour must equal color_b6bccb. grey[0] expects at least one such span.
        ForegroundColorSpan[] grey = score.getSpans(score.length() - 1, score.length(), ForegroundColorSpan.class);
        assertEquals(ContextCompat.getColor(activity, R.color.color_b6bccb), grey[0].getForegroundColor());

        RecyclerView list = (RecyclerView) match.getParent();
        // Rows are counted before the tap: one battle unfolds into one row, so the wait compares
        // against rows + 1, for example 3 before and 4 after.
        int rows = list.getAdapter().getItemCount();
        match.findViewById(R.id.iv_expand).performClick();
        assertTrue("the match's game does not unfold", ESportsTestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows + 1));
        // After unfolding, the adapter's last position is rows, the old count. Scrolling there
        // makes the list lay the rows out so the game row can be found by its text.
        list.scrollToPosition(rows);
        TextView game = ESportsTestSupport.waitForText(root, "第一局");
        assertNotNull("the game row is not shown", game);
        // LOL's icons: first blood, tower, five and ten kills, then baron (大龙) and dragon (小龙)
        ViewGroup icons = ((View) game.getParent()).findViewById(R.id.middle_layout);
        // Children 4 and 5 of middle_layout, counting from 0 in the order given above, are the
        // baron and dragon icons. The shadow's getCreatedFromResId gives the drawable resource
        // each ImageView was set from.
        assertEquals(R.drawable.icon_game_dalong_h, shadowOf(((ImageView) icons.getChildAt(4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_game_xiaolong_n, shadowOf(((ImageView) icons.getChildAt(5)).getDrawable()).getCreatedFromResId());
    }
}
