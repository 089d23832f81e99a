/*
 * Opens the main screen and then the login screen, picks the password tab, types the demo phone
 * and password, ticks rbRead and taps login. It polls the main looper until the login screen is
 * finishing, then checks the signed-in uid and area number in UserManager. The main screen is torn
 * down only once its tabs are built.
 */
package com.galvarel.app.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.user.R;

import com.galvarel.app.xmsport.ui.StartReportsTest;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.UserManager;

/** The login screen (what /USER/LoginRegisterActivity opens) signs in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theDemoAccountSignsInWithItsPassword() {
        // the sign-in screen opens over the main screen, which hears the sign-in too
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        // Built after the main screen, in the order the screens stack.
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tbLogin);
        tabs.getTitleView(1).performClick(); // the password tab
        ((TextView) activity.findViewById(R.id.cetInputPhone)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.etPass)).setText("demo1234");
        ((CheckBox) activity.findViewById(R.id.rbRead)).setChecked(true);
        // The login answers asynchronously; the loop below waits for the screen to close itself.
        activity.findViewById(R.id.btLogin).performClick();

        long end = System.currentTimeMillis() + 10000;
        // Finishing marks a successful sign-in; the 10-second limit ends the loop if the screen
        // never closes, and the asserts below then fail.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(UserManager.isLogin());
        assertEquals(Long.valueOf(10001), UserManager.getUid());
        // The area number "86" passed with the phone is kept with the session.
        assertEquals("86", UserManager.getAreaNo());
        assertTrue(activity.isFinishing());
        // the main screen's live and news tabs build their pages from their answers: destroyed before, they fail there
        StartReportsTest.waitUntil("the main screen's tabs are not built", () -> StartReportsTest.tabPagesBuilt(main.get()));
        // Torn down through pause, stop and destroy in lifecycle order.
        main.pause().stop().destroy();
    }
}
