/*
 * Before each test, signs in the demo account through UserLoginPresenter and stores its token and
 * user info in UserManager, so that WalletVM acts for that user against a local backend. The test
 * reads the balance and the payment ways, then creates an order. It checks that the newest
 * create-order record on the backend belongs to uid 10001 and is UNPAID. This file's await leaves
 * the holder filled, so each holder is awaited only once.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.user.ui.account.activity.vm.WalletVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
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
import java.util.List;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.UserManager;
import unnamed.WalletTabItem;

/** The wallet of a signed-in user: balance, payment ways and a recharge order, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletVMTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000001", "demo1234", "86");
        // The login has to succeed here; a null answer fails inside await before the token is
        // saved.
        UserInfo user = await(login.sendLoginByPassResult).getData();
        // what the login screen does with the answer
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void walletShowsBalanceAndARechargeStaysUnpaid() {
        WalletVM wallet = new WalletVM(app);
        wallet.getCurrentAmount();
        // A delta of 0 means the balance must be exactly 520.
        assertEquals(520, await(wallet.amountData).getData().getBalance(), 0);

        wallet.getWalletList();
        List<WalletTabItem> ways = await(wallet.tabList).getData();
        assertEquals(2, ways.size()); // the live-room-only way is left out
        // The WX_APP way must come first in the list.
        assertEquals("WX_APP", ways.get(0).getPayType());

        // The amount 30 and the WX_APP way match the first way listed above.
        wallet.produceOrder("WX_APP", 30, "app", "cb");
        assertTrue(await(wallet.liveData).isSuccess());
        JsonArray orders = JsonParser.parseString(
                backend.recordsJson("-usercenter/app/pay/order/create")).getAsJsonArray();
        // The newest record is the order this test just created.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(10001, order.get("userId").getAsInt());
        assertEquals("UNPAID", order.get("status").getAsString());
    }

    /**
     * Unlike the LiveDataWrap version elsewhere, this never clears the holder, so a second await
     * on the same holder would return the old answer at once.
     */
    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> holder) {
        long end = System.currentTimeMillis() + 10000;
        while (holder.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
