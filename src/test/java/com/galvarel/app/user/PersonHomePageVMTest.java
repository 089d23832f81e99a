/*
 * Exercises PersonHomePageVM against a stub backend with the demo user signed in. The view model
 * loads user 20001's profile into userInfo, then follows and unfollows user 40001. Each follow
 * change is confirmed by counting the backend's stored follow records for that user rather than by
 * the view model's own state.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galvarel.app.user.SignedInUser.waitFor;

import android.app.Application;

import com.galvarel.app.user.ui.account.activity.vm.PersonHomePageVM;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.PersonalInfo;

/** A personal homepage: the user's profile, and following and unfollowing them. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomePageVMTest {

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

    @Test
    public void showsTheProfileAndFollowsThenUnfollows() {
        PersonHomePageVM vm = new PersonHomePageVM(app);
        // 20001 is a user in the stub data whose profile is the popular anchor "Star anchor".
        vm.getUserIdentity(20001);
        waitFor(() -> vm.userInfo.getValue() != null);
        PersonalInfo info = vm.userInfo.getValue().getData();
        assertEquals("Star anchor", info.getNickname());
        assertTrue(info.isPopularAnchor());

        // Answer throws an AssertionError on any failure answer, and does nothing on success.
        vm.attentionAction("40001", true, new Answer());
        waitFor(() -> follows("40001") == 1);
        vm.attentionAction("40001", false, new Answer());
        // The count goes from 1 back to 0, which shows that the unfollow deletes the stored follow
        // record and does not add a second entry.
        waitFor(() -> follows("40001") == 0);
    }

    /** The stored follows of this user (the demo user's own follows of 20001 and 20002 are in the data). */
    private int follows(String userId) {
        // Compares each record's focusUserId as a string; a record without that field would make
        // get() return null and the count would throw.
        int n = 0;
        for (JsonElement follow : JsonParser.parseString(backend.recordsJson("-usercenter/app/follow/add")).getAsJsonArray()) {
            n += userId.equals(follow.getAsJsonObject().get("focusUserId").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * A callback that accepts any successful answer and raises an AssertionError carrying the code
     * and message of a failed one.
     */
    private static class Answer extends ApiCallback<String> {
        @Override
        public void onSuccess(String data) {
        }

        @Override
        public void onFailed(int code, String msg) {
            throw new AssertionError(code + " " + msg);
        }
    }
}
