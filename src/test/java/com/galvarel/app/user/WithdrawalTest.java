/*
 * Checks withdrawals with a signed-in user against a local backend, in three ways. The first calls
 * WithdrawalConsumerPurseVM directly and reads the apply record back from the backend. The second
 * signs in a second account, gives it a purse and goes through the purse screen and its password
 * dialog; the 1.13 yuan typed arrives as "113" cents. The third fills the invite withdrawal screen
 * with an amount far above its total and expects a refusal toast. find searches a view tree depth
 * first for the dialog's input or button.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.galvarel.app.user.SignedInUser.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.user.ui.account.activity.WithdrawalActivity;
import com.galvarel.app.user.ui.account.activity.WithdrawalConsumerPurseActivity;
import com.galvarel.app.user.ui.account.activity.vm.WithdrawalConsumerPurseVM;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import unnamed.NumberUtils;
import unnamed.UserManager;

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
        // The view model answers asynchronously; the test polls until a value is set.
        waitFor(() -> vm.withdrawalData.getValue() != null);
        assertTrue(vm.withdrawalData.getValue().isSuccess());

        JsonArray records = JsonParser.parseString(
                backend.recordsJson("-usercenter/app/withdrawal/apply")).getAsJsonArray();
        // The backend is fresh for each test, so the first apply record is the one just sent.
        JsonObject record = records.get(0).getAsJsonObject();
        assertEquals("100", record.get("amount").getAsString());
        assertEquals("fan@example.com", record.get("account").getAsString());
        // The test's name ties this "0" status to the pending state it checks.
        assertEquals("0", record.get("status").getAsString());
    }

    @Test
    public void aPurseWithdrawalOfYuanAndCentsIsSentInFullCents() {
        // the second account (10005) has no purse on file: this one holds 50 yuan behind the password 123456
        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13800000002", "demo1234", "86");
        waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        // Saves the login result the way the login screen does, so the screen below acts for this
        // account.
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);
        Map<String, Object> purse = new HashMap<>();
        purse.put("userId", "10005");
        // Stored in the form NumberUtils.encryptPassword gives, so that it matches the password
        // later typed into the dialog.
        purse.put("password", NumberUtils.encryptPassword("123456"));
        purse.put("availableMoney", "50");
        purse.put("minMoney", "1");
        backend.add("-usercenter/app/purse/info", purse);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the screen in its purse mode through its own start helper.
        WithdrawalConsumerPurseActivity.goActivity(from, WithdrawalConsumerPurseActivity.IS_PURSE, "");
        WithdrawalConsumerPurseActivity screen = Robolectric.buildActivity(WithdrawalConsumerPurseActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        TextView available = screen.findViewById(R.id.tv_money_count);
        // Waiting for the balance of 50 ensures the purse info has loaded before an amount is
        // typed.
        waitFor(() -> "50".contentEquals(available.getText()));
        ((AnimationEditText) screen.findViewById(R.id.common_edit_withdrawal_money)).setText("1.13");
        // Submitting opens a dialog that asks for the password.
        screen.findViewById(R.id.tv_submit).performClick();
        // Typing the password is the last step; nothing else is clicked before the request is
        // awaited.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null).setText("123456");

        // Polls the backend until the apply record is there.
        waitFor(() -> backend.recordsJson("-usercenter/app/withdrawal/apply").contains("amount"));
        JsonObject record = JsonParser.parseString(backend.recordsJson("-usercenter/app/withdrawal/apply"))
                .getAsJsonArray().get(0).getAsJsonObject();
        // 1.13 yuan × 100 = 113, sent as a whole number of cents.
        assertEquals("113", record.get("amount").getAsString());
    }

    @Test
    public void anInviteWithdrawalOfMillionsAboveTheBalanceIsRefused() {
        Intent intent = new Intent(app, WithdrawalActivity.class);
        intent.putExtra("uid", "10001");
        // The total of 1500 is the balance this withdrawal is checked against.
        intent.putExtra("totalMoney", 1500);
        intent.putExtra("leastMoney", "1000");
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().visible().get();
        // Opens the dialog for choosing a withdrawal way; the confirm button found by its text
        // closes it.
        screen.findViewById(R.id.tv_withrawal_way).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        ((CommonEditText) screen.findViewById(R.id.cetWithrawal)).setText("30000000");
        ((CommonEditText) screen.findViewById(R.id.cet_withrawal_account)).setText("fan@example.com");

        // An amount of 30000000 against the total of 1500 is refused on the screen itself with a
        // toast.
        screen.findViewById(R.id.btn_tixian).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    /** The first view of this type in the tree (with this text, when one is named). */
    private static <T extends TextView> T find(View view, Class<T> type, String text) {
        // Checks the view itself before its children; a null text matches any view of the type.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // Children are searched in order, and the first match anywhere below wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches; the callers use the result without checking, so a
        // miss ends in a NullPointerException.
        return null;
    }
}
