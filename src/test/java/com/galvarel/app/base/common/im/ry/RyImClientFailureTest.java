/*
 * Drives two failures through the RongCloud client singleton in a fixed order: a chat-room join
 * while logged out, then a text to a room that was never joined after connecting. Both callbacks
 * append to one list, so the final assertion checks both the codes and their order. The client is
 * logged out at the start and again at the end, so the result does not depend on the connection
 * any other test left behind.
 */
package com.galvarel.app.base.common.im.ry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChatRoomCallback;
import unnamed.ChatRoomManager;
import unnamed.SendMessageCallback;

/**
 * The client's failures reach the chat screens under the names they override: a join while not connected reaches a
 * live room's onFailed (and the room does not count as joined); a text to a room not joined reaches onFail.
 */
@RunWith(RobolectricTestRunner.class)
public class RyImClientFailureTest {

    @Test
    public void joinAndSendFailuresReachTheScreensCallbacks() {
        RyImClient client = RyImClient.getInstance();
        // Logging out first is what makes the join below fail with the channel-invalid code.
        client.logout2();
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> codes = new ArrayList<>();

        // onSuccess records 0, so an unexpected success would show up as a wrong entry instead of
        // going unnoticed.
        client.joinChatRoom2("room-1", new ChatRoomCallback() {
            @Override
            public void onSuccess() {
                codes.add(0);
            }

            @Override
            public void onFailed(int code) {
                codes.add(code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // A failed join must not be recorded as joined in ChatRoomManager.
        assertFalse(ChatRoomManager.getInstance().isJoinSuccess("room-1"));

        // Connecting here means the send below fails because the room was never joined, not
        // because of the connection.
        client.connect("app", "user-token", null);
        shadowOf(Looper.getMainLooper()).idle();
        client.sendTextMessage("room-1", "hello", new SendMessageCallback() {
            @Override
            public void onSuccess(long msgId, String fromAccount, String msgUid, long time) {
                codes.add(0);
            }

            @Override
            public void onFail(int code) {
                codes.add(code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Expected order: the join's RC_NET_CHANNEL_INVALID first, then the send's
        // NOT_IN_CHATROOM.
        assertEquals(List.of(RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID.getValue(),
                RongIMClient.ErrorCode.NOT_IN_CHATROOM.getValue()), codes);
        client.logout2();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
