/*
 * Calls LoginState.INSTANCE.fetchChatUrl twice with one callback: first with the server up, then
 * after it has stopped. Both answers are recorded as text in order and compared at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The online service chat that the account tab opens: its URL (a page of the backend) and switch come from the
 * backend's chat address (-usercenter/app/config/echatUrl); when the backend cannot be reached, the error path (the
 * in-app service screen) is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void theChatUrlComesFromTheBackendAndAFailureTakesTheErrorPath() throws IOException {
        BackendServer backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // The data's answer writes {baseUrl}, which the server replaces with its own base URL, so
        // the expected link is built the same way.
        String page = backend.getBaseUrl() + "/page/service";
        List<String> answers = new ArrayList<>();
        ChatUrlCallback callback = new ChatUrlCallback() {
            @Override
            public void onSuccess(String url, Integer chatOnFlag) {
                answers.add("url=" + url + " flag=" + chatOnFlag);
            }

            @Override
            public void onError(Integer code, String msg) {
                answers.add("error");
            }
        };
        try {
            LoginState.INSTANCE.fetchChatUrl(callback);
            // Waits for the first answer inside try, so the server is stopped only after it has
            // answered.
            waitFor(answers, 1);
        } finally {
            backend.stop();
        }
        // The server is down now, so this call must end in onError.
        LoginState.INSTANCE.fetchChatUrl(callback);
        waitFor(answers, 2);

        // The order matters: the URL with flag 1 from the running server, then the error.
        assertEquals(List.of("url=" + page + " flag=1", "error"), answers);
    }

    private static void waitFor(List<String> answers, int count) {
        long end = System.currentTimeMillis() + 10000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Hands assertNotNull null when fewer than count answers came, so a timeout fails with "no
        // answer".
        assertNotNull("no answer", answers.size() >= count ? answers : null);
    }
}
