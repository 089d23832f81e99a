/*
 * Provides two helpers for the user tests. signIn logs the demo account in through
 * UserLoginPresenter and saves the returned token and user with UserManager. waitFor polls a
 * condition for up to ten seconds while running the main looper, and the other tests use it to
 * wait for answers from the stub backend.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import java.util.function.BooleanSupplier;

import unnamed.UserManager;

/** For the user tests: the demo account signed in through the app's own login presenter, and a wait on the main looper. */
final class SignedInUser {

    private SignedInUser() {
    }

    static void signIn(Application app) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        // The demo account's number and password, with country code 86.
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        // Both the token and the user are saved, so later calls made by the screens and view
        // models run as the signed-in user.
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    static void waitFor(BooleanSupplier done) {
        // The ten-second deadline uses the real clock, not Robolectric's fake one, so it keeps
        // running while the looper sits idle.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling delivers values posted to the main thread, such as LiveData posts; the 10 ms
            // sleep gives background threads time to talk to the server.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so an answer that arrives at the
        // deadline still passes; otherwise the test fails with "no answer".
        assertTrue("no answer", done.getAsBoolean());
    }
}
