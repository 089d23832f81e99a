/*
 * Drives the live section's own screens through the navigation the app uses, and checks what they
 * show from a stub backend that is started fresh from the data files for each test and stopped
 * afterwards. Robolectric records a started activity instead of launching it, so each test reads
 * the recorded intent from the shadow of the starting screen and builds the next screen from that
 * intent. The extras the next screen sees are therefore the ones the app put in. Screens load
 * asynchronously, so checks go through waitFor, which runs the main looper until a condition
 * holds, and shows, which looks for a visible text view with exactly the given text.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveRoomPanelsTest.dialogShowing;
import static com.galvarel.app.live.LiveRoomPanelsTest.fragment;
import static com.galvarel.app.live.LiveRoomPanelsTest.openRoom;
import static com.galvarel.app.live.LiveRoomPanelsTest.signIn;
import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.anchor.activity.AnchorApplyResultActivity;
import com.galvarel.app.live.anchor.activity.AnchorApplyWebActivity;
import com.galvarel.app.live.home.fragment.AnchorHomeFragment;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.fragment.LiveChatFragment;
import com.galvarel.app.live.ui.activity.AnchorPublishActivity;
import com.galvarel.app.live.ui.activity.LiveRankActivity;
import com.galvarel.app.live.ui.activity.LiveVideoNewActivity;
import com.galvarel.app.live.ui.activity.QrCodeActivity;
import com.galvarel.app.live.ui.activity.TheHornActivity;
import com.galvarel.app.live.ui.activity.VipHomeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import unnamed.AnchorApplyProvider;
import unnamed.LiveVideoParams;
import unnamed.MediaPicker;

/** The live part's own screens, each opened the way the app opens it, on the backend's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveScreensTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // Started before any screen is built, so the first requests the screens make already find
        // it.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // The rooms opened through openRoom are closed first, while the backend still answers, and
        // only then is the backend stopped.
        LiveRoomPanelsTest.closeRooms();
        backend.stop();
    }

    /**
     * A bare activity taken through create, start and resume, used as the screen that starts the
     * one under test; each call makes a new one.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Adds a fragment with no view to a fresh host and commits it at once, so getActivity is
     * already set when the fragment is handed to code that starts activities from it.
     */
    private static Fragment hostFragment() {
        Fragment fragment = new Fragment();
        host().getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        return fragment;
    }

    @Test
    public void theLiveRankListsTheAnchorsAndTheFans() {
        FragmentActivity home = host();
        // The rank screen is started by its own static launcher; the next line builds it from the
        // intent that launcher recorded.
        LiveRankActivity.goLiveRankActivity(home);
        LiveRankActivity rank = Robolectric.buildActivity(LiveRankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("the anchors' day rank is not shown", () -> shows(rank.getWindow().getDecorView(), "Demo anchor"));
        ((ViewPager) rank.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor("the fans' day rank is not shown", () -> shows(rank.getWindow().getDecorView(), "Big fan"));
    }

    @Test
    public void vipFromTheRoomListsTheRanksAndAnEmptyWalletCannotPay() {
        PCLiveActivity room = openRoom("20001");
        // the account's 520 球钻 go into a lucky package first, so the wallet is empty
        boolean[] spent = new boolean[1];
        // The lucky package is sent straight through the live HTTP API for room 20001, so that the
        // VIP purchase later meets an empty wallet.
        new unnamed.LiveHttpApi().sendLuckyPkg("50001", "60001", "20001", 52000, 1, 0, 0,
                new com.galvarel.app.base.common.callback.ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Only success sets the flag; a failure leaves it false, so the wait below
                        // runs out with its message.
                        spent[0] = true;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
        waitFor("the wallet is not spent", () -> spent[0]);
        room.findViewById(R.id.layoutVip).performClick();
        // The VIP screen is started for a result, so its intent is read from the for-result record
        // rather than the plain one.
        Intent vipIntent = shadowOf(room).getNextStartedActivityForResult().intent;
        VipHomeActivity vip = Robolectric.buildActivity(VipHomeActivity.class, vipIntent).setup().get();
        waitFor("the VIP ranks are not listed", () -> shows(vip.getWindow().getDecorView(), "伯爵"));
        ViewPager pages = vip.findViewById(R.id.viewPager);
        // Asks the pager's adapter for the page at the current position, to reach the fragment
        // whose submit button is on screen.
        Fragment shown = (Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
        shown.getView().findViewById(R.id.tvSubmit).performClick();
        // dialogShowing returns the showing dialog with this text, or null when none is showing,
        // which the assertion below turns into a failure.
        Dialog recharge = dialogShowing("球钻余额不足,请前往充值");
        assertNotNull("an empty wallet is not asked to recharge", recharge);
    }

    @Test
    public void theHornListsTheUsersHorns() {
        signIn();
        FragmentActivity account = host();
        // The horn screen is reached by its router path, with the account screen as the context
        // that starts it.
        ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(account);
        TheHornActivity horn = Robolectric.buildActivity(TheHornActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        waitFor("the horns are not listed", () -> shows(horn.getWindow().getDecorView(), "Horn from the 伯爵 nobility"));
    }

    @Test
    public void applyingWithoutAnApplicationOnFileOpensTheApplicationForm() {
        signIn();
        Fragment account = hostFragment();
        // The apply provider is looked up by route and then used through its own interface.
        AnchorApplyProvider apply = (AnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        apply.applyAnchor(account);
        // applyAnchor starts the result screen from the fragment's activity, so the intent is read
        // from that activity's shadow.
        Intent resultIntent = shadowOf(account.getActivity()).getNextStartedActivity();
        assertEquals(AnchorApplyResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        AnchorApplyResultActivity result = Robolectric.buildActivity(AnchorApplyResultActivity.class, resultIntent).setup().get();
        // The result screen finishes once it has forwarded to the form, so isFinishing is the sign
        // that the form's intent has been recorded.
        waitFor("the application form is not opened", result::isFinishing);
        Intent form = shadowOf(result).getNextStartedActivity();
        assertEquals(AnchorApplyWebActivity.class.getName(), form.getComponent().getClassName());
        AnchorApplyWebActivity web = Robolectric.buildActivity(AnchorApplyWebActivity.class, form).setup().get();
        // The form's heading is checked right after setup, with no wait.
        assertTrue(shows(web.getWindow().getDecorView(), "认证信息"));
    }

    @Test
    public void anApplicationUnderReviewShowsItsState() {
        signIn();
        // Adds the stub's answer on the apply-result path for user 10001, so the result screen,
        // built here with no intent, shows the under-review state.
        backend.add("/auth/v1/anchor/apply/result", java.util.Map.of("userId", 10001, "type", "3"));
        AnchorApplyResultActivity result = Robolectric.buildActivity(AnchorApplyResultActivity.class).setup().get();
        waitFor("the application's state is not shown", () -> shows(result.getWindow().getDecorView(), "审核中"));
    }

    @Test
    public void anAnchorPublishesAPost() {
        signIn();
        FragmentActivity zone = host();
        AnchorPublishActivity.start(zone);
        AnchorPublishActivity publish = Robolectric.buildActivity(AnchorPublishActivity.class, shadowOf(zone).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_community_content)).setText("Kick-off at eight tonight");
        // The title bar's confirm button sends the text typed above.
        publish.findViewById(R.id.title_bar_sure).performClick();
        // The screen finishes only after the post is accepted, and the toast is checked after
        // that.
        waitFor("the post is not published", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics mode makes the bitmap drawn in qrImage hold real pixels, so the scanner can
     * read the code back from the saved file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedAnchorCodeOpensTheAnchorsRoom() throws Exception {
        FragmentActivity main = host();
        // Camera permission is granted before the scan button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AnchorHomeFragment tab = new AnchorHomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.iv_anchor_code_scan).performClick();
        // The scan button starts the scanner for a result, so the intent comes from the for-result
        // record.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner has no camera here: the code is picked from the album.
        MediaPicker.handOver(Collections.singletonList(qrImage("https://m.invalid/share?name=douqiu&dkl=20001")));
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        scanner.findViewById(R.id.ll_qr_code_album).performClick();
        waitFor("the scanner does not answer", scanner::isFinishing);
        // The scanner has set its result before finishing; its result intent is handed on below.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        List<LiveParams> opened = new ArrayList<>();
        // The observer collects each LiveParams posted under the room-opening key, and it is
        // registered before the result is handed over, so a post made during that call is caught.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observeForever(opened::add);
        // Robolectric does not route the scanner's result back, so the test hands the scanner's
        // result intent to the tab's onActivityResult itself.
        tab.onActivityResult(0x0F, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitFor("the anchor's room is not asked for", () -> !opened.isEmpty());
        // The first request asks for anchor 20001, the id carried in the code's text.
        assertEquals("20001", opened.get(0).getAnchorId());
    }

    @Test
    public void aRecordedLivePlaysWithTheAnchorsInfo() {
        FragmentActivity recommend = host();
        LiveVideoParams params = new LiveVideoParams();
        params.setAnchorId("20001");
        params.setUserId("20001");
        params.setTitle("Demo league: Red vs Blue");
        params.setPlayUrl("https://video.invalid/record/20001.m3u8");
        // The replay screen is started with the params set above: anchor, user, title and play
        // address.
        LiveVideoNewActivity.startActivity(recommend, params);
        LiveVideoNewActivity video = Robolectric.buildActivity(LiveVideoNewActivity.class, shadowOf(recommend).getNextStartedActivity()).setup().get();
        DKVideoView player = video.findViewById(R.id.dkVideoView);
        // The player is asserted to be playing right after setup, before any wait.
        assertTrue(player.isPlaying());
        waitFor("the anchor's info is not shown", () -> shows(video.getWindow().getDecorView(), "Demo anchor"));
    }

    /**
     * Writes text as a QR code into a PNG temp file and returns its absolute path, the form
     * MediaPicker.handOver takes.
     */
    private static String qrImage(String text) throws Exception {
        // The matrix is made 300 by 300 to match the bitmap, so each matrix cell maps to one
        // pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set cells become black pixels and unset cells white; for example, a set cell
                // (10, 20) gives a black pixel at x 10, y 20.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // createTempFile puts the file in the system temp directory, with a generated name between
        // the prefix and the .png suffix.
        File file = File.createTempFile("anchor-code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the written image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
