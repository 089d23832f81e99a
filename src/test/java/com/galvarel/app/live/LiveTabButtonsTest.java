/*
 * Checks two buttons on the LIVE tab that depend on the signed-in user's data in a stub backend.
 * Each test signs in, then opens AnchorHomeFragment in a fresh activity whose controller is kept,
 * so the teardown can take the activity down before the backend stops. The notices test clicks
 * through the notice dialog and reads the backend's records to see which notices were marked read.
 * The gift test turns the tab's pager away and back before clicking the gift, then checks the page
 * the click starts.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.live.home.fragment.AnchorHomeFragment;
import com.galvarel.app.live.ui.activity.RegisterInfoWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The LIVE tab's buttons that the backend fills for the signed-in user: the notices (shown while some are unread,
 *  gone once they are read) and the register gift's page. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabButtonsTest {

    private BackendServer backend;
    /**
     * Controller of the activity the last openTab call built; it stays null in a test that opens
     * no tab.
     */
    private ActivityController<FragmentActivity> screen;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        if (screen != null) {
            // The activity is paused, stopped and destroyed before the backend is stopped.
            screen.pause().stop().destroy();
        }
        backend.stop();
    }

    private Fragment openTab() {
        // setup takes the activity to resumed; the controller is stored for the teardown.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment tab = new AnchorHomeFragment();
        // commitNow adds the tab at once, so its view exists when the test reads it.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void theUnreadNoticesOpenAndOnceReadTheButtonGoes() {
        LiveRoomPanelsTest.signIn();
        Fragment tab = openTab();
        View button = tab.getView().findViewById(R.id.notification_button);
        waitFor("the unread notices' button does not show", button::isShown);
        button.performClick();
        waitFor("the notices do not open", () -> LiveRoomPanelsTest.dialogShowing("直播间新功能") != null);
        Dialog notices = LiveRoomPanelsTest.dialogShowing("直播间新功能");
        assertTrue(shows(notices.getWindow().getDecorView(), "今晚焦点赛事"));
        ((AlertDialog) notices).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the read notices' button stays", () -> !button.isShown());
        // recordsJson gives the stored notification records as JSON text; the wait ends when no
        // record of user 10001 still has read "0".
        waitFor("the notices are not kept read", () -> !backend.recordsJson("/auth/v1/notification/list").contains("\"userId\":10001,\"read\":\"0\""));
        // The next viewer's notice stays unread.
        assertEquals(1, backend.recordsJson("/auth/v1/notification/list").split("\"read\":\"0\"").length - 1);
    }

    @Test
    public void theRegisterGiftOpensItsPage() {
        LiveRoomPanelsTest.signIn();
        Fragment tab = openTab();
        View gift = tab.getView().findViewById(R.id.iv_register);
        // The gift is offered on the 全部 page: the user turns to the next page and back to it.
        ViewPager pager = tab.getView().findViewById(R.id.viewPager_info);
        // The wait needs more than one page, so that page 1 exists to turn to.
        waitFor("the LIVE tab shows no pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        waitFor("the register gift is not offered", gift::isShown);
        gift.performClick();
        // The gift click starts its page from the tab's host activity, whose shadow records the
        // intent.
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(RegisterInfoWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/activity/register-money?from=live", page.getStringExtra("activitiesUrl"));
    }
}
