/*
 * Runs the IM service against a local stub backend served from files under stubs/backend/data.
 * Each test starts signed out, creates the service and waits until the IM client reports a
 * connection. It then enters a chat room, sends a JSON chat body into it, and checks what the
 * observer on the chat-message bus key collected. waitFor polls by draining the main looper and
 * sleeping, for up to ten seconds.
 */
package com.galvarel.app.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.ChatRoomManager;

/** The IM service signs in with the backend's token; a chat message of a joined room reaches the chat screens. */
@RunWith(RobolectricTestRunner.class)
public class IMMessageServiceTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        RyImClient.getInstance().logout2(); // signed out, as at the app's start
    }

    @After
    public void stopBackend() {
        // Signing out again after the test keeps this test's connection from carrying into the
        // next one, which expects to start signed out.
        RyImClient.getInstance().logout2();
        backend.stop();
    }

    @Test
    public void aChatMessageOfAJoinedRoomReachesTheChatScreens() {
        List<String> shown = new ArrayList<>();
        // The observer is registered before the service is created so that no posted body is
        // missed; observeForever needs no lifecycle owner.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class)
                .observeForever(body -> shown.add(body.getNickName() + ": " + body.getContent()));
        Robolectric.buildService(IMMessageService.class).create();
        waitFor(() -> RyImClient.getInstance().isConnected());
        ChatRoomManager.getInstance().enterChatRoom("room-7", 0, null);
        // Draining the main looper lets the main-thread callbacks of entering the room run before
        // anything is sent to it.
        shadowOf(Looper.getMainLooper()).idle();

        // The observer joins nickName and content, so this body becomes "fan: goal!".
        ChatRoomManager.getInstance().sendMessage("room-7", "{\"nickName\":\"fan\",\"content\":\"goal!\"}", null);
        waitFor(() -> !shown.isEmpty());

        // Comparing whole lists also checks that exactly one message arrived.
        assertEquals(List.of("fan: goal!"), shown);
    }

    private static void waitFor(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // The assert reports the final state of the condition once the ten-second limit is
        // reached.
        assertTrue(condition.getAsBoolean());
    }
}
