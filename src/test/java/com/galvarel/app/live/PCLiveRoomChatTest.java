package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.galvarel.app.base.manager.RongManager;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.fragment.LiveChatFragment;
import com.galvarel.app.live.ui.adapter.LiveChatAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.galdanex.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.LiveNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

/** An anchor's room (PCLiveActivity) opened through the navigator shows its chat tab, where a viewer's message is sent. */
@RunWith(RobolectricTestRunner.class)
public class PCLiveRoomChatTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    private ActivityController<PCLiveActivity> opened;

    @After
    public void stopBackend() {
        // the room is left as a user leaves it, so its lucky box doesn't count on into the watch time of later tests
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        backend.stop();
    }

    private static LiveChatFragment chatOf(PCLiveActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveChatFragment) {
                return (LiveChatFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theAnchorsRoomOpensAndItsChatSendsAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // the material tab's page (/MATERIAL/MaterialMatchFragment) is another part's
        SpUtil.putBoolean("switch_live_material", false);
        // a signed-in viewer, connected to IM as the LIVE tab does
        signIn(app);
        RongManager.getInstance().login();
        waitFor("IM does not connect", () -> RyImClient.getInstance().isConnected());
        LiveParams params = new LiveParams();
        params.setAnchorId("20001");
        LiveNavigator.startLive(app, params);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(PCLiveActivity.class.getName(), room.getComponent().getClassName());

        opened = Robolectric.buildActivity(PCLiveActivity.class, room).setup();
        PCLiveActivity activity = opened.get();
        waitFor("the room's chat does not open", () -> chatOf(activity) != null && chatOf(activity).getView() != null);

        // The viewer types in the chat's input and sends: the message goes through the server's check and the IM
        // room and shows in the chat as sent.
        View chatView = chatOf(activity).getView();
        // entering the chat room starts its list afresh: the message is sent once the viewer's own entry shows
        LiveChatAdapter entered = (LiveChatAdapter) ((RecyclerView) chatView.findViewById(R.id.recyclerViewChat)).getAdapter();
        waitFor("the room's chat is not entered", () -> entered.getData().stream().anyMatch(b -> "进入直播间".equals(b.getContent())));
        chatView.findViewById(R.id.et_chat_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_chat_input)).setText("What a goal");
        input.findViewById(R.id.tv_chat_send).performClick();
        RecyclerView chat = chatView.findViewById(R.id.recyclerViewChat);
        LiveChatAdapter messages = (LiveChatAdapter) chat.getAdapter();
        waitFor("the message is not sent in the room", () -> {
            for (ChatMsgBody body : messages.getData()) {
                if ("What a goal".equals(body.getContent()) && body.getStatus() == 1) {
                    return true;
                }
            }
            return false;
        });
    }

    private static void signIn(Application app) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }
}
