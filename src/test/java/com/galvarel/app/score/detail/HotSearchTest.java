/*
 * Builds the search screen, types or taps a keyword, and follows the search into its result
 * fragment, found by class name among the visible fragments. The first test polls the looper
 * itself until the result list has items. It then checks that the list is laid out and that
 * tapping a result starts the football match screen. The second test swaps the backend for one
 * whose only data is a hot keyword file, to see a long keyword cut to the input field.
 */
package com.galvarel.app.score.detail;

import static com.galvarel.app.score.detail.FootballMatchChatTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.home.ui.HotSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

/** The match search: a team name typed and searched lists the backend's matching matches, and a result opens its match. */
@RunWith(RobolectricTestRunner.class)
public class HotSearchTest {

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
    public void aSearchListsTheMatchesOfTheTeamAndAResultOpensItsMatch() {
        // visible() attaches the window, so the lists are laid out and get child views and a
        // height.
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Red Town");
        activity.findViewById(R.id.ivSearch).performClick();

        // Unlike waitFor, this loop does not fail on timeout: it leaves list as last found, so the
        // asserts below report either no list or a wrong count.
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle() runs the tasks already due without moving the clock, then the thread sleeps
            // 20 ms so the backend's answer can arrive.
            shadowOf(Looper.getMainLooper()).idle();
            list = findResults(activity);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no result list", list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Moves the looper's clock 100 ms so the layout passes run before the list's height and
        // rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue("the result list has no room", list.getHeight() > 0 && list.getChildCount() > 0);

        list.getChildAt(0).findViewById(R.id.adapterRoot).performClick();
        // Robolectric records the started activity, so only the intent's target class is checked.
        assertEquals("com.galvarel.app.score.ui.detail.activity.FootballMatchActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A hot keyword longer than the field's 12 characters fills the field cut short and searches, without a crash. */
    @Test
    public void aLongHotKeywordIsSearchedCutToTheField() throws IOException {
        Path data = Files.createTempDirectory("hot");
        Path hot = data.resolve("-score/v10/followTournament/hot.json");
        Files.createDirectories(hot.getParent());
        Files.write(hot, "{\"data\": [\"Premier League England\"]}".getBytes(StandardCharsets.UTF_8));
        backend.stop();
        // The field now holds the new server, so @After stops this one and not the server stopped
        // just above.
        backend = BackendServer.startForApp(data.toFile());

        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().visible().get();
        RecyclerView hotList = activity.findViewById(R.id.rvHot);
        waitFor("the hot keywords do not show", () -> hotList.getChildCount() > 0);
        // Tapping the first hot keyword both fills the field and starts the search, so the wait is
        // for the result fragment to appear.
        hotList.getChildAt(0).performClick();
        waitFor("the search does not start", () -> findResults(activity) != null);
        // The keyword has 22 characters and the field keeps 12: "Premier " is 8 and "Leag" adds 4,
        // giving "Premier Leag".
        assertEquals("Premier Leag", ((EditText) activity.findViewById(R.id.etInput)).getText().toString());
    }

    /**
     * Returns the recyclerView of the first visible fragment whose simple class name is
     * HotSearchResultFragment; null while no such fragment is shown or its view is not built.
     */
    private static RecyclerView findResults(HotSearchActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) {
                RecyclerView view = f.getView().findViewById(R.id.recyclerView);
                if (view != null && f.getClass().getSimpleName().equals("HotSearchResultFragment")) {
                    return view;
                }
            }
        }
        return null;
    }
}
