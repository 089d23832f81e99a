package com.galvarel.app.base.common.im.ry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live rooms' chat through the app's RongCloud client: after connecting and joining a chat room, a text sent to
 * that room reaches the receive listeners registered in this process; a text sent to a room not joined does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RyImClientChatRoomTest {

    @Test
    public void textSentToAJoinedRoomReachesItsListeners() {
        RyImClient client = RyImClient.getInstance();
        List<String> received = new ArrayList<>();
        OnReceiveMessageWrapperListener listener = new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                received.add(message.getTargetId() + ":" + ((TextMessage) message.getContent()).getContent());
            }
        };
        RongIMClient.addOnReceiveMessageListener(listener);

        client.connect("app", "user-token", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isConnected());

        client.joinChatRoom2("room-7", null);
        shadowOf(Looper.getMainLooper()).idle();
        client.sendTextMessage("room-7", "goal!", null);
        client.sendTextMessage("room-8", "not joined", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("room-7:goal!"), received);
        RongIMClient.removeOnReceiveMessageListener(listener);
        client.quitChatRoom2("room-7", null);
        client.logout2();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
