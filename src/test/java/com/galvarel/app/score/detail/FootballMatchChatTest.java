/*
 * Drives a signed-in viewer from the score list into a football match and through its chat tab.
 * The steps are sign-in against the local backend, IM login, opening the screen from the
 * navigator's intent, and sending a message that must reach status 1 in the chat list. The file
 * also holds waitFor, the polling helper the other detail tests import. waitFor advances
 * Robolectric's main looper in 16 ms steps while real time passes for the backend's answers.
 */
package com.galvarel.app.score.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.galvarel.app.base.manager.RongManager;
import com.galvarel.app.score.ui.detail.activity.FootballMatchActivity;
import com.galvarel.app.score.ui.detail.adapter.chat.LiveChatHolder;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.galdanex.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.LiveRoomNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

/** A football match opened from the score list shows the match and its tabs; its chat tab sends a message. */
@RunWith(RobolectricTestRunner.class)
public class FootballMatchChatTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns at once when the condition already holds, checking it before any idling. Otherwise
     * it alternates a 16 ms step of the main looper's clock with a 10 ms real sleep, so both
     * posted work and background replies can progress. After 10 seconds of wall time it throws an
     * AssertionError carrying the given text; an interrupt also becomes an AssertionError.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Finds the chat fragment among the activity's fragments, or null until the chat tab's page
     * has been added.
     */
    private static MatchLiveChatFragment chatOf(FootballMatchActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchLiveChatFragment) {
                return (MatchLiveChatFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theMatchOpensWithItsTabsAndItsChatSendsAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // Fixed before navigation, so the stored value does not depend on an earlier test.
        SpUtil.putBoolean("switch_live_material", false);
        // Sign-in and the IM connection both come before the screen is built, so the chat tab
        // starts with a stored user and a connected client.
        signIn(app);
        RongManager.getInstance().login();
        // The test waits for isConnected so that the send below goes through a connected client.
        waitFor("IM does not connect", () -> RyImClient.getInstance().isConnected());

        LiveRoomNavigator.openMatchDetail(app, 9001, 1);
        // Robolectric records the start instead of running it; the intent is checked to target the
        // football screen and then built into an activity with setup().
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FootballMatchActivity.class.getName(), detail.getComponent().getClassName());
        FootballMatchActivity activity = Robolectric.buildActivity(FootballMatchActivity.class, detail).setup().get();

        // the match's teams in the title and its tabs, the chat ("Talk ball") second
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor("the match's tabs do not show", () -> tabs.getTabCount() > 0);
        assertEquals("Red Town FC", ((TextView) activity.findViewById(R.id.tvTitle2Host)).getText().toString());
        // the header names the league alone: the match info gives no round
        assertEquals("Premier League", ((TextView) activity.findViewById(R.id.tvMatchLeagueName)).getText().toString());
        assertEquals(app.getString(R.string.score_match_info), tabs.getTitleView(0).getText().toString());
        assertEquals(app.getString(R.string.score_talk_ball), tabs.getTitleView(1).getText().toString());

        // A signed-in viewer types in the chat tab and sends: the message passes the word filter and goes through the
        // IM room, and its row shows it as sent.
        waitFor("the chat tab does not open", () -> chatOf(activity) != null && chatOf(activity).getView() != null);
        View chatView = chatOf(activity).getView();
        ((EditText) chatView.findViewById(R.id.et_chat_input)).setText("What a goal");
        // The send is a click on tv_chat_send, the same path a tap takes, made after the text is
        // placed in the input field.
        chatView.findViewById(R.id.tv_chat_send).performClick();
        RecyclerView chat = chatView.findViewById(R.id.msgRecyclerView);
        // The adapter is read once; the wait below rereads its data list in each round, since the
        // message's row may be added or updated later.
        LiveChatHolder messages = (LiveChatHolder) chat.getAdapter();
        waitFor("the message is not sent in the room", () -> {
            for (ChatMsgBody body : messages.getData()) {
                // A row counts only when both its content and its status match, so a row with the
                // text but another status keeps the wait going.
                if ("What a goal".equals(body.getContent()) && body.getStatus() == 1) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Logs in through the presenter with a fixed test account, waits for its LiveData to hold a
     * result, then stores the returned token and user through UserManager for the rest of the
     * test.
     */
    private static void signIn(Application app) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }
}
