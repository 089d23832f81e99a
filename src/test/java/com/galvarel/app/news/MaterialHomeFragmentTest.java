package com.galvarel.app.news;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.material.view.ui.home.MaterialHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The MATERIAL tab: its list shows the experts' tips from the backend, its match cards their teams. */
@RunWith(RobolectricTestRunner.class)
public class MaterialHomeFragmentTest {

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
    public void theTabListsTheExpertsTipsOfTheBackend() {
        // As a visitor meets it: no account left signed in by another test.
        unnamed.UserManager.clearUserInfo();
        AppCompatActivity activity = NewsScreens.host();
        MaterialHomeFragment fragment = new MaterialHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NewsScreens.waitUntil("no tip of the backend is listed", () -> NewsScreens.findList(fragment.getView(), "Home side to win the derby") != null);
        // The match cards at the top name their teams with room to read them.
        assertTrue(NewsScreens.waitFor(fragment.getView().findViewById(R.id.view_pager_match), "Reds").getHeight() > 0);
    }
}
