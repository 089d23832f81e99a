package com.galvarel.app.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** The MATCH tab (/SCORE/MatchHomeFragment) shows its sport tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchHomeFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theMatchTabShowsItsSportTabs() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        MatchHomeFragment fragment = new MatchHomeFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SlidingTabLayout tabs = fragment.getView().findViewById(R.id.scoreTabLayout);
        assertEquals("足球", tabs.getTitleView(0).getText().toString());
        assertEquals("篮球", tabs.getTitleView(1).getText().toString());
    }
}
