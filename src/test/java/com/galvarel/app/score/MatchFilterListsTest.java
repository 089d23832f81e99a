/*
 * Drives the match filter the way the score screen opens it: openFilter builds a bare host
 * activity, lets MatchFilterActivity.startToMatchFilter issue its intent, and builds a visible
 * filter activity from that intent. Each test then polls the view tree with MatchFilterTest's
 * waitFor and findText until the listed names and the bottom bar's count text appear, because the
 * lists fill in only after the backend answers. The screens list keeps every controller so
 * teardown can end them all before the backend stops. The country test also observes the odds
 * filter key on LiveEventBus to catch the choice handed back on confirm.
 */
package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.score.ui.match.filter.MatchFilterActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.DateUtil;

/**
 * The match filter, opened as the score screen opens it: football's country tab lists the day's countries with their
 * matches (an unticked country leaves the others' matches in the choice handed back), its handicap tab the day's
 * handicaps, and basketball's events tab the day's leagues.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterListsTest {

    private BackendServer backend;
    /**
     * Host and filter controllers of the running test, in the order openFilter made them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        // A fresh backend per test, serving the shared data folder.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // Screens are paused, stopped and destroyed before the backend itself is stopped.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        backend.stop();
    }

    /** The filter of this sport for the complete list of today, as the score screen's filter button starts it. */
    private MatchFilterActivity openFilter(int sportType) {
        // The bare Activity only acts as the caller of the start method.
        ActivityController<Activity> from = Robolectric.buildActivity(Activity.class).setup();
        screens.add(from);
        MatchFilterActivity.startToMatchFilter(from.get(), sportType, 0, DateUtil.getCurrentDate(), "");
        // Robolectric records the started intent instead of launching it; the assertion fails at
        // once if the start method started nothing.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<MatchFilterActivity> filter = Robolectric.buildActivity(MatchFilterActivity.class, intent).setup().visible();
        screens.add(filter);
        return filter.get();
    }

    @Test
    public void theFootballCountryTabListsTheDaysCountriesAndHandsBackThePickedOnesMatches() {
        AtomicReference<MatchEventFilterLeagueConfig> handedBack = new AtomicReference<>();
        // Registered before the filter opens, and with observeForever, which needs no lifecycle
        // owner, so the value posted on confirm is kept here.
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class).observeForever(handedBack::set);
        MatchFilterActivity activity = openFilter(1);
        View decor = activity.getWindow().getDecorView();

        // If the tab never appears, waitFor returns null and performClick throws rather than
        // asserting.
        MatchFilterTest.waitFor(() -> MatchFilterTest.findText(decor, "国家/地区")).performClick();
        View italy = MatchFilterTest.waitFor(() -> MatchFilterTest.findText(decor, "意大利"));
        assertNotNull("the countries are not listed", italy);
        assertNotNull(MatchFilterTest.findText(decor, "英格兰"));
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        // The count starts at 4 of 4, so every one of the day's four football matches begins
        // selected.
        assertNotNull(MatchFilterTest.waitFor(() -> count.getText().toString().equals("已选4/4场") ? count : null));

        // Unticking Italy's whole row drops the count to 2 of 4, so Italy held two of the four
        // matches.
        MatchFilterTest.cellOf(italy).performClick();
        assertNotNull(MatchFilterTest.waitFor(() -> count.getText().toString().equals("已选2/4场") ? count : null));
        activity.findViewById(R.id.bottombar_okBtn).performClick();
        MatchEventFilterLeagueConfig config = MatchFilterTest.waitFor(handedBack::get);
        assertNotNull(config);
        // One tab id and two league ids are left in the handed-back choice.
        assertEquals(Arrays.asList("10"), config.getMacthFilterConfig().tabIdList);
        assertEquals(Arrays.asList("880001", "880002"), config.getMacthFilterConfig().leagueIdList);
    }

    @Test
    public void theFootballHandicapTabListsTheDaysHandicaps() {
        MatchFilterActivity activity = openFilter(1);
        View decor = activity.getWindow().getDecorView();

        MatchFilterTest.waitFor(() -> MatchFilterTest.findText(decor, "让球")).performClick();
        assertNotNull("the handicaps are not listed", MatchFilterTest.waitFor(() -> MatchFilterTest.findText(decor, "0.5/1球")));
        assertNotNull(MatchFilterTest.findText(decor, "0.5球"));
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        // The handicap tab counts the same four matches, all selected.
        assertNotNull(MatchFilterTest.waitFor(() -> count.getText().toString().equals("已选4/4场") ? count : null));
    }

    @Test
    public void theBasketballEventsTabListsTheDaysLeagues() {
        // Sport type 2 opens on the events tab, so the leagues are awaited without a tab click.
        MatchFilterActivity activity = openFilter(2);
        View decor = activity.getWindow().getDecorView();

        assertNotNull("the leagues are not listed", MatchFilterTest.waitFor(() -> MatchFilterTest.findText(decor, "CBA")));
        assertNotNull(MatchFilterTest.findText(decor, "NBA"));
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        // Three basketball matches, all selected at the start.
        assertNotNull(MatchFilterTest.waitFor(() -> count.getText().toString().equals("已选3/3场") ? count : null));
    }
}
