package com.galvarel.app.news;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.information.HomeInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The INFORMATION tab: its main page loads the tabs, and the hot list shows the backend's articles. */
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
    }

    @Test
    public void theTabListsTheArticlesOfTheBackend() {
        AppCompatActivity activity = NewsScreens.host();
        HomeInformationFragment fragment = new HomeInformationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NewsScreens.waitUntil("no article of the backend is listed", () -> NewsScreens.findList(fragment.getView(), "Late header wins the derby") != null);
    }
}
