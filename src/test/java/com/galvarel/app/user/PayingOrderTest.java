/*
 * Checks a wallet recharge where the stubbed payment app reports success, against a stub backend
 * with the demo user signed in. The wallet screen is opened through WalletActivity.start from a
 * plain activity, a recharge amount is picked, and submitting starts BallTicketBuyActivity marked
 * as a paying order. That screen's view model reports the paying order to the backend, and the
 * test checks the backend's answer, the status text on screen and the stored order. After each
 * test the paid flag is reset, the server is stopped and the stored user is cleared.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.WalletActivity;
import com.galvarel.app.user.ui.ticket.BallTicketBuyActivity;
import com.galvarel.app.user.ui.ticket.BallTicketBuyVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.PayManager;
import unnamed.UserManager;

/** A recharge that the payment app reports done: the order page tells the backend it is being paid, and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayingOrderTest {

    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        // PayManager's paid flag is static, so it is reset to keep it from leaking into other
        // tests.
        PayManager.setPaid(false);
        backend.stop();
        UserManager.clearUserInfo();
    }

    /** The backend answers the order's paying report, and as no payment reached it, the order still awaits payment. */
    @Test
    public void aReportedPaymentLeavesTheOrderUnpaid() {
        // From here on the payment step is reported as done, with no payment ever reaching the
        // backend.
        PayManager.setPaid(true);
        // A bare activity serves as the starting point, so the intent WalletActivity.start builds
        // can be captured from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(from, 10001, 0);
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible();
        RecyclerView amounts = wallet.get().findViewById(R.id.rv_wallet_money_list);
        // The amount list fills in from the backend, so the test waits for all three rows before
        // it taps the middle one (index 1).
        SignedInUser.waitFor(() -> amounts.getChildCount() == 3);
        amounts.getChildAt(1).performClick();
        wallet.get().findViewById(R.id.btSubmit).performClick();
        SignedInUser.waitFor(() -> shadowOf(wallet.get()).peekNextStartedActivity() != null);
        Intent ticket = shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals(BallTicketBuyActivity.class.getName(), ticket.getComponent().getClassName());
        // The flag tells the order screen it is opened for an order that is already being paid.
        assertTrue(ticket.getBooleanExtra("isPayingOrder", false));

        ActivityController<BallTicketBuyActivity> order = Robolectric.buildActivity(BallTicketBuyActivity.class, ticket).setup().visible();
        // The factory gets the application because the view model is built with one; the provider
        // on the order activity hands back the instance stored for that activity.
        BallTicketBuyVM vm = new ViewModelProvider(order.get(),
                new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())).get(BallTicketBuyVM.class);
        SignedInUser.waitFor(() -> vm.orderPaying.getValue() != null);
        // The backend's message serves as the assertion text, so a refused report shows the
        // reason.
        assertTrue(vm.orderPaying.getValue().getMsg(), vm.orderPaying.getValue().isSuccess());
        TextView status = order.get().findViewById(R.id.tvPayStatus);
        SignedInUser.waitFor(() -> "待付款".contentEquals(status.getText()));
        // The stored order keeps the UNPAID status, because only the paying report reached the
        // backend.
        assertTrue(backend.recordsJson("-usercenter/app/pay/order/create").contains("UNPAID"));
        // Both controllers are taken through pause, stop and destroy, order screen first, so the
        // screens end their lifecycles before the next test.
        order.pause().stop().destroy();
        wallet.pause().stop().destroy();
    }
}
