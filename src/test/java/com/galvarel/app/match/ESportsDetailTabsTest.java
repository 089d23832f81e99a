/*
 * Opens each e-sports game's detail screen on one tab and checks that tab's rows against the stub
 * backend's data. openTab builds the activity for a match, waits for the header to show the host
 * team, then looks up the tab by its title and moves the pager there. Every screen it opens is
 * kept in screens, so the teardown can pause, stop and destroy it before the backend stops. Some
 * tests use a tall screen qualifier so rows far down get laid out, and one adds backend records
 * before opening its screen.
 */
package com.galvarel.app.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;
import com.galvarel.app.match.ui.activity.MatchDetailESportsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import unnamed.SpUtil;

/**
 * The tabs of a match's detail: LOL's players of each position and its league's standings, the DOTA and KOG data
 * tabs (DOTA's history and recent matches), CS's map picks and players, a DOTA battle's players.
 */
@RunWith(RobolectricTestRunner.class)
public class ESportsDetailTabsTest {
    /**
     * Stub backend, started per test; a test that adds records does so before opening a screen.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // the chat and anchor tabs are the live part's screens (see ESportsDetailTest)
        for (String tab : new String[]{"chat", "live", "csChat", "csLive"}) {
            // Each key is switch_esport_ plus the tab name, for example switch_esport_csChat, and
            // all four are set to false before any screen opens.
            SpUtil.putBoolean("switch_esport_" + tab, false);
        }
    }

    @After
    public void stopBackend() {
        // a screen left open would still lay out (its chat's keyboard listener) while the next test starts
        for (ActivityController<?> screen : screens) {
            // Each screen goes through pause, stop and destroy, in the order it was opened.
            screen.pause().stop().destroy();
        }
        // The list is static, so without clearing it a later test would try to destroy screens
        // again.
        screens.clear();
        backend.stop();
    }

    /** Opens a match on the tab with this title, once its header shows the host team. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Returns the window's decor view so callers search the whole screen; throws AssertionError
     * when no tab's title equals the title given.
     */
    private static View openTab(Class<? extends MatchDetailESportsActivity> type, String matchId, String host, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("matchId", matchId).putExtra("battleId", "");
        // setup and visible attach the window, so layout runs and views report positions, sizes
        // and isShown.
        ActivityController<? extends MatchDetailESportsActivity> screen = Robolectric.buildActivity(type, intent).setup().visible();
        // Kept before any assertion can fail, so the teardown closes the screen even when a check
        // fails.
        screens.add(screen);
        MatchDetailESportsActivity activity = screen.get();
        View page = activity.getWindow().getDecorView();
        assertNotNull(ESportsTestSupport.waitForText(page, host));
        // the match's answer builds the pages and their tabs, then shows the host in the header (the screen asks once)
        ViewPager pager = activity.findViewById(R.id.vp_match_view_pager);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares against whatever CharSequence the tab title shows, styled or
            // not.
            if (title.contentEquals(tabs.getTitleView(i).getText())) {
                // Passing false switches without the scroll animation, so the page is current at
                // once.
                pager.setCurrentItem(i, false);
                return page;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void thePlayersTabShowsBothTeamsPlayersOfAPosition() {
        // Match 80001 is the LOL match hosted by Team Azure; its players tab lists Breeze for the
        // host and Gale for the guest.
        View page = openTab(LolDetailESportsActivity.class, "80001", "Team Azure", "选手");
        assertNotNull("the host's top laner is not shown", ESportsTestSupport.waitForText(page, "Breeze"));
        assertNotNull("the guest's top laner is not shown", ESportsTestSupport.find(page, "Gale"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void theLeagueTabListsTheStandingsAcrossUnderColumnNames() {
        View page = openTab(LolDetailESportsActivity.class, "80001", "Team Azure", "联赛");
        // The 21 text sits two levels below the row's root, so its grandparent is the row whose
        // cells are read.
        View item = (View) ESportsTestSupport.waitForText(page, "21").getParent().getParent();
        assertEquals("the leader's 小分 is not listed", "10",
                ((TextView) item.findViewById(R.id.tv_item_small_score)).getText().toString());
        View team = item.findViewById(R.id.tv_item_team_name);
        View small = item.findViewById(R.id.tv_item_small_score);
        View points = item.findViewById(R.id.tv_item_integral);
        // The same top for team and points and rising left edges mean one line ordered team, small
        // score, points; a zero width would mean the points cell got no room.
        assertTrue("the row's cells are stacked", team.getTop() == points.getTop()
                && team.getLeft() < small.getLeft() && small.getLeft() < points.getLeft() && points.getWidth() > 0);
        // Searched within the same row item, so the column names belong to the group whose
        // standings are checked.
        TextView header = ESportsTestSupport.find(item, "积分");
        assertTrue("the group's column names are not shown", header != null && header.isShown() && header.getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "h2400dp") // a tall screen, so the list lays out every row
    public void theKogDataTabShowsTheHeadToHeadAndTheRecentMatches() {
        View page = openTab(KogDetailESportsActivity.class, "90001", "Team Sol", "数据");
        assertNotNull("the head-to-head is not shown", ESportsTestSupport.waitForText(page, "历史交手记录"));
        assertNotNull("the earlier meeting is not listed", ESportsTestSupport.find(page, "KPL Spring"));
        assertNotNull("the recent matches are not shown", ESportsTestSupport.find(page, "近期比赛记录"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theKogLeagueTabListsAGroupWithoutPartStages() {
        // the playoffs' group is not split into part stages
        for (String[] team : new String[][]{{"93", "Team Terra"}, {"94", "Team Vega"}}) {
            // Adds teams 93 and 94 to stage 2 (Playoffs), group 1 of tournament 901, each ranked 1
            // with 6 points.
            backend.add("/dqiu-esport-score/data/api/v1/kog/tournament/schedule", Map.of("itemType", 2, "tournamentId", 901,
                    "stageId", "2", "stageName", "Playoffs", "groupId", "1", "groupName", "Group B",
                    "teamId", team[0], "teamName", team[1], "rank", 1, "totalScore", 6));
        }
        View page = openTab(KogDetailESportsActivity.class, "90001", "Team Sol", "联赛");
        // Team Vega is the second added team, so its row shows that the added group is listed.
        assertNotNull("the playoffs' group is not listed", ESportsTestSupport.waitForText(page, "Team Vega"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theDotaDataTabOpensOnTheTeamsHistory() {
        View page = openTab(DotaDetailESportsActivity.class, "60001", "Radiant Five", "数据");
        assertNotNull("the history's league is not shown", ESportsTestSupport.waitForText(page, "DPC Autumn"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theDotaDataTabsRecentPageListsTheTeamsRecentMatches() {
        View page = openTab(DotaDetailESportsActivity.class, "60001", "Radiant Five", "数据");
        // The recent page is reached by clicking its 近期数据 label, which is found only after the
        // data tab has loaded.
        ESportsTestSupport.waitForText(page, "近期数据").performClick();
        assertNotNull("the host's recent match is not listed", ESportsTestSupport.waitForText(page, "Storm Pack"));
    }

    @Test
    public void theCsMapTabListsEachTeamsBansAndPicks() {
        View page = openTab(CsDetailESportsActivity.class, "70001", "Vector", "地图");
        // Nuke's direct parent is its row, so the team and the ban label are searched only in that
        // row.
        TextView map = ESportsTestSupport.waitForText(page, "Nuke");
        assertNotNull("the banned map is not listed", map);
        ViewGroup row = (ViewGroup) map.getParent();
        assertNotNull(ESportsTestSupport.find(row, "Vector"));
        assertNotNull(ESportsTestSupport.find(row, "禁用"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theCsPlayerTabComparesThePickedPlayers() {
        View page = openTab(CsDetailESportsActivity.class, "70001", "Vector", "选手");
        // the first player of each team is compared first: Axis's rating against Cobalt's
        assertNotNull(ESportsTestSupport.waitForText(page, "1.21"));
        assertNotNull(ESportsTestSupport.find(page, "0.97"));
        // Climbs from the Drift text to the item view that is a direct child of the RecyclerView,
        // so the whole row is clicked as a list item.
        View avatar = ESportsTestSupport.find(page, "Drift");
        while (!(avatar.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            avatar = (View) avatar.getParent();
        }
        avatar.performClick();
        // After the pick the compared guest rating is 1.12, and the first guest's 0.97 must be
        // gone.
        assertNotNull("the picked guest's rating is not compared", ESportsTestSupport.waitForText(page, "1.12"));
        assertNull(ESportsTestSupport.find(page, "0.97"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theDotaOutsTabShowsTheBattlesPlayersUnderTheHostsTotals() {
        // Match 60002 is used here, not 60001, so the tab shows this match's battle.
        View page = openTab(DotaDetailESportsActivity.class, "60002", "Radiant Five", "赛况");
        assertNotNull("the host's player is not listed", ESportsTestSupport.waitForText(page, "Nimbus"));
        // 8/3/16 is the host's kills, deaths and assists summed over its players.
        assertNotNull("the host's kills/deaths/assists are not summed", ESportsTestSupport.find(page, "8/3/16"));
        assertNotNull("a player's last hits / denies are not shown", ESportsTestSupport.find(page, "220/8"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theLolOutsTabShowsTheBattlesComparisonsAndPlayers() {
        View page = openTab(LolDetailESportsActivity.class, "80001", "Team Azure", "赛况");
        assertNotNull("the host's player is not listed", ESportsTestSupport.waitForText(page, "Breeze"));
        assertNotNull("the guest's player is not listed", ESportsTestSupport.find(page, "Wren"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theLolLineupTabListsEachTeamsHeroes() {
        View page = openTab(LolDetailESportsActivity.class, "80001", "Team Azure", "阵容");
        assertNotNull("the host's hero is not listed", ESportsTestSupport.waitForText(page, "Aurora"));
        assertNotNull("the guest's hero is not listed", ESportsTestSupport.find(page, "Flint"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void theCsOutsTabShowsTheMapAndThePlayersOfTheBattle() {
        View page = openTab(CsDetailESportsActivity.class, "70001", "Vector", "赛况");
        assertNotNull("the battle's players are not listed", ESportsTestSupport.waitForText(page, "Axis"));
        assertNotNull("the guest's players are not listed", ESportsTestSupport.find(page, "Hux"));
    }
}
