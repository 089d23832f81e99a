/*
 * Opens a user's video zone against a stub backend. openReleasedVideo builds a PersonalInfo for
 * user 40001 from JSON, adds MicroVideoZoneFragment for it, taps the tile showing "20", and builds
 * the player from the started intent. The second test signs in first. It likes the player's first
 * row, waiting for both the backend record and the selected button. It then picks "收藏" from the
 * share panel and waits for that record too. After each test the hosts are closed, the backend
 * stopped and the user cleared.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.micro_video.activity.MicroVideoActivity;
import com.galvarel.app.news.micro_video.fragment.MicroVideoZoneFragment;
import com.google.gson.Gson;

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
import unnamed.PersonalInfo;

/** A user's video zone lists the videos they released; one opens in the player, where a signed-in user likes and collects it. */
@RunWith(RobolectricTestRunner.class)
public class MicroVideoZoneTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        NewsScreens.closeHosts();
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    /** Opens the player from the first video of user 40001's released videos. */
    private MicroVideoActivity openReleasedVideo() {
        AppCompatActivity home = NewsScreens.host();
        // Gson fills only id and userId, both "40001"; every other field keeps its default.
        PersonalInfo user = new Gson().fromJson("{\"id\":\"40001\",\"userId\":\"40001\"}", PersonalInfo.class);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MicroVideoZoneFragment.newInstance(user)).commitNow();
        // A tile shows the video's cover and its like count.
        View tile = NewsScreens.waitFor(home.getWindow().getDecorView(), "20");
        // tapRow taps the row holding the found text rather than the text view itself.
        NewsScreens.tapRow(tile);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(MicroVideoActivity.class.getName(), next.getComponent().getClassName());
        MicroVideoActivity player = Robolectric.buildActivity(MicroVideoActivity.class, next).setup().visible().get();
        // The player must show the tapped video's title before it is returned.
        NewsScreens.waitFor(player.getWindow().getDecorView(), "Bicycle kick in training");
        return player;
    }

    @Test
    public void aReleasedVideoOpensInThePlayer() {
        openReleasedVideo();
    }

    @Test
    public void aSignedInUserLikesAndCollectsAVideo() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        MicroVideoActivity player = openReleasedVideo();

        // The first child of rvVideo is the row of the video that was opened.
        View row = ((ViewGroup) player.findViewById(R.id.rvVideo)).getChildAt(0);
        row.findViewById(R.id.ivLike).performClick();
        // The stored like must name 4001. The next wait then checks that the button shows it as
        // selected.
        NewsScreens.waitUntil("the like is not stored", () -> backend.recordsJson("/video/like").contains("4001"));
        NewsScreens.waitUntil("the like is not shown", () -> row.findViewById(R.id.ivLike).isSelected());

        row.findViewById(R.id.ivShare).performClick();
        // The share panel: share, collect, ...
        androidx.appcompat.app.AlertDialog panel = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the share panel is not shown", panel);
        ListView items = panel.getListView();
        // Item 1 must be "收藏" before it is clicked, so a reordered panel fails here instead of
        // running another action.
        assertEquals("收藏", items.getAdapter().getItem(1).toString());
        // performItemClick with the adapter's view, position 1 and id 1 runs the list's item
        // listener as a tap would.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        NewsScreens.waitUntil("the collection is not stored", () -> backend.recordsJson("/video/favorite").contains("4001"));
    }
}
