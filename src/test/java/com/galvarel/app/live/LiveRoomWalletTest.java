/*
 * Exercises the live room's paid features end to end under Robolectric. Each test opens a room,
 * the match chat or the VIP page, drives its sheet or dialog by clicks, and checks both what the
 * screen shows and what the stub backend stored for account 10001. A fresh backend is started for
 * each test. Screens built here are kept in a list and torn down after each test, before the
 * shared helpers close their rooms and the backend stops. The accounts store keeps balances in
 * hundredths of the 球钻 shown, while the wallet-amount store keeps whole 球钻.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveRoomPanelsTest.closeRooms;
import static com.galvarel.app.live.LiveRoomPanelsTest.dialogShowing;
import static com.galvarel.app.live.LiveRoomPanelsTest.fragment;
import static com.galvarel.app.live.LiveRoomPanelsTest.openRoom;
import static com.galvarel.app.live.LiveRoomPanelsTest.text;
import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.VipHomeParam;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.fragment.LiveChatFragment;
import com.galvarel.app.live.liveroom.fragment.LiveLuckyPkgFragment;
import com.galvarel.app.live.liveroom.vm.LiveChatVM;
import com.galvarel.app.live.ui.activity.VipHomeActivity;
import com.galvarel.app.live.ui.fragment.VipDataFragment;
import com.galvarel.app.score.ui.detail.activity.FootballMatchActivity;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.galvarel.app.score.ui.detail.vm.MatchLiveChatVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.DateFormatUtils;
import unnamed.LiveHttpApi;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;
import unnamed.SpUtil;
import unnamed.UserManager;

/** The live room's gifts and wallet on the backend's one stored account: gifts sent from the room's and the match
 *  chat's sheets are paid from it (球钻 balance, 球票), lucky packages and boxes credit it, VIP is bought from it;
 *  horns and the bag's props are used up and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveRoomWalletTest {

    /**
     * Started for each test from the stub data; the emperor test stops it and starts one on its
     * own data, which the teardown then stops.
     */
    private BackendServer backend;
    /**
     * Activity controllers that the tests build themselves, kept so that the teardown can pause,
     * stop and destroy each one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        closeRooms();
        backend.stop();
    }

    /** The demo account's (10001) stored record of an endpoint's store. */
    private JsonObject stored(String store, String by) {
        // Parses the store's records as a JSON array and returns the first whose field named by
        // `by` reads 10001. If there is no such record, the test fails instead of getting null.
        for (JsonElement e : JsonParser.parseString(backend.recordsJson(store)).getAsJsonArray()) {
            if ("10001".equals(e.getAsJsonObject().get(by).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no record of 10001 in " + store);
    }

    /** Opens a chat's sheet and waits until the chat's model has taken in both reads of the account's points (the
     *  one its opening asked and the sheet's), so none lands after a send. */
    private static void openWithItsRead(MutableLiveData<UserInfo> points, Runnable open) {
        // A one-element array, because the lambda below may only capture effectively final locals
        // yet must count.
        int[] reads = new int[1];
        Observer<UserInfo> counter = info -> reads[0]++;
        // a value already taken in is handed to the counter at once
        points.observeForever(counter);
        open.run();
        // The count reaches 2 only after the sheet's own read, whether or not the opening's read
        // had arrived before the counter was attached.
        waitFor("the sheet's read of the account does not come back", () -> reads[0] >= 2);
        // Removed so that the forever observer does not keep counting for the rest of the test.
        points.removeObserver(counter);
    }

    /** The balance the app keeps for the user (hundredths). */
    private static double balance() {
        // Parsed from the raw balance string; for example, "51000" after a 10-球钻 trophy is paid
        // from 520 球钻.
        return Double.parseDouble(UserManager.getUserInfo().getRawBalance());
    }

    private static Dialog openSheet(PCLiveActivity room) {
        LiveChatFragment chat = fragment(room, LiveChatFragment.class);
        // Taken from the chat fragment's ViewModelProvider, so this is the same LiveChatVM
        // instance the chat itself uses.
        openWithItsRead(new ViewModelProvider(chat).get(LiveChatVM.class).userPointData,
                () -> chat.getView().findViewById(R.id.layoutGift).performClick());
        // The sheet is taken as the latest dialog shown, so no other dialog may appear between the
        // click and this call.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a gift (or a pack) of the sheet by its name. */
    private static void pick(Dialog sheet, String name) {
        // Finds the view showing the name, then climbs parents to the tile container with id
        // git_contanner, whose click selects the item. A name outside any tile makes the climb
        // pass the root and fail.
        View tile = text(sheet.getWindow().getDecorView(), name);
        while (tile.getId() != R.id.git_contanner) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    @Test
    public void aTrophySentFromTheRoomPlaysItsAnimationAndIsPaidFromTheBalance() {
        PCLiveActivity room = openRoom("20001");
        Dialog sheet = openSheet(room);
        View view = sheet.getWindow().getDecorView();
        // the account's balance (hundredths in the profile) in 球钻, and the trophy's price
        waitFor("the sheet does not show the balance", () -> shows(view, "球钻520") && shows(view, "10球钻"));
        pick(sheet, "奖杯");
        sheet.findViewById(R.id.tv_send).performClick();
        waitFor("the trophy's animation does not show",
                () -> shows(room.getWindow().getDecorView(), "Demo fan 送给Demo anchor 奖杯"));
        // 52000 hundredths minus the trophy's 10 球钻 (1000) leaves 51000, and the wallet-amount
        // store shows the same as 510 whole 球钻.
        waitFor("the trophy is not paid", () -> "51000".equals(stored("/accounts", "uid").get("balance").getAsString()));
        assertEquals(510, stored("/-usercenter/app/wallet/amount", "userId").get("balance").getAsInt());
        // the sheet shows the balance the send's answer left
        waitFor("the sheet does not show the balance left", () -> balance() == 51000);
        assertTrue(shows(view, "球钻510"));
        // the room read the viewer's wealth level
        waitFor("the wealth level is not read", () -> UserManager.getUserWealth() != null
                && UserManager.getUserWealth().getWealthLevel() == 3);
    }

    @Test
    public void theLuckyBoxsTicketsPayForAFlowerSentWhenItsComboEnds() {
        // the first box's 8 seconds were watched today already
        String key = "10001_" + DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd") + "_1";
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putLong(key, 8000);
        PCLiveActivity room = openRoom("20001");
        waitFor("the watched box does not open", () -> shows(room.getWindow().getDecorView(), "开启"));
        ((View) text(room.getWindow().getDecorView(), "开启").getParent()).performClick();
        waitFor("the boxes do not show", () -> dialogShowing("开宝箱") != null);
        Dialog boxes = dialogShowing("开宝箱");
        ((View) text(boxes.getWindow().getDecorView(), "开宝箱").getParent()).performClick();
        // Opening the box credits 10 球票, which must reach the app's kept user info before the
        // sheet opens.
        waitFor("the box's tickets are not credited", () -> UserManager.getUserInfo().getIntegralAmount() == 10);
        // Dismissed so that the gift sheet opened next is the latest dialog, which is the one
        // openSheet takes.
        boxes.dismiss();

        Dialog sheet = openSheet(room);
        View view = sheet.getWindow().getDecorView();
        waitFor("the sheet does not show the tickets", () -> shows(view, "球票10") && shows(view, "1球票"));
        pick(sheet, "鲜花");
        sheet.findViewById(R.id.tv_send).performClick();
        // Checked at once: the sheet counts the flower's 1 球票 off (10 to 9) and shows the combo
        // button before any request is made.
        assertTrue(shows(view, "球票9") && shows(view, "连击"));
        // a flower is sent when its combo ends (a chat other tests left open sends it too, so at least once)
        assertEquals(10, stored("/accounts", "uid").get("integralAmount").getAsInt());
        // Advancing the main looper 5 seconds lets the combo run out; that sends the flower and
        // brings back the 赠送 button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the send button does not come back", () -> shows(view, "赠送"));
        // The check is ≤ 9 rather than = 9 because another chat may also spend a ticket; the send
        // records must name gift id 1.
        waitFor("the flower is not paid", () -> stored("/accounts", "uid").get("integralAmount").getAsInt() <= 9
                && backend.recordsJson("/auth/v1/gift/send").contains("\"giftId\":\"1\""));
    }

    @Test
    public void aGiftAboveTheStoredBalanceIsRefusedAndAPackageGrabIsCredited() {
        PCLiveActivity room = openRoom("20001");
        Dialog sheet = openSheet(room);
        View view = sheet.getWindow().getDecorView();
        waitFor("the sheet does not show the balance", () -> shows(view, "球钻520"));
        // 515 球钻 of it are spent on a lucky package meanwhile, so only 5 are left behind the sheet's back
        boolean[] sent = new boolean[1];
        // Spends 51500 hundredths through the API, outside the sheet, which leaves 52000 − 51500 =
        // 500 (5 球钻) while the sheet still shows 520.
        new LiveHttpApi().sendLuckyPkg("50001", "60001", "20001", 51500, 1, 0, 0, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sent[0] = true;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // Only the success callback sets the flag, so a failed payment makes this wait fail.
        waitFor("the package is not paid", () -> sent[0]);
        pick(sheet, "奖杯");
        // The trophy costs 10 球钻 but only 5 are stored, so the backend has to refuse it.
        sheet.findViewById(R.id.tv_send).performClick();
        // refused; the sheet takes back the deduction it showed while sending
        waitFor("the send is not refused", () -> "球钻余额不足".equals(ShadowToast.getTextOfLatestToast()) && shows(view, "球钻520"));
        // The refused send took nothing: the balance is still 500 hundredths, or 5 whole 球钻.
        assertEquals("500", stored("/accounts", "uid").get("balance").getAsString());
        assertEquals(5, stored("/-usercenter/app/wallet/amount", "userId").get("balance").getAsInt());
        sheet.dismiss();

        // The room's package won is credited to the account, which the room reads again (as 我的 shows it).
        waitFor("the lucky packages do not load", () -> fragment(room, LiveLuckyPkgFragment.class) != null
                && fragment(room, LiveLuckyPkgFragment.class).getView() != null
                && ((TextView) fragment(room, LiveLuckyPkgFragment.class).getView().findViewById(R.id.tv_red_pack_time)).length() > 0);
        fragment(room, LiveChatFragment.class).getView().findViewById(R.id.layoutRedPacket).performClick();
        // Advances the main looper by 52 seconds of simulated time before the open button is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
        Dialog packages = null;
        // Scans every dialog shown so far and keeps the last one still showing that has an open
        // button; isShowing skips dialogs already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.layout_open_click) != null) {
                packages = d;
            }
        }
        packages.findViewById(R.id.layout_open_click).performClick();
        waitFor("the grab's result does not show", () -> dialogShowing("恭喜获得 5 球钻") != null);
        // The grab credits 5 球钻: 500 + 500 = 1000 hundredths, and 5 + 5 = 10 in the wallet-amount
        // store. The app's kept balance shows it only after the room reads the account again.
        waitFor("the grab is not read back", () -> balance() == 1000);
        assertEquals("1000", stored("/accounts", "uid").get("balance").getAsString());
        assertEquals(10, stored("/-usercenter/app/wallet/amount", "userId").get("balance").getAsInt());
    }

    @Test
    public void theMatchChatsSheetSendsATrophy() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean("switch_live_material", false);
        // Logs in fresh and stores the answer's token and user before any screen reads them.
        signIn("13800000001");
        // The navigator only starts an intent; the test builds the recorded intent into the
        // activity and keeps its controller for teardown.
        LiveRoomNavigator.openMatchDetail(app, 9001, 1);
        ActivityController<FootballMatchActivity> controller =
                Robolectric.buildActivity(FootballMatchActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screens.add(controller);
        FootballMatchActivity match = controller.get();
        // The chat tab's fragment and its view appear after setup, so both are polled.
        waitFor("the chat tab does not open", () -> chatOf(match) != null && chatOf(match).getView() != null);
        openWithItsRead(new ViewModelProvider(chatOf(match)).get(MatchLiveChatVM.class).userPointData,
                () -> chatOf(match).getView().findViewById(R.id.ivGift).performClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        View view = sheet.getWindow().getDecorView();
        waitFor("the sheet does not list the gifts", () -> shows(view, "10球钻") && shows(view, "球钻520"));
        pick(sheet, "奖杯");
        sheet.findViewById(R.id.tv_send).performClick();
        // Shown at once from the sheet's own count (520 − 10), before the backend answers; the
        // stored record and the kept balance are polled after.
        assertTrue(shows(view, "球钻510"));
        waitFor("the trophy is not paid", () -> "51000".equals(stored("/accounts", "uid").get("balance").getAsString()));
        waitFor("the balance left is not kept", () -> balance() == 51000);
    }

    @Test
    public void vipOpenedWithDiamondsShowsOnTheVipPage() {
        PCLiveActivity room = openRoom("20001");
        fragment(room, LiveChatFragment.class).getView().findViewById(R.id.layoutVip).performClick();
        // The VIP button only starts the page's intent, which the test builds into the activity
        // itself.
        Intent vipPage = shadowOf(room).getNextStartedActivity();
        ActivityController<VipHomeActivity> controller = Robolectric.buildActivity(VipHomeActivity.class, vipPage).setup();
        screens.add(controller);
        View view = controller.get().getWindow().getDecorView();
        waitFor("the page does not show the balance", () -> shows(view, "球钻余额：520") && shows(view, "成为贵族，万众瞩目"));
        // the last tab, 骑士 (30 球钻), is picked
        waitFor("the knight's page is not shown", () -> knightPage(controller.get()) != null);
        View knight = knightPage(controller.get());
        knight.findViewById(R.id.tvSubmit).performClick();
        // The confirm dialog names the first-open price of 30 and the rank; its 确定 button
        // confirms.
        waitFor("the price is not asked", () -> dialogShowing("确定支付30球钻开通\n骑士贵族") != null);
        text(dialogShowing("确定支付30球钻开通\n骑士贵族").getWindow().getDecorView(), "确定").performClick();
        waitFor("the VIP does not show", () -> shows(view, "您的贵族身份为：骑士") && shows(view, "球钻余额：490"));
        // 520 − 30 = 490 球钻, stored as 49000 hundredths, and the VIP store now names the rank 骑士.
        assertEquals("49000", stored("/accounts", "uid").get("balance").getAsString());
        assertEquals("骑士", stored("/auth/v1/vip/user", "userId").getAsJsonObject("nobility").get("name").getAsString());
        // a renewal costs the renewal price
        View page = knight;
        // Once the rank is opened, the same button offers a renewal at 20: 49000 − 2000 = 47000.
        waitFor("the renewal is not offered", () -> shows(page, "续费"));
        knight.findViewById(R.id.tvSubmit).performClick();
        waitFor("the renewal's price is not asked", () -> dialogShowing("确定支付20球钻续费\n骑士贵族") != null);
        text(dialogShowing("确定支付20球钻续费\n骑士贵族").getWindow().getDecorView(), "确定").performClick();
        waitFor("the renewal is not paid", () -> "47000".equals(stored("/accounts", "uid").get("balance").getAsString()));
    }

    @Test
    public void theEmperorsHornPerkShowsOnTwoLines() throws IOException {
        // the room's horn offer opens the VIP page on its 皇帝 tab; a backend whose ranks include it
        backend.stop();
        // Builds a data directory that holds only the VIP config answer. Its single rank, 皇帝, has
        // 3 horns, a first price of 3000 and a renewal price of 2000.
        File data = Files.createTempDirectory("vip").toFile();
        File config = new File(data, "anonymous/v1/vip/config.json");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("{\"answer\": \"first\", \"records\": [{\"balance\": \"0\", \"list\": [{\"id\": \"5\", "
                + "\"name\": \"皇帝\", \"sorted\": \"5\", \"firstPrice\": \"3000\", \"renewalPrice\": \"2000\", "
                + "\"trumpetNum\": 3, \"validCount\": \"30\"}]}]}").getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.startForApp(data);
        VipHomeParam param = new VipHomeParam();
        param.setAnchorId("20001");
        param.setTabName("皇帝");
        // The param extra selects the 皇帝 tab, so the page opens on the one rank served.
        Intent vipPage = new Intent(RuntimeEnvironment.getApplication(), VipHomeActivity.class).putExtra("param", param);
        ActivityController<VipHomeActivity> controller = Robolectric.buildActivity(VipHomeActivity.class, vipPage).setup();
        screens.add(controller);
        View view = controller.get().getWindow().getDecorView();
        waitFor("the emperor's page is not shown", () -> shows(view, "开通皇帝：3000球钻/月"));
        // trumpetNum 3 becomes the horn count on the perk's first line, and the range goes on its
        // second.
        assertEquals("3个免费发送广告弹幕\n范围：所有直播间", ((TextView) view.findViewById(R.id.tvHorn)).getText().toString());
    }

    @Test
    public void aHornSentFromTheChatInputIsStoredForReviewAndUsesOneHorn() {
        PCLiveActivity room = openRoom("20001");
        // The room's opening asks for the user's horns once; the input asks again unless they have come, and that
        // answer (3 horns) could land after the send's. So the input is opened once the room has taken them in.
        LiveChatVM chat = new ViewModelProvider(fragment(room, LiveChatFragment.class)).get(LiveChatVM.class);
        waitFor("the room does not take in the user's horns", () -> chat.hashorn);
        fragment(room, LiveChatFragment.class).getView().findViewById(R.id.et_chat_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        View view = input.getWindow().getDecorView();
        view.findViewById(R.id.ivHorn).performClick();
        waitFor("the user's horns are not shown", () -> shows(view, "x3"));
        ((TextView) view.findViewById(R.id.et_chat_input)).setText("红队加油");
        view.findViewById(R.id.tv_chat_send).performClick();
        // The toast may carry more text after 已发喇叭待审核, so only its start is checked.
        waitFor("the horn is not sent", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("已发喇叭待审核"));
        // the answer's horns left are the input's count
        assertEquals("x2", ((TextView) view.findViewById(R.id.tvHornShow)).getText().toString());
        // 3 − 1 = 2 horns are stored for 10001, and the message is kept in the horn-list store.
        assertEquals(2, stored("/anonymous/v1/horn/info", "userId").get("count").getAsInt());
        assertTrue(backend.recordsJson("/anonymous/v1/horn/list").contains("\"content\":\"红队加油\""));
    }

    @Test
    public void aMountInTheBagIsUsedAndPutAway() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean("switch_live_material", false);
        // A second account logs in; the bag listed for it is expected to hold the 火马 mount.
        signIn("13800000002");
        LiveParams params = new LiveParams();
        params.setAnchorId("20001");
        LiveNavigator.startLive(app, params);
        // Built from the intent LiveNavigator recorded and kept in screens, so the teardown
        // destroys this room too.
        ActivityController<PCLiveActivity> controller =
                Robolectric.buildActivity(PCLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screens.add(controller);
        PCLiveActivity room = controller.get();
        waitFor("the room's chat does not open", () -> fragment(room, LiveChatFragment.class) != null
                && fragment(room, LiveChatFragment.class).getView() != null);
        Dialog sheet = openSheet(room);
        View view = sheet.getWindow().getDecorView();
        // Switches the sheet to the bag, whose items are picked through the same tile container as
        // gifts.
        sheet.findViewById(R.id.rl_chat_pack).performClick();
        waitFor("the bag does not list the mount", () -> shows(view, "火马"));
        pick(sheet, "火马");
        sheet.findViewById(R.id.tv_pack_use).performClick();
        // In the packs store, userStatus 1 marks the mount as in use; after the put-away click, 0
        // marks it as stored.
        waitFor("the mount is not in use", () -> backend.recordsJson("/auth/v1/packs").contains("\"userStatus\":1"));
        waitFor("the mount is not shown in use", () -> framed(view, "剩余", "使用中") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.tv_pack_no_use).performClick();
        waitFor("the mount is not put away", () -> backend.recordsJson("/auth/v1/packs").contains("\"userStatus\":0"));
    }

    /** The VIP page's 骑士 tab, once it shows its price. */
    private static View knightPage(VipHomeActivity vip) {
        // Returns the first VipDataFragment whose view shows the 骑士 price line, or null while none
        // does; the caller polls until one appears.
        for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipDataFragment && f.getView() != null && shows(f.getView(), "开通骑士：30球钻/月")) {
                return f.getView();
            }
        }
        return null;
    }

    /** The text view whose text starts and ends so (a pack's days left and state). */
    private static TextView framed(View view, String start, String end) {
        // Depth-first search that checks the view itself, then each child in order. The first
        // TextView whose whole text starts with start and ends with end wins, and null means none
        // matched.
        if (view instanceof TextView) {
            String said = ((TextView) view).getText().toString();
            if (said.startsWith(start) && said.endsWith(end)) {
                return (TextView) view;
            }
        }
        // The loop condition ends at once for a view that is not a group, since such a view has no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = framed(((ViewGroup) view).getChildAt(i), start, end);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static MatchLiveChatFragment chatOf(FootballMatchActivity activity) {
        // Looks only at the activity's top-level fragments and returns the first
        // MatchLiveChatFragment, or null until the chat tab has added it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLiveChatFragment) {
                return (MatchLiveChatFragment) f;
            }
        }
        return null;
    }

    private static void signIn(String phone) {
        // Logs in with password demo1234 and country code 86 and waits until the presenter's
        // LiveData holds an answer. It then stores that answer's token and user in UserManager, so
        // later requests run as this account.
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        login.sendLoginByPass(phone, "demo1234", "86");
        waitFor("no login answer", () -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }
}
