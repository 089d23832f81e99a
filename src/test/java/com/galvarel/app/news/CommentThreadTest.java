package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvarel.app.news.information.ui.detail.InfoCommentVM;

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
import unnamed.CommentResult;

/** Reading a comment with its replies: the comment page's view model loads the thread from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {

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
    public void theThreadOfACommentComesWithItsReplies() {
        InfoCommentVM vm = new InfoCommentVM(RuntimeEnvironment.getApplication());
        vm.setNewsId("5001");
        vm.setCommentId(7001);

        vm.initLoad();

        long end = System.currentTimeMillis() + 10000;
        while (vm.commentData.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ApiResult<CommentResult> result = vm.commentData.getValue();
        assertNotNull("no answer", result);
        assertTrue(result.getMessage(), result.isSuccess());
        assertEquals("What a finish!", result.getData().getComment().getContent());
        assertEquals(1, vm.getTotalcount());
        assertEquals("Agreed, great header.", result.getData().getPage().getList().get(0).getContent());
    }
}
