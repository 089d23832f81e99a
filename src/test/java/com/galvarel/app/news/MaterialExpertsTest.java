/*
 * Tests the expert parts of the material tab against the stub backend: the search activity, the
 * expert list, the material home fragment and the personal homepage. The search tests use either a
 * hot search or a typed word, then read the fragments tagged TAG_01 (history) and TAG_02
 * (results). The ranking test signs in, follows an expert, and checks both the stored follow and
 * the selected button. The homepage tests open user 40001, either from the ranking or directly,
 * then open the tab labelled 有料(2) and check the record and tips, and that a pull to refresh ends.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.material.view.ui.activity.MaterialExpertListActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.galvarel.app.news.material.view.ui.fragemnt.MaterialPublishFragment;
import com.galvarel.app.news.material.view.ui.home.MaterialHomeFragment;
import com.galvarel.app.user.ui.account.activity.PersonalHomepageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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

/**
 * The MATERIAL tab's experts: the search (hot searches, results, history), the expert ranking, where a signed-in user
 * subscribes to an expert, and an expert's home page with their record and tips.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialExpertsTest {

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
    public void aHotSearchShowsItsResultsAndJoinsTheHistory() {
        MaterialSpecialSearchActivity search = Robolectric.buildActivity(MaterialSpecialSearchActivity.class).setup().visible().get();

        // The hot list cuts a name to four characters.
        NewsScreens.tapRow(NewsScreens.waitFor(search.getWindow().getDecorView(), "Chen..."));

        // Tapping the cut name must fill the input with the full name.
        EditText input = search.findViewById(R.id.etInput);
        assertEquals("Chen Wei", input.getText().toString());
        // TAG_02 is the results fragment and TAG_01 the history fragment, as read below.
        Fragment results = search.getSupportFragmentManager().findFragmentByTag("TAG_02");
        assertNotNull("the results are not shown", results);
        NewsScreens.waitFor(results.getView(), "Chen Wei");
        RecyclerView history = search.getSupportFragmentManager().findFragmentByTag("TAG_01").getView().findViewById(R.id.rvHistory);
        // Exactly one history entry is expected after this single search.
        NewsScreens.waitUntil("the search is not in the history", () -> history.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSearchListsOnlyTheExpertsMatchingTheWord() {
        MaterialSpecialSearchActivity search = Robolectric.buildActivity(MaterialSpecialSearchActivity.class).setup().visible().get();
        EditText input = search.findViewById(R.id.etInput);
        input.setText("Nobody");
        // Sends the keyboard's search action to the field, as a press of the search key would.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The results fragment must be added before its hidden state can be checked.
        NewsScreens.waitUntil("the results are not shown", () -> search.getSupportFragmentManager().findFragmentByTag("TAG_02") != null);
        Fragment results = search.getSupportFragmentManager().findFragmentByTag("TAG_02");
        // no result: the page goes back to the search history
        NewsScreens.waitUntil("the empty result does not go back to the history", results::isHidden);
        // The hidden results must hold no list showing the other expert's name.
        assertNull(NewsScreens.findList(results.getView(), "Chen Wei"));
    }

    @Test
    public void aSignedInUserSubscribesToAnExpertFromTheRanking() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        MaterialExpertListActivity experts = Robolectric.buildActivity(MaterialExpertListActivity.class).setup().visible().get();

        View row = NewsScreens.waitFor(experts.getWindow().getDecorView(), "Li Na");
        // Climbs from the name to the list row, so the follow button is looked up within that
        // expert's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View follow = row.findViewById(R.id.flow_expert_attention);
        // The button must start unselected, so the stub data must not already have this expert
        // followed.
        assertTrue("already followed", !follow.isSelected());
        follow.performClick();

        // The stored follows must contain 10002 before the button's state is checked.
        NewsScreens.waitUntil("the follow is not stored", () -> backend.recordsJson("/news/user/follows").contains("10002"));
        // The name is found again on each poll, and its parent is expected to hold the follow
        // button, so the state is read from the row bound at that moment.
        NewsScreens.waitUntil("the follow is not shown", () -> {
            View name = NewsScreens.find(experts.getWindow().getDecorView(), "Li Na");
            return ((View) name.getParent()).findViewById(R.id.flow_expert_attention).isSelected();
        });
    }

    @Test
    public void aRankedExpertOpensTheirHomePageWithTheirRecordAndTips() {
        AppCompatActivity tab = NewsScreens.host();
        MaterialHomeFragment material = new MaterialHomeFragment();
        // The material home fragment is hosted on its own so its ranking can be tapped.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, material).commitNow();
        // the ranking cuts a name to six characters
        NewsScreens.tapRow(NewsScreens.waitFor(material.getView(), "Chen W"));
        // The tap is expected to record a start of PersonalHomepageActivity.
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), open.getComponent().getClassName());
        // The expert is passed as the string extra userId.
        assertEquals("40001", open.getStringExtra("userId"));

        // The homepage is built from the same intent, so it loads user 40001.
        Activity home = Robolectric.buildActivity(PersonalHomepageActivity.class, open).setup().visible().get();
        NewsScreens.waitFor(home.getWindow().getDecorView(), "有料(2)").performClick();
        // The record is checked through its shown percentage, and the tip through its title on the
        // next line.
        NewsScreens.waitFor(home.getWindow().getDecorView(), "66.7%");
        NewsScreens.waitFor(home.getWindow().getDecorView(), "Home side to win the derby");
    }

    @Test
    public void pullingAnExpertsTipsToRefreshEndsWhenTheTipsAreBack() {
        // Opens the homepage directly with userId 40001, without going through the ranking.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("userId", "40001");
        AppCompatActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class, open).setup().visible().get();
        NewsScreens.waitFor(home.getWindow().getDecorView(), "有料(2)").performClick();
        NewsScreens.waitFor(home.getWindow().getDecorView(), "Home side to win the derby");
        Fragment tips = null;
        // Keeps the last MaterialPublishFragment among the host's fragments, which is the tips
        // page.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MaterialPublishFragment) {
                tips = page;
            }
        }
        SmartRefreshLayout pull = tips.getView().findViewById(R.id.smartRefreshLayout);
        // autoRefresh returns whether a refresh was started; false fails here.
        assertTrue("the tips cannot be pulled", pull.autoRefresh());

        // The layout's state returns to None only when the refresh has ended, so this waits for
        // the tips to finish reloading.
        NewsScreens.waitUntil("the refresh does not end", () -> pull.getState() == RefreshState.None);
    }
}
