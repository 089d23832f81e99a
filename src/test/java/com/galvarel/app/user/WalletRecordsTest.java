/*
 * Drives the wallet screens through Robolectric with a signed-in user against a local backend. The
 * recharge test starts WalletActivity, picks an amount and submits. It follows the
 * BallTicketBuyActivity intent that carries payOrderId, checks the order's number, status, +30
 * change and backend record, then cancels the order through the confirm dialog. The records test
 * adds one recharge order and one spend row for this month before opening
 * RechargeConsumptionActivity, and expects each of its two fragment lists to show one row. The
 * service test taps the clickable link on the order screen and expects a WebActivity for the
 * backend's /page/service.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.user.ui.account.activity.RechargeConsumptionActivity;
import com.galvarel.app.user.ui.account.activity.WalletActivity;
import com.galvarel.app.user.ui.ticket.BallTicketBuyActivity;
import com.galvarel.app.user.widget.RechargeFragment;
import com.galvarel.app.user.widget.SpendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The wallet's recharge (the payment stand-in answers unpaid) and its recharge and spending records. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anUnpaidRechargeOpensItsOrderAwaitingPaymentWhichCanBeCancelled() {
        // A blank activity acts as the launcher, so the intent built by WalletActivity.start can
        // be caught and handed to buildActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(from, 10001, 0);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        RecyclerView ways = wallet.findViewById(R.id.rv_wallet_list);
        SignedInUser.waitFor(() -> ways.getAdapter().getItemCount() == 2);
        RecyclerView amounts = wallet.findViewById(R.id.rv_wallet_money_list);
        // getChildCount counts laid-out rows, which is why the activity is made visible before
        // this wait.
        SignedInUser.waitFor(() -> amounts.getChildCount() == 3);
        amounts.getChildAt(1).performClick(); // WeChat Pay, the second amount on the grid (30)
        wallet.findViewById(R.id.btSubmit).performClick();

        // peek only looks, so the intent is still there for getNextStartedActivity to take on the
        // next line.
        SignedInUser.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent ticket = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BallTicketBuyActivity.class.getName(), ticket.getComponent().getClassName());
        String orderId = ticket.getStringExtra("payOrderId");
        assertNotNull(orderId);
        BallTicketBuyActivity order = Robolectric.buildActivity(BallTicketBuyActivity.class, ticket).setup().visible().get();
        TextView number = order.findViewById(R.id.tvOrderNum);
        // The order number loads asynchronously; once it matches payOrderId, the screen has loaded
        // the order just created.
        SignedInUser.waitFor(() -> orderId.contentEquals(number.getText()));
        assertEquals("待付款", ((TextView) order.findViewById(R.id.tvPayStatus)).getText().toString());
        assertEquals("+30", ((TextView) order.findViewById(R.id.tvChangeAmount)).getText().toString());
        // The chosen amount reaches the backend's order record as the string "30".
        assertTrue(backend.recordsJson("-usercenter/app/pay/order/create").contains("\"30\""));

        order.findViewById(R.id.tvCancelOrder).performClick();
        // Cancelling first asks for confirmation; only the dialog's confirm button sends the
        // cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm).performClick();
        TextView status = order.findViewById(R.id.tvPayStatus);
        // The status label changes only after the backend answers, so it is polled.
        SignedInUser.waitFor(() -> "交易关闭".contentEquals(status.getText()));
    }

    @Test
    public void theRecordsListTheUsersRechargesAndThisMonthsSpending() {
        // A recharge order for user 10001, added straight to the create-order records that the
        // recharge list is expected to show.
        Map<String, Object> order = new HashMap<>();
        order.put("userId", 10001);
        order.put("orderNo", "88001");
        order.put("title", "Ball tickets");
        order.put("amount", "30");
        order.put("statusCode", "2");
        // The current time is used as the creation time.
        order.put("createTime", System.currentTimeMillis());
        backend.add("-usercenter/app/pay/order/create", order);
        Calendar now = Calendar.getInstance();
        Map<String, Object> spent = new HashMap<>();
        spent.put("userId", 10001);
        // Calendar.MONTH counts from 0, so +1 gives the 1–12 month the row is filed under; for
        // example, March gives 3.
        spent.put("year", now.get(Calendar.YEAR));
        spent.put("month", now.get(Calendar.MONTH) + 1);
        spent.put("typeName", "Gift");
        spent.put("amount", "-5");
        backend.add("-usercenter/app/wallet/spend/list", spent);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeConsumptionActivity.goActivity(from, false, 0);
        FragmentActivity records = Robolectric.buildActivity(RechargeConsumptionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        RecyclerView recharges = list(records, RechargeFragment.class);
        RecyclerView spending = list(records, SpendFragment.class);
        // The two lists load independently, so one condition waits for both.
        SignedInUser.waitFor(() -> recharges.getAdapter().getItemCount() == 1 && spending.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theOrdersOnlineServiceLinkOpensTheServiceChat() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BallTicketBuyActivity.lunch(from, "88001", false);
        BallTicketBuyActivity order = Robolectric.buildActivity(BallTicketBuyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        TextView service = order.findViewById(R.id.tv_wallet_qq);
        ((Spanned) service.getText()).getSpans(0, service.length(), ClickableSpan.class)[0].onClick(service);

        SignedInUser.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent chat = shadowOf(order).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), chat.getComponent().getClassName());
        // The expected URL is built from the running backend's base URL, not a fixed host.
        assertEquals(backend.getBaseUrl() + "/page/service", chat.getStringExtra("KEY_WEB_URL"));
    }

    /**
     * Both fragments use the same rv_spend id, so the search runs inside the matching fragment's
     * view instead of the whole activity.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Takes the first fragment of the requested type.
                return f.getView().findViewById(R.id.rv_spend);
            }
        }
        // Fails with the fragment's name when the activity holds no fragment of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
