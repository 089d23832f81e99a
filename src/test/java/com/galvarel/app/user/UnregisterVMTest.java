/*
 * Tests UnregisterVM's logout and account closing against a stub backend. The demo user is logged
 * in before each test through logIn, which runs UserLoginPresenter and waits with await, and the
 * token and user are saved. Logout is checked through UserManager and an event on the logout bus
 * key. Closing the account is checked by a fresh login with the same password being refused.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.user.ui.account.activity.vm.UnregisterVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.LogoutEvent;
import unnamed.UserManager;

/** Logging out and closing the account (the settings and unregister screens' view model). */
@RunWith(RobolectricTestRunner.class)
public class UnregisterVMTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
        // The sign-in goes through this class's own logIn and await, the same path the
        // closed-account test uses to try logging in again.
        UserInfo user = logIn("demo1234").getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void logOutForgetsTheUserAndTellsTheScreens() {
        AtomicBoolean told = new AtomicBoolean();
        // The observer is registered before logout so it catches the event, and it is never
        // removed.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(e -> told.set(true));
        new UnregisterVM(app).logout();
        // Idling delivers the event the logout posted before the flags are checked.
        idle();
        assertFalse(UserManager.isLogin());
        assertTrue(told.get());
    }

    @Test
    public void aClosedAccountCannotLogInAgain() {
        UnregisterVM vm = new UnregisterVM(app);
        vm.unregister("123456");
        assertTrue(await(vm.unregisterData).isSuccess());
        // Logging in again with the unchanged password must fail once the account has been closed.
        assertFalse(logIn("demo1234").isSuccess());
    }

    private ApiResult<UserInfo> logIn(String password) {
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", password, "86");
        return await(login.sendLoginByPassResult);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to ten real seconds, running the main looper and sleeping 10 ms between checks,
     * then returns the first answer posted; if none arrives, the test fails with "no answer".
     */
    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> holder) {
        long end = System.currentTimeMillis() + 10000;
        while (holder.getValue() == null && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ApiResult<T> result = holder.getValue();
        assertNotNull("no answer", result);
        return result;
    }
}
