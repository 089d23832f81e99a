/*
 * Runs the register, password-recovery and password-login presenters against a local backend
 * started from stubs/backend/data. Each answer is read from the presenter's LiveDataWrap holder
 * through await, which also empties the holder. SMS codes come from the backend's /sms records
 * through lastCode, so the sendAuthCode answer must be awaited before the code is read. Both tests
 * first check that a login with the wrong or old password fails, then that the new one signs in to
 * the expected account.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.user.ui.login.UserFindPassPresenter;
import com.galvarel.app.user.ui.login.UserLoginPresenter;
import com.galvarel.app.user.ui.login.UserRegisterPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.RegisterResult;
import unnamed.UserManager;

/** The account jobs of the login screens' view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountFlowTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() throws IOException {
        // Every test starts its own backend from this folder; the second test expects 13800000001
        // to exist there with password demo1234 and uid 10001.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void registerThenLogInWithThePassword() {
        UserRegisterPresenter register = new UserRegisterPresenter(app);
        register.sendAuthCode("13900000011", "86");
        // The answer's content is not used; waiting makes sure the SMS record exists before
        // lastCode reads it.
        await(register.sendAuthCodeResult);
        register.registerUserFirstStep("13900000011", lastCode(), "86");
        // The registration ticket from the first step is what submitUser needs to finish the
        // account.
        RegisterResult ticket = await(register.registerUserFirstStepResult).getData();
        register.submitUser("13900000011", "secret99", ticket.getRegistTicket(), "New fan");
        assertNotNull(await(register.submitUserResult).getData());

        UserLoginPresenter login = new UserLoginPresenter(app);
        login.sendLoginByPass("13900000011", "wrong999", "86");
        assertEquals(false, await(login.sendLoginByPassResult).isSuccess());
        // The last await emptied sendLoginByPassResult, so the next await waits for this attempt
        // rather than returning the failed one.
        login.sendLoginByPass("13900000011", "secret99", "86");
        UserInfo user = await(login.sendLoginByPassResult).getData();
        // The nickname given at submitUser coming back proves the login reached the newly
        // registered account.
        assertEquals("New fan", user.getNickName());
    }

    @Test
    public void aFoundPasswordReplacesTheOldOne() {
        UserFindPassPresenter find = new UserFindPassPresenter(app);
        find.sendAuthCode("13800000001", "86");
        await(find.sendAuthCodeResult);
        find.checkCode("13800000001", lastCode(), "86");
        UserInfo checked = await(find.checkCodeResult).getData();
        // what the screen does with a checked code before it asks for the new password
        UserManager.setTicket(checked == null ? "" : checked.getTicket());
        UserManager.setPhone("13800000001");
        // Called only after the ticket and phone are set above, in the order the screen uses.
        find.resetFindNewPass("newpass77", "86");
        await(find.resetFindNewPassResult);

        UserLoginPresenter login = new UserLoginPresenter(app);
        // The old seeded password must now be refused.
        login.sendLoginByPass("13800000001", "demo1234", "86");
        assertEquals(false, await(login.sendLoginByPassResult).isSuccess());
        login.sendLoginByPass("13800000001", "newpass77", "86");
        assertEquals(Long.valueOf(10001), await(login.sendLoginByPassResult).getData().getUid());
    }

    private String lastCode() {
        JsonArray sent = JsonParser.parseString(backend.recordsJson("/sms")).getAsJsonArray();
        // Takes the newest record, the code from the last send; an empty log makes get(-1) throw.
        return sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /** Runs the main looper until the request's answer is in the holder, then takes it out. */
    private static <T> ApiResult<T> await(LiveDataWrap<T> holder) {
        // A 10-second limit, so a request that never answers fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (holder.getValue() == null && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, which is where the holder's value is
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the network thread time between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ApiResult<T> result = holder.getValue();
        // A timeout leaves the holder null and fails here with "no answer".
        assertNotNull("no answer", result);
        // Cleared so a later await on the same holder, such as a second login attempt, sees only
        // the new answer.
        holder.setValue(null);
        return result;
    }
}
