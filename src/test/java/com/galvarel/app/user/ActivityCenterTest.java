/*
 * Tests the activity center list reached from the ACCOUNT tab. Its rows are laid out full width
 * without overlap, and each row opens the web page screen on its link. A link outside the
 * backend's base URL gets no token or phone parameters. Each test starts the backend with the
 * anchor permission switch off. Teardown stops the backend and clears the stored user, so the
 * sign-in each test does itself does not carry over. Screens built with a controller are paused,
 * stopped and destroyed at the end of each test.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.user.ui.account.activity.ActiveCenterListActivity;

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
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import unnamed.PermissionConfig;
import unnamed.SpUtil;
import unnamed.UserManager;

/** 我的 > 活动中心: the activities in a list as wide as the screen, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
    }

    @After
    public void stopBackend() {
        backend.stop();
        UserManager.clearUserInfo();
    }

    /** The four activities fill the list's width, one under another; the second one's row opens its page of the backend. */
    @Test
    public void theActivitiesAreShownAndOpenTheirPage() {
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        AccountFragment tab = AccountFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.tv_activity_center).performClick();
        // The click starts the list screen synchronously, so the intent is read without waiting.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ActiveCenterListActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ActiveCenterListActivity> screen = Robolectric.buildActivity(ActiveCenterListActivity.class, started).setup().visible();
        RecyclerView list = screen.get().findViewById(R.id.rcv_account_container);
        // Waits for all four backend items and at least two laid-out rows, because the checks
        // below read the first two children.
        SignedInUser.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() >= 2);
        // The list spans the window's width, and the row below spans the list's width.
        assertEquals(screen.get().getWindow().getDecorView().getWidth(), list.getWidth());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals(list.getWidth(), first.getWidth());
        // The second row must begin at or below the first row's bottom and end inside the list, so
        // the rows stack vertically.
        assertTrue("the rows overlap", second.getTop() >= first.getBottom() && second.getBottom() <= list.getHeight());

        second.performClick();
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The address starts with the base URL plus /page/activity/2? for the second row, and the
        // query that follows carries the appended parameters.
        assertTrue(page.getStringExtra("KEY_WEB_URL"), page.getStringExtra("KEY_WEB_URL").startsWith(backend.getBaseUrl() + "/page/activity/2?"));
        screen.pause().stop().destroy();
    }

    /** An activity whose page is on another site opens without the user's token and phone; the backend's own pages still get them. */
    @Test
    public void aPageOfAnotherSiteGetsNoSignInDetails() {
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        // One more item is built with an empty url and a link on another host; the address
        // expected below is that link.
        Map<String, Object> partner = new HashMap<>();
        partner.put("position", "16");
        partner.put("title", "合作方活动");
        partner.put("imgUrl", "");
        partner.put("link", "https://partner.example.com/activity/5");
        partner.put("url", "");
        // Adding the item to the list endpoint the screen reads makes five items in all.
        backend.add("/cms/api/banner/list", partner);

        ActivityController<ActiveCenterListActivity> screen = Robolectric.buildActivity(ActiveCenterListActivity.class).setup().visible();
        RecyclerView list = screen.get().findViewById(R.id.rcv_account_container);
        // Five items are the four from the data plus the one just added, which the test expects at
        // position 4.
        SignedInUser.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() >= 1);
        list.getChildAt(0).performClick();
        String own = shadowOf(screen.get()).getNextStartedActivity().getStringExtra("KEY_WEB_URL");
        // A backend page gets token and then phone appended, with the token read back from
        // UserManager.
        assertTrue(own, own.startsWith(backend.getBaseUrl() + "/page/activity/1?token=" + UserManager.getToken() + "&phone="));

        // Position 4 may be off screen, so the list is scrolled and the view holder is awaited
        // before the click.
        list.scrollToPosition(4);
        SignedInUser.waitFor(() -> list.findViewHolderForAdapterPosition(4) != null);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        String other = shadowOf(screen.get()).getNextStartedActivity().getStringExtra("KEY_WEB_URL");
        // The other site's link only gains client_type=android, and the next line checks that no
        // token or phone slipped in.
        assertEquals("https://partner.example.com/activity/5?client_type=android", other);
        assertFalse(other, other.contains("token=") || other.contains("phone="));
        screen.pause().stop().destroy();
    }
}
