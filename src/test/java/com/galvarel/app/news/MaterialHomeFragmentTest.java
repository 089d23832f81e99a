/*
 * Runs MaterialHomeFragment inside a NewsScreens host activity against a stub backend that is
 * started from stubs/backend/data before each test and stopped after it, with the hosts closed
 * first. Both tests clear the signed-in user before they add the fragment. The first test waits
 * for a backend tip in the list and for the match card's host name. It then checks that the name
 * has room, taps the card, and builds the FootballMatchActivity it started to compare teams and
 * host score. The second test taps two rank tabs by their labels and checks which of the three
 * corner images each one leaves visible.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.material.view.ui.home.MaterialHomeFragment;
import com.galvarel.app.score.ui.detail.activity.FootballMatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The MATERIAL tab: its list shows the experts' tips from the backend; its match card names its teams with room to read them and opens that match's screen; each rank tab shows its own corner images. */
@RunWith(RobolectricTestRunner.class)
public class MaterialHomeFragmentTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // Each test gets a server of its own, built from the stub data directory; stopBackend
        // stops it again.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // Closes the activities handed out by NewsScreens.host before the server goes away.
        NewsScreens.closeHosts();
        backend.stop();
    }

    @Test
    public void theTabListsTheExpertsTipsOfTheBackend() {
        // As a visitor meets it: no account left signed in by another test.
        unnamed.UserManager.clearUserInfo();
        AppCompatActivity activity = NewsScreens.host();
        MaterialHomeFragment fragment = new MaterialHomeFragment();
        // commitNow runs the transaction at once, so fragment.getView() is already set when the
        // waits below read it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // findList gives a non-null result once some list holds the stub tip "Home side to win the
        // derby".
        NewsScreens.waitUntil("no tip of the backend is listed", () -> NewsScreens.findList(fragment.getView(), "Home side to win the derby") != null);

        // the match card comes with an answer of its own
        TextView[] card = new TextView[1];
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // found view out of it. The wait ends only once the name has text, not merely once the
        // view exists.
        NewsScreens.waitUntil("no match card", () -> (card[0] = fragment.getView().findViewById(R.id.tv_name_host)) != null && card[0].length() > 0);
        TextView host = card[0];
        TextView guest = fragment.getView().findViewById(R.id.tv_name_guest);
        // waitFor returns the view inside the match pager that shows the host's name. A height of
        // zero would mean it was laid out with no room.
        assertTrue("the card's team names have no room", NewsScreens.waitFor(fragment.getView().findViewById(R.id.view_pager_match), host.getText().toString()).getHeight() > 0);
        // Robolectric records the started intent instead of launching it, so the test reads it and
        // builds the match activity itself.
        fragment.getView().findViewById(R.id.layout_sub).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FootballMatchActivity.class.getName(), next.getComponent().getClassName());
        FootballMatchActivity match = Robolectric.buildActivity(FootballMatchActivity.class, next).setup().get();
        // getText returns a CharSequence, hence contentEquals. Both names must match before the
        // wait ends.
        NewsScreens.waitUntil("the match screen does not show the card's teams",
                () -> host.getText().toString().contentEquals(((TextView) match.findViewById(R.id.tvHostName)).getText())
                        && guest.getText().toString().contentEquals(((TextView) match.findViewById(R.id.tvGuestName)).getText()));
        // The host score "1" is the stub backend's score for that match.
        assertEquals("1", ((TextView) match.findViewById(R.id.tvMatchHostScore)).getText().toString());
    }

    @Test
    public void eachRankTabShowsItsOwnCornerImages() {
        unnamed.UserManager.clearUserInfo();
        AppCompatActivity activity = NewsScreens.host();
        MaterialHomeFragment fragment = new MaterialHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View[] tab = new View[1];
        // isShown also requires every ancestor to be visible, so a tab row that exists but is
        // hidden keeps the wait going.
        NewsScreens.waitUntil("no rank tabs", () -> (tab[0] = fragment.getView().findViewById(R.id.player_tab)) != null && tab[0].isShown());
        View left = tab[0].findViewById(R.id.iv_left);
        View center = tab[0].findViewById(R.id.iv_center);
        View right = tab[0].findViewById(R.id.iv_right);

        // Each tap is checked before the next one. The "连红" step then also proves that the state
        // left by "胜率" is replaced, not added to.
        NewsScreens.waitFor(tab[0], "胜率").performClick();
        assertEquals("left", View.GONE, left.getVisibility());
        assertEquals("center", View.GONE, center.getVisibility());
        assertEquals("right", View.VISIBLE, right.getVisibility());

        NewsScreens.waitFor(tab[0], "连红").performClick();
        assertEquals("left", View.VISIBLE, left.getVisibility());
        assertEquals("center", View.VISIBLE, center.getVisibility());
        assertEquals("right", View.GONE, right.getVisibility());
    }
}
