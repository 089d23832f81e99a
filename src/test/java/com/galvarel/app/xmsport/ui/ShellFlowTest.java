package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galdanex.sports.R;
import com.galvarel.app.base.common.activity.DouWordPromptActivity;
import com.galvarel.app.base.common.activity.UpdateActivity;
import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.base.mission.MissionDetailsActivity;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;
import com.galvarel.app.xmsport.service.IMMessageService;
import com.galvarel.app.xmsport.service.PushMessageService;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;
import com.galvarel.app.xmsport.ui.splash.SplashActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import unnamed.ClipboardUtil;
import unnamed.Constants2;
import unnamed.ScreenStateManager;
import unnamed.SessionTimerManager;
import unnamed.SpUtil;
import unnamed.UpdateDialog;

/** The app shell: the splash hands on to the main screen, whose tab bar switches its pages. */
@RunWith(RobolectricTestRunner.class)
public class ShellFlowTest {

    private BackendServer backend;
    private final List<ActivityController<MainNewActivity>> mains = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // the main screens' live and news tabs build their pages from their answers: let those in, then close the
        // screens, so that no late answer lands on them in the next test
        for (ActivityController<MainNewActivity> main : mains) {
            StartReportsTest.waitUntil("the tabs' pages are not built", () -> StartReportsTest.tabPagesBuilt(main.get()));
            main.pause().stop().destroy();
        }
        backend.stop();
    }

    /** First run: the agreement dialog; once agreed, the splash starts the services and hands on to the main screen. */
    @Test
    public void splashHandsOnToTheMainScreenAfterTheAgreement() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog shows on the first run", agreement);
        agreement.findViewById(R.id.tv_agreement_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());

        // The push and IM services are started once a background check finds them not running.
        Set<String> started = new HashSet<>();
        long until = System.currentTimeMillis() + 10_000;
        while (started.size() < 2 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                String name = i.getComponent().getClassName();
                if (name.equals(PushMessageService.class.getName()) || name.equals(IMMessageService.class.getName())) {
                    started.add(name);
                }
            }
            SystemClock.sleep(50);
        }
        assertEquals(2, started.size());

        // With the services, the screen-state receiver is registered: the screen going off and on reaches it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenStateManager.getInstance().isScreenOn());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenStateManager.getInstance().isScreenOn());
    }

    /** A launch from the launcher while the app's task already runs closes the new splash at once. */
    @Test
    public void aSecondLaunchFromTheLauncherClosesTheNewSplash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch);
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        assertTrue(splash.get().isFinishing());
    }

    /** When the backend offers a newer release, the main screen's update check at the start opens the update screen. */
    @Test
    public void aNewerReleaseOpensTheUpdateScreenAtTheStart() throws IOException {
        backend.stop();
        File data = Files.createTempDirectory("release").toFile();
        File latest = new File(data, "-support/app/version/latest.json");
        latest.getParentFile().mkdirs();
        Files.write(latest.toPath(), "{\"data\": {\"version\": \"9.0.0\", \"title\": \"发现新版本\"}}".getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.startForApp(data);

        opened(Robolectric.buildActivity(MainNewActivity.class).setup());
        Intent next = null;
        long until = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            SystemClock.sleep(50);
        }
        assertNotNull(next);
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The network receiver that the screens register restarts the main screen's session timer on a reconnect. */
    @Test
    public void aReconnectRestartsTheSessionTimer() {
        MainNewActivity main = opened(Robolectric.buildActivity(MainNewActivity.class).setup()).get();
        SessionTimerManager.getInstance(main).stop();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SessionTimerManager.getInstance(main).isRunning());
    }

    /** The main screen shows one tab per routed page, and a tap on a tab shows its page. */
    @Test
    public void tappingATabShowsItsPage() {
        MainNewActivity main = opened(Robolectric.buildActivity(MainNewActivity.class).setup()).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabSelector<?> selector = main.findViewById(R.id.tab_selector);
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        assertEquals(5, selector.getChildCount());
        assertEquals(pager.getAdapter().getCount(), selector.getChildCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof MatchHomeFragment);
        selector.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selector.getCurrentSelected());
        assertEquals(1, pager.getCurrentItem());
    }

    /** An update tip (pushed to the app) shows the update prompt over the main screen. */
    @Test
    public void anUpdateTipShowsTheUpdatePrompt() {
        opened(Robolectric.buildActivity(MainNewActivity.class).setup());
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UpdateDialog);
        assertTrue(prompt.isShowing());
    }


    /** The first back press on the main screen only warns; the screen stays. */
    @Test
    public void aFirstBackPressOnlyWarns() {
        MainNewActivity main = opened(Robolectric.buildActivity(MainNewActivity.class).setup()).get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit_application), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** A tapped push that names a route opens that screen once the main screen is up. */
    @Test
    public void aTappedPushOpensTheScreenItNames() {
        Bundle push = new Bundle();
        push.putString("path", "/BASE/MissionDetailsActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)
                .putExtra(Constants2.PUSH_BUNDLE_EXTRA, push);
        opened(Robolectric.buildActivity(MainNewActivity.class, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A pasted invitation code (##prompt-channel##$$text$$) opens its prompt, keeps the channel and is cleared. */
    @Test
    public void aPastedInvitationCodeOpensItsPromptAndKeepsTheChannel() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "x##ab-12##y$$Join us$$"));
        opened(Robolectric.buildActivity(MainNewActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DouWordPromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("12", SpUtil.getString("SP_CHANNEL_NUM"));
        assertEquals("", ClipboardUtil.getText(RuntimeEnvironment.getApplication()));
    }

    private ActivityController<MainNewActivity> opened(ActivityController<MainNewActivity> main) {
        mains.add(main);
        return main;
    }
}
