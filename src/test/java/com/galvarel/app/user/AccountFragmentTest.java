/*
 * Each test starts the backend, and open() hosts a fresh AccountFragment in a plain visible
 * AppCompatActivity with the anchor permission switch off. The signed-out test clears the user and
 * checks the login label and that the follow count opens the login screen. The signed-in test
 * waits for the counts and checks where follows and messages lead. The last test builds the whole
 * main activity, picks its fifth tab, signs in while that screen is stopped, posts the login
 * event, and resumes it to see the follow count arrive.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.xmsport.ui.StartReportsTest;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvarel.app.user.ui.account.activity.UserAttentionActivity;
import com.galvarel.app.user.ui.account.activity.UserMyMessageActivity;
import com.galvarel.app.user.ui.login.UserLoginActivity;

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
import unnamed.PermissionConfig;
import unnamed.SpUtil;
import unnamed.UserManager;

/** The ACCOUNT tab, signed out and signed in with the demo account, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // Kept for string lookups and for signing in.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private AccountFragment open() {
        // The anchor application entry is switched off: its provider (/LIVE/AnchorApplyProvider) is the live part's.
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        AccountFragment fragment = AccountFragment.newInstance();
        // commitNow attaches the fragment at once, and the idle below runs what its creation
        // queued before the view is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void signedOutTheTabOffersLoginAndTheFollowsOpenIt() {
        // Cleared before the fragment exists, so it reads the signed-out state when it is built.
        UserManager.clearUserInfo();
        AccountFragment fragment = open();
        TextView name = fragment.getView().findViewById(R.id.tvUsername);
        assertEquals(app.getString(R.string.user_login_or_register), name.getText().toString());

        fragment.getView().findViewById(R.id.tv_follow_num).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInTheTabShowsTheUserAndOpensFollowsAndMessages() {
        SignedInUser.signIn(app);
        AccountFragment fragment = open();
        TextView name = fragment.getView().findViewById(R.id.tvUsername);
        TextView follows = fragment.getView().findViewById(R.id.tv_follow_num);
        TextView messages = fragment.getView().findViewById(R.id.tv_message_num);
        assertEquals("Demo fan", name.getText().toString());
        TextView balance = fragment.getView().findViewById(R.id.tv_user_integral);
        // two follows in the profile, two unread system messages, the account's balance (52000 hundredths)
        SignedInUser.waitFor(() -> "2".contentEquals(follows.getText()) && "2".contentEquals(messages.getText()));
        assertEquals("520", balance.getText().toString());

        follows.performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(UserAttentionActivity.class.getName(), next.getComponent().getClassName());
        // Each getNextStartedActivity consumes the intent it returns. After the follows intent has
        // been taken, this call returns the one from the messages tap.
        messages.performClick();
        next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(UserMyMessageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInFromTheMainScreensTabShowsTheCountsOnItsNextResume() {
        UserManager.clearUserInfo();
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup().visible();
        // The tab selector comes from the main module's R. Child 4 is the fifth tab, and the loop
        // below finds whatever AccountFragment it added.
        TabSelector<?> tabs = main.get().findViewById(com.galdanex.sports.R.id.tab_selector);
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment fragment = null;
        // Keeps the last AccountFragment in the list. If none was added, fragment stays null and
        // the line after the loop throws.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                fragment = (AccountFragment) f;
            }
        }
        TextView follows = fragment.getView().findViewById(R.id.tv_follow_num);

        // the login screen covers the main screen, signs in and closes
        main.pause().stop();
        // Signing in and posting the login event while the screen is stopped mirror what the login
        // screen does. The counts are then expected only after the resume below.
        SignedInUser.signIn(app);
        LiveEventBus.get("KEY_UserLoginSuccess").post(UserManager.getUserInfo());
        main.restart().start().resume();
        SignedInUser.waitFor(() -> "2".contentEquals(follows.getText()));
        // the live and news tabs build their pages from their answers: let those in before the screen closes
        SignedInUser.waitFor(() -> StartReportsTest.tabPagesBuilt(main.get()));
        // Tears the main activity down once its pages are built.
        main.pause().stop().destroy();
    }
}
