package com.galvarel.app.match;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.match.ui.MatchHomeESportsFragment;
import com.galvarel.app.match.ui.activity.MatchFilterESportsActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import backend.BackendServer;
import unnamed.DateFilterStore;
import unnamed.DateUtils;
import unnamed.SpUtil;

/**
 * The e-sports league filter: its leagues come from the backend on any day, confirming keeps the picked ones, and the
 * list then shows only their matches.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterESportsActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // the run's league picks outlive the test: today's LOL list is all leagues again
        DateFilterStore.getInstance().saveFilter(8, DateUtils.format("yyyy-MM-dd"), new ArrayList<>());
    }

    @Test
    public void filterListsTheDaysLeaguesOnAnyDayAndKeepsAnUnpickedOne() throws InterruptedException {
        // a day other than the one the example data was made for
        MatchFilterESportsActivity activity = open("2026-12-20");
        RecyclerView list = activity.findViewById(R.id.rcv_filter_list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView result = activity.findViewById(R.id.tv_filter_select_result);
        assertEquals("已选3/3场", result.getText().toString());

        // the user unpicks LCK Cup and confirms: the filter opened again keeps it unpicked
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.btn_filter_confirm).performClick();
        assertArrayEquals(new String[]{"801"}, DateFilterStore.getInstance().getSelectedLeagueIds(8, "2026-12-20"));
        MatchFilterESportsActivity again = open("2026-12-20");
        assertEquals("已选2/3场", ((TextView) again.findViewById(R.id.tv_filter_select_result)).getText().toString());
    }

    @Test
    public void theListNoLongerShowsTheMatchOfAnUnpickedLeague() throws InterruptedException {
        SpUtil.putString("CUR_HOME_TAB_NAME", "电竞");
        ESportsTestSupport.Host host = Robolectric.buildActivity(ESportsTestSupport.Host.class).setup().visible().get();
        MatchHomeESportsFragment home = new MatchHomeESportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertNotNull(ESportsTestSupport.waitForText(home.getView(), "Team Amber"));

        // the page's filter button: the user unpicks LCK Cup (Team Amber's league) and confirms
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class).post("");
        shadowOf(Looper.getMainLooper()).idle();
        MatchFilterESportsActivity filter = shown(shadowOf(host).getNextStartedActivity());
        ((RecyclerView) filter.findViewById(R.id.rcv_filter_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (ESportsTestSupport.find(home.getView(), "Team Amber") != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNull("the unpicked league's match is still listed", ESportsTestSupport.find(home.getView(), "Team Amber"));
        assertNotNull(ESportsTestSupport.waitForText(home.getView(), "Team Azure"));
    }

    /** Opens the filter as the e-sports page does, for LOL on this day, and waits for its leagues. */
    private static MatchFilterESportsActivity open(String date) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MatchFilterESportsActivity.start(from, 8, date);
        return shown(shadowOf(from).getNextStartedActivity());
    }

    private static MatchFilterESportsActivity shown(Intent intent) throws InterruptedException {
        MatchFilterESportsActivity activity = Robolectric.buildActivity(MatchFilterESportsActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rcv_filter_list);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }
}
