/*
 * Robolectric tests of the community home fragment, run against a stub backend that is started
 * from stubs/backend/data before each test and stopped after it. After each test the NewsScreens
 * hosts are closed and the signed-in user is cleared, so neither carries into the next test. One
 * test waits for the backend's post, circle and best-post texts to appear. The other signs in,
 * likes a hot post, and checks three things: the stored like, the updated count, and that a newly
 * added fragment still shows the like. postRow finds the post's text and climbs up to the list row
 * that holds it.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.information.ui.community.view.CommunityHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The community page of the INFORMATION tab: its hot posts come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeFragmentTest {

    /**
     * The stub backend for the current test; its recorded requests are read to confirm that a like
     * reached it.
     */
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

    @Test
    public void theHotCirclesBestPostsAndPostsOfTheBackendAreListed() {
        // The lottery-content switch is on unless the settings turn it off: with it off the feed drops
        // the circles and posts that hold the (here empty) lottery word.
        AppCompatActivity activity = NewsScreens.host();
        CommunityHomeFragment fragment = CommunityHomeFragment.newInstance();
        // commitNow attaches the fragment synchronously, so fragment.getView() exists when the
        // waits below read it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // findList returns the list that holds a view with this text, or null, so a non-null
        // result means the post was bound into a list.
        NewsScreens.waitUntil("no post of the backend is listed", () -> NewsScreens.findList(fragment.getView(), "Three teams within two points.") != null);
        NewsScreens.waitFor(fragment.getView(), "Esports");
        NewsScreens.waitFor(fragment.getView(), "Best stadium food");
    }

    @Test
    public void aSignedInUserLikesAHotPost() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityHomeFragment.newInstance()).commitNow();

        // The row's name and circle tag are checked before the click, so a wrong row is caught
        // before any like is sent.
        View row = postRow(activity);
        assertEquals("Chen Wei", ((TextView) row.findViewById(R.id.tv_name_info)).getText().toString());
        assertEquals("Premier League", ((TextView) row.findViewById(R.id.circleTag)).getText().toString());
        // rlLike is the like area of the row; the click is expected to send a like for post 8001.
        row.findViewById(R.id.rlLike).performClick();

        // recordsJson gives the requests stored for a path as text; the like counts as stored once
        // that text contains the post id 8001.
        NewsScreens.waitUntil("the like is not stored", () -> backend.recordsJson("/zone/post/like").contains("8001"));
        // postRow is called again on each poll, so the row bound at that moment is read instead of
        // a view captured before the like; the count must read 6.
        NewsScreens.waitUntil("the row does not count the like", () -> "6".contentEquals(((TextView) postRow(activity).findViewById(R.id.tvLike)).getText()));
        // a list loaded again still counts it, as liked
        AppCompatActivity again = NewsScreens.host();
        // A second host with a fresh fragment loads the list again, so the count of 6 and the
        // selected like can only come from what the backend stored.
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CommunityHomeFragment.newInstance()).commitNow();
        NewsScreens.waitUntil("the reloaded row lost the like", () -> "6".contentEquals(((TextView) postRow(again).findViewById(R.id.tvLike)).getText())
                && postRow(again).findViewById(R.id.rlLike).isSelected());
    }

    /**
     * waitFor yields the view holding the post's text, and the loop climbs parents until the next
     * parent is a RecyclerView, returning the row itself so the row's ids can be found.
     */
    private static View postRow(AppCompatActivity activity) {
        View row = NewsScreens.waitFor(activity.getWindow().getDecorView(), "Three teams within two points.");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
