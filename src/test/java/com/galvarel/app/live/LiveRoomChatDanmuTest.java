package com.galvarel.app.live;

import static com.galvarel.app.live.LiveRoomPanelsTest.closeRooms;
import static com.galvarel.app.live.LiveRoomPanelsTest.fragment;
import static com.galvarel.app.live.LiveRoomPanelsTest.openRoom;
import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.galvarel.app.base.manager.RongManager;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.fragment.LiveChatFragment;
import com.galvarel.app.live.liveroom.vm.LiveChatVM;
import com.galvarel.app.live.ui.adapter.LiveChatAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** Room 50001's chat on the backend's data: its notice, the text colours a message can take, the viewer's badge
 *  (the demo account is the room's admin) and the 弹幕 that a sent message also is. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomChatDanmuTest {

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
    public void theAdminsColouredMessageShowsWithItsBadgeAndGoesOutAsADanmu() {
        LiveRoomPanelsTest.signIn();
        RongManager.getInstance().login();
        waitFor("IM does not connect", () -> RyImClient.getInstance().isConnected());
        PCLiveActivity activity = openRoom("20001");
        LiveChatFragment chat = fragment(activity, LiveChatFragment.class);
        View chatView = chat.getView();
        waitFor("the room's notice is not shown", () -> shows(chatView, "直播间公告：文明发言，理性观赛，谨防诈骗"));
        LiveChatVM vm = new ViewModelProvider(chat).get(LiveChatVM.class);
        waitFor("the admin's standing in the room is not known", () -> Integer.valueOf(1).equals(vm.identityData.getValue()));

        // The room is entered (entering starts its list afresh) and the input's data has come, so opening the input
        // asks for nothing again and no answer lands after the send.
        LiveChatAdapter entered = (LiveChatAdapter) ((RecyclerView) chatView.findViewById(R.id.recyclerViewChat)).getAdapter();
        waitFor("the room's chat is not entered", () -> entered.getData().stream().anyMatch(b -> "进入直播间".equals(b.getContent())));
        waitFor("the input's data has not come", () -> vm.hasTxtColor && vm.hasBarrage && vm.hashorn);

        // The input's colour icon opens the backend's colours; the second one is picked.
        chatView.findViewById(R.id.et_chat_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        waitFor("the colours are not loaded", () -> vm.chatColorData.getValue() != null);
        input.findViewById(R.id.ivColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = input.findViewById(R.id.rvTextColor);
        assertTrue("the colours do not show", colours.isShown());
        assertEquals(5, colours.getAdapter().getItemCount());
        colours.getChildAt(1).performClick();
        ((EditText) input.findViewById(R.id.et_chat_input)).setText("Red in red");
        input.findViewById(R.id.tv_chat_send).performClick();

        // The message shows in the room's chat in its colour with the admin's badge, and the 弹幕 is kept.
        LiveChatAdapter messages = (LiveChatAdapter) ((RecyclerView) chatView.findViewById(R.id.recyclerViewChat)).getAdapter();
        waitFor("the message is not sent in the room", () -> sent(messages, "Red in red") != null);
        ChatMsgBody said = sent(messages, "Red in red");
        assertEquals("#FF4D4F", said.getContentColor());
        assertEquals("1", said.getIdentity());
        waitFor("the 弹幕 is not kept", () -> backend.recordsJson("/auth/v1/danmu/send").contains("\"barrageContent\":\"Red in red\""));
        assertTrue(backend.recordsJson("/auth/v1/danmu/send").contains("\"chatId\":\"60001\""));
    }

    private static ChatMsgBody sent(LiveChatAdapter messages, String content) {
        for (ChatMsgBody body : messages.getData()) {
            if (content.equals(body.getContent()) && body.getStatus() == 1) {
                return body;
            }
        }
        return null;
    }
}
