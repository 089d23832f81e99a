/*
 * Checks that a spending password set through SendPwVM is stored at the backend: a first view
 * model finds none, sets one, and a second view model then finds it. The stub backend starts from
 * the data files with the demo user signed in, and each answer is awaited on its LiveData.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvarel.app.user.SignedInUser.waitFor;

import android.app.Application;

import com.galvarel.app.user.ui.account.activity.vm.SendPwVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The withdrawal's spending password: none at first, then set with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SendPwVMTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn(app);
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
        // The answer's data is compared with a boxed false, so a null value fails this check as
        // well.
        assertEquals(false, vm.hasPassword.getValue().getData());

        vm.setPassword("123456", "246810");
        waitFor(() -> vm.setPassword.getValue() != null);
        assertTrue(vm.setPassword.getValue().isSuccess());

        // A fresh view model asks the backend again, instead of reading the LiveData already
        // filled in by the first one.
        SendPwVM again = new SendPwVM(app);
        again.getConsumerPurseData();
        waitFor(() -> again.hasPassword.getValue() != null);
        assertEquals(true, again.hasPassword.getValue().getData());
    }
}
