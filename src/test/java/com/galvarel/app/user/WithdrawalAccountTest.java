package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.user.ui.account.activity.vm.AliPayAccountListVM;
import com.galvarel.app.user.ui.account.activity.vm.AliPayBindVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.AliPayBindRequest;
import unnamed.UserManager;
import unnamed.WithdrawalAccount;

/** Binding an Alipay account for withdrawals, listing it and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalAccountTest {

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
    public void aBoundAlipayAccountIsListedUntilUnbound() {
        AliPayBindVM bind = new AliPayBindVM(app);
        AliPayBindRequest request = new AliPayBindRequest();
        request.setType("1");
        request.setAccount("fan@example.com");
        request.setRealName("张三");
        request.setVerifyCode("123456");
        bind.bindRequest(request);
        waitFor(() -> bind.withdrawalAccountBindData.getValue() != null);
        assertTrue(bind.withdrawalAccountBindData.getValue().isSuccess());

        AliPayAccountListVM list = new AliPayAccountListVM(app);
        List<WithdrawalAccount> accounts = load(list, 1);
        assertEquals(1, accounts.size());
        assertEquals("fan@example.com", accounts.get(0).getAccountNum());
        assertEquals(0, load(list, 2).size()); // no bank cards

        AliPayBindRequest unbind = new AliPayBindRequest();
        unbind.setId(accounts.get(0).getId());
        list.unBindAccount(unbind);
        waitFor(() -> list.withdrawalAccountUnBindData.getValue() != null);
        assertEquals(0, load(list, 1).size());
    }

    private static List<WithdrawalAccount> load(AliPayAccountListVM list, int type) {
        list.withdrawalAccountData.setValue(null);
        list.getWithdrawalAccountList(type);
        waitFor(() -> list.withdrawalAccountData.getValue() != null);
        return list.withdrawalAccountData.getValue().getData();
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
