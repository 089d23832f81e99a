/*
 * Starts WalletWebActivity through goWalletActivity with a pay URL, then checks that its container
 * holds a WalletWebFragment whose WebView last loaded that same URL.
 */
package com.galvarel.app.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.fragment.WalletWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** WalletActivity's recharge step: goWalletActivity opens the wallet web page with the order's pay URL. */
@RunWith(RobolectricTestRunner.class)
public class WalletWebActivityTest {

    @Test
    public void goWalletActivityLoadsThePayUrl() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WalletWebActivity.goWalletActivity(from, "http://127.0.0.1/pay?order=7", "30", "7");
        Intent started = shadowOf(from).getNextStartedActivity();
        // The helper's intent must target WalletWebActivity itself.
        assertEquals(WalletWebActivity.class.getName(), started.getComponent().getClassName());

        WalletWebActivity activity = Robolectric.buildActivity(WalletWebActivity.class, started).setup().get();
        // Runs pending main-looper work, so the fragment is attached and its WebView created
        // before the lookup.
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(fragment instanceof WalletWebFragment);
        WalletWebFragment web = (WalletWebFragment) fragment;
        assertNotNull(web.getWebView());
        // The URL must reach the WebView unchanged, query string included.
        assertEquals("http://127.0.0.1/pay?order=7", shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
