package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.live.home.fragment.AnchorHomeFragment;
import com.galvarel.app.news.information.MainInformationFragment;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the main screen reports to the backend as the app starts: the install's agent code and a pasted invitation's channel. */
@RunWith(RobolectricTestRunner.class)
public class StartReportsTest {

    private BackendServer backend;
    private ActivityController<MainNewActivity> main;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // the live and news tabs build their pages from their answers on the main thread: destroyed before, they fail there
        waitUntil("the tabs' pages are not built", () -> tabPagesBuilt(main.get()));
        main.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theStartReportsTheAgentCodeWithTheDevice() {
        main = Robolectric.buildActivity(MainNewActivity.class).setup();
        waitUntil("no agent report is kept", () -> backend.recordsJson("/report/v1/agent").contains("deviceId"));
    }

    /** On the first start, the channel of a pasted invitation (##prompt-channel##$$text$$) is reported. */
    @Test
    public void aPastedInvitationsChannelIsReportedOnTheFirstStart() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "x##ab-12##y$$Join us$$"));
        main = Robolectric.buildActivity(MainNewActivity.class).setup();
        waitUntil("no channel report is kept", () -> backend.recordsJson("/report/v1/channel").contains("\"channel\":\"12\""));
    }

    /**
     * Whether the main screen's live and news tab pages have their answers in: each builds its pager from its answer in
     * a step handed back to the main thread, which fails once the screen is destroyed (a failed answer shows an error).
     */
    public static boolean tabPagesBuilt(FragmentActivity main) {
        return pagesBuilt(main.getSupportFragmentManager());
    }

    private static boolean pagesBuilt(FragmentManager pages) {
        for (Fragment page : pages.getFragments()) {
            if ((page instanceof AnchorHomeFragment || page instanceof MainInformationFragment) && page.getView() != null) {
                ViewPager pager = page.getView().findViewById(com.galdanex.sports.R.id.viewPager_info);
                if (pager.getAdapter() == null && !showsError(page.getView())) {
                    return false;
                }
            }
            if (page.isAdded() && !pagesBuilt(page.getChildFragmentManager())) {
                return false;
            }
        }
        return true;
    }

    private static boolean showsError(View view) {
        if (view instanceof PlaceholderView && ((PlaceholderView) view).isError()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsError(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }
}
