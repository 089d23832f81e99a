package com.galvarel.app.news;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.information.ui.personal.view.community.PersonalPostReleaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** A user's community zone: the posts they published come from the backend. */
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
    }

    @Test
    public void aUsersCommunityZoneListsThePostsTheyPublished() {
        // The lottery-content switch is on, as the app's config sets it; with it off the feed blanks
        // posts that hold the (here empty) lottery word.
        unnamed.SpUtil.putBoolean("switch_jc_content", true);
        AppCompatActivity activity = NewsScreens.host();
        PersonalPostReleaseFragment fragment = PersonalPostReleaseFragment.newInstance(new CommunityZoneParams().setUserId("40001"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NewsScreens.waitUntil("the user's post is not listed", () -> NewsScreens.findList(fragment.getView(), "Three teams within two points.") != null);
    }
}
