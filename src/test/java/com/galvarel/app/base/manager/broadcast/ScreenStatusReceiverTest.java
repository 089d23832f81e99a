/*
 * Checks the screen-state receiver in two steps. The package manager must resolve SCREEN_OFF to
 * exactly one receiver, ScreenStatusReceiver, from the manifest. Calling onReceive directly with
 * the three screen actions must then move the ScreenStateManager singleton through off, on and
 * user-present, in that order.
 */
package com.galvarel.app.base.manager.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ScreenStateManager;

/** The manifest's screen-state receiver takes the system's screen broadcasts to ScreenStateManager. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStatusReceiverTest {

    @Test
    public void screenBroadcastsReachTheStateManager() {
        Application app = RuntimeEnvironment.getApplication();
        // The query reads the receivers declared in the manifest, so the test fails if that entry
        // or its SCREEN_OFF filter is missing.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_SCREEN_OFF), 0);
        // Exactly one match is required, so a second receiver for the same action would also fail
        // the test.
        assertEquals(1, receivers.size());
        assertEquals(ScreenStatusReceiver.class.getName(), receivers.get(0).activityInfo.name);

        ScreenStatusReceiver receiver = new ScreenStatusReceiver();
        ScreenStateManager state = ScreenStateManager.getInstance();
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(state.isScreenOn());
        // Turning the screen off clears user-present as well as screen-on.
        assertFalse(state.isUserPresent());

        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(state.isScreenOn());
        // The screen coming on does not by itself make the user present; only USER_PRESENT does.
        assertFalse(state.isUserPresent());

        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(state.isUserPresent());
    }
}
