/*
 * Covers two paths of the mission screen. Tapping an unfinished match mission group must post one
 * TabEvent naming the match tab on the LiveEventBus key that the test observes. With a local
 * backend serving an empty mission config from a temporary folder, the daily MissionListFragment
 * must end up showing its empty layout. That second check polls with a deadline, because the
 * response is handled asynchronously.
 */
package com.galvarel.app.base.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.entity.MainTab;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.MissionGroup;
import unnamed.TabEvent;

/** The mission screen opens from its caller; tapping an unfinished match mission sends the user to the match tab. */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailsActivityTest {

    /**
     * TemporaryFolder gives each test a fresh root directory, which is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tappingAMatchMissionOpensTheMatchTab() {
        Application app = RuntimeEnvironment.getApplication();
        MissionDetailsActivity.goActivity(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);

        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class, started).setup().get();
        List<TabEvent> events = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every event on this key lands in the list
        // while the test runs.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TabEvent.class).observeForever(events::add);

        // Type "1" with 1 of 3 done is the unfinished match mission that the tap is expected to
        // route to the match tab.
        MissionGroup group = new Gson().fromJson("{\"type\":\"1\",\"currentCount\":1,\"totalCount\":3}", MissionGroup.class);
        activity.itemTapped(group);
        // Lets the posted event reach the observer before the list is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, events.size());
        assertEquals(MainTab.MATCH.getName(), events.get(0).tabName);
    }

    @Test
    public void noDailyMissionsShowTheEmptyDailyList() throws IOException {
        // The path below the root is the route the backend is expected to answer from this file;
        // its segments are used as they stand.
        File missions = new File(folder.getRoot(), "-usercenter/taskconfig/findList.json");
        missions.getParentFile().mkdirs();
        // Empty money and ticket groups are what should leave the daily list with nothing to show.
        Files.write(missions.toPath(), "{\"data\": {\"moneyText\": \"0\", \"moneyGroups\": [], \"ticketGroups\": []}}"
                .getBytes(StandardCharsets.UTF_8));
        // The server is stopped in the finally block, so a failed assertion does not leave it
        // running for later tests.
        BackendServer backend = BackendServer.startForApp(folder.getRoot());
        try {
            Application app = RuntimeEnvironment.getApplication();
            MissionDetailsActivity.goActivity(app);
            MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().visible().get();
            Fragment daily = null;
            // Keeps the last MissionListFragment found among the screen's fragments.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MissionListFragment) {
                    daily = fragment;
                }
            }
            assertNotNull(daily);

            // Gives the response up to ten seconds to arrive.
            long end = System.currentTimeMillis() + 10000;
            View empty = daily.getView().findViewById(com.galvarel.app.baselib.R.id.rl_empty_layout);
            // Each pass idles the main looper so that work posted from the backend's reply can
            // run, then sleeps 10 ms; the loop ends when the empty layout is visible or the
            // deadline passes, and the assertion after it reports a timeout.
            while (empty.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure instead of a checked exception the
                    // method would have to declare.
                    throw new AssertionError(e);
                }
            }
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            // Runs whether or not the checks above pass.
            backend.stop();
        }
    }
}
