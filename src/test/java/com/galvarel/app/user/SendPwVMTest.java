package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.user.ui.account.activity.vm.SendPwVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.UserManager;

/** The withdrawal's spending password: none at first, then set with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SendPwVMTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aSetSpendingPasswordIsThereNextTime() {
        SendPwVM vm = new SendPwVM(app);
        vm.getConsumerPurseData();
        waitFor(() -> vm.hasPassword.getValue() != null);
        assertEquals(false, vm.hasPassword.getValue().getData());

        vm.setPassword("123456", "246810");
        waitFor(() -> vm.setPassword.getValue() != null);
        assertTrue(vm.setPassword.getValue().isSuccess());

        SendPwVM again = new SendPwVM(app);
        again.getConsumerPurseData();
        waitFor(() -> again.hasPassword.getValue() != null);
        assertEquals(true, again.hasPassword.getValue().getData());
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", done.getAsBoolean());
    }
}
