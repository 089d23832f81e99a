package com.galvarel.app.news;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.news.information.ui.personal.view.info.InfoZoneFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.PersonalInfo;

/** A user's own information zone: its collections and footprints tabs list the news items from the backend. */
@RunWith(RobolectricTestRunner.class)
public class InfoZoneTest {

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
    public void theOwnZoneListsCollectionsAndFootprints() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = NewsScreens.host();
        PersonalInfo self = new Gson().fromJson("{\"id\":\"10001\",\"userId\":\"10001\",\"nickname\":\"Demo fan\"}", PersonalInfo.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, InfoZoneFragment.newInstance(self)).commitNow();

        // The owner's tabs: publish, comments, videos, collections, footprints; each loads when shown.
        ViewPager tabs = activity.findViewById(R.id.viewPager);
        tabs.setCurrentItem(3);
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "Top five goals of the week");
        tabs.setCurrentItem(4);
        NewsScreens.waitFor(activity.getWindow().getDecorView(), "Derby ends level after late equaliser");
    }
}
