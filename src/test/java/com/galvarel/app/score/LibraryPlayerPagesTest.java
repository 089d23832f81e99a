package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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

import backend.BackendServer;

/** A player's page of each sport: its 概况 (career, and a footballer's abilities and transfers) and its 比赛 matches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LibraryPlayerPagesTest {

    private BackendServer backend;
    private ActivityController<BasketBallPlayerDetailActivity> screen;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void closeScreens() {
        if (screen != null) screen.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void aBasketballPlayersPageShowsHisCareerAndHisSeasonsMatches() {
        BasketBallPlayerDetailActivity player = open("11011", true);
        MatchTabJobsTest.waitFor(() -> "Marcus Hale".equals(textOf(player, R.id.tv_player_name)));
        ViewPager pages = player.findViewById(R.id.viewPager);
        MatchTabJobsTest.waitFor(() -> pages.getAdapter() != null && BasketballLibraryPagesTest.shown(pages.getChildAt(0), "28.4") != null);
        MatchTabJobsTest.waitFor(() -> "191cm/86kg".equals(textOf(player, R.id.tv_body_height)));

        // the season list can come before the 比赛 page has its view: its tabs and matches still come
        pages.setCurrentItem(1, false);
        MatchTabJobsTest.waitFor(() -> BasketballLibraryPagesTest.shown(matchPage(pages), "Capital Hawks") != null);
        assertNotNull(BasketballLibraryPagesTest.shown(matchPage(pages), "NBA"));
        assertEquals("58-61", BasketballLibraryPagesTest.text(BasketballLibraryPagesTest.shown(matchPage(pages), "Capital Hawks"),
                R.id.tv_item_match_whole_score));
    }

    @Test
    public void aFootballersPageShowsHisAbilitiesTransfersCareerAndMatches() {
        BasketBallPlayerDetailActivity player = open("7001", false);
        MatchTabJobsTest.waitFor(() -> "进攻[86]".equals(textOf(player, R.id.tv_top)));
        assertEquals("优点: 射门、跑位、头球", ((TextView) player.findViewById(R.id.tv_advance)).getText().toString());
        MatchTabJobsTest.waitFor(() -> "累计45M".equals(textOf(player, R.id.tv_all_transerFee)));
        // the player can come before the 概况 page has made its header: the header still shows him
        MatchTabJobsTest.waitFor(() -> "1999-03-02".equals(textOf(player, R.id.tv_birdday)));
        ViewPager pages = player.findViewById(R.id.viewPager);
        MatchTabJobsTest.waitFor(() -> bound(pages.getChildAt(0), "26/27")); // the career table, under the header

        pages.setCurrentItem(1, false);
        MatchTabJobsTest.waitFor(() -> BasketballLibraryPagesTest.shown(matchPage(pages), "Blue City") != null);
        assertNotNull(BasketballLibraryPagesTest.shown(matchPage(pages), "Premier League"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts as tall as on a phone
    public void atAPhonesSizeThePlayersPagesStandUnderHisHeaderAndTabs() {
        BasketBallPlayerDetailActivity player = open("11011", true);
        ViewPager pages = player.findViewById(R.id.viewPager);
        MatchTabJobsTest.waitFor(() -> pages.getAdapter() != null && BasketballLibraryPagesTest.shown(pages.getChildAt(0), "28.4") != null);
        assertNotNull(BasketballLibraryPagesTest.shown(pages.getChildAt(0), "28.4")); // on the screen with a height
        View tabs = player.findViewById(R.id.x_tab);
        assertTrue(MatchLibDetailTest.screenTop(pages) >= MatchLibDetailTest.screenTop(tabs) + tabs.getHeight());
        assertTrue(MatchLibDetailTest.screenTop(tabs) > MatchLibDetailTest.screenTop(player.findViewById(R.id.tv_player_name)));
    }

    private BasketBallPlayerDetailActivity open(String playerId, boolean basketball) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasketBallPlayerDetailActivity.class)
                .putExtra("playerId", playerId).putExtra("isBasketball", basketball);
        screen = Robolectric.buildActivity(BasketBallPlayerDetailActivity.class, intent).setup().visible();
        return screen.get();
    }

    /** The text of the view of this id, once the page that holds it is made. */
    private static String textOf(BasketBallPlayerDetailActivity player, int id) {
        TextView view = player.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Whether a shown text view under this view (on the screen or scrolled off it) holds the text. */
    private static boolean bound(View view, String text) {
        if (view == null || !view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (bound(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The 比赛 page's view (the pager's second page). */
    private static View matchPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).findViewById(R.id.ll_tabs) != null) return pages.getChildAt(i);
        }
        return null;
    }
}
