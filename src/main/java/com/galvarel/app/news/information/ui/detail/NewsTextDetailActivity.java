/*
 * This class wires the shared detail page to NewsTextDetailVM. onCreate gets the view model, gives
 * it the raw id and calls bind with the view model's article, refresh, load-more and two
 * report-reason LiveData. After that, each hook forwards to a single view-model call. This is the
 * only text page that turns delete on.
 */
package com.galvarel.app.news.information.ui.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import unnamed.ApiResponse;
import unnamed.AttentionResult;
import unnamed.DensityUtils4;
import unnamed.HttpCallback;
import unnamed.ReportReason;

/**
 * A text article's detail page: the article named by the NEWS_ID extra and its comments (NewsDetailPage), run by
 * NewsTextDetailVM: comment pages by heat or time, likes of the article and its comments, collect, follow the author,
 * report the article or a comment, and delete the author's own.
 */
public class NewsTextDetailActivity extends NewsDetailPage {
    private NewsTextDetailVM vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider keeps the same view model across configuration changes, while init
        // runs again on every onCreate.
        vm = new ViewModelProvider(this).get(NewsTextDetailVM.class);
        vm.init(newsId);
        bind(vm.articleData, vm.refreshData, vm.loadMoreData, vm.reportReasonData, vm.commentReasonData);
    }

    @Override
    protected void loadArticle() {
        // The NEWS_ID string is parsed to an int for the preloaded-article lookup.
        vm.handlerPreloadData((int) DensityUtils4.parseId(newsId));
    }

    @Override
    protected void loadComments(boolean first) {
        if (first) vm.refresh(); else vm.loadMore();
    }

    @Override
    protected void sortComments(boolean heat) {
        // The sort is set first, so the refresh asks for the new order from page one.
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
        vm.addCommitLike(commentId);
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
        // The article reasons and the comment reasons are two separate requests, and each one
        // fills its own report dialog.
        vm.getReasonForReport();
        vm.getCommentReasonForReport();
    }

    @Override
    protected void report(ReportReason reason, String message, int contentId) {
        vm.report(reason, message, contentId);
    }

    @Override
    protected boolean canDelete() {
        // Returning true lets showActions show the delete button on the reader's own article.
        return true;
    }

    @Override
    protected void deleteArticle(HttpCallback<String> callback) {
        // The id comes from the view model, not from the raw extra.
        vm.deleteTopic(getNewsId(), callback);
    }
}
