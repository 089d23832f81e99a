/*
 * Drives the login screens against a stub backend that is started before each test and stopped
 * after it, with no user signed in at the start. The SMS codes the tests type are read back from
 * the backend's "/sms" records through sentCodes and lastCode. Screens that a tap starts are built
 * from the intent captured by Robolectric's shadow, and results for screens started for a result
 * are handed back by hand with receiveResult. Delays inside the screens are passed by moving
 * Robolectric's clock with idleFor, SystemClock.sleep or ShadowSystemClock.advanceBy. The tests
 * then confirm the outcome with a fresh password login or through UserManager's state.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.user.ui.account.activity.AccountSetPwdActivity;
import com.galvarel.app.user.ui.login.ThirdBindPhoneActivity;
import com.galvarel.app.user.ui.login.UserFindPassActivity;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.galvarel.app.user.ui.presenter.ThirdBindPhoneVM;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import unnamed.AuthData;
import unnamed.AuthProvider;
import unnamed.ThirdLoginData;
import unnamed.UserManager;

/** The login screen's SMS-code sign-in (a new number then sets its password), its forgotten-password screen and third-party sign-in with its phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // Each test begins signed out, so the login screens run their full flow instead of finding
        // a stored user.
        UserManager.clearUserInfo();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30)); // past the double-tap filter of a button an earlier test tapped
    }

    @After
    public void stopBackend() {
        // The authorization set by the third-party test is static, so it is cleared here so that
        // later tests do not start with it.
        AuthProvider.setAuthorization(null);
        backend.stop();
    }

    @Test
    public void aNewNumberSignsInWithItsCodeThenSetsAPassword() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().visible().get();
        ((TextView) login.findViewById(R.id.cetInputPhone)).setText("13900000022");
        login.findViewById(R.id.getAuthCode).performClick();
        // The code is requested asynchronously, so the test waits until the backend has recorded
        // at least one sent code before lastCode reads it.
        SignedInUser.waitFor(() -> sentCodes() > 0);
        ((TextView) login.findViewById(R.id.cetAuthCode)).setText(lastCode());
        ((CheckBox) login.findViewById(R.id.rbRead)).setChecked(true);
        login.findViewById(R.id.btLogin).performClick();

        // a new number is registered on the way: a second later the screen asks for a password
        SignedInUser.waitFor(() -> {
            // waitFor's plain idle() runs only tasks that are already due; idleFor moves the clock
            // 200 ms on each poll, so the screen's delayed step fires after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        // peekNextStartedActivity left the intent in place; getNextStartedActivity consumes it
        // here.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AccountSetPwdActivity.class.getName(), next.getComponent().getClassName());
        AccountSetPwdActivity password = Robolectric.buildActivity(AccountSetPwdActivity.class, next).setup().visible().get();
        ((TextView) password.findViewById(R.id.et_set_pwd)).setText("fresh123");
        ((TextView) password.findViewById(R.id.et_set_pwd_again)).setText("fresh123");
        password.findViewById(R.id.btSend).performClick();
        SignedInUser.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the screen closes a second later
            return password.isFinishing();
        });

        // A separate presenter logs in with the new password, which shows the password was stored
        // at the backend and not only accepted by the screen.
        UserLoginPresenter again = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        again.sendLoginByPass("13900000022", "fresh123", "86");
        SignedInUser.waitFor(() -> again.sendLoginByPassResult.getValue() != null);
        assertTrue(again.sendLoginByPassResult.getValue().isSuccess());
    }

    @Test
    public void aForgottenPasswordIsReplacedOnItsScreen() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().visible().get();
        login.findViewById(R.id.tvForgetPassword).performClick();
        // No wait is needed here, because the forgotten-password tap starts the next screen during
        // performClick.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserFindPassActivity.class.getName(), next.getComponent().getClassName());
        UserFindPassActivity find = Robolectric.buildActivity(UserFindPassActivity.class, next).setup().visible().get();
        ((TextView) find.findViewById(R.id.cetInputPhone)).setText("13800000001");
        find.findViewById(R.id.getAuthCode).performClick();
        SignedInUser.waitFor(() -> sentCodes() > 0);
        ((TextView) find.findViewById(R.id.cetAuthCode)).setText(lastCode());
        find.findViewById(R.id.btSubmitForget).performClick();
        // The reset fields appear only after the code has been checked, so the test waits until
        // the lyReset layout is visible before it fills them in.
        SignedInUser.waitFor(() -> find.findViewById(R.id.lyReset).isShown());
        ((TextView) find.findViewById(R.id.etPass)).setText("found456");
        ((TextView) find.findViewById(R.id.etAffirmNewPassword)).setText("found456");
        find.findViewById(R.id.btSubmitReset).performClick();
        SignedInUser.waitFor(find::isFinishing);

        UserLoginPresenter again = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        again.sendLoginByPass("13800000001", "found456", "86");
        SignedInUser.waitFor(() -> again.sendLoginByPassResult.getValue() != null);
        assertTrue(again.sendLoginByPassResult.getValue().isSuccess());
    }

    @Test
    public void aThirdPartySignInBindsAPhoneOnceThenSignsInAtOnce() {
        // The stubbed provider hands this authorization to the login screen when the third-party
        // button is tapped; its open id is what later ties the account to the bound phone.
        AuthProvider.setAuthorization(new AuthData("wx-token", "wx-open-1", "", ""));
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().visible().get();
        login.findViewById(R.id.iv_wechat_single).performClick();
        SignedInUser.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The bind screen is started for a result, and Robolectric does not deliver that result
        // between activities built separately, so it is passed back by hand further down.
        ShadowActivity.IntentForResult bindRequest = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ThirdBindPhoneActivity.class.getName(), bindRequest.intent.getComponent().getClassName());

        ThirdBindPhoneActivity bind = Robolectric.buildActivity(ThirdBindPhoneActivity.class, bindRequest.intent).setup().visible().get();
        ((TextView) bind.findViewById(R.id.cetInputPhone)).setText("13800000001");
        bind.findViewById(R.id.getAuthCode).performClick();
        SignedInUser.waitFor(() -> sentCodes() > 0);
        ((TextView) bind.findViewById(R.id.cetAuthCode)).setText(lastCode());
        bind.findViewById(R.id.tv_third_bind_phone).performClick();
        SignedInUser.waitFor(bind::isFinishing);
        // This feeds the bind screen's result intent to the login screen as an RESULT_OK result,
        // which is what lets the login finish.
        shadowOf(login).receiveResult(bindRequest.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        SignedInUser.waitFor(UserManager::isLogin);
        // The bound number is the demo account's number, so the sign-in lands on its uid 10001.
        assertEquals(Long.valueOf(10001), UserManager.getUid());

        // the next sign-in with the same account needs no phone
        UserManager.clearUserInfo();
        SystemClock.sleep(600); // past the screen's double-tap filter
        UserLoginActivity second = Robolectric.buildActivity(UserLoginActivity.class).setup().visible().get();
        second.findViewById(R.id.iv_wechat_single).performClick();
        // No bind screen is captured this time: the same open id signs in straight away as the
        // demo user.
        SignedInUser.waitFor(UserManager::isLogin);
        assertEquals("Demo fan", UserManager.getUserInfo().getNickName());
    }

    @Test
    public void aCodeThatCouldNotBeSentCanBeAskedForAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdBindPhoneActivity.class)
                .putExtra(ThirdBindPhoneActivity.THIRD_DATA, new ThirdLoginData());
        ThirdBindPhoneActivity bind = Robolectric.buildActivity(ThirdBindPhoneActivity.class, intent).setup().visible().get();
        // A provider on the activity returns the instance already stored there for this class, so
        // if the screen made its view model the same way, the test sees the screen's own answers.
        ThirdBindPhoneVM answers = new ViewModelProvider(bind).get(ThirdBindPhoneVM.class);
        backend.stop(); // the code request reaches no server
        ((TextView) bind.findViewById(R.id.cetInputPhone)).setText("13800000001");
        TextView getCode = bind.findViewById(R.id.getAuthCode);
        // the double-tap filter keeps the last tap app-wide: this one comes after the other tests' taps of this button
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        getCode.performClick();
        // Waiting on isGetCodeReturn makes sure the failed request has been answered before the
        // button's state is checked.
        SignedInUser.waitFor(() -> answers.isGetCodeReturn.getValue() != null);

        // After a failed send, the button is expected to be enabled again and to show its original
        // label instead of a countdown.
        assertTrue(getCode.isEnabled());
        assertEquals(bind.getString(R.string.user_get_auth_code), getCode.getText().toString());
    }

    private int sentCodes() {
        // The backend returns its "/sms" records as a JSON array with one entry for each sent
        // code, so the array's size is the number of codes sent so far.
        return JsonParser.parseString(backend.recordsJson("/sms")).getAsJsonArray().size();
    }

    private String lastCode() {
        JsonArray sent = JsonParser.parseString(backend.recordsJson("/sms")).getAsJsonArray();
        // The last entry is the newest code; on an empty array get(-1) throws, which is why each
        // caller first waits for sentCodes() > 0.
        return sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
    }
}
