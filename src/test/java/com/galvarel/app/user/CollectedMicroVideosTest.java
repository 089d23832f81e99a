/*
 * Tests that a micro video collected from the player appears in the user's collections. The micro
 * video home list opens the player. The share menu's second entry stores the favorite on the
 * backend. The ACCOUNT tab's collection screen then lists the video under its micro video tab.
 * Screens open through open, which keeps each controller so teardown can pause, stop and destroy
 * them before stopping the backend and clearing the stored user.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.micro_video.activity.MicroVideoActivity;
import com.galvarel.app.news.micro_video.fragment.MicroVideoHomeFragment;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.user.ui.account.activity.UserCollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.PermissionConfig;
import unnamed.SpUtil;
import unnamed.UserManager;

/** 我的收藏 > 微视频: the micro videos that the signed-in user collected. */
@RunWith(RobolectricTestRunner.class)
public class CollectedMicroVideosTest {

    private BackendServer backend;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
    }

    @After
    public void stopBackend() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        backend.stop();
        UserManager.clearUserInfo();
    }

    /** A micro video collected through its 分享 > 收藏 is listed under 我的收藏's 微视频 tab. */
    @Test
    public void aCollectedMicroVideoIsListed() {
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity home = open(AppCompatActivity.class, null);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MicroVideoHomeFragment.newInstance()).commitNow();
        // The home list loads from the backend, so the title is awaited before it is looked up.
        SignedInUser.waitFor(() -> find(home.getWindow().getDecorView(), "Bicycle kick in training") != null);
        View row = find(home.getWindow().getDecorView(), "Bicycle kick in training");
        // Climbs from the title view to the RecyclerView's direct child, the row view whose click
        // opens the player.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The player is built from the intent that the row click recorded on the home activity.
        MicroVideoActivity player = open(MicroVideoActivity.class, shadowOf(home).getNextStartedActivity());
        SignedInUser.waitFor(() -> find(player.getWindow().getDecorView(), "分享") != null);
        find(player.getWindow().getDecorView(), "分享").performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the menu's second entry, the 收藏 item named in the test's comment.
        menu.getListView().performItemClick(null, 1, 1);
        // The backend's favorite records are polled until they contain the video's id 4001, so the
        // collection is stored before the list is read.
        SignedInUser.waitFor(() -> backend.recordsJson("/video/favorite").contains("4001"));

        AppCompatActivity account = open(AppCompatActivity.class, null);
        AccountFragment tab = AccountFragment.newInstance();
        account.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // This entry opens UserCollectionActivity, the same screen class the browse-history test
        // reaches from its own entry.
        tab.getView().findViewById(R.id.tv_my_collect).performClick();
        SignedInUser.waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent started = shadowOf(account).getNextStartedActivity();
        assertEquals(UserCollectionActivity.class.getName(), started.getComponent().getClassName());
        Activity collections = open(UserCollectionActivity.class, started);
        SignedInUser.waitFor(() -> find(collections.getWindow().getDecorView(), "微视频") != null);
        // Clicking the tab label switches the collection screen to its micro video list, which
        // loads before the title appears.
        find(collections.getWindow().getDecorView(), "微视频").performClick();
        SignedInUser.waitFor(() -> find(collections.getWindow().getDecorView(), "Bicycle kick in training") != null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(screen);
        return screen.get();
    }

    private static View find(View view, String text) {
        // contentEquals compares the whole text, unlike the contains checks in the other tests, so
        // a label matches only when it is exactly the string.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
