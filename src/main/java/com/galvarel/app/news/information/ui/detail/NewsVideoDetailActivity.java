/*
 * This class puts a DanmukuVideoView into the page's media frame above the shared detail page. The
 * player follows the activity's pause, resume and destroy, and showArticle gives it the url from
 * the article's detail. The remaining hooks forward to NewsVideoDetailVM. Article and comment
 * reports use the same reasons, and delete stays off.
 */
package com.galvarel.app.news.information.ui.detail;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.galvarel.app.news.R;

import unnamed.ApiResponse;
import unnamed.Article;
import unnamed.ArticleInfo;
import unnamed.AttentionResult;
import unnamed.DensityUtils4;
import unnamed.HttpCallback;
import unnamed.ReportReason;

/**
 * A video article's detail page: plays the video of the article named by the NEWS_ID extra over its text and comments
 * (NewsDetailPage), run by NewsVideoDetailVM: comment pages by heat or time, likes, collect, follow, report.
 */
public class NewsVideoDetailActivity extends NewsDetailPage {
    private NewsVideoDetailVM vm;
    private DanmukuVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is as wide as its parent and density × 200 pixels tall, which is 200dp. For
        // example, a density of 3 gives 600 px.
        videoView = new DanmukuVideoView(this);
        ((FrameLayout) findViewById(R.id.news_detail_media)).addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().density * 200)));
        vm = new ViewModelProvider(this).get(NewsVideoDetailVM.class);
        vm.init(newsId);
        // The same reason LiveData is passed twice, so both report dialogs receive the same list.
        bind(vm.articleData, vm.refreshData, vm.loadMoreData, vm.reportReasonData, vm.reportReasonData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the page is not in the foreground.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player's resources are released when the activity is destroyed.
        videoView.release();
    }

    @Override
    protected void showArticle(Article article) {
        super.showArticle(article);
        // This casts the article to ArticleInfo. When there is no detail, the base class's text
        // stays and no video is set.
        ArticleInfo.Detail detail = ((ArticleInfo) article).getDetail();
        if (detail == null) return;
        // The detail's body replaces the content text that the base class set.
        setBody(detail.getBody());
        // When the url is missing, the player gets no source.
        if (detail.getVideoUrl() != null) videoView.setUrl(detail.getVideoUrl());
    }

    @Override
    protected void loadArticle() {
        vm.handlerPreloadData((int) DensityUtils4.parseId(newsId));
    }

    @Override
    protected void loadComments(boolean first) {
        if (first) vm.refresh(); else vm.loadMore();
    }

    @Override
    protected void sortComments(boolean heat) {
        vm.setHeatSort(heat);
        vm.refresh();
    }

    @Override
    protected boolean isHeatSort() {
        return vm.isHeatSort();
    }

    @Override
    protected boolean hasMore() {
        return vm.isEnableLoadMore();
    }

    @Override
    protected int commentCount() {
        return vm.getTotalCount();
    }

    @Override
    protected String getNewsId() {
        return vm.getNewsId();
    }

    @Override
    protected void likeArticle() {
        vm.addArticleLike();
    }

    @Override
    protected void likeComment(int commentId) {
        // The view model's method for comment likes is addCommentLike.
        vm.addCommentLike(commentId);
    }

    @Override
    protected void collect(String id, boolean collect, HttpCallback<ApiResponse> callback) {
        vm.collectAction(id, collect, callback);
    }

    @Override
    protected void follow(int userId, boolean follow, HttpCallback<AttentionResult> callback) {
        vm.attentionAction(userId, follow, callback);
    }

    @Override
    protected void loadReasons() {
        // This is a single request, and both dialogs observe its result.
        vm.getReasonForReport();
    }

    @Override
    protected void report(ReportReason reason, String message, int contentId) {
        vm.report(reason, message, contentId);
    }
}
