/*
 * Checks the WeChat sign-in relay. startLogin starts ThirdLoginActivity for a result from the
 * caller; the test adds WeChat's answer to that same intent, creates the relay, and expects it to
 * finish at once with RESULT_OK, the code and the platform in its result. ShareLoginManager is a
 * singleton, so it is reset after each test.
 */
package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvarel.app.base.common.sharesdk.ThirdLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ShareLoginManager;

/**
 * WeChat sign-in: the relay screen opened by ShareLoginManager receives WeChat's answer in its
 * launching intent and hands it back to the caller with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginActivityTest {

    @After
    public void tearDown() {
        // The manager is a singleton that lives across tests; resetting it keeps one test's login
        // from leaking into the next.
        ShareLoginManager.getInstance().reset();
    }

    @Test
    public void wechatAnswerGoesBackToTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The 0 passed here is the platform value that the relay is expected to hand back.
        ShareLoginManager.getInstance().startLogin(caller, 0, 7);
        Intent relayIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(ThirdLoginActivity.class.getName(), relayIntent.getComponent().getClassName());

        // The answer goes into the launching intent before the relay is created, because the relay
        // reads it while it is being created.
        relayIntent.putExtra("code", "wx-code-1");
        // Only create() runs: the relay is expected to finish inside onCreate without ever being
        // shown.
        ThirdLoginActivity relay = Robolectric.buildActivity(ThirdLoginActivity.class, relayIntent).create().get();

        assertTrue(relay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(relay).getResultCode());
        Intent result = shadowOf(relay).getResultIntent();
        assertEquals("wx-code-1", result.getStringExtra("code"));
        // The default of -1 tells a missing extra apart from the expected platform 0.
        assertEquals(0, result.getIntExtra(ShareLoginManager.RESULT_PLATFORM, -1));
    }
}
