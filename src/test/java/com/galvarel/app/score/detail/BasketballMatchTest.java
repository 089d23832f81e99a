/*
 * Opens a basketball match the way the score list does, through LiveRoomNavigator.openMatchDetail,
 * and checks the screen it starts: the tab titles, the league in the header, the first page's
 * comparison rows and the analysis tab's sections. open() takes the started intent from
 * Robolectric's shadow application, builds the activity from it and waits for the tabs, so both
 * tests begin from the same state. Each test gets its own backend on the stubs/backend/data
 * directory.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.score.ui.detail.activity.BasketballMatchActivity;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.galdanex.sports.R;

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
import unnamed.LiveRoomNavigator;
import unnamed.SpUtil;

/** A basketball match opened from the score list shows its own match info page (not the football one) first. */
@RunWith(RobolectricTestRunner.class)
public class BasketballMatchTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns the first match info fragment among the activity's fragments, or null while none has
     * been added; callers poll it with waitFor.
     */
    private static BasketballMatchOutsLiveFragment outsOf(BasketballMatchActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasketballMatchOutsLiveFragment) {
                return (BasketballMatchOutsLiveFragment) fragment;
            }
        }
        return null;
    }

    private static BasketballMatchActivity open(Application app) {
        // Set before the navigator runs, so the stored value does not depend on an earlier test.
        SpUtil.putBoolean("switch_live_material", false);
        LiveRoomNavigator.openMatchDetail(app, 9002, 2);
        // Robolectric records started activities instead of running them, so the intent is taken
        // from the shadow application and built by hand below; if nothing was started, the next
        // line fails on a null intent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BasketballMatchActivity.class.getName(), detail.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist for the checks.
        BasketballMatchActivity activity = Robolectric.buildActivity(BasketballMatchActivity.class, detail).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // open() returns only once at least one tab exists, so callers can read tab titles at
        // once.
        waitFor("the match's tabs do not show", () -> tabs.getTabCount() > 0);
        return activity;
    }

    /**
     * The match info page is looked up through the fragment manager and awaited, since it may be
     * attached after the tabs; its first comparison row, pro1, is checked by its label.
     */
    @Test
    public void aBasketballMatchOpensWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        BasketballMatchActivity activity = open(app);
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(app.getString(R.string.score_match_info), tabs.getTitleView(0).getText().toString());
        // the header names the league alone: the match info gives no group
        assertEquals("Pro League", ((TextView) activity.findViewById(R.id.tvMatchLeagueName)).getText().toString());
        // the first page is the basketball match info, with its score comparison rows
        waitFor("the match info does not show", () -> outsOf(activity) != null && outsOf(activity).getView() != null);
        View points = outsOf(activity).getView().findViewById(R.id.pro1);
        assertEquals("3分得分", ((TextView) points.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The analysis tab opens on its basic page, whose titled sections the page fills in. */
    @Test
    public void theAnalysisTabOpensOnItsSections() {
        Application app = RuntimeEnvironment.getApplication();
        BasketballMatchActivity activity = open(app);
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Selects each tab whose title equals the analysis string; if none matches, nothing is
        // selected and the wait below fails after its 10 seconds.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (app.getString(R.string.score_think).contentEquals(tabs.getTitleView(i).getText())) {
                tabs.setCurrentTab(i);
            }
        }
        // title_history exists only once the analysis page's layout is in the activity, so its
        // presence stands for the page being open.
        waitFor("the analysis page does not open", () -> activity.findViewById(R.id.title_history) != null);
        TextView history = activity.findViewById(R.id.title_history).findViewById(R.id.tv_title_name);
        assertEquals(app.getString(R.string.score_history_bout), history.getText().toString());
    }
}
