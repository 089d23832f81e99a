/*
 * Checks two receive paths through the same client singleton. Chat messages in a room entered
 * through ChatRoomManager are parsed from their JSON text into ChatMsgBody and handed to the
 * consumers registered on ImMessageListener, while a text in the room RoomIdConfig names as the
 * main room goes, as room key and raw content, to the listener set on RoomIdConfig. Each test
 * connects first and idles the main looper after every step whose work is posted; tearDown clears
 * the consumers and logs out.
 */
package com.galvarel.app.base.common.im.ry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChatRoomManager;
import unnamed.ImMessageListener;
import unnamed.RoomIdConfig;

/**
 * Receiving through the IM client: a chat message sent to a joined chat room reaches the chat consumer as its
 * ChatMsgBody (a room not joined is not handed on), and a text pushed to the main push room reaches the main room's
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RyMessageReceiveTest {

    private final RyImClient client = RyImClient.getInstance();

    @After
    public void tearDown() {
        // Consumers are held by a singleton, so one left behind would receive the next test's
        // messages.
        ImMessageListener.getInstance().clear();
        client.logout2();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatMessageInAJoinedRoomReachesTheConsumer() {
        List<String> received = new ArrayList<>();
        client.connect("app", "user-token", null);
        idle();
        // The consumer records the parsed nickName and content fields of each body.
        ImMessageListener.getInstance().addConsumer((ChatMsgBody body) -> received.add(body.getNickName() + ": " + body.getContent()));
        ChatRoomManager.getInstance().enterChatRoom("match-9", 0, null);
        idle();

        // This JSON is expected to arrive as nickName "fan" and content "goal!".
        ChatRoomManager.getInstance().sendMessage("match-9", "{\"nickName\":\"fan\",\"content\":\"goal!\"}", null);
        client.joinChatRoom2("other", null);
        idle();
        // "other" is joined and then left before the text below is sent to it, so that text must
        // not reach the consumer.
        ChatRoomManager.getInstance().leaveChatRoom("other", null);
        client.sendTextMessage("other", "{\"content\":\"left\"}", null);
        idle();

        // Only the match-9 message is expected; nothing from "other" appears.
        assertEquals(List.of("fan: goal!"), received);
    }

    @Test
    public void textInTheMainPushRoomReachesItsListener() {
        List<String> received = new ArrayList<>();
        client.connect("app", "user-token", null);
        idle();
        // The listener receives the room key and the message content as two separate values.
        RoomIdConfig.getInstance().setMainRoomListener((key, content) -> received.add(key + " " + content));
        String mainRoom = RoomIdConfig.getInstance().getMainRoomId();
        RoomIdConfig.getInstance().joinRoom(mainRoom, null);
        idle();

        ChatRoomManager.getInstance().sendMessage(mainRoom, "{\"type\":\"gift\"}", null);
        idle();

        // The key is the main room id and the content arrives as the unchanged JSON string.
        assertEquals(List.of(mainRoom + " {\"type\":\"gift\"}"), received);
    }
}
