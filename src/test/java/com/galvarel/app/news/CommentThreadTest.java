/*
 * Covers a comment's reply thread through InfoCommentVM directly and through activities opened by
 * MatchNavigator, against a new BackendServer per test. Teardown closes the NewsScreens hosts,
 * stops the backend and clears the signed-in user. The tests load the thread through the view
 * model, check that an article's list leaves out the reply while its parent comment's link opens
 * it, report a reply through its dialog, and check that the first tap on a sort reloads the
 * replies.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.information.ui.detail.InfoCommentVM;
import com.galvarel.app.news.information.ui.detail.InforCommentActivity;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailVM;
import com.galvarel.app.news.information.ui.detail.NewsVideoDetailQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.ApiResult;
import unnamed.CommentItem;
import unnamed.CommentResult;
import unnamed.MatchNavigator;

/** Reading a comment with its replies: the comment page's view model loads the thread from the backend; a reply is reported. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // The hosts are closed before the backend stops.
        NewsScreens.closeHosts();
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void theThreadOfACommentComesWithItsReplies() {
        // The view model is built without an activity. The news id and comment id are set before
        // initLoad so its request has both.
        InfoCommentVM vm = new InfoCommentVM(RuntimeEnvironment.getApplication());
        vm.setNewsId("5001");
        vm.setCommentId(7001);

        vm.initLoad();

        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds until commentData holds a value. Each pass idles the main
        // looper, so work posted to the main thread is run.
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
        // The count is 1: 7001 has the single reply 7002, whose text is read from the first entry
        // of the page's list.
        assertEquals(1, vm.getTotalcount());
        assertEquals("Agreed, great header.", result.getData().getPage().getList().get(0).getContent());
    }

    /** An article's list holds the comments with no parent: the reply to 7001 is not listed, 7001's 全部1回复 opens it. */
    @Test
    public void anArticlesListShowsAReplyOnlyInItsCommentsThread() {
        AppCompatActivity home = NewsScreens.host();
        MatchNavigator.openNewsDetail(home, "5001", false);
        // openNewsDetail with two arguments is expected to start an activity. Its intent, taken
        // from the shadow, is used to build NewsTextDetailActivity.
        NewsTextDetailActivity detail = Robolectric.buildActivity(NewsTextDetailActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.news_detail_list);
        NewsScreens.waitFor(detail.getWindow().getDecorView(), "Late drama again!");
        NewsVideoDetailQuickAdapter rows = (NewsVideoDetailQuickAdapter) comments.getAdapter();
        // The view model's load is waited on before scrolling, so the scroll asks for the page
        // after the loaded one.
        NewsScreens.waitForHandled(new ViewModelProvider(detail).get(NewsTextDetailVM.class));
        // Scrolling far past the end asks the list for its next page. At least 16 comment items
        // shows that more than the first page has been added.
        comments.scrollBy(0, 100000);
        NewsScreens.waitUntil("no second page", () -> rows.getData().stream().filter(CommentItem.class::isInstance).count() >= 16);
        // at stays -1 if 7001 is never found. The loop fails on any row with id 7002 and keeps the
        // last index holding 7001.
        int at = -1;
        for (int i = 0; i < rows.getData().size(); i++) {
            Object item = rows.getData().get(i);
            assertFalse("a reply is listed", item instanceof CommentItem && ((CommentItem) item).getId() == 7002);
            at = item instanceof CommentItem && ((CommentItem) item).getId() == 7001 ? i : at;
        }
        // Adapter positions count the header rows, so the data index of 7001 is shifted by
        // getHeaderLayoutCount() to scroll it into view.
        comments.scrollToPosition(at + rows.getHeaderLayoutCount());
        ((View) NewsScreens.waitFor(detail.getWindow().getDecorView(), "全部1回复").getParent()).performClick();
        // Tapping "全部1回复" starts the thread screen, which is built from the intent the detail
        // activity started.
        InforCommentActivity thread = Robolectric.buildActivity(InforCommentActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().visible().get();
        NewsScreens.waitFor(thread.getWindow().getDecorView(), "Agreed, great header.");
    }

    /** A reply reported from the comment screen, for a listed reason, is answered 举报成功 and kept. */
    @Test
    public void reportingAReplyInTheCommentScreenIsAnswered() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MatchNavigator.openNewsDetail(home, "5001", false, 0, 7001);
        InforCommentActivity page = Robolectric.buildActivity(InforCommentActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        // Asking ViewModelProvider for InfoCommentVM on the page returns the instance the page
        // already uses, so its reportReasonData is the one being loaded.
        InfoCommentVM vm = new ViewModelProvider(page).get(InfoCommentVM.class);
        // The reasons must be loaded before the reply's row is tapped, so that the report dialog
        // can list "Abuse".
        NewsScreens.waitUntil("the reasons are not loaded", () -> vm.reportReasonData.getValue() != null);
        NewsScreens.tapRow(NewsScreens.waitFor(page.getWindow().getDecorView(), "Agreed, great header."));
        NewsScreens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        NewsScreens.waitUntil("no reasons listed", () -> ShadowDialog.getLatestDialog().isShowing()
                && NewsScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Abuse") != null);
        NewsScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Abuse").performClick();
        NewsScreens.waitUntil("no answer to the report", () -> ShadowToast.showedToast("举报成功"));
        // The report is recorded with the reply's id as a string, "7002", not the parent comment's
        // 7001.
        assertTrue(backend.recordsJson("/zone/report").contains("\"contentId\":\"7002\""));
    }

    /** The first tap on 最新 in the replies' head row loads the replies again, newest first. */
    @Test
    public void theFirstTapOnASortReloadsTheReplies() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MatchNavigator.openNewsDetail(home, "5001", false, 0, 7001);
        InforCommentActivity page = Robolectric.buildActivity(InforCommentActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        NewsScreens.waitFor(page.getWindow().getDecorView(), "Agreed, great header.");
        // The thread's answer count is taken after the first load. Only an increase after the tap
        // shows that the replies were requested again.
        int loads = backend.answered("/news/comment/thread");

        RecyclerView replies = NewsScreens.findList(page.getWindow().getDecorView(), "Agreed, great header.");
        NewsScreens.waitFor(replies, "最新").performClick();
        NewsScreens.waitUntil("the replies are not loaded again", () -> backend.answered("/news/comment/thread") > loads);
    }
}
