package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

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
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        backend.stop();
    }

    /** The filter of this sport for the complete list of today, as the score screen's filter button starts it. */
    private MatchFilterActivity openFilter(int sportType) {
        ActivityController<Activity> from = Robolectric.buildActivity(Activity.class).setup();
        screens.add(from);
        MatchFilterActivity.startToMatchFilter(from.get(), sportType, 0, DateUtil.getCurrentDate(), "");
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<MatchFilterActivity> filter = Robolectric.buildActivity(MatchFilterActivity.class, intent).setup().visible();
        screens.add(filter);
        return filter.get();
    }

    @Test
    public void theFootballCountryTabListsTheDaysCountriesAndHandsBackThePickedOnesMatches() {
        AtomicReference<MatchEventFilterLeagueConfig> handedBack = new AtomicReference<>();
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class).observeForever(handedBack::set);
        MatchFilterActivity activity = openFilter(1);
        View decor = activity.getWindow().getDecorView();

        waitFor(() -> findText(decor, "国家/地区")).performClick();
        View italy = waitFor(() -> findText(decor, "意大利"));
        assertNotNull("the countries are not listed", italy);
        assertNotNull(findText(decor, "英格兰"));
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        assertNotNull(waitFor(() -> count.getText().toString().equals("已选4/4场") ? count : null));

        cellOf(italy).performClick();
        assertNotNull(waitFor(() -> count.getText().toString().equals("已选2/4场") ? count : null));
        activity.findViewById(R.id.bottombar_okBtn).performClick();
        MatchEventFilterLeagueConfig config = waitFor(handedBack::get);
        assertNotNull(config);
        assertEquals(Arrays.asList("10"), config.getMacthFilterConfig().tabIdList);
        assertEquals(Arrays.asList("880001", "880002"), config.getMacthFilterConfig().leagueIdList);
    }

    @Test
    public void theFootballHandicapTabListsTheDaysHandicaps() {
        MatchFilterActivity activity = openFilter(1);
        View decor = activity.getWindow().getDecorView();

        waitFor(() -> findText(decor, "让球")).performClick();
        assertNotNull("the handicaps are not listed", waitFor(() -> findText(decor, "0.5/1球")));
        assertNotNull(findText(decor, "0.5球"));
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        assertNotNull(waitFor(() -> count.getText().toString().equals("已选4/4场") ? count : null));
    }

    @Test
    public void theBasketballEventsTabListsTheDaysLeagues() {
        MatchFilterActivity activity = openFilter(2);
        View decor = activity.getWindow().getDecorView();

        assertNotNull("the leagues are not listed", waitFor(() -> findText(decor, "CBA")));
        assertNotNull(findText(decor, "NBA"));
        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        assertNotNull(waitFor(() -> count.getText().toString().equals("已选3/3场") ? count : null));
    }

    private static <T> T waitFor(Supplier<T> what) {
        long end = System.currentTimeMillis() + 10000;
        T value = what.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            value = what.get();
        }
        return value;
    }

    /** The list cell (the child of its RecyclerView) that holds view. */
    private static View cellOf(View view) {
        View cell = view;
        while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
