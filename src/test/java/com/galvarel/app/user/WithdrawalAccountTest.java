/*
 * Binds an Alipay account through AliPayBindVM against a local backend with a signed-in user. The
 * first test lists the account through AliPayAccountListVM by type and unbinds it by the id the
 * list returned. The second test opens WithdrawalAccountListActivity for Alipay, unbinds the only
 * row through its confirm dialog, and expects the empty placeholder. load empties the list holder
 * before each request, so one view model can be queried several times in a row.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvarel.app.user.SignedInUser.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.WithdrawalAccountListActivity;
import com.galvarel.app.user.ui.account.activity.vm.AliPayAccountListVM;
import com.galvarel.app.user.ui.account.activity.vm.AliPayBindVM;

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
import java.util.List;

import backend.BackendServer;
import unnamed.AliPayBindRequest;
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
        // Must follow the backend start, since signing in goes to that backend.
        SignedInUser.signIn(app);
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
        // The bind answers asynchronously; the test polls until the holder has a value and only
        // then checks it.
        waitFor(() -> bind.withdrawalAccountBindData.getValue() != null);
        assertTrue(bind.withdrawalAccountBindData.getValue().isSuccess());

        AliPayAccountListVM list = new AliPayAccountListVM(app);
        // Type 1 is the Alipay list, the same type the bind request used.
        List<WithdrawalAccount> accounts = load(list, 1);
        assertEquals(1, accounts.size());
        assertEquals("fan@example.com", accounts.get(0).getAccountNum());
        assertEquals(0, load(list, 2).size()); // no bank cards

        AliPayBindRequest unbind = new AliPayBindRequest();
        // Only the id from the listing is needed to unbind.
        unbind.setId(accounts.get(0).getId());
        list.unBindAccount(unbind);
        // Waiting for the unbind answer ensures the reload below sees the change.
        waitFor(() -> list.withdrawalAccountUnBindData.getValue() != null);
        assertEquals(0, load(list, 1).size());
    }

    @Test
    public void unbindingTheOnlyAccountShowsTheEmptyPage() {
        AliPayBindVM bind = new AliPayBindVM(app);
        AliPayBindRequest request = new AliPayBindRequest();
        request.setType("1");
        request.setAccount("fan@example.com");
        request.setRealName("张三");
        request.setVerifyCode("123456");
        bind.bindRequest(request);
        waitFor(() -> bind.withdrawalAccountBindData.getValue() != null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A blank launcher activity catches the intent built by start, which is then handed to
        // buildActivity.
        WithdrawalAccountListActivity.start(from, WithdrawalAccountListActivity.BANK_TYPE_ALI_PAY);
        WithdrawalAccountListActivity screen = Robolectric.buildActivity(WithdrawalAccountListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Counting child views needs the rows laid out, which is why the screen was made visible.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_un_band).performClick();
        // The unbind click only opens a dialog; its confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // With no rows left, the screen shows its placeholder view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.placeholder).getVisibility());
    }

    private static List<WithdrawalAccount> load(AliPayAccountListVM list, int type) {
        // Cleared first, so the wait below cannot return the answer of an earlier call; the first
        // test loads types 1, 2 and 1 again on one view model.
        list.withdrawalAccountData.setValue(null);
        list.getWithdrawalAccountList(type);
        // Polls because the answer arrives asynchronously.
        waitFor(() -> list.withdrawalAccountData.getValue() != null);
        return list.withdrawalAccountData.getValue().getData();
    }
}
