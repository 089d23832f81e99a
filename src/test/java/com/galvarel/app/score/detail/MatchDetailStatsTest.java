/*
 * Opens football, basketball and tennis matches through MatchDetailTabsTest.openTab on the tab
 * under test and reads what each page draws. Analysis tables are read through row(), view trees
 * through texts(), the chart's and line-up's private fields through reflection, and dialog cards
 * through cardName(). Every check waits with waitFor until its data is shown. Screens stay in the
 * shared MatchDetailTabsTest.screens list, so @After destroys them all before stopping the backend
 * and empties the list for the next test.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.score.ui.detail.fragment.BBBasicAnaFragment;
import com.galvarel.app.score.ui.detail.fragment.BBProAnaFragment;
import com.galvarel.app.score.ui.detail.fragment.FBBasicAnaFragment;
import com.galvarel.app.score.ui.detail.fragment.FBProAnaFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.galdanex.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The statistics of a match's tabs, each opened from the screen the lists start: the football text live and trend chart,
 * the football and basketball analysis tables, the line-up cards, the basketball box score and the tennis games.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailStatsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // a match screen left open would still lay out (a late answer) while the next test starts
        for (ActivityController<?> screen : MatchDetailTabsTest.screens) {
            // Each controller is taken through pause, stop and destroy in that order, the order
            // Android runs them in.
            screen.pause().stop().destroy();
        }
        // Emptied so the next test's teardown sees only the screens that test opened.
        MatchDetailTabsTest.screens.clear();
        backend.stop();
    }

    /** A row of an analysis table (row 0 the header) as its cells' texts joined by "|", or "" when it has no such row. */
    private static String row(View page, int table, int row) {
        ViewGroup list = page.findViewById(table);
        // A row past the end, or a child that is not a ViewGroup, gives "", which is why the waits
        // test length() > 0.
        if (list.getChildCount() <= row || !(list.getChildAt(row) instanceof ViewGroup)) {
            return "";
        }
        ViewGroup cells = (ViewGroup) list.getChildAt(row);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            // Only TextView cells are joined; the separator depends on the index, so when cell 0
            // is not a TextView the result starts with "|". For example, row 1 of table_rank for
            // match 9001 reads "1|Red Town|10|8|1|1|21/7|25".
            if (cells.getChildAt(i) instanceof TextView) {
                text.append(i == 0 ? "" : "|").append(((TextView) cells.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    @Test
    public void theFootballTextLiveListsThePhrasesAndTheTrendChartTheEvents() throws Exception {
        FootballMatchOutsFragment outs = MatchDetailTabsTest.openTab(9001, 1, FootballMatchOutsFragment.class);
        outs.getView().findViewById(R.id.rbAll).performClick();
        RecyclerView events = outs.getView().findViewById(R.id.rv_live_event);
        waitFor("the text live does not show", () -> {
            for (Object item : ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData()) {
                // typeId is compared as the string "9" here, while the chart's events below
                // compare getTypeId() with the int 9.
                if (item instanceof MatchPhraseBean && "9".equals(((MatchPhraseBean) item).getTypeId())) {
                    return true;
                }
            }
            return false;
        });
        List<String> texts = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) events.getAdapter()).getData()) {
            // Phrases without cnText are left out, so index 0 and the last index refer to phrases
            // with text only.
            if (item instanceof MatchPhraseBean && ((MatchPhraseBean) item).getCnText() != null) {
                texts.add(((MatchPhraseBean) item).getCnText());
            }
        }
        // newest first: the corner of the 56th minute, the kick-off last
        assertEquals("Red Town 获得角球", texts.get(0));
        assertTrue(texts.contains("A. Striker 破门，B. Winger 助攻，Red Town 1-0 Blue City"));
        assertEquals("比赛开始，Red Town 开球", texts.get(texts.size() - 1));

        View chart = ReflectionHelpers.getField(outs, "eventProgressView");
        waitFor("the trend chart has no events", () -> {
            // The chart's private eventProgress is read in each round; its list is null or empty
            // until the events are in.
            FootballMatchEventProgress progress = ReflectionHelpers.getField(chart, "eventProgress");
            return progress.getList() != null && !progress.getList().isEmpty();
        });
        FootballMatchEventProgress progress = ReflectionHelpers.getField(chart, "eventProgress");
        // the chart runs to the minute played (58', 3480 s) and marks the goal of the 23rd minute
        assertEquals(3480L, (long) ReflectionHelpers.getField(chart, "matchTimePlayed"));
        // The goal's time is in seconds: 23 * 60 = 1380, for team 1.
        assertTrue(progress.getList().stream().anyMatch(e -> e.getTypeId() == 9 && e.getTimePlayed() == 23 * 60 && e.getTeam() == 1));
        // A zero height would mean the chart was never laid out.
        assertTrue(chart.getHeight() > 0);
    }

    @Test
    public void theFootballBasicAnalysisShowsTheStandingsAndBothTeamsRecentAndComingMatches() throws Exception {
        View page = MatchDetailTabsTest.openTab(9001, 1, FBBasicAnaFragment.class).getView();
        // Row 2 is awaited because row 1 alone would not show that both teams' rows are in; row 0
        // is the header.
        waitFor("the standings do not show", () -> row(page, R.id.table_rank, 2).length() > 0);
        assertEquals("1|Red Town|10|8|1|1|21/7|25", row(page, R.id.table_rank, 1));
        assertEquals("2|Blue City|10|7|2|1|18/9|23", row(page, R.id.table_rank, 2));
        // each team's recent matches are a request of their own
        waitFor("the recent matches do not show", () -> row(page, R.id.table_recent_host, 2).length() > 0
                && row(page, R.id.table_recent_guest, 2).length() > 0);
        assertEquals("Red Town|2:0|River City", row(page, R.id.table_recent_host, 1));
        assertEquals("Old Mill|1:2|Red Town", row(page, R.id.table_recent_host, 2));
        assertEquals("Harbour United|0:1|Blue City", row(page, R.id.table_recent_guest, 1));
        // the coming matches' table sums up the team's form: won, lost, rate, goals for and against a game
        waitFor("the coming matches do not show", () -> row(page, R.id.table_host_feature, 1).length() > 0);
        // The form row for the host: 2 won and 0 lost give 2 / (2 + 0) = 100%.
        assertEquals("2|0|100%|2.0|0.5", row(page, R.id.table_host_feature, 1));
    }

    @Test
    public void theFootballTechnicalAnalysisShowsGoalTimesGoalCountsTrendsAndScores() throws Exception {
        View page = MatchDetailTabsTest.openTab(9001, 1, FBProAnaFragment.class).getView();
        // Row 6 is the last of six 15-minute bands, from 0-15 in row 1 to 76-90, so waiting on it
        // waits for the whole table.
        waitFor("the goal times do not show", () -> row(page, R.id.table_time, 6).length() > 0);
        assertTrue(row(page, R.id.table_time, 1).startsWith("0-15|"));
        assertTrue(row(page, R.id.table_time, 6).startsWith("76-90|"));
        waitFor("the goal counts do not show", () -> row(page, R.id.table_goal_num, 5).length() > 0);
        assertTrue(row(page, R.id.table_goal_num, 5).startsWith("4+|"));
        waitFor("the trends do not show", () -> row(page, R.id.table_trend, 2).length() > 0);
        assertTrue(row(page, R.id.table_trend, 1).startsWith("Red Town|"));
        assertTrue(row(page, R.id.table_trend, 2).startsWith("Blue City|"));
        // the correct scores: each team's most frequent ones, then the table of scores
        waitFor("the correct scores do not show", () -> row(page, R.id.table_hot_score_top, 1).length() > 0
                && row(page, R.id.table_hot_score, 1).length() > 0);
        // Split on "|", the first row of the top scores table must have four cells.
        assertEquals(4, row(page, R.id.table_hot_score_top, 1).split("\\|").length);
        assertTrue(row(page, R.id.table_hot_score, 1).startsWith("1-0|"));
    }

    @Test
    public void theLineUpsCoachRefereeAndPlayerOpenTheirCards() throws Exception {
        // The line-up's views are private fields, so the referee's name, the coach's head and the
        // first host position are reached by reflection.
        FootballMatchBattleArrayFragment lineup = MatchDetailTabsTest.openTab(880001, 1, FootballMatchBattleArrayFragment.class);
        View referee = ReflectionHelpers.getField(lineup, "tvRefereeName");
        waitFor("the line-up does not show", () -> "C. Referee".contentEquals(((TextView) referee).getText()));

        ((View) ReflectionHelpers.getField(lineup, "civCoachHeadViewHost")).performClick();
        assertEquals("A. Coach", cardName());
        referee.performClick();
        assertEquals("C. Referee", cardName());
        ((View) ReflectionHelpers.getField(lineup, "fpyHostPos0")).performClick();
        assertEquals("Keeper One", cardName());
    }

    /** The name on the card that a tap opened (the latest dialog but the loading one), which is then closed. */
    private static String cardName() {
        android.app.Dialog[] card = new android.app.Dialog[1];
        // The one-element array lets the lambda hand back the dialog it found.
        waitFor("no card opens", () -> {
            card[0] = ShadowDialog.getLatestDialog();
            return card[0] instanceof unnamed.NameDialog && card[0].isShowing();
        });
        // The first non-empty text in the card's view tree, depth first, is taken as the name.
        String name = texts(card[0].getWindow().getDecorView()).get(0);
        // Without closing the card, the next wait would find it still showing and return its name
        // before the new card opens.
        card[0].dismiss();
        return name;
    }

    /**
     * Collects the non-empty texts of the view and all its descendants, depth first with a parent
     * before its children; empty texts take no place in the list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void theBasketballAnalysisShowsTheStandingsMeetingsQuarterScoresMarginsAndTrends() throws Exception {
        // The basic and technical analysis pages are opened by separate openTab calls on the same
        // match.
        View basic = MatchDetailTabsTest.openTab(990001, 2, BBBasicAnaFragment.class).getView();
        waitFor("the standings do not show", () -> row(basic, R.id.table_rank, 2).length() > 0);
        assertEquals("1|Capital Hawks|82|58|0|24|114/106|140", row(basic, R.id.table_rank, 1));
        assertEquals("3|Bay Giants|82|50|0|32|110/107|132", row(basic, R.id.table_rank, 2));
        waitFor("the meetings do not show", () -> row(basic, R.id.table_history, 1).length() > 0);
        assertEquals("Bay Giants|109:115|Capital Hawks", row(basic, R.id.table_history, 1));
        waitFor("the recent matches do not show", () -> row(basic, R.id.table_recent_host, 1).length() > 0);
        assertEquals("Capital Hawks|112:104|Desert Suns", row(basic, R.id.table_recent_host, 1));

        View pro = MatchDetailTabsTest.openTab(990001, 2, BBProAnaFragment.class).getView();
        // Rows 1 and 2 of the quarter table hold the two teams, each row starting with the team
        // name.
        waitFor("the quarter scores do not show", () -> row(pro, R.id.table_single_score, 2).length() > 0);
        assertTrue(row(pro, R.id.table_single_score, 1).startsWith("Capital Hawks|"));
        assertTrue(row(pro, R.id.table_single_score, 2).startsWith("Bay Giants|"));
        // table_fen_cha is awaited at row 6, so the margin rows down to it must be in.
        waitFor("the margins and the technical table do not show", () -> row(pro, R.id.table_fen_cha, 6).length() > 0
                && row(pro, R.id.table_technical, 1).length() > 0);
        assertTrue(row(pro, R.id.table_technical, 1).contains("场均得分"));
        assertTrue(row(pro, R.id.table_fen_cha, 1).contains("胜1-5分"));
    }

    @Test
    public void theBasketballMatchDataShowsTheBestPlayersAndBothBoxScores() throws Exception {
        BasketballMatchBattleArrayFragment data = MatchDetailTabsTest.openTab(990001, 2, BasketballMatchBattleArrayFragment.class);
        LinearLayout host = data.getView().findViewById(R.id.llHostStat);
        LinearLayout guest = data.getView().findViewById(R.id.llGuestStat);
        // each player's row starts with the shirt number and the name; the team's total row closes the table
        waitFor("the box scores do not show", () -> texts(host).contains("11Capital Hawks 11号") && texts(guest).contains("7Bay Giants 7号"));
        // containsAll checks that these cells appear somewhere in the host table, in any order.
        assertTrue(texts(host).containsAll(java.util.Arrays.asList("全队", "58", "22/50")));
        // The best-player view shows the name and the figure in one text, split by a newline.
        waitFor("the best players do not show", () -> texts(data.getView().findViewById(R.id.bpvScore)).contains("Capital Hawks 11号\n24"));
    }

    @Test
    public void theTennisOutsListTheGamesOfEachSetAndTheStatistics() throws Exception {
        TennisMatchOutsFragment outs = MatchDetailTabsTest.openTab(770001, 5, TennisMatchOutsFragment.class);
        View page = outs.getView();
        RecyclerView games = page.findViewById(R.id.rc_pan);
        // Before a set is picked the list holds 10 games; picking the second set leaves its 3.
        waitFor("the games do not show", () -> games.getAdapter().getItemCount() == 10);
        ViewGroup sets = page.findViewById(R.id.ll_titleBar);
        // the sets played so far can be picked; the second one holds its three games
        assertEquals(View.VISIBLE, sets.getChildAt(1).getVisibility());
        assertEquals(View.GONE, sets.getChildAt(2).getVisibility());
        sets.getChildAt(1).performClick();
        waitFor("the second set does not show", () -> games.getAdapter().getItemCount() == 3);
        // the statistics come in an answer of their own
        waitFor("the statistics do not show", () -> "9".contentEquals(((TextView) page.findViewById(R.id.tv_host_ace)).getText()));
        assertEquals("65%", ((TextView) page.findViewById(R.id.tv_hostFirstServeRate)).getText().toString());
    }
}
