package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.shows;
import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galvarel.app.live.search.activity.LiveSearchActivity;
import com.galvarel.app.live.search.activity.LiveSearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** Live search: the hot searches come from the backend, a search opens the result page, which lists the matches. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {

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
    public void aSearchListsTheAnchorsFound() {
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        waitFor("the hot searches are not shown", () -> shows(search.getWindow().getDecorView(), "City Cup"));

        EditText input = search.findViewById(R.id.etInput);
        input.setText("Demo");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(LiveSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Demo", result.getStringExtra("search"));

        LiveSearchResultActivity page = Robolectric.buildActivity(LiveSearchResultActivity.class, result).setup().visible().get();
        waitFor("the anchor found is not listed", () -> shows(page.getWindow().getDecorView(), "Demo anchor"));
        // the anchor's on-air badge holds its icon, which has room
        waitFor("the anchor's on-air icon has no room", () -> page.findViewById(R.id.ivOnLine).getHeight() > 0);
    }
}
