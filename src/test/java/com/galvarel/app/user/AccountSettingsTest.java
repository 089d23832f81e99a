/*
 * Covers two account flows against a local backend. The first is log out through the settings
 * screen's confirm dialog. The second is the ACCOUNT tab's online service entry, which opens the
 * web page screen on a backend page. Each test starts the backend and signs the demo user in
 * first, and stops the backend after. The main looper is idled after clicks so posted work runs
 * before the assertions.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.web.WebNavFragment;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.user.ui.account.activity.AccountSettingActivity;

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
import unnamed.PermissionConfig;
import unnamed.SpUtil;
import unnamed.UserManager;

/** The settings' log out, and the ACCOUNT tab's online service entry, for the signed-in demo user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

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
    public void logOutFromTheSettingsEndsTheSession() {
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.tv_user_exit_login).performClick();
        // getLatestDialog returns the confirm dialog that the exit click just showed, and its
        // confirm button starts the log out.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_common_dialog_confirm).performClick();
        // Idling the main looper runs the work the confirm posted, so the session check and the
        // finish check see its effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.isLogin());
        assertTrue(settings.isFinishing());
    }

    /** 在线客服 opens, in the web page screen, the chat address the backend gives (-usercenter/app/config/echatUrl): a page of the backend itself. */
    @Test
    public void theServiceEntryOpensTheChatPageThatTheBackendGives() {
        // The permission switch is stored as false before the tab is created, so the tab reads
        // this value when it builds its entries.
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        AccountFragment fragment = AccountFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.tv_online_customer).performClick();

        // The address comes from the backend, so the start is awaited with peek, which leaves the
        // intent queued for the getNextStartedActivity call below.
        SignedInUser.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's fragment is cast to WebNavFragment to reach its WebView, whose shadow records
        // the last URL loaded without real network access.
        WebView web = ((WebNavFragment) page.fragment).getWebView();
        // The expected address is the backend's base URL plus /page/service, so it follows
        // whatever port the backend started on.
        assertEquals(backend.getBaseUrl() + "/page/service", shadowOf(web).getLastLoadedUrl());
        page.finish();
    }
}
