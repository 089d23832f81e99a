package com.galvarel.app.news;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.information.MatchLibFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The INFORMATION tab's databank lists the leagues of the chosen sport and region. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibFragmentTest {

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
    public void theDatabankListsItsLeagues() {
        AppCompatActivity activity = NewsScreens.host();
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NewsScreens.waitFor(fragment.getView(), "国际赛事");
    }

    @Test
    public void aSignedInUsersFollowedLeaguesFillMyFollowGrid() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        MatchLibFragment fragment = MatchLibFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NewsScreens.waitFor(fragment.getView(), "西甲");
    }
}
