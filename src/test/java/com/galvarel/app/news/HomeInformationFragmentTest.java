/*
 * Robolectric tests of the information home fragment, each run with a fresh stub backend;
 * afterwards the hosts are closed, the backend is stopped and the signed-in user is cleared.
 * hotList adds the fragment and returns the RecyclerView that holds a known article. keeperRow
 * scrolls that list until the single-picture article is bound and returns its row. The tests work
 * through these rows: a like opens sign-in for a signed-out user and counts at once for a
 * signed-in one, share shows a dialog, and an editor's publish button opens a popup. One test also
 * clicks the tab labelled 微视频 and waits for a video title.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.login.UserLoginActivity;

import com.galvarel.app.news.information.HomeInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.UserManager;

/**
 * The INFORMATION tab: its main page loads the tabs (micro videos among them), and the hot list shows and binds all the
 * backend's articles; a row's
 * like asks a signed-out user to sign in and counts for a signed-in one; its share opens the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeInformationFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        NewsScreens.closeHosts();
        backend.stop();
        UserManager.clearUserInfo();
    }

    /**
     * Adds a new HomeInformationFragment to the given host and waits for the list holding "Late
     * header wins the derby"; the one-element array lets the lambda pass the found list out, since
     * a lambda may only capture effectively final locals.
     */
    private RecyclerView hotList(AppCompatActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        RecyclerView[] list = new RecyclerView[1];
        NewsScreens.waitUntil("no article is listed", () -> (list[0] = NewsScreens.findList(activity.getWindow().getDecorView(), "Late header wins the derby")) != null);
        return list[0];
    }

    /** The row of the single-picture article (item type 2). */
    private static View keeperRow(RecyclerView list) {
        // A RecyclerView binds only rows near the visible area, so each position is scrolled to
        // and the main looper is idled for 100 ms to lay it out before the text is searched; the
        // loop stops at the first match or after the last item.
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            row = NewsScreens.find(list, "Keeper saves two penalties");
        }
        assertNotNull("the article is not listed", row);
        // The text view sits inside the row's layout; climbing until the parent is the list yields
        // the row, whose rlLike, rlShare and tvLike ids the tests use.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theHotListScrollsThroughAllItsItems() {
        RecyclerView list = hotList(NewsScreens.host());
        // the four articles and the list's end row
        assertEquals(5, list.getAdapter().getItemCount());
        // Scrolling to each position with an idle after it binds every row in turn, so a bind
        // failure in any item type fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The list has been scrolled to its last position, so this article must be among the rows
        // bound at the end.
        assertNotNull(NewsScreens.find(list, "Goals of the week"));
    }

    @Test
    public void theMicroVideoTabShowsItsVideos() {
        AppCompatActivity activity = NewsScreens.host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        // Clicking the tab label switches tabs; the video title awaited next must then appear.
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "微视频").performClick();
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "Bicycle kick in training");
    }

    @Test
    public void likeAsksASignedOutUserToSignInAndShareOpensThePanel() {
        AppCompatActivity activity = NewsScreens.host();
        RecyclerView list = hotList(activity);
        // No sign-in happens in this test, so the like is pressed by a signed-out user.
        View row = keeperRow(list);
        row.findViewById(R.id.rlLike).performClick();
        // Idling runs the pending main-thread work, so the started activity is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the sign-in screen is not opened", next);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

        // The same row is still used for share, since the sign-in screen was only recorded as
        // started and the fragment was not replaced.
        row.findViewById(R.id.rlShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share panel is expected to be a dialog, so the latest dialog Robolectric recorded
        // must be showing.
        assertTrue("the share panel is not shown", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSignedInUsersLikeCounts() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        RecyclerView list = hotList(NewsScreens.host());
        View row = keeperRow(list);
        row.findViewById(R.id.rlLike).performClick();
        TextView count = row.findViewById(R.id.tvLike);
        // The count is asserted right after the click with no wait, so the row must update before
        // the backend answers; only the stored record at /news/like, containing article id 5004,
        // is awaited.
        assertEquals("8", count.getText().toString());
        NewsScreens.waitUntil("the like is not stored", () -> backend.recordsJson("/news/like").contains("5004"));
    }

    /** The demo account is an editor: the hot list shows it the publish button, which opens the editor's menu. */
    @Test
    public void anEditorsPublishButtonOpensTheEditorMenu() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        // The list returned by hotList is only the starting point of a climb through its
        // ancestors.
        View page = hotList(NewsScreens.host());
        // The publish button lies outside the list, so the loop climbs parents until one contains
        // iv_publish.
        while (page.findViewById(R.id.iv_publish) == null) {
            page = (View) page.getParent();
        }
        View publish = page.findViewById(R.id.iv_publish);
        // isShown is true only when the view and all its ancestors are visible, so a hidden button
        // fails here even though it exists.
        assertTrue("the publish button is not shown", publish.isShown());
        publish.performClick();
        // The editor's menu is a PopupWindow rather than a dialog, so it is read from the
        // application shadow's latest popup, which is null until one is shown.
        NewsScreens.waitUntil("the editor's menu is not shown", () -> {
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return menu != null && menu.isShowing();
        });
    }

    @Test
    public void theTabListsTheArticlesOfTheBackend() {
        AppCompatActivity activity = NewsScreens.host();
        HomeInformationFragment fragment = new HomeInformationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The fragment's own view is searched, so the article must be bound inside this fragment's
        // list.
        NewsScreens.waitUntil("no article of the backend is listed", () -> NewsScreens.findList(fragment.getView(), "Late header wins the derby") != null);
    }
}
