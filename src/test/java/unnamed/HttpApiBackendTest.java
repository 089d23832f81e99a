/*
 * Runs UserHttpApi and HttpApi requests against a BackendServer that answers from a data folder,
 * and checks both the beans and the error codes that reach the callbacks. Each test starts a
 * server first, and startForApp points the app's base-URL setting at it. A test that needs other
 * endpoint files writes them into a temporary folder and restarts the server on that folder.
 * Outcome turns the asynchronous callback into a blocking await: it runs the main looper until a
 * code arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import io.reactivex.Observable;

/** The request layer against the backend stand-in: beans, writes, and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiBackendTest {

    /**
     * Gives each test a fresh folder for its own endpoint files, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private final UserHttpApi api = new UserHttpApi();

    @Before
    public void startBackend() throws IOException {
        // Starts on any free port and sets the base-URL system property to this server. Requests
        // made after this line go to it.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signInHandsBackTheAccountFromTheData() {
        Outcome<UserInfo> login = new Outcome<>();
        api.loginByPass("13800000001", "demo1234", "86", false, login);

        UserInfo user = login.await();
        assertEquals(Long.valueOf(10001), user.getUid());
        assertEquals("Demo fan", user.getNickName());
        // The server hands out a fresh random token on each password sign-in, so only its presence
        // is checked.
        assertTrue(!user.getToken().isEmpty());
    }

    @Test
    public void aRegisteredAccountSignsInWithItsPassword() {
        // The server makes a random six-digit code for each SMS request and keeps it in its /sms
        // store. The test reads that code back instead of knowing it in advance.
        Outcome<String> sms = new Outcome<>();
        api.sendAuthCode("13900000002", "86", "1", sms);
        sms.await();
        JsonArray sent = JsonParser.parseString(backend.recordsJson("/sms")).getAsJsonArray();
        // Records are appended, so the last one is the code just sent to this mobile.
        String code = sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();

        Outcome<RegisterResult> check = new Outcome<>();
        // The first step trades the mobile and code for a registTicket. submitUser then needs that
        // ticket to create the account.
        api.registerFirstStep("13900000002", code, "86", check);
        Outcome<UserInfo> submit = new Outcome<>();
        api.submitUser("13900000002", "secret99", check.await().getRegistTicket(), "New fan", submit);
        Long uid = submit.await().getUid();

        Outcome<UserInfo> wrong = new Outcome<>();
        api.loginByPass("13900000002", "secret98", "86", false, wrong);
        // A wrong password gets the server's 401, which must reach onFailed as the code.
        assertEquals(401, wrong.awaitFailure());
        Outcome<UserInfo> login = new Outcome<>();
        api.loginByPass("13900000002", "secret99", "86", false, login);
        assertEquals(uid, login.await().getUid());
        assertEquals("New fan", login.await().getNickName());
    }

    @Test
    public void aListIsFilteredByTheRequestsParameters() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("game", 1);
        // Today's date is sent because the server moves the data's dates to today. A yyyy-MM-dd
        // parameter of 8 or more characters also matches a longer time text by prefix.
        params.put("date", java.time.LocalDate.now().toString());
        // blockingFirst holds the test thread until the request emits its list.
        List<Map> list = Observable.wrap(new HttpApi().queryEntityList(false, params,
                HttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/tournament/list", Map.class)).blockingFirst();
        assertEquals(1, list.size());
        assertEquals("LPL Winter", list.get(0).get("name"));
    }

    @Test
    public void aFollowShowsInTheNextReadUntilItIsCancelled() throws IOException {
        File data = folder.newFolder("follows");
        String api = "/dqiu-esport-score/data/api/v1";
        // add stores the request's parameters in /follows. cancel removes the /follows records
        // that the matchId parameter selects.
        write(new File(data, api + "/follow/add.json"), "{\"write\": \"add\", \"store\": \"/follows\"}");
        write(new File(data, api + "/follow/cancel.json"), "{\"write\": \"remove\", \"store\": \"/follows\", \"filter\": [\"matchId\"]}");
        // Reads of /follows select by game only, so a read that sends game=1 finds every follow of
        // that game.
        write(new File(data, "follows.json"), "{\"filter\": [\"game\"], \"records\": []}");
        // The running server reads the first folder, so a new one is started on this folder. That
        // start also moves the base URL to the new port.
        backend.stop();
        backend = BackendServer.startForApp(data);
        HttpApi http = new HttpApi();
        Map<String, Object> follow = new HashMap<>();
        follow.put("game", 1);
        follow.put("matchId", 77);
        Observable.wrap(http.queryEntity(false, follow, HttpApi.getBaseUrl() + api + "/follow/add", Map.class)).blockingFirst();
        Map<String, Object> game = new HashMap<>();
        game.put("game", 1);

        List<Map> follows = Observable.wrap(http.queryEntityList(true, game, HttpApi.getBaseUrl() + "/follows", Map.class)).blockingFirst();
        assertEquals(1, follows.size());
        // Compared as text because the server kept the sent matchId as a string.
        assertEquals("77", follows.get(0).get("matchId"));

        Map<String, Object> cancel = new HashMap<>();
        cancel.put("matchId", 77);
        // A remove answers with how many records it removed, hence Integer.
        Observable.wrap(http.queryEntity(false, cancel, HttpApi.getBaseUrl() + api + "/follow/cancel", Integer.class)).blockingFirst();
        assertTrue(Observable.wrap(http.queryEntityList(true, game, HttpApi.getBaseUrl() + "/follows", Map.class)).blockingFirst().isEmpty());
    }

    @Test
    public void aServerErrorAndAnUnreachableServerReachOnFailed() throws IOException {
        File data = folder.newFolder("data");
        // This endpoint answers with HTTP status 500 and code 500 whatever is sent.
        write(new File(data, "-usercenter/app/login/password.json"), "{\"status\": 500, \"code\": 500, \"msg\": \"down\"}");
        // A second server. startForApp points the base URL at it, while the @Before server keeps
        // running until @After.
        BackendServer broken = BackendServer.startForApp(data);
        Outcome<UserInfo> failed = new Outcome<>();
        api.loginByPass("13800000001", "demo1234", "86", false, failed);
        assertEquals(500, failed.awaitFailure());

        // The base URL still names the stopped server's port, so the next request cannot connect
        // and must fail with the network error code and message.
        broken.stop();
        Outcome<UserInfo> unreachable = new Outcome<>();
        api.loginByPass("13800000001", "demo1234", "86", false, unreachable);
        assertEquals(ApiException.NETWORK_ERROR, unreachable.awaitFailure());
        assertEquals(ApiException.NETWORK_MSG, unreachable.message);
    }

    @Test
    public void a9530AnswerReachesTheAppsResponseWatcherAndTheErrorPath() throws IOException {
        File data = folder.newFolder("data9530");
        // A fixed answer: every user-info request gets code 9530.
        write(new File(data, "-usercenter/app/user/info.json"), "{\"code\": 9530, \"msg\": \"signed in elsewhere\"}");
        backend.stop();
        backend = BackendServer.startForApp(data);
        // A thread-safe list, because the response callback may run on a network thread.
        List<String> bodies = new java.util.concurrent.CopyOnWriteArrayList<>();
        // HttpConfig's callback is shared by every test. The app's own one is kept here and put
        // back in finally, so later tests see it again.
        LogoutCodeCallback appCallback = HttpConfig.getResponseCallback();
        HttpConfig.setResponseCallback(bodies::add);
        // Installs the ErrorHandlerInterceptor before the request, so the 9530 answer passes
        // through it.
        InterceptorChain.with(org.robolectric.RuntimeEnvironment.getApplication())
                .addInterceptor(new ErrorHandlerInterceptor()).init();
        try {
            Outcome<UserInfo> info = new Outcome<>();
            api.loadUserInfo(info);
            assertEquals(9530, info.awaitFailure());
            assertEquals("signed in elsewhere", info.message);
            // The watcher must have seen exactly one body, the one carrying the 9530 code.
            assertEquals(1, bodies.size());
            assertTrue(bodies.get(0).contains("9530"));
        } finally {
            HttpConfig.setResponseCallback(appCallback);
        }
    }

    /** With the app started (its response watcher installed), a 9530 answer posts the logout event. */
    @Test
    public void a9530AnswerToASignedInUserPostsTheLogoutEvent() throws IOException {
        File data = folder.newFolder("logout");
        write(new File(data, "-usercenter/app/user/info.json"), "{\"code\": 9530, \"msg\": \"signed in elsewhere\"}");
        backend.stop();
        backend = BackendServer.startForApp(data);
        UserInfo user = new UserInfo();
        user.setUid(10001L);
        user.setToken("demo-token-10001");
        // Saves a signed-in user, so the 9530 answer reaches a signed-in account.
        UserManager.saveUserInfo(user);
        List<String> posted = new java.util.ArrayList<>();
        // Every message posted under this key is collected while the test runs.
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observeForever(posted::add);

        Outcome<UserInfo> info = new Outcome<>();
        api.loadUserInfo(info);
        assertEquals(9530, info.awaitFailure());
        // LiveEventBus delivers to observers on the main thread, so the looper is idled before the
        // posted messages are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("signed in elsewhere"), posted);
    }

    /**
     * Makes the parent folders first, since endpoint paths nest several levels deep.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A callback that waits (running the main looper) for its outcome. */
    static class Outcome<T> extends ApiCallback<T> {
        final AtomicReference<T> data = new AtomicReference<>();
        /**
         * Null until the request ends: 200 on success, otherwise the failure code. Volatile
         * because the callback may run on another thread than the waiting test.
         */
        volatile Integer code;
        volatile String message;

        @Override
        public void onSuccess(T value) {
            data.set(value);
            code = 200;
        }

        @Override
        public void onFailed(int errorCode, String msg) {
            code = errorCode;
            message = msg;
        }

        /**
         * Idles the main looper every 10 ms, so callbacks posted to the main thread run. It gives
         * up after 10 seconds and fails with "no outcome".
         */
        private void waitForIt() {
            long end = System.currentTimeMillis() + 10000;
            while (code == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertNotNull("no outcome", code);
        }

        T await() {
            waitForIt();
            // A failure code fails here, and the server's message shows in the assertion text.
            assertEquals("failed: " + message, Integer.valueOf(200), code);
            return data.get();
        }

        int awaitFailure() {
            waitForIt();
            // Returns whatever code arrived, including 200.
            return code;
        }
    }
}
