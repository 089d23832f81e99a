/*
 * Runs LiveHttpApi's LIVE tab requests against a BackendServer on the shared data folder and
 * checks the beans they yield. The server is started before each test and stopped after it. One
 * test reads a page of recommended anchors, then a live room's detail. Outcome blocks on the
 * callback the same way as in the other request tests, but accepts only success.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The live requests against the backend stand-in: the LIVE tab's anchors and a live room's detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveHttpApiBackendTest {

    private BackendServer backend;
    private final LiveHttpApi api = new LiveHttpApi();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        // Called before each test, so each one starts with the live detail cache cleared.
        api.clearLiveDetailCache();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theRecommendedAnchorsAndALiveRoomLoadFromTheData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // With a page size of 2, totalPage is (matches + 1) / 2. The expected 2 means the data
        // holds 3 or 4 anchors: (3 + 1) / 2 = 2 and (4 + 1) / 2 = 2.
        params.put("pageSize", "2");
        Outcome<ResponseListBean<AnchorInfo>> page = new Outcome<>();
        api.getRecommendAnchors(params, page);
        ResponseListBean<AnchorInfo> anchors = page.await();
        assertEquals(2, anchors.list.size());
        assertEquals(2, anchors.totalPage);
        assertEquals("20001", anchors.list.get(0).getAnchorId());

        Outcome<LiveDetailEntityV4> detail = new Outcome<>();
        // Only the anchor id is given; the other two arguments are null and empty.
        api.getLiveDetail("20002", null, "", detail);
        LiveDetailEntityV4 room = detail.await();
        assertEquals("50002", room.getRoomId());
        assertEquals("Hoops talk", room.getAnchorDetail().getNickname());
    }

    static class Outcome<T> extends ApiCallback<T> {
        final AtomicReference<T> data = new AtomicReference<>();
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

        T await() {
            // Idles the main looper in 10 ms steps for up to 10 seconds. It then requires an
            // outcome and a 200 code, naming the failure message otherwise.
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
            assertEquals("failed: " + message, Integer.valueOf(200), code);
            return data.get();
        }
    }
}
