package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.information.ui.detail.InforCommentActivity;
import com.galvarel.app.news.information.ui.personal.view.community.PersonalPostHistoryFragment;
import com.galvarel.app.news.information.ui.personal.view.community.PersonalPostReleaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** A user's community zone: the posts they published come from the backend; a signed-in user likes and opens one. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPostsTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        NewsScreens.closeHosts();
        backend.stop();
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void aUsersCommunityZoneListsThePostsTheyPublishedToLikeAndOpen() {
        // The lottery-content switch is on, as the app's config sets it; with it off the feed blanks
        // posts that hold the (here empty) lottery word.
        unnamed.SpUtil.putBoolean("switch_jc_content", true);
        AppCompatActivity activity = NewsScreens.host();
        PersonalPostReleaseFragment fragment = PersonalPostReleaseFragment.newInstance(new CommunityZoneParams().setUserId("40001"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NewsScreens.waitUntil("the user's post is not listed", () -> NewsScreens.findList(fragment.getView(), "Three teams within two points.") != null);

        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        fragment.getView().findViewById(R.id.rlLike).performClick();
        // the like is stored and the row (bound afresh) counts it
        NewsScreens.waitUntil("the like is not shown", () -> fragment.getView().findViewById(R.id.rlLike).isSelected()
                && "6".contentEquals(((TextView) fragment.getView().findViewById(R.id.tvLike)).getText()));
        assertEquals(true, backend.recordsJson("/zone/post/like").contains("8001"));

        NewsScreens.tapRow(NewsScreens.find(fragment.getView(), "Three teams within two points."));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(InforCommentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8001", open.getStringExtra("NEWS_ID"));

        // opened again, the list counts the stored like
        PersonalPostReleaseFragment again = PersonalPostReleaseFragment.newInstance(new CommunityZoneParams().setUserId("40001"));
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
        NewsScreens.waitUntil("the stored like is not counted", () -> again.getView().findViewById(R.id.tvLike) != null
                && "6".contentEquals(((TextView) again.getView().findViewById(R.id.tvLike)).getText()));
    }

    /** A user zone's 浏览历史: a like tapped on a post there is counted on its row. */
    @Test
    public void aLikeOnAPostInTheHistoryIsShownOnItsRow() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        PersonalPostHistoryFragment fragment = PersonalPostHistoryFragment.newInstance(new CommunityZoneParams().setUserId("10002"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NewsScreens.waitUntil("the post is not listed", () -> NewsScreens.findList(fragment.getView(), "Share yours.") != null);

        fragment.getView().findViewById(R.id.rlLike).performClick();
        NewsScreens.waitUntil("the like is not shown", () -> fragment.getView().findViewById(R.id.rlLike).isSelected()
                && "2".contentEquals(((TextView) fragment.getView().findViewById(R.id.tvLike)).getText()));
    }

    /** 我的发布: the comment page of the user's own post shows the post and its comments; one written there is listed. */
    @Test
    public void theCommentPageOfTheUsersOwnPostListsACommentWrittenThere() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        PersonalPostReleaseFragment fragment = PersonalPostReleaseFragment.newInstance(new CommunityZoneParams().setUserId("10001"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NewsScreens.waitUntil("the user's post is not listed", () -> NewsScreens.findList(fragment.getView(), "Went with my dad, lost my voice.") != null);

        fragment.getView().findViewById(R.id.rlComment).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        InforCommentActivity page = Robolectric.buildActivity(InforCommentActivity.class, open).setup().visible().get();
        NewsScreens.waitFor(page.getWindow().getDecorView(), "Went with my dad, lost my voice.");
        page.findViewById(R.id.nbl_view_header2).performClick();
        ((EditText) page.findViewById(R.id.et_chat_input)).setText("Worth every minute");
        page.findViewById(R.id.tv_chat_send).performClick();
        // the input shows the text until the answer closes it: wait for the comment's row in the list
        NewsScreens.waitUntil("the comment is not listed", () -> NewsScreens.findList(page.getWindow().getDecorView(), "Worth every minute") != null);

        View again = Robolectric.buildActivity(InforCommentActivity.class, open).setup().visible().get().getWindow().getDecorView();
        NewsScreens.waitFor(again, "Went with my dad, lost my voice.");
        NewsScreens.waitFor(again, "Worth every minute");
    }
}
