/*
 * Backs a text news detail screen: it loads one article by id into articleData, pages its comments
 * through the LoadMoreVM base class, and forwards collect, follow, like, report and delete
 * requests to HTTP API objects. init must store the article id before loadInfo, load,
 * addArticleLike or the read timer run, because all of them read newsId. An article from either
 * loadInfo or handlerPreloadData passes through infoDataCallback, which publishes it and starts a
 * length-based delay that ends in a signed read record. Results reach the UI through the
 * LiveDataWrap fields, callbacks supplied by the caller, or toasts.
 */
package com.galvarel.app.news.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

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

public class NewsTextDetailVM extends LoadMoreVM<InformationItem> {
    private InformationApi inforMationHttpApi = new InformationApi();
    private AccountHttpApi statisticsHttpApi = new AccountHttpApi();
    private ExpertRequest personalHttpApi = new ExpertRequest();

    /**
     * Observers get either the article from infoDataCallback or the error code and message from a
     * failed loadInfo.
     */
    public LiveDataWrap<Article> articleData = new LiveDataWrap();
    /**
     * Set only on a successful getReasonForReport; a failure keeps whatever list was there before.
     */
    public LiveDataWrap<List<ReportReason>> reportReasonData = new LiveDataWrap();
    public LiveDataWrap<List<ReportReason>> commentReasonData = new LiveDataWrap();
    private String newsId = null;
    /**
     * Comments are requested with heat sort until setHeatSort(false); changing the flag does not
     * trigger a reload by itself.
     */
    private boolean isHeat = true;

    public NewsTextDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only stores the id; no request is made here.
     */
    public void init(String id) {
        newsId = id;
    }

    @Override
    protected void load() {
        // Sends the current newsId and sort flag with the base class's getParams() and
        // getScopeCallback(), so the page result is handled by LoadMoreVM rather than by a field
        // here.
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
        // Success takes the same route as a preloaded article, through infoDataCallback, so the
        // read timer starts either way.
        onScopeStart(inforMationHttpApi.getArticle(newsId, new ApiCallback<Article>(this) {
            @Override public void onSuccess(Article data) { infoDataCallback(data); }

            @Override public void onFailed(int errorCode, String errorMsg) {
                articleData.setError(errorCode, errorMsg);
            }
        }));
        // Posted right after the request starts, not after it returns, so listeners receive the id
        // even when the load later fails.
        LiveEventBus
            .get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
            .post(newsId);
    }

    /**
     * The caller's callback receives the raw result; nothing is stored in this view model.
     */
    public void collectAction(String id, boolean isCollect, HttpCallback<ApiResponse> callback) {
        if (isCollect) { inforMationHttpApi.collect(id, callback); }
        else { inforMationHttpApi.cancelCollect(id, callback); }
    }

    public void attentionAction(int userId, boolean isAttention, HttpCallback<AttentionResult> callback) {
        if (isAttention) {
            inforMationHttpApi.attention(userId, callback);
        } else {
            inforMationHttpApi.cancelAttention(userId, callback);
        }
    }

    /**
     * A failure is ignored, leaving commentReasonData unchanged.
     */
    public void getCommentReasonForReport() {
        personalHttpApi.getCommentReasons(new ApiCallback<List<ReportReason>>(this) {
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

            @Override public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The reason supplies both id and type; a success toast appears only for response code 200,
     * other codes show nothing, and a request failure shows the no-network text.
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
        // Both the timer and the nested recordRead request are registered with onScopeStart; a
        // delayTime of 0 lets the timer fire at once.
        onScopeStart(ObservableStream
            .timer(delayTime, TimeUnit.SECONDS)
            .subscribe(aLong -> {
                String timestamp = String.valueOf(System.currentTimeMillis());
                // The signature covers the current millisecond timestamp plus a fixed suffix, and
                // that same timestamp string is sent alongside ps.
                String ps = SignUtils.sign(timestamp + "YOUR_SIGN_SECRET");
                onScopeStart(statisticsHttpApi.recordRead(newsId, ps, timestamp, new HttpCallback<String>() {

                    @Override public void onSuccess(String data) { }

                    @Override public void onFailed(int errorCode, String errorMsg) { }
                }));
            }));
    }

    /**
     * Fire-and-forget: both outcomes are ignored, so the UI must update the like state itself.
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

    /**
     * Turns the raw string response into a user message: a JSON body whose code is "200" gives the
     * success text, while an empty body, any other code, a parse error or a request failure gives
     * the retry text with error code 0.
     */
    public void deleteTopic(String articleId, HttpCallback<String> callback) {
        inforMationHttpApi.deleteTopic(articleId, new HttpCallback<String>() {

            @Override public void onSuccess(String data) {
                try {
                    if (callback != null) {
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            // optString returns an empty string when "code" is absent, so a body
                            // without it counts as a failure.
                            String code = jsonObject.optString("code");
                            if ("200".equals(code)) {
                                callback.onSuccess(ResourceUtils.getString(R.string.info_delete_success));
                            } else {
                                callback.onFailed(0,
                                    ResourceUtils.getString(R.string.info_delete_fail_please_try_again));
                            }
                        } else {
                            callback.onFailed(0,
                                ResourceUtils.getString(R.string.info_delete_fail_please_try_again));
                        }
                    }
                } catch (Exception e) {
                    callback.onFailed(0,
                        ResourceUtils.getString(R.string.info_delete_fail_please_try_again));
                    e.printStackTrace();
                }
            }

            // The server's error code and message are replaced by 0 and the local retry text.
            @Override public void onFailed(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailed(0,
                        ResourceUtils.getString(R.string.info_delete_fail_please_try_again));
                }
            }

        });
    }

    /**
     * The article is published even when null; the read timer starts only when content is present.
     */
    private void infoDataCallback(Article data) {
        articleData.setData(data);
        if (data != null && data.getContent() != null) {
            // Delay in seconds is text length times 3 over 100 with integer division: 1000
            // characters give 30 seconds, 2500 give 75, and fewer than 34 give 0.
            newsLookCompleted(data.getContent().getText().length() * 3 / 100);
        }
    }

    /**
     * Uses a preloaded article for recordId when available, otherwise falls back to a network
     * load.
     */
    public void handlerPreloadData(int recordId) {
        PreloadManager.load(recordId, new ResultCallback<CacheResult<Article>>() {

            @Override public void onResult(CacheResult<Article> result) {
                // The cache entry is removed on every result, whether it succeeded or not.
                PreloadManager.remove(recordId);
                if (result != null && result.isSuccess()) {
                    // Posts the same refresh event loadInfo posts, so both paths notify listeners
                    // once.
                    infoDataCallback(result.getData());
                    LiveEventBus
                        .get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class)
                        .post(newsId);
                } else {
                    // loadInfo posts the refresh event itself, so this branch does not post it
                    // again.
                    loadInfo();
                }
            }
        });
    }
}
