package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowAlertDialog;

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
        backend.stop();
    }

    /** Opens the player from the first video of user 10001's released videos. */
    private MicroVideoActivity openReleasedVideo() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        PersonalInfo user = new Gson().fromJson("{\"id\":\"10001\",\"userId\":\"10001\"}", PersonalInfo.class);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MicroVideoZoneFragment.newInstance(user)).commitNow();
        View tile = NewsScreens.waitFor(home.getWindow().getDecorView(), "Bicycle kick in training");
        NewsScreens.tapRow(tile);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(MicroVideoActivity.class.getName(), next.getComponent().getClassName());
        MicroVideoActivity player = Robolectric.buildActivity(MicroVideoActivity.class, next).setup().visible().get();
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

        View like = player.findViewById(R.id.ivLike);
        like.performClick();
        NewsScreens.waitUntil("the like is not stored", () -> backend.recordsJson("/video/like").contains("4001"));
        NewsScreens.waitUntil("the like is not shown", () -> player.findViewById(R.id.ivLike).isSelected());

        player.findViewById(R.id.ivShare).performClick();
        ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        NewsScreens.waitUntil("the collection is not stored", () -> backend.recordsJson("/video/favorite").contains("4001"));
    }
}
