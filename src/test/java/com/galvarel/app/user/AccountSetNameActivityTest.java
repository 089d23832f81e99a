/*
 * Checks the rename screen end to end. It types a nickname, presses send and waits for the screen
 * to finish. It then checks both the locally kept user info and the account record that the local
 * backend stored. The backend is started and the demo user signed in before the test, and the
 * backend is stopped after it.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvarel.app.user.ui.account.activity.AccountSetNameActivity;
import com.google.gson.JsonParser;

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
import unnamed.UserManager;

/** Account info: a new nickname is checked, saved on the backend stand-in and kept for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetNameActivityTest {

    private BackendServer backend;

    @Before
    public void signIn() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aNewNicknameIsSavedForTheUser() {
        AccountSetNameActivity rename = Robolectric.buildActivity(AccountSetNameActivity.class).setup().visible().get();
        // The height check fails with a message if the nickname row collapsed to zero, since a
        // Robolectric click would still work on an unseen view.
        assertTrue("the name row is 0 px", rename.findViewById(R.id.stvNickName).getHeight() > 0);
        ((EditText) rename.findViewById(R.id.cetSetNewName)).setText("FanZhang");
        rename.findViewById(R.id.btSend).performClick();
        // The screen finishing is the signal that the save round trip is done, so the checks below
        // run after it.
        SignedInUser.waitFor(rename::isFinishing);

        assertEquals("FanZhang", UserManager.getUserInfo().getNickName());
        // recordsJson returns the stored accounts as a JSON array; the first element is serialized
        // and searched for the nickName field with the new value.
        String account = JsonParser.parseString(backend.recordsJson("/accounts")).getAsJsonArray().get(0).toString();
        assertTrue(account, account.contains("\"nickName\":\"FanZhang\""));
    }
}
