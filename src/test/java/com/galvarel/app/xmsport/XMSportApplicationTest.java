package com.galvarel.app.xmsport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppContextHolder;
import unnamed.HttpConfig;
import unnamed.SpUtil;

/** The app's start: onCreate runs every init step to its end in the host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XMSportApplication.class)
public class XMSportApplicationTest {

    @Test
    public void onCreateRunsToItsEnd() {
        XMSportApplication app = (XMSportApplication) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        // The main-process branch ran (it marks the start in the preferences) ...
        assertTrue(SpUtil.getBoolean("SP_APP_APPLICATION", false));
        // ... and the shared context and the request headers were set up on the way.
        assertSame(app, AppContextHolder.getApp());
        assertNotNull(HttpConfig.getHeaderProvider());
        assertNotNull(app.getAppConfig());

        // On a first start ARouter is set up on a background thread: the routes are ready soon.
        long until = System.currentTimeMillis() + 10_000;
        while (!SpUtil.getBoolean("SP_APP_AROUTER_INIT", false) && System.currentTimeMillis() < until) {
            SystemClock.sleep(50);
        }
        assertTrue(SpUtil.getBoolean("SP_APP_AROUTER_INIT", false));
    }
}
