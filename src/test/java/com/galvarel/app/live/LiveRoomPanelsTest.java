/*
 * Tests the panels of an anchor's room against a local backend started from the data directory
 * before each test, and serves its helpers to the other room tests. The static list rooms holds
 * each controller that openRoom creates, and closeRooms must run in teardown to destroy and forget
 * them. A typical test signs in, opens the room from the navigator's intent and finds fragments by
 * type. It finds views and dialogs by the text they show, taps them, waits for the outcome, and
 * then checks toasts, started intents and the requests the backend recorded.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvarel.app.base.common.im.ry.RyImClient;
import com.galvarel.app.base.manager.RongManager;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.fragment.LiveChatFragment;
import com.galvarel.app.live.liveroom.fragment.LiveLuckyPkgFragment;
import com.galvarel.app.live.liveroom.fragment.LiveMatchDetailFragment;
import com.galvarel.app.live.liveroom.fragment.LiveOfflineFragment;
import com.galvarel.app.live.liveroom.fragment.LivePrivateChatFragment;
import com.galvarel.app.live.liveroom.fragment.LivePromotionFragment;
import com.galvarel.app.live.widget.LuckyPkgButton;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import backend.BackendServer;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;

import unnamed.BundleUtils;
import unnamed.DateFormatUtils;
import unnamed.LiveNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

/** The panels of an anchor's room (PCLiveActivity, opened through the navigator) on the backend's data: gifts paid
 *  from the wallet, the fans' rank, the private chat, the lucky packages, the match's live score and the offline
 *  page; the admin's user card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomPanelsTest {

    /**
     * A new backend is started for each test, so its records start empty.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // The rooms are closed first, then the backend is stopped.
        closeRooms();
        backend.stop();
    }

    /**
     * This is static so that openRoom calls from other test classes add to it, and so that their
     * teardown can close the rooms through closeRooms.
     */
    private static final List<ActivityController<PCLiveActivity>> rooms = new ArrayList<>();

    /** Leaves the rooms opened (their players, timers and IM rooms end with them). */
    static void closeRooms() {
        // pause, stop and destroy follow the activity lifecycle order that ActivityController
        // expects after setup.
        for (ActivityController<PCLiveActivity> room : rooms) {
            room.pause().stop().destroy();
        }
        // Clearing the list keeps the next test from destroying controllers that are already
        // destroyed.
        rooms.clear();
    }

    /**
     * Logs in as the demo account by password. Once its answer arrives, the token and user are
     * stored so the room's later requests are made signed in.
     */
    static void signIn() {
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    /** A signed-in viewer opens an anchor's room as the app's anchor cards do. */
    static PCLiveActivity openRoom(String anchorId) {
        Application app = RuntimeEnvironment.getApplication();
        // the material tab's page (/MATERIAL/MaterialMatchFragment) is another part's
        SpUtil.putBoolean("switch_live_material", false);
        signIn();
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        LiveNavigator.startLive(app, params);
        // Takes the intent the navigator just started; the room activity is built from it instead
        // of being launched.
        Intent room = shadowOf(app).getNextStartedActivity();
        // visible() attaches the window, which is needed for the isShown and width checks in the
        // tests.
        ActivityController<PCLiveActivity> controller = Robolectric.buildActivity(PCLiveActivity.class, room).setup().visible();
        rooms.add(controller);
        PCLiveActivity activity = controller.get();
        // The room counts as open only once the chat fragment has a view. Tests that read the chat
        // right after this depend on that.
        waitFor("the room's chat does not open", () -> fragment(activity, LiveChatFragment.class) != null
                && fragment(activity, LiveChatFragment.class).getView() != null);
        return activity;
    }

    /**
     * Returns the first fragment of the type among the activity's top-level fragments, or null.
     * Child fragments nested inside them are not searched.
     */
    static <T extends Fragment> T fragment(PCLiveActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Matches a tab by its exact title and moves the ViewPager to it. A missing tab fails the test
     * at once rather than returning quietly.
     */
    static void selectTab(PCLiveActivity activity, String title) {
        SlidingTabLayout tabs = activity.findViewById(R.id.slidingTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError("the room has no tab " + title);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, in child
     * order. contentEquals compares characters only, so spans on the text do not matter.
     */
    static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTicketGiftWithAnEmptyWalletAsksToRechargeAndTheBagIsEmpty() {
        PCLiveActivity activity = openRoom("20001");
        View chat = fragment(activity, LiveChatFragment.class).getView();
        // The chat's gift entry opens the gift dialog, which is the latest dialog right after the
        // tap.
        chat.findViewById(R.id.layoutGift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        waitFor("the gifts are not listed", () -> text(gifts.getWindow().getDecorView(), "1球票") != null);
        View gift = text(gifts.getWindow().getDecorView(), "1球票");
        // The label sits inside its gift item, so the test climbs the parents to the item's
        // container, which holds the click handler.
        while (gift.getId() != R.id.git_contanner) {
            gift = (View) gift.getParent();
        }
        gift.performClick();
        gifts.findViewById(R.id.tv_send).performClick();
        // The wallet holds no tickets: the room asks to recharge and the recharge goes to the wallet.
        assertEquals("球票余额不足", ShadowToast.getTextOfLatestToast());
        // The recharge dialog is found by its message among the showing dialogs.
        Dialog recharge = dialogShowing("球票余额不足,请前往充值");
        assertNotNull(recharge);
        recharge.findViewById(R.id.news_dialog_confirm).performClick();
        // The recharge confirm starts the wallet activity, checked by class name because the class
        // lives in another module.
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvarel.app.user.ui.account.activity.WalletActivity", wallet.getComponent().getClassName());
        // Nothing bought: the props bag is empty.
        gifts.findViewById(R.id.rl_chat_pack).performClick();
        waitFor("the empty props bag is not shown", () -> shows(gifts.getWindow().getDecorView(), "背包空空如也"));
    }

    @Test
    public void theRankTabListsTheAnchorsFans() {
        PCLiveActivity activity = openRoom("20001");
        selectTab(activity, "排行榜");
        waitFor("the anchor's fans are not ranked", () -> shows(activity.getWindow().getDecorView(), "Big fan"));
        // the room's pages get the room under its bar, and a fan's row is a tappable row of its own
        waitFor("a fan's row has no room", () -> activity.findViewById(R.id.ll_root_view).getHeight() > 0);
    }

    @Test
    public void thePrivateChatTabOpensTheRoomsPrivatePage() {
        // The room keeps the backend's private-chat switch for the next visit.
        openRoom("20001");
        // The first visit reads the backend's private-chat switch, and closing that room must keep
        // it stored. The second visit then has the private tab.
        closeRooms();
        waitFor("the private-chat switch is not kept", () -> SpUtil.getBoolean("show_private_chat", false));
        PCLiveActivity activity = openRoom("20001");
        selectTab(activity, "私聊");
        LivePrivateChatFragment privateChat = fragment(activity, LivePrivateChatFragment.class);
        waitFor("the private chat does not open", () -> privateChat.getView() != null);
        WebView page = findWebView(privateChat.getView());
        assertNotNull(page);
        // The expected URL comes from the backend's data for this room.
        waitFor("the private page is not loaded", () -> "https://h5.invalid/private-chat".equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void theLuckyPackageButtonOpensTheRoomsPackages() {
        PCLiveActivity activity = openRoom("20001");
        // A non-empty countdown text means the packages have loaded and been bound.
        waitFor("the lucky packages do not load", () -> fragment(activity, LiveLuckyPkgFragment.class) != null
                && fragment(activity, LiveLuckyPkgFragment.class).getView() != null
                && ((TextView) fragment(activity, LiveLuckyPkgFragment.class).getView().findViewById(R.id.tv_red_pack_time)).length() > 0);
        // The first child of layout_parent is the package button. Its filter view must be laid out
        // with a width to count as shown.
        LuckyPkgButton button = (LuckyPkgButton) ((ViewGroup) fragment(activity, LiveLuckyPkgFragment.class).getView()
                .findViewById(R.id.layout_parent)).getChildAt(0);
        assertTrue("the room shows no lucky package", button.getFilterView().isShown() && button.getFilterView().getWidth() > 0);
        // The chat's 红包 entry opens the packages through the room's event.
        fragment(activity, LiveChatFragment.class).getView().findViewById(R.id.layoutRedPacket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog packages = null;
        // The loop does not stop at the first match, so the last showing dialog with the package
        // layout is the one kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.layout_has_lucky_pkg) != null) {
                packages = d;
            }
        }
        assertNotNull("the packages do not open", packages);
        assertTrue(packages.findViewById(R.id.layout_has_lucky_pkg).isShown());
        assertTrue(shows(packages.getWindow().getDecorView(), "红包记录"));

        // In its last ten seconds the package opens to a tap, and the grab's amount shows in the result.
        View panel = packages.getWindow().getDecorView();
        // Advances the looper's clock 52 seconds so the package countdown reaches the span in
        // which the open control shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
        assertTrue(panel.findViewById(R.id.layout_open_click).isShown());
        panel.findViewById(R.id.layout_open_click).performClick();
        waitFor("the grab's result does not show", () -> dialogShowing("恭喜获得 5 球钻") != null);
        dialogShowing("恭喜获得 5 球钻").dismiss();
        panel.findViewById(R.id.layout_open_click).performClick();
        // A second grab of the same package is refused with a toast and does not credit again.
        waitFor("a second grab is not refused", () -> "你已经抢过这个红包了".equals(ShadowToast.getTextOfLatestToast()));

        // The records list the room's packages; sending one asks for its amount, is paid from the balance and joins them.
        text(panel, "红包记录").performClick();
        waitFor("the records do not list the package", () -> shows(panel, "20球钻"));
        // a name longer than four characters is cut and marked once
        assertTrue(shows(panel, "Big ..."));
        text(panel, "返回").performClick();
        panel.findViewById(R.id.bt_lucky_pkg).performClick();
        text(panel, "发送").performClick();
        // Sending with no amount is refused on the client with a toast.
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        ((TextView) panel.findViewById(R.id.et_input_mount)).setText("10");
        ((TextView) panel.findViewById(R.id.et_input_num)).setText("2");
        text(panel, "发送").performClick();
        // With enough balance, sending leads to a payment confirm step.
        assertTrue("the balance does not cover the package", shows(panel, "确认支付"));
        text(panel, "确认支付").performClick();
        waitFor("the package is not sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        text(panel, "红包记录").performClick();
        waitFor("the sent package is not listed", () -> shows(panel, "10球钻") && shows(panel, "Demo..."));

        // The grab's 5 球钻 were credited and the package was paid: the next payment page shows the balance (kept in
        // hundredths of a 球钻) 5 球钻 lower, and a package above it is refused.
        waitFor("the balance is not read again", () -> "51500".equals(UserManager.getUserInfo().getRawBalance()));
        // The raw balance 51500 is 515 whole: 520 at the start, plus 5 from the grab, minus the 10
        // package. Hence 10 shows the balance, and 520, above 515, shows the shortfall.
        for (String amount : new String[]{"10", "520"}) {
            text(panel, "返回").performClick();
            panel.findViewById(R.id.bt_lucky_pkg).performClick();
            ((TextView) panel.findViewById(R.id.et_input_mount)).setText(amount);
            ((TextView) panel.findViewById(R.id.et_input_num)).setText("2");
            text(panel, "发送").performClick();
            assertTrue(shows(panel, amount.equals("10") ? "余额: 515球钻" : "余额不足(余额515球钻)"));
        }
        // The last pass, with 520, leaves the recharge offer on screen.
        assertTrue(shows(panel, "去充值"));
    }

    @Test
    public void theLuckyBoxCountsTheWatchTimeAndOpensWithItsPrize() {
        // 6 of the first box's 8 seconds were watched today already, 2 are left to watch
        String key = "10001_" + DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd") + "_1";
        // The watch time is stored under today's key before the room opens, so the room reads it
        // when the box starts counting.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putLong(key, 5000);
        PCLiveActivity activity = openRoom("20001");
        // The countdown must first show one second left, and the box must then turn to its open
        // state.
        waitFor("the lucky box does not count down", () -> shows(activity.getWindow().getDecorView(), "00:01"));
        waitFor("the watched box does not open", () -> shows(activity.getWindow().getDecorView(), "开启"));
        ((View) text(activity.getWindow().getDecorView(), "开启").getParent()).performClick();
        waitFor("the boxes do not show", () -> dialogShowing("开宝箱") != null);
        Dialog boxes = dialogShowing("开宝箱");
        ((View) text(boxes.getWindow().getDecorView(), "开宝箱").getParent()).performClick();
        // The prize text shows in the boxes dialog, and the claim's toast is checked after it.
        waitFor("the box's prize does not show", () -> shows(boxes.getWindow().getDecorView(), "10球票"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLuckyBoxCountsOnWhenThePlayerTurnsBackToPortrait() {
        // none of the first box's 8 seconds was watched today, 7 are left to watch
        String key = "10001_" + DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd") + "_1";
        // Zero stored watch time makes the countdown start from its full length.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putLong(key, 0);
        PCLiveActivity activity = openRoom("20001");
        waitFor("the lucky box does not count down", () -> activity.findViewById(R.id.tv_box_open) != null
                && ((TextView) activity.findViewById(R.id.tv_box_open)).getText().toString().startsWith("00:0"));
        // The orientation event's key carries the room's liveUUID, which is read from the
        // promotion fragment's arguments.
        LiveRoomParams params = BundleUtils.getArgument(fragment(activity, LivePromotionFragment.class).getArguments(), LiveRoomParams.class);
        // Idling between the two posts delivers the landscape event before the portrait one, so
        // the box sees both turns.
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).post(false);
        waitFor("the box does not count on in portrait", () -> shows(activity.getWindow().getDecorView(), "开启"));
    }

    @Test
    public void theRoomShowsTheAnchorsId() {
        PCLiveActivity activity = openRoom("20001");
        waitFor("the anchor's id is not shown", () -> shows(activity.getWindow().getDecorView(), "主播ID:20001"));
    }

    @Test
    public void theOfflinePageShowsTheAnchorsNextLive() {
        // Anchor 20003 is offline in the backend's data, so the room shows the offline fragment
        // with the next scheduled live.
        PCLiveActivity activity = openRoom("20003");
        LiveOfflineFragment offline = fragment(activity, LiveOfflineFragment.class);
        waitFor("the next live is not shown", () -> offline.getView() != null
                && shows(offline.getView(), "下一场直播 : Demo league"));
        assertTrue(shows(offline.getView(), "Green vs Gold"));
    }

    @Test
    public void theMatchPanelOpensTheMatchsLiveScore() {
        PCLiveActivity activity = openRoom("20001");
        LiveMatchDetailFragment match = fragment(activity, LiveMatchDetailFragment.class);
        // The panel shows a while after the room's match (football, from the backend) is known.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor("the match's live score is not shown", () -> match.getView().findViewById(R.id.layout_parent).isShown()
                && match.getChildFragmentManager().findFragmentById(R.id.flContent) != null);
        // The class is checked by simple name because it is not imported in this test.
        assertEquals("LiveScoreFootballFragment", match.getChildFragmentManager().findFragmentById(R.id.flContent).getClass().getSimpleName());
    }

    @Test
    public void theRoomsAdminMutesAUserFromTheCardAndDeletesAMessage() {
        // Connected to IM as the LIVE tab does, so the room's chat is entered.
        signIn();
        // The room's chat is entered only with an IM connection, so the test logs in to IM and
        // waits before opening the room.
        RongManager.getInstance().login();
        waitFor("IM does not connect", () -> RyImClient.getInstance().isConnected());
        PCLiveActivity activity = openRoom("20001");
        RecyclerView chat = fragment(activity, LiveChatFragment.class).getView().findViewById(R.id.recyclerViewChat);
        // Entering the chat room starts the list afresh; the viewer's own entry shows once it is entered.
        waitFor("the room's chat is not entered", () -> rowOf(chat, "进入直播间") != null);
        // Another viewer's message reaches the room's chat as IM hands it on.
        ChatMsgBody said = new ChatMsgBody();
        // Message type 0 is used for a plain chat message. The msgUid is what the delete request
        // must carry later.
        said.setMsgType(0);
        said.setUserId("10005");
        said.setNickName("Match fan");
        said.setContent("Offside!");
        said.setMsgUid("uid-offside");
        // Posting on the chat's receive key hands the message to the room as the IM client would.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(said);
        waitFor("the message is not shown", () -> rowOf(chat, "Offside!") != null);
        // The name opens the card; the demo account manages room 50001, so the card offers the actions.
        tapSpan(rowOf(chat, "Offside!"), "Match fan:");
        Dialog card = ShadowDialog.getLatestDialog();
        waitFor("the card offers no actions", () -> card.findViewById(R.id.layout_card_actions).isShown());
        assertTrue(shows(card.getWindow().getDecorView(), "Match fan"));
        card.findViewById(R.id.tv_card_mute).performClick();
        AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the mute-duration list is the choice recorded as time 30.
        shadowOf(times.getListView()).performItemClick(1);
        waitFor("the mute is not shown", () -> shows(card.getWindow().getDecorView(), "已禁言")
                && card.findViewById(R.id.tv_card_unmute).isShown());
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        // The mute request must name the muted user and room 50001.
        assertTrue(backend.recordsJson("/anonymous/v1/chat/user/info").contains("\"userId\":\"10005\",\"roomId\":\"50001\""));
        assertTrue(backend.recordsJson("/anonymous/v1/chat/user/info").contains("\"time\":\"30\""));
        card.findViewById(R.id.tv_card_close).performClick();
        // The message's text offers its deletion.
        tapSpan(rowOf(chat, "Offside!"), "Offside!");
        AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message's text opens a list whose item 0 deletes it.
        shadowOf(delete.getListView()).performItemClick(0);
        waitFor("the message is not deleted", () -> rowOf(chat, "Offside!") == null);
        // The delete request carries the message's uid.
        assertTrue(backend.recordsJson("/auth/v1/chat/delete").contains("uid-offside"));
    }

    /** The chat row whose text holds this. */
    private static TextView rowOf(RecyclerView chat, String said) {
        // Only rows laid out as children are searched, so a message scrolled out of view is not
        // found.
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView text = chat.getChildAt(i).findViewById(R.id.userMsgContent);
            if (text != null && text.getText().toString().contains(said)) {
                return text;
            }
        }
        return null;
    }

    private static void tapSpan(TextView text, String part) {
        Spanned spanned = (Spanned) text.getText();
        // The clickable span is found by where the given part sits in the text.
        int start = spanned.toString().indexOf(part);
        // The first ClickableSpan over that part gets the click, with the TextView as its widget.
        spanned.getSpans(start, start + part.length(), ClickableSpan.class)[0].onClick(text);
        // Idling lets the dialog that the span posts come up before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first showing dialog whose window holds the text, or null when none does.
     */
    static Dialog dialogShowing(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), message)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first WebView in child order, or null when the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
