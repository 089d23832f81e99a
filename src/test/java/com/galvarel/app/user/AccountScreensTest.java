/*
 * Drives the account screens under Robolectric against a local backend serving the data in
 * stubs/backend/data. Each test starts a plain host activity and calls the screen's own start
 * method on it. follow then builds the recorded intent as the real target activity. Setup starts
 * the backend and signs in before every test, and teardown stops the backend. Network-loaded
 * content arrives after launch, so assertions poll with SignedInUser.waitFor, and shows searches
 * the view tree for visible text.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.user.ui.account.activity.UserAttentionActivity;
import com.galvarel.app.user.ui.account.activity.UserMyMessageActivity;
import com.galvarel.app.user.ui.account.activity.WalletActivity;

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

/** The screens that the ACCOUNT tab opens for the signed-in demo user, each on the backend stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn(app);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts what the caller's start method asked for, as the system would. */
    private static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each follow pairs
        // with exactly one earlier start; if nothing was started, started is null and getComponent
        // throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        try {
            // The target class is loaded by the component's name so that the activity is built as
            // its real type with the intent's extras, not as the host.
            type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup runs create, start and resume, and visible attaches the window so views are laid
        // out and isShown can be true, which shows depends on.
        return Robolectric.buildActivity(type, started).setup().visible().get();
    }

    @Test
    public void theFollowsListTheAnchorsTheUserFollows() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserAttentionActivity.goActivity(from, 1, 0, "10001");
        Activity follows = follow(from);
        // The list is filled from the backend after launch, so the check polls rather than
        // asserting once.
        SignedInUser.waitFor(() -> shows(follows.getWindow().getDecorView(), "Night owl"));
    }

    @Test
    public void unfollowingAnAnchorInTheFollowsListShowsInItsNextRead() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserAttentionActivity.goActivity(from, 1, 0, "10001");
        Activity follows = follow(from);
        // Rows are bound asynchronously, so the test waits for the named row before reading its
        // button; a selected button is the followed state.
        SignedInUser.waitFor(() -> followButtonOf(follows, "Night owl") != null);
        View button = followButtonOf(follows, "Night owl");
        assertTrue(button.isSelected());
        button.performClick();
        // Waiting for the button to deselect lets the click's handling settle before the screen is
        // opened a second time.
        SignedInUser.waitFor(() -> !followButtonOf(follows, "Night owl").isSelected());

        // A fresh instance reads the list again, so an unselected button there shows the change
        // was stored and not only drawn.
        UserAttentionActivity.goActivity(from, 1, 0, "10001");
        Activity again = follow(from);
        SignedInUser.waitFor(() -> followButtonOf(again, "Night owl") != null);
        assertFalse(followButtonOf(again, "Night owl").isSelected());
    }

    /** The follow button of the shown list row that names this user, or null. */
    private static View followButtonOf(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_attention_list);
        // The null check covers a layout without the list; only laid-out rows are children, so a
        // row scrolled out of view yields null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, name)) {
                return row.findViewById(R.id.layout_follow);
            }
        }
        return null;
    }

    @Test
    public void theMessagesListTheLikesTheUserGot() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This screen is started with a plain explicit intent, and follow still builds it as its
        // own activity.
        from.startActivity(new Intent(from, UserMyMessageActivity.class));
        Activity messages = follow(from);
        SignedInUser.waitFor(() -> shows(messages.getWindow().getDecorView(), "What a comeback in the second half!"));
    }

    @Test
    public void theWalletShowsTheBalance() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActivity.start(from, 10001, 0);
        Activity wallet = follow(from);
        // The view is looked up once, and waitFor polls its text until the balance "520" from the
        // backend data arrives.
        TextView tickets = wallet.findViewById(R.id.ticket_count);
        SignedInUser.waitFor(() -> "520".contentEquals(tickets.getText()));
        assertEquals("520", tickets.getText().toString());
    }

    /** Whether a shown text view in this tree holds this text. */
    private static boolean shows(View view, String text) {
        // contains rather than equals lets the text be part of a longer label; hidden views never
        // match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
