/*
 * Checks the push service against a local stub backend. The IM service is created first and must
 * report CONNECTED before the push service is created, because the push service takes over that
 * sign-in. Tests then send JSON bodies into the rooms that RoomIdConfig names and check the bus
 * posts or ChatConfig room ids that follow. The last test reads the periodic job the push service
 * schedules and runs it by hand. Setup resets the room state and teardown puts back the room ids
 * one test overwrites.
 */
package com.galvarel.app.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.galvarel.app.base.common.im.ry.RyImClient;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.rong.imlib.RongIMClient;
import unnamed.ChatConfig;
import unnamed.ChatRoomManager;
import unnamed.ResourceUtils;
import unnamed.RoomIdConfig;

/** The push service signs in to IM with the backend's token, joins its push rooms and routes what they push. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        RyImClient.getInstance().logout2(); // signed out, as at the app's start
        // Resetting clears the room ids and connection flag a previous test's push service left
        // behind.
        RoomIdConfig.getInstance().reset();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // The room-switch test overwrites both ids; restoring these values keeps later tests
        // independent of it.
        ChatConfig.getInstance().setCurrentRoomId("1000");
        ChatConfig.getInstance().setDomainRoomId("1002");
    }

    /** As at the start, the IM service has signed the user in first: the push service takes that connection as its login. */
    private void startPushServiceAfterTheImService() {
        Robolectric.buildService(IMMessageService.class).create();
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // The push service is created only after the IM connection exists, matching the app's
        // start order.
        Robolectric.buildService(PushMessageService.class).create();
        waitFor(() -> RoomIdConfig.getInstance().isConnected());
        // waitFor returns silently when it times out, so this assertion is what turns a missing
        // connection into a failure with a message.
        assertTrue("signed in to IM", RoomIdConfig.getInstance().isConnected());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The helper pumps the main looper and sleeps 50 ms per round, for up to ten seconds. It never
     * asserts, so callers check the result themselves.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        long until = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
    }

    @Test
    public void anUpdateTipPushedToTheActiveUserRoomReachesTheApp() {
        List<Boolean> tips = new ArrayList<>();
        // The observer is registered before the services start so that a tip posted during startup
        // is still recorded.
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observeForever(tips::add);
        startPushServiceAfterTheImService();

        // The body has messageType "1" and carries the app's own version and a channel list of
        // "other" plus the app's channel. The test expects one true tip from it.
        ChatRoomManager.getInstance().sendMessage(RoomIdConfig.getInstance().getActiveRoomId(),
                "{\"messageType\":\"1\",\"clientType\":\"1\",\"version\":\"" + ResourceUtils.getVersionName()
                        + "\",\"channel\":\"other," + ResourceUtils.getChannel() + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), tips);
    }

    /** A match-tab push for another channel, pushed to the active-user room, is ignored. */
    @Test
    public void aMatchTabPushForAnotherChannelIsIgnored() {
        List<Boolean> tips = new ArrayList<>();
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observeForever(tips::add);
        startPushServiceAfterTheImService();

        // This body has messageType "0" and a channel of only "other", without the app's channel,
        // so no tip may be posted.
        ChatRoomManager.getInstance().sendMessage(RoomIdConfig.getInstance().getActiveRoomId(),
                "{\"messageType\":\"0\",\"clientType\":\"1\",\"channel\":\"other\",\"content\":\"{}\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(), tips);
    }

    /** A room switch pushed to the switch room (it carries no code, so it is no domain refresh) changes the current room. */
    @Test
    public void aRoomSwitchPushChangesTheCurrentRoom() {
        startPushServiceAfterTheImService();
        // roomId is expected to become the current room id ("7301") and switchValue the domain
        // room id ("7302").
        ChatRoomManager.getInstance().sendMessage(RoomIdConfig.getInstance().getSwitchRoomId(),
                "{\"roomId\":\"7301\",\"switchValue\":\"7302\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7301", ChatConfig.getInstance().getCurrentRoomId());
        assertEquals("7302", ChatConfig.getInstance().getDomainRoomId());
    }

    /** The push service schedules the periodic job, whose run starts the push service again when it has stopped. */
    @Test
    public void itsPeriodicJobStartsThePushServiceAgain() {
        Robolectric.buildService(PushMessageService.class).create();
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // 1024 is the job id under which the test expects the push service to have scheduled its
        // job.
        JobInfo job = scheduler.getPendingJob(1024);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());

        // Calling onStartJob directly with null parameters runs the job's body without the
        // scheduler.
        Robolectric.buildService(ScheduleService.class).create().get().onStartJob(null);
        boolean started = false;
        long until = System.currentTimeMillis() + 10_000;
        while (!started && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each call removes one recorded service start, so the loop drains starts until one
            // for the push service appears or ten seconds pass.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            started = next != null && next.getComponent().getClassName().equals(PushMessageService.class.getName());
        }
        assertTrue("the push service is started again", started);
    }
}
