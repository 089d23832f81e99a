/*
 * Starts a local backend and signs in through SignedInUser before the test, then opens
 * UserMessageActivity through Robolectric. The test waits until the list shows its single message.
 * It then deletes that message with requestDelete and checks that both the list and the backend's
 * mine/list records end up empty.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.UserMessageActivity;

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

/** The signed-in user's own message list, and deleting one of its messages on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
        // Must follow the backend start, because signing in talks to that backend.
        SignedInUser.signIn(app);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theListShowsTheMessagesAndADeleteRemovesOne() {
        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().visible().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test polls for the expected count instead of
        // reading it once.
        SignedInUser.waitFor(() -> list.getAdapter().getItemCount() == 1);

        messages.requestDelete(701, 0);
        SignedInUser.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Spaces are removed so the check does not depend on how the backend formats an empty JSON
        // array.
        assertTrue(backend.recordsJson("/-usercenter/app/message/mine/list").replace(" ", "").equals("[]"));
    }
}
