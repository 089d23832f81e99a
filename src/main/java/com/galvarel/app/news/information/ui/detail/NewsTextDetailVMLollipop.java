/*
 * Backs a text news detail screen: it loads one article by id into articleData, pages its comments
 * through LoadMoreVM, and forwards collect, follow, like and report requests to HTTP API objects.
 * newsId, set by init, is read by loadInfo, load, addArticleLike and the read timer, so init comes
 * first. loadInfo and handlerPreloadData both feed infoDataCallback, which publishes the article
 * and schedules a signed read record after a delay derived from text length. Results reach the UI
 * through LiveDataWrap fields, caller callbacks or toasts.
 */
package com.galvarel.app.news.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AccountHttpApi;
import unnamed.Article;
import unnamed.AttentionResult;
import unnamed.ApiResponse;
import unnamed.HttpCallback;
import unnamed.CacheResult;
import unnamed.ExpertRequest;
import unnamed.InformationApi;
import unnamed.InformationItem;
import unnamed.PreloadManager;
import unnamed.ReportReason;
import unnamed.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.SignUtils;
import unnamed.ToastUtils;
import unnamed.ObservableStream;

public class NewsTextDetailVMLollipop extends LoadMoreVM<InformationItem> {
    private InformationApi inforMationHttpApi = new InformationApi();
    private AccountHttpApi statisticsHttpApi = new AccountHttpApi();
    private ExpertRequest personalHttpApi = new ExpertRequest();

    /**
     * Carries either the article from infoDataCallback or the error code and message from a failed
     * loadInfo.
     */
    public LiveDataWrap<Article> articleData = new LiveDataWrap();
    public LiveDataWrap<List<ReportReason>> reportReasonData = new LiveDataWrap();
    public LiveDataWrap<List<ReportReason>> commentReasonData = new LiveDataWrap();
    private String newsId = null;
    /**
     * Heat sort is on until setHeatSort(false); the flag takes effect on the next load call.
     */
    private boolean isHeat = true;

    public NewsTextDetailVMLollipop(@NonNull Application application) {
        super(application);
    }

    public void init(String id) {
        newsId = id;
    }

    @Override
    protected void load() {
        // Passes newsId and the sort flag with getParams() and getScopeCallback(), so LoadMoreVM
        // receives the comment page.
        inforMationHttpApi.getComments(newsId, isHeatSort(), getParams(), getScopeCallback());
    }

    public boolean isHeatSort() {
        return isHeat;
    }

    public void setHeatSort(boolean heat) {
        isHeat = heat;
    }

    public String getNewsId() {
        return newsId;
    }

    final int INFOR_DETAIL = 0;
    final int INFOR_COMMITS = 1;

    public void loadInfo() {
        // Success runs through infoDataCallback, the same route a preloaded article takes.
        onScopeStart(inforMationHttpApi.getArticle(newsId, new ApiCallback<Article>(this) {
            @Override public void onSuccess(Article data) { infoDataCallback(data); }

            @Override public void onFailed(int errorCode, String errorMsg) {
                articleData.setError(errorCode, errorMsg);
            }
        }));
        // Posted as soon as the request starts, so listeners get the id whether or not the load
        // succeeds.
        LiveEventBus
            .get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
            .post(newsId);
    }

    public void collectAction(String id, boolean isCollect, HttpCallback<ApiResponse> callback) {
        if (isCollect) { inforMationHttpApi.collect(id, callback); }
        else { inforMationHttpApi.cancelCollect(id, callback); }
    }

    /**
     * The caller's callback gets the raw AttentionResult; no state is kept here.
     */
    public void attentionAction(int userId, boolean isAttention, HttpCallback<AttentionResult> callback) {
        if (isAttention) {
            inforMationHttpApi.attention(userId, callback);
        } else {
            inforMationHttpApi.cancelAttention(userId, callback);
        }
    }

    public void getCommentReasonForReport() {
        // Built as a plain HttpCallback, unlike the ApiCallback(this) in getReasonForReport.
        // Failures leave commentReasonData unchanged.
        personalHttpApi.getCommentReasons(new HttpCallback<List<ReportReason>>() {
            @Override public void onSuccess(List<ReportReason> data) {
                commentReasonData.setData(data);
            }

            @Override public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    public void getReasonForReport() {
        personalHttpApi.getReportReasons(new ApiCallback<List<ReportReason>>(this) {
            @Override public void onSuccess(List<ReportReason> data) {
                reportReasonData.setData(data);
            }

            // A failure leaves reportReasonData as it was.
            @Override public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * A toast confirms only on response code 200; a request failure shows the no-network text.
     */
    public void report(ReportReason reason, String message, int contentId) {
        personalHttpApi.report(reason.getId(), message, reason.getType(), contentId,
            new HttpCallback<ApiResponse>() {
                @Override public void onSuccess(ApiResponse data) {
                    if (data.getCode() == 200) {
                        ToastUtils.show(ResourceUtils.getString(R.string.info_had_report));
                    }
                }

                @Override public void onFailed(int errorCode, String errorMsg) {
                    ToastUtils.show(ResourceUtils.getString(R.string.info_refresh_no_net));
                }
            });
    }

    // reports the article as read once the estimated reading time has passed
    private void newsLookCompleted(int delayTime) {
        // The timer and the recordRead request it starts are each registered with onScopeStart; a
        // zero delay fires immediately.
        onScopeStart(ObservableStream
            .timer(delayTime, TimeUnit.SECONDS)
            .subscribe(aLong -> {
                String timestamp = String.valueOf(System.currentTimeMillis());
                // The signed string is the millisecond timestamp with a fixed suffix, and the same
                // timestamp is sent with ps.
                String ps = SignUtils.sign(timestamp + "YOUR_SIGN_SECRET");
                onScopeStart(statisticsHttpApi.recordRead(newsId, ps, timestamp, new HttpCallback<String>() {

                    @Override public void onSuccess(String data) { }

                    @Override public void onFailed(int errorCode, String errorMsg) { }
                }));
            }));
    }

    /**
     * Outcome ignored, so any like state shown must be updated by the caller.
     */
    public void addCommitLike(int hpicId) {
        onScopeStart(inforMationHttpApi.likeComment(hpicId, new ApiCallback<String>(this) {

            @Override public void onSuccess(String data) { }

            @Override public void onFailed(int errorCode, String errorMsg) { }
        }));
    }

    public void addArticleLike() {
        onScopeStart(inforMationHttpApi.likeArticle(newsId, new ApiCallback<String>(this) {
            @Override public void onSuccess(String data) { }

            @Override public void onFailed(int errorCode, String errorMsg) { }
        }));
    }

    private void infoDataCallback(Article data) {
        articleData.setData(data);
        if (data != null && data.getContent() != null) {
            // Integer division gives whole seconds: 1000 characters wait 30 seconds, 400 wait 12,
            // under 34 wait 0.
            newsLookCompleted(data.getContent().getText().length() * 3 / 100);
        }
    }

    public void handlerPreloadData(int recordId) {
        PreloadManager.load(recordId, new ResultCallback<CacheResult<Article>>() {

            @Override public void onResult(CacheResult<Article> result) {
                // The cache entry is dropped on each result, successful or not.
                PreloadManager.remove(recordId);
                if (result != null && result.isSuccess()) {
                    // Posts the same refresh event as loadInfo so listeners are notified on either
                    // path.
                    infoDataCallback(result.getData());
                    LiveEventBus
                        .get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                        .post(newsId);
                } else {
                    // Falls back to the network; loadInfo posts the refresh event itself.
                    loadInfo();
                }
            }
        });
    }
}
