/*
 * Pages come from initLoad for page 1 and from pullUp for the next page, using the ids and sort
 * set beforehand. Each response updates totalPage, which hasPullUpMore compares with pageNum. A
 * failed later page undoes its increment so it can be retried. The report and like calls are
 * independent of paging.
 */
package com.galvarel.app.news.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.CommentResult;
import unnamed.ExpertRequest;
import unnamed.InformationApi;
import unnamed.ReportReason;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * A comment thread of a news item or post: the comment on top (or, with no comment, the item's
 * own comments) and its replies page by page, sorted by time or heat; the report reasons; reports
 * (answered as NewsTextDetailVM.report answers) and likes of its comments. A page goes to commentData tagged with whether it is the first.
 */
public class InfoCommentVM extends BaseViewModel {

    private final InformationApi informationApi = new InformationApi();
    private final ExpertRequest expertRequest = new ExpertRequest();

    /**
     * Each value carries a flag telling whether it came from page 1.
     */
    public LiveDataWrap<CommentResult> commentData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportReason>> reportReasonData = new LiveDataWrap<>();

    private String newsId;
    /**
     * The default is -1, and CommunityCommentActivity also passes -1 when its extra is missing.
     */
    private int commentId = -1;
    private int targetId = -1;
    private boolean heatSort;
    private boolean fristPage = true;
    private int pageNum = 1;
    /**
     * Each page asks for 15 replies.
     */
    private final int pageSize = 15;
    /**
     * totalPage comes from the last response that had a page, and stays 0 before any response.
     */
    private int totalPage;
    /**
     * This is the reply count of the top comment, taken from page 1 only.
     */
    private int totalcount;

    public InfoCommentVM(@NonNull Application application) {
        super(application);
    }

    public void initLoad() {
        pageNum = 1;
        load();
    }

    /**
     * The page number is raised before loading, and onFailed undoes this if the request fails.
     */
    public void pullUp() {
        pageNum++;
        load();
    }

    /**
     * For example, pageNum 2 with totalPage 3 gives true. Before any response, totalPage is 0, so
     * the result is false.
     */
    public boolean hasPullUpMore() {
        return pageNum < totalPage;
    }

    private void load() {
        // The page is captured now, because pageNum may change before the callback runs.
        final int page = pageNum;
        final boolean first = page == 1;
        onScopeStart(informationApi.getCommentThread(newsId, commentId, targetId, heatSort, pageNum, pageSize,
                new ApiCallback<CommentResult>(this) {
                    @Override
                    public void onSuccess(CommentResult result) {
                        if (result != null && result.getPage() != null) {
                            totalPage = result.getPage().getTotalPage();
                        }
                        // Later pages leave totalcount untouched, so pulling up does not overwrite
                        // it.
                        if (result != null && result.getComment() != null && first) {
                            totalcount = result.getComment().getReplyCount();
                        }
                        commentData.setData(result, first);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The rollback happens only if no other call has since changed pageNum.
                        // For example, if page 3 fails while pageNum is still 3, it goes back to 2
                        // so the next pullUp retries 3. A failed page 1 never changes the number.
                        if (!first && pageNum == page) {
                            pageNum--;
                        }
                        commentData.setError(code, msg, first);
                    }
                }));
    }

    public void getReasonForReport() {
        onScopeStart(expertRequest.getReportReasons(new ApiCallback<List<ReportReason>>(this) {
            @Override
            public void onSuccess(List<ReportReason> result) {
                reportReasonData.setData(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                reportReasonData.setError(code, msg);
            }
        }));
    }

    public void report(ReportReason reason, String commentId) {
        // Unlike ReportProvider, the reason's own type is sent here.
        onScopeStart(expertRequest.reportContent(reason.getId(), reason.getTitle(), reason.getType(), commentId,
                new ApiCallback<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        // The toast appears only for code 200, and any other code stays silent.
                        if (result != null && result.getCode() == 200) {
                            ToastUtils.show(ResourceUtils.getString(R.string.info_had_report));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Every failure shows the no-network message, whatever the code.
                        ToastUtils.show(ResourceUtils.getString(R.string.info_refresh_no_net));
                    }
                }));
    }

    public void addCommitLike(int commentId) {
        // Both the result and any failure of the like are ignored, so the caller must update the
        // UI itself.
        onScopeStart(informationApi.likeComment(commentId, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getCommentId() {
        return commentId;
    }

    /**
     * The ids and the sort must be set before initLoad, because load reads them on each call.
     */
    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setHeatSort(boolean heatSort) {
        this.heatSort = heatSort;
    }

    public boolean isFristPage() {
        return fristPage;
    }

    public void setFristPage(boolean fristPage) {
        this.fristPage = fristPage;
    }

    public int getTotalcount() {
        return totalcount;
    }

    /**
     * Overwriting this value is undone by the next page-1 response that has a comment.
     */
    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
}
