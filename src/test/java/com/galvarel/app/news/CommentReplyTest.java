package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.information.ui.detail.InforCommentActivity;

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
import unnamed.MatchNavigator;

/** A comment's page shows its replies from the backend; a signed-in user's reply is stored, joins the list and is read back. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void aReplyToACommentIsStoredAndShown() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MatchNavigator.openNewsDetail(home, "5001", false, 0, 7001);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(InforCommentActivity.class.getName(), next.getComponent().getClassName());
        InforCommentActivity page = Robolectric.buildActivity(InforCommentActivity.class, next).setup().visible().get();
        View root = page.getWindow().getDecorView();
        NewsScreens.waitFor(root, "What a finish!");
        NewsScreens.waitFor(root, "Agreed, great header.");

        page.findViewById(R.id.nbl_view_header2).performClick();
        NewsScreens.waitUntil("the input does not open", () -> page.findViewById(R.id.inputView).isShown());
        ((EditText) page.findViewById(R.id.et_chat_input)).setText("Best goal of the season");
        page.findViewById(R.id.tv_chat_send).performClick();

        // the input shows the text until the answer closes it: wait for the reply's row in the list
        NewsScreens.waitUntil("the reply is not listed", () -> NewsScreens.findList(root, "Best goal of the season") != null);
        String stored = backend.recordsJson("/news/comment/list");
        assertTrue(stored, stored.contains("Best goal of the season") && stored.contains("7001"));
        // opened again, the thread reads the reply back with the other one
        View again = Robolectric.buildActivity(InforCommentActivity.class, next).setup().visible().get().getWindow().getDecorView();
        NewsScreens.waitFor(again, "Best goal of the season");
        NewsScreens.waitFor(again, "2条回复");
    }
}
