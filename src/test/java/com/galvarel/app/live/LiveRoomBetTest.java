/*
 * Drives the bet panel of an anchor's room against a local backend started from the data directory
 * before each test. Each test opens the room as a signed-in account and waits for
 * BetWinRateFragment to show the match. It taps one side to open the stake dialog, then checks the
 * panel, the stored user's balance and what the backend recorded. Rooms opened through
 * LiveRoomPanelsTest.openRoom live in that class's shared list, while the room from openRoomAs is
 * held in ownRoom, so teardown closes both.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveRoomPanelsTest.closeRooms;
import static com.galvarel.app.live.LiveRoomPanelsTest.fragment;
import static com.galvarel.app.live.LiveRoomPanelsTest.openRoom;
import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.vm.LiveBetVM;
import com.galvarel.app.live.ui.fragment.BetWinRateFragment;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.LiveNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

/** Room 50001's bet on its match (Red vs Blue): a stake is paid from the account's balance (kept in hundredths of a
 *  球钻) and counted in the bet's totals; a stake above the balance is not taken. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomBetTest {

    /**
     * A new backend is started for each test and stopped in teardown, so records from one test do
     * not carry into the next.
     */
    private BackendServer backend;
    /**
     * This is set only by openRoomAs, whose controller is not put in LiveRoomPanelsTest's shared
     * list, so closeRooms would not reach it.
     */
    private ActivityController<PCLiveActivity> ownRoom;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // It is null when the test opened its room through openRoom.
        if (ownRoom != null) {
            ownRoom.pause().stop().destroy();
        }
        closeRooms();
        backend.stop();
    }

    private static View betPanel(PCLiveActivity activity) {
        // The fragment is looked up on every poll because it can be absent, or have no view, while
        // the room is still loading. "Red" is the home team, so its presence means the bet data
        // has been bound.
        waitFor("the room's bet is not shown", () -> fragment(activity, BetWinRateFragment.class) != null
                && fragment(activity, BetWinRateFragment.class).getView() != null
                && shows(fragment(activity, BetWinRateFragment.class).getView(), "Red"));
        // Finding the panel's text is not enough on its own; the bet title in the activity must
        // also be on screen.
        assertTrue(activity.findViewById(R.id.layout_bet_title).isShown());
        return fragment(activity, BetWinRateFragment.class).getView();
    }

    /**
     * side is the view id of one team's confirm area. Idling the main looper lets the posted
     * dialog show. The dialog is then found by its expected-winnings text, and the result is null
     * if no such dialog is showing.
     */
    private static Dialog stakeOn(View panel, int side) {
        panel.findViewById(side).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return LiveRoomPanelsTest.dialogShowing("预计可得 ");
    }

    @Test
    public void aStakeIsPaidFromTheBalanceAndCountedInTheBet() {
        // Anchor 20001's room carries the Red vs Blue bet. openRoom signs in as the demo account.
        PCLiveActivity activity = openRoom("20001");
        View panel = betPanel(activity);
        // Before any stake, the backend's data gives 12 participants and a total of 3600.
        assertTrue(shows(panel, "参与人数：12人"));
        assertTrue(shows(panel, "3600"));

        Dialog stake = stakeOn(panel, R.id.cl_bet_match_left_confirm);
        // The dialog shows the raw balance 52000, which is in hundredths and so 520.
        waitFor("the balance is not read", () -> "52000".contentEquals(((TextView) stake.findViewById(R.id.tv_bet_dialog_balance)).getText()));
        // Two taps on the ten button build a stake of 20.
        stake.findViewById(R.id.tv_bet_dialog_ten).performClick();
        stake.findViewById(R.id.tv_bet_dialog_ten).performClick();
        stake.findViewById(R.id.tv_bet_dialog_confirm).performClick();

        waitFor("the stake is not taken", () -> "投注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bet read again counts the stake on the home side; the balance is 20 球钻 lower everywhere.
        waitFor("the stake is not counted", () -> shows(panel, "参与人数：13人") && shows(panel, "3620"));
        assertTrue(shows(panel, "合计5720球钻"));
        // 52000 - 20 × 100 = 50000, which is 500 whole, the same value as the wallet record below.
        waitFor("the balance left is not kept", () -> "50000".equals(UserManager.getUserInfo().getRawBalance()));
        assertTrue(backend.recordsJson("/accounts").contains("\"balance\":\"50000\""));
        assertTrue(backend.recordsJson("-usercenter/app/wallet/amount").contains("\"balance\":500"));
    }

    @Test
    public void aStakeAboveTheBalanceIsNotTaken() {
        // The second account's balance reads as "0", so any stake is above it.
        PCLiveActivity activity = openRoomAs("13800000002", "20001");
        View panel = betPanel(activity);
        Dialog stake = stakeOn(panel, R.id.cl_bet_match_right_confirm);
        // A ViewModelProvider on the fragment returns the same LiveBetVM the fragment uses, so its
        // LiveData shows the dialog's requests.
        LiveBetVM bets = new ViewModelProvider(fragment(activity, BetWinRateFragment.class)).get(LiveBetVM.class);
        waitFor("the balance is not read", () -> bets.betBalanceResult.getValue() != null
                && "0".contentEquals(((TextView) stake.findViewById(R.id.tv_bet_dialog_balance)).getText()));
        // The input is held to the balance, so the stake is below the least one.
        ((TextView) stake.findViewById(R.id.et_bet_dialog_input)).setText("20");
        // With a balance of 0, the typed 20 is replaced by 0.
        assertEquals("0", ((TextView) stake.findViewById(R.id.et_bet_dialog_input)).getText().toString());
        stake.findViewById(R.id.tv_bet_dialog_confirm).performClick();
        // The client refuses the stake itself, before any request is sent.
        assertEquals("需输入大于10的球钻", ShadowToast.getTextOfLatestToast());

        // A stake sent anyway is refused by the backend, and nothing is kept.
        bets.commitBet("8101", 2000, 2);
        // A direct commit skips the dialog's checks and shows how the backend answers.
        waitFor("the stake is not refused", () -> bets.betCommitResult.getValue() != null);
        assertEquals("球钻余额不足", bets.betCommitResult.getValue().getMessage());
        // An empty JSON array means the backend recorded no commit.
        assertEquals("[]", backend.recordsJson("/auth/v1/bet/commit"));
        // The participant count is still the 12 it started with, so the refused stake did not
        // count.
        assertTrue(shows(panel, "参与人数：12人"));
    }

    /** Opens an anchor's room signed in with this account, as LiveRoomPanelsTest.openRoom does for the demo one. */
    private PCLiveActivity openRoomAs(String mobile, String anchorId) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the same material switch that openRoom sets, so both helpers open the room with the
        // same tabs.
        SpUtil.putBoolean("switch_live_material", false);
        UserLoginPresenter login = new UserLoginPresenter(app);
        // Every account in the backend's data is reached with this password and country code.
        login.sendLoginByPass(mobile, "demo1234", "86");
        waitFor("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        LiveNavigator.startLive(app, params);
        // The navigator only starts an intent. Robolectric records that intent, and the test
        // builds the activity from it.
        Intent room = shadowOf(app).getNextStartedActivity();
        // setup runs create, start and resume. Unlike openRoom, the room is not made visible.
        ownRoom = Robolectric.buildActivity(PCLiveActivity.class, room).setup();
        return ownRoom.get();
    }
}
