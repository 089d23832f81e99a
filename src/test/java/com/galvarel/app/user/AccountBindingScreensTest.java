/*
 * Each test starts the backend from the stub data and signs in the demo user. It then opens a bind
 * screen by calling that screen's static launcher on a plain Activity and building the intent
 * Robolectric recorded. After filling the fields and tapping through the code request and the bind
 * button, it waits for the screen to finish. It then reads the backend's withdrawal account list
 * records to check the stored entry. The card test also picks a bank from a dialog list, which the
 * find helper locates in the dialog's view tree.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.user.ui.account.activity.AliPayBindActivity;
import com.galvarel.app.user.ui.account.activity.BindBankCardActivity;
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

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** Binding withdrawal accounts on their screens: an Alipay account, and a bank card whose bank is picked from the backend's list. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindingScreensTest {

    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // The sign-in happens in setup, so every bind screen below is opened for a signed-in user.
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aBoundCardIsAWithdrawalAccount() {
        // A throwaway host activity. It only serves as the context whose started intents
        // Robolectric records.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BindBankCardActivity.goActivity(from, false);
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();

        bind.findViewById(R.id.rl_select_bank_card).performClick();
        // The bank picker is a dialog that only shows once its list is ready, so the test waits
        // for the latest dialog to be showing before searching it.
        SignedInUser.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView banks = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicks position 1 (id 1), the second row, with a null view. The label above should then
        // show that row's bank name, which the assertion expects from the stub data.
        banks.performItemClick(null, 1, 1);
        assertEquals("中国建设银行", ((TextView) bind.findViewById(R.id.tv_select_rank_card)).getText().toString());

        ((AnimationEditText) bind.findViewById(R.id.edit_rank_card_number)).setText("6222020200112233446");
        ((AnimationEditText) bind.findViewById(R.id.edit_rand_card_name)).setText("ZhangSan");
        ((AnimationEditText) bind.findViewById(R.id.edit_spend_id_card)).setText("11010519491231002X");
        bind.findViewById(R.id.get_auth_code_spend_password).performClick();
        ((TextView) bind.findViewById(R.id.common_edit_spend_code)).setText("123456");
        // This tap comes after every field and the code are filled. Finishing is the signal that
        // the bind went through.
        bind.findViewById(R.id.tv_center_bind_rank_card).performClick();
        SignedInUser.waitFor(bind::isFinishing);

        // The records are read only after the screen finished, so they include the new account.
        // The first entry is checked: type "2" for a card, where the Alipay test below expects
        // "1".
        JsonArray accounts = JsonParser.parseString(backend.recordsJson("-usercenter/app/withdrawal/account/list")).getAsJsonArray();
        JsonObject card = accounts.get(0).getAsJsonObject();
        assertEquals("2", card.get("type").getAsString());
        assertEquals("中国建设银行", card.get("bankName").getAsString());
    }

    @Test
    public void aBoundAlipayAccountIsAWithdrawalAccount() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AliPayBindActivity.start(from, false);
        AliPayBindActivity bind = Robolectric.buildActivity(AliPayBindActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ((AnimationEditText) bind.findViewById(R.id.et_account)).setText("fan@example.com");
        ((AnimationEditText) bind.findViewById(R.id.et_name)).setText("ZhangSan");
        bind.findViewById(R.id.tv_code).performClick();
        // Waits until the backend's SMS records contain the signed-in user's phone number, so a
        // code has really been sent before the code field is filled.
        SignedInUser.waitFor(() -> backend.recordsJson("/sms").contains("13800000001"));
        ((TextView) bind.findViewById(R.id.et_code)).setText("123456");
        bind.findViewById(R.id.btn_bind).performClick();
        SignedInUser.waitFor(bind::isFinishing);

        JsonObject account = JsonParser.parseString(backend.recordsJson("-usercenter/app/withdrawal/account/list"))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", account.get("type").getAsString());
        assertEquals("fan@example.com", account.get("account").getAsString());
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
