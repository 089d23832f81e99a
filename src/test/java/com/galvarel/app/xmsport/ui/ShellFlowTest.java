package com.galvarel.app.xmsport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galdanex.sports.R;
import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;
import com.galvarel.app.xmsport.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** The app shell: the splash hands on to the main screen, whose tab bar switches its pages. */
@RunWith(RobolectricTestRunner.class)
public class ShellFlowTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** First run: the agreement dialog; once agreed, the splash hands on to the main screen. */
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
    }

    /** The main screen shows one tab per routed page, and a tab's position is its page's. */
    @Test
    public void theTabBarHasOneTabPerPage() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabSelector<?> selector = main.findViewById(R.id.tab_selector);
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        assertEquals(pager.getAdapter().getCount(), selector.getChildCount());
    }
}
