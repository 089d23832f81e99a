package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvarel.app.user.SignedInUser.waitFor;

import android.app.Application;

import com.galvarel.app.user.ui.account.activity.vm.WithdrawalConsumerPurseVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** A withdrawal to a bound Alipay account is handed to the backend, pending. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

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
    public void aWithdrawalIsRecordedPending() {
        WithdrawalConsumerPurseVM vm = new WithdrawalConsumerPurseVM(app);
        // as the withdrawal screen calls it: bind type, password, amount, account, SMS code
        vm.getWithdrawalData(1, "246810", "100", "fan@example.com", "123456");
        waitFor(() -> vm.withdrawalData.getValue() != null);
        assertTrue(vm.withdrawalData.getValue().isSuccess());

        JsonArray records = JsonParser.parseString(
                backend.recordsJson("-usercenter/app/withdrawal/apply")).getAsJsonArray();
        JsonObject record = records.get(0).getAsJsonObject();
        assertEquals("100", record.get("amount").getAsString());
        assertEquals("fan@example.com", record.get("account").getAsString());
        assertEquals("0", record.get("status").getAsString());
    }
}
