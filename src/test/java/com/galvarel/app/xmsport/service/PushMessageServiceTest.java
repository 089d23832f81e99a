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
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anUpdateTipPushedToTheActiveUserRoomReachesTheApp() {
        List<Boolean> tips = new ArrayList<>();
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observeForever(tips::add);
        Robolectric.buildService(PushMessageService.class).create();
        long until = System.currentTimeMillis() + 10_000;
        while (!RoomIdConfig.getInstance().isConnected() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        assertTrue("signed in to IM", RoomIdConfig.getInstance().isConnected());
        shadowOf(Looper.getMainLooper()).idle();

        ChatRoomManager.getInstance().sendMessage(RoomIdConfig.getInstance().getActiveRoomId(),
                "{\"messageType\":\"1\",\"clientType\":\"1\",\"version\":\"" + ResourceUtils.getVersionName()
                        + "\",\"channel\":\"other," + ResourceUtils.getChannel() + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), tips);
    }

    /** The push service schedules the periodic job, whose run starts the push service again when it has stopped. */
    @Test
    public void itsPeriodicJobStartsThePushServiceAgain() {
        Robolectric.buildService(PushMessageService.class).create();
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getPendingJob(1024);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());

        Robolectric.buildService(ScheduleService.class).create().get().onStartJob(null);
        boolean started = false;
        long until = System.currentTimeMillis() + 10_000;
        while (!started && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            started = next != null && next.getComponent().getClassName().equals(PushMessageService.class.getName());
        }
        assertTrue("the push service is started again", started);
    }
}
