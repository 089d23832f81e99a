/*
 * Checks that a comment written on the article itself joins the article's comment list and its
 * count. Signed in, the test opens article 5001, waits for "全部评论16", taps "写评论…" and publishes
 * "Great goal" from the comment screen that opens. Back on the article, it waits until the page's
 * view model has handled its last answer, then taps 最新. It expects "Great goal" as the first
 * comment and the header to read "全部评论17". It then scrolls to the end and expects exactly 17
 * comment rows, with the reply "Agreed, great header." not among them.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailVM;
import com.galvarel.app.news.information.ui.detail.NewsVideoDetailQuickAdapter;
import com.galvarel.app.news.information.ui.home.view.PublishCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.CommentItem;

/** A comment written on an article itself (no parent) is one of the article's comments: listed and counted. */
@RunWith(RobolectricTestRunner.class)
public class TopLevelCommentTest {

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
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    /**
     * 写评论… on the article, 发布: back on the article, 最新 lists the comment first and 全部评论 counts it (16 + 1); the
     * reply 7002 stays out of the list (it is in 7001's thread).
     */
    @Test
    public void aCommentWrittenOnTheArticleIsListedAndCounted() {
        // Signs in before the article opens, so the write button leads to the comment screen.
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsTextDetailActivity.class).putExtra("NEWS_ID", "5001");
        // The controller is kept so that the article can be destroyed at the end and stops
        // reacting to later sign-in changes.
        ActivityController<NewsTextDetailActivity> article = Robolectric.buildActivity(NewsTextDetailActivity.class, open).setup().visible();
        View page = article.get().getWindow().getDecorView();
        // The article's 16 stored comments are counted in this header. Waiting for it means the
        // first load has finished.
        NewsScreens.waitFor(page, "全部评论16");

        NewsScreens.waitFor(page, "写评论…").performClick();
        // The tap only records the start; null here means the comment screen was never asked for.
        Intent write = shadowOf(article.get()).getNextStartedActivity();
        assertNotNull("the comment screen does not open", write);
        assertEquals(PublishCommentActivity.class.getName(), write.getComponent().getClassName());
        ActivityController<PublishCommentActivity> publish = Robolectric.buildActivity(PublishCommentActivity.class, write).setup().visible();
        ((EditText) publish.get().findViewById(R.id.et_input_content_info)).setText("Great goal");
        publish.get().findViewById(R.id.tv_publish).performClick();
        // The comment screen finishes once the backend has accepted the comment.
        NewsScreens.waitUntil("the comment is not sent", () -> publish.get().isFinishing());
        // Destroyed at once, so the closed screen does not linger while the article reloads.
        publish.pause().stop().destroy();

        // Asked for with the article as its owner, this returns the article's own view model
        // rather than a new one.
        NewsTextDetailVM list = new ViewModelProvider(article.get()).get(NewsTextDetailVM.class);
        // Tapping 最新 before the answer that rebuilt the list is fully handled would route the 最新
        // answer wrongly.
        NewsScreens.waitForHandled(list);
        NewsScreens.waitFor(page, "最新").performClick();
        RecyclerView comments = article.get().findViewById(R.id.news_detail_list);
        // firstComment skips any row that is not a CommentItem, so this checks the first comment,
        // not the first row.
        NewsScreens.waitUntil("the comment is not listed first", () -> "Great goal".equals(firstComment(comments)));
        // 17 = the 16 stored comments + "Great goal".
        NewsScreens.waitFor(page, "全部评论17");
        // Waits again before scrolling, so that the next page's answer is not routed as a fresh
        // list.
        NewsScreens.waitForHandled(list);
        // Scrolls 100000 px, far past any real content, to reach the list's end so that later
        // comments are asked for.
        comments.scrollBy(0, 100000);
        // Exactly 17: a listed reply would push the count above 17.
        NewsScreens.waitUntil("not all 17 comments are listed", () -> commentCount(comments) == 17);
        assertFalse("a reply is listed with the comments", listed(comments, "Agreed, great header."));
        article.pause().stop().destroy();
    }

    /**
     * Returns the content of the first CommentItem in the adapter's data. Other row types are
     * skipped, and null is returned when the list holds no comment.
     */
    private static String firstComment(RecyclerView list) {
        for (Object row : ((NewsVideoDetailQuickAdapter) list.getAdapter()).getData()) {
            if (row instanceof CommentItem) return ((CommentItem) row).getContent();
        }
        return null;
    }

    /**
     * Counts only CommentItem rows, so header or other rows do not change the total.
     */
    private static int commentCount(RecyclerView list) {
        int n = 0;
        for (Object row : ((NewsVideoDetailQuickAdapter) list.getAdapter()).getData()) {
            if (row instanceof CommentItem) n++;
        }
        return n;
    }

    /**
     * True when any CommentItem's content equals this text exactly.
     */
    private static boolean listed(RecyclerView list, String text) {
        for (Object row : ((NewsVideoDetailQuickAdapter) list.getAdapter()).getData()) {
            if (row instanceof CommentItem && text.equals(((CommentItem) row).getContent())) return true;
        }
        return false;
    }
}
