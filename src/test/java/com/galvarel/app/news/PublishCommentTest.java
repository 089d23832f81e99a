/*
 * Posts a news comment through the comment screen's view model alone, with no screen built. A bean
 * carrying news id 5001 and the comment text goes to publishComment along with two picture
 * addresses. The test then runs the main looper until publishResult holds an answer. It checks
 * that the answer reports success and echoes the news id, and that the backend's records for
 * /news/comment/list contain the text and the second picture.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;
import com.galvarel.app.news.information.ui.home.vm.PublishCommentVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import backend.BackendServer;
import unnamed.ApiResult;

/** Writing a comment on a news item: the comment screen's view model posts it to the backend. */
@RunWith(RobolectricTestRunner.class)
public class PublishCommentTest {

    /**
     * The stub backend for one test. It is started before the test and stopped after it.
     */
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
    public void aCommentWithPicturesIsStoredWithTheNewsItem() {
        PublishCommentVM vm = new PublishCommentVM(RuntimeEnvironment.getApplication());
        PublishCommentResBean bean = new PublishCommentResBean();
        bean.setNewsId("5001");
        bean.setContent("What a finish to the match");

        vm.publishComment(bean, Arrays.asList("http://img/1.png", "http://img/2.png"));

        long end = System.currentTimeMillis() + 10000;
        // Loops until an answer arrives or 10 seconds pass. idle runs the tasks queued on the main
        // thread, and the 10 ms sleep gives the request's thread time to finish.
        while (vm.publishResult.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Still null when the deadline passed, which assertNotNull then reports as "no answer".
        ApiResult<PublishCommentResBean> result = vm.publishResult.getValue();
        assertNotNull("no answer", result);
        assertTrue(result.getMessage(), result.isSuccess());
        // The stored records come back as one JSON string, so each check is a substring match.
        String stored = backend.recordsJson("/news/comment/list");
        assertTrue(stored, stored.contains("What a finish to the match"));
        assertTrue(stored, stored.contains("http://img/2.png"));
        assertEquals("5001", result.getData().getNewsId());
    }
}
