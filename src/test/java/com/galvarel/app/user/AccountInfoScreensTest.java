/*
 * Before each test the backend starts, the demo user is signed in, and AccountInfoActivity is
 * built and made visible. open taps a row and builds the screen it starts. Each test fills that
 * screen, submits it, waits for it to finish, and checks UserManager's cached user and the
 * backend's account record read by account(). The password and closing tests verify the result by
 * signing in through UserLoginPresenter. The avatar and anchor notice screens are opened through
 * their static starters instead of a row.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.AccountInfoActivity;
import com.galvarel.app.user.ui.account.activity.AlterUserIconActivity;
import com.galvarel.app.user.ui.account.activity.AnchorNoticeActivity;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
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

import backend.BackendServer;
import unnamed.UserManager;

/** The account info screen's rows for the signed-in demo user: brief, phone, password, avatar and closing the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoScreensTest {

    private BackendServer backend;
    private AccountInfoActivity info;

    @Before
    public void openAccountInfo() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        info = Robolectric.buildActivity(AccountInfoActivity.class).setup().visible().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Clicks a row, which has room on the screen, and starts the screen it asks for. */
    private Activity open(int row) {
        assertTrue("a row of 0 px", info.findViewById(row).getHeight() > 0);
        // The row is clicked again on each poll until a start is recorded, so a click that starts
        // nothing at first is retried rather than failing the test.
        SignedInUser.waitFor(() -> {
            info.findViewById(row).performClick();
            return shadowOf(info).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(info).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(type, started).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private String account() {
        // The first record under /accounts, as raw JSON text. Tests use it both as the text to
        // search and as the failure message, so a mismatch prints the whole record.
        return JsonParser.parseString(backend.recordsJson("/accounts")).getAsJsonArray().get(0).toString();
    }

    @Test
    public void aNewBriefIsSaved() {
        Activity brief = open(R.id.stvAccountInfo);
        ((TextView) brief.findViewById(R.id.cetBriefName)).setText("Goals and good coffee");
        brief.findViewById(R.id.btSend).performClick();
        SignedInUser.waitFor(brief::isFinishing);
        // Both the locally cached user and the stored record must carry the new brief.
        assertEquals("Goals and good coffee", UserManager.getUserInfo().getPersonalDesc());
        assertTrue(account(), account().contains("\"personalDesc\":\"Goals and good coffee\""));
    }

    @Test
    public void aNewPhoneIsBoundWithItsCode() {
        Activity phone = open(R.id.stvAccountPhone);
        ((TextView) phone.findViewById(R.id.cetPhoneNumber)).setText("13700000003");
        // The code request is tapped before the code is typed and the form sent.
        phone.findViewById(R.id.getAuthCode).performClick();
        ((TextView) phone.findViewById(R.id.cetAuthCode)).setText("123456");
        phone.findViewById(R.id.btSend).performClick();
        SignedInUser.waitFor(phone::isFinishing);
        assertEquals("13700000003", UserManager.getUserInfo().getMobile());
        assertTrue(account(), account().contains("\"mobile\":\"13700000003\""));
    }

    @Test
    public void aChangedPasswordIsTheOneThatSignsIn() {
        Activity password = open(R.id.stvAccountPass);
        password.findViewById(R.id.getAuthCode).performClick();
        ((TextView) password.findViewById(R.id.cetAuthCode)).setText("123456");
        ((TextView) password.findViewById(R.id.edtNewPassword)).setText("changed88");
        password.findViewById(R.id.btSend).performClick();
        SignedInUser.waitFor(password::isFinishing);

        // A fresh presenter signs in with the new password. Its result LiveData stays null until
        // an answer arrives, so the test waits for a non-null value.
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        login.sendLoginByPass("13800000001", "changed88", "86");
        SignedInUser.waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        assertTrue(login.sendLoginByPassResult.getValue().isSuccess());
    }

    @Test
    public void aPickedAvatarIsSaved() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AlterUserIconActivity.toAlterUserIconActivity(from);
        Activity avatars = Robolectric.buildActivity(AlterUserIconActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = avatars.findViewById(R.id.rv_alter_user_icon_list);
        // Waits until the list has laid out two rows, then picks the second one, whose image path
        // the assertion expects.
        SignedInUser.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        avatars.findViewById(R.id.tv_center_alter_user_icon).performClick();
        SignedInUser.waitFor(avatars::isFinishing);
        assertEquals("avatar/whistle.png", UserManager.getUserInfo().getImg());
    }

    @Test
    public void aClosedAccountIsSignedOutAndCannotSignInAgain() {
        Activity unregister = open(R.id.stvUnregister);
        ((TextView) unregister.findViewById(R.id.cetAuthCode)).setText("123456");
        unregister.findViewById(R.id.btSend).performClick();
        // Sending opens a confirmation dialog, and the account is only closed after its confirm
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.news_dialog_confirm).performClick();
        SignedInUser.waitFor(() -> !UserManager.isLogin());

        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        // The old credentials of the closed account must now be refused.
        login.sendLoginByPass("13800000001", "demo1234", "86");
        SignedInUser.waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        assertFalse(login.sendLoginByPassResult.getValue().isSuccess());
    }

    @Test
    public void anUnchangedAnchorNoticeIsNotSavedAgain() {
        // The screen is started with a notice text and sent unchanged. The toast checked below is
        // the one it shows in that case, and it must stay open.
        AnchorNoticeActivity.startActivity(info, UserManager.getUserInfo(), "Live tonight at eight");
        Activity notice = Robolectric.buildActivity(AnchorNoticeActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().visible().get();
        notice.findViewById(R.id.btSend).performClick();
        assertTrue(ShadowToast.showedToast("请修改公告信息，再保存"));
        assertFalse(notice.isFinishing());
    }
}
