/*
 * Opens anchor 20001's room through the shared openRoom helper on a 360x780dp screen, against a
 * stub backend started for each test. It then polls until the ad text shows in the room's window
 * and the backend has recorded an online-time report for that live id. Rooms opened by the helper
 * are closed before the backend is stopped.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveRoomPanelsTest.closeRooms;
import static com.galvarel.app.live.LiveRoomPanelsTest.openRoom;
import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertTrue;

import com.galvarel.app.live.liveroom.activity.PCLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** Watching anchor 20001's live room: the anchor's ad shows over the player, and the viewer's time in the room is
 *  reported to the backend as it is watched. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomViewingTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        closeRooms();
        backend.stop();
    }

    @Test
    public void theAnchorsAdShowsAndTheViewingTimeIsReported() {
        PCLiveActivity activity = openRoom("20001");
        waitFor("the anchor's ad is not shown", () -> shows(activity.getWindow().getDecorView(), "关注主播，开播不迷路"));
        // The report arrives asynchronously, so the backend's stored records are polled for the
        // live id; once it is there, the same records must also name user 10001.
        waitFor("the viewing time is not reported", () -> backend.recordsJson("/auth/v1/live/online/time").contains("\"liveId\":\"20001\""));
        assertTrue(backend.recordsJson("/auth/v1/live/online/time").contains("\"userId\":\"10001\""));
    }
}
