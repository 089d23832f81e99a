/*
 * Holds one news article's detail data and comment paging; init stores the article id, which every
 * later request uses, so it must be called first. Article data comes from a network load or a
 * preload result, is published on articleData, and then schedules a delayed watch report whose
 * delay grows with the body length. Comments load through the paging base class using the current
 * heat-sort flag. Other methods send collect, follow, like and report requests, and publish report
 * reasons on reportReasonData.
 */
package com.galvarel.app.news.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.callback.ViewModelCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AccountHttpApi;
import unnamed.ApiCallback;
import unnamed.ArticleInfo;
import unnamed.AttentionResult;
import unnamed.CommentItem;
import unnamed.DelayHelper;
import unnamed.ExpertRequest;
import unnamed.InformationApi;
import unnamed.Md5Util;
import unnamed.PreloadCallback;
import unnamed.PreloadManager;
import unnamed.PreloadResult;
import unnamed.ReportReason;
import unnamed.ResourceUtils;
import unnamed.ApiResponse;
import unnamed.ToastUtils;

public class NewsVideoDetailVM extends LoadMoreVM<CommentItem> {

    private InformationApi inforMationHttpApi = new InformationApi();
    private AccountHttpApi statisticsHttpApi = new AccountHttpApi();
    private ExpertRequest personalHttpApi = new ExpertRequest();

    public LiveDataWrap<ArticleInfo> articleData = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportReason>> reportReasonData = new LiveDataWrap<>();

    private boolean isHeat = true;
    private String newsId = null;
    final int INFOR_DETAIL = 0;
    final int INFOR_COMMITS = 1;

    public NewsVideoDetailVM(@NonNull Application application) {
        super(application);
    }

    public String getNewsId() {
        return newsId;
    }

    @Override
    protected void load() {
        // Called by the paging base class; passes the article id, the current sort flag and the
        // base class's paging parameters.
        inforMationHttpApi.loadComments(newsId, isHeatSort(), getParams(), getScopeCallback());
    }

    /**
     * Success goes through infoDataCallback and failure sets an error on articleData; the refresh
     * event below is posted right away, without waiting for the response.
     */
    public void loadInfo() {
        onScopeStart(inforMationHttpApi.loadArticle(newsId, new ViewModelCallback<ArticleInfo>(this) {
            @Override
            public void onSuccess(ArticleInfo data) {
                infoDataCallback(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                articleData.setError(code, msg);
            }
        }));

        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
    }

    private void infoDataCallback(ArticleInfo data) {
        articleData.setData(data);
        if(null != data && null != data.getDetail()){
            // Delay in seconds is the body length times 3, divided by 100 with integer division.
            // Example: 250 characters give 750 / 100 = 7 seconds; fewer than 34 characters give 0.
            videoLookCompleted(data.getDetail().getBody().length() * 3/100);
        }
    }

    /**
     * The preload entry is removed once its result arrives. A successful result is used directly
     * and posts the refresh event; any other result falls back to loadInfo, which posts the same
     * event.
     */
    public void handlerPreloadData(final int preloadId) {
        PreloadManager.load(preloadId, new PreloadCallback<PreloadResult<ArticleInfo>>() {
            @Override
            public void onResult(PreloadResult<ArticleInfo> result) {
                PreloadManager.remove(preloadId);
                if (result != null && result.isSuccess()) {
                    infoDataCallback(result.getData());
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
                } else {
                    loadInfo();
                }
            }
        });
    }

    /**
     * The flag picks between the add and remove request, and the caller's callback is passed
     * straight through.
     */
    public void collectAction(String articleId, boolean isCollect, ApiCallback<ApiResponse> apiCallback) {
        if (isCollect) {
            inforMationHttpApi.collect(articleId, apiCallback);
        } else {
            inforMationHttpApi.uncollect(articleId, apiCallback);
        }
    }

    public void attentionAction(int userId, boolean isAttention, final ApiCallback<AttentionResult> apiCallback) {
        if (isAttention) {
            inforMationHttpApi.attention(userId, apiCallback);
        } else {
            inforMationHttpApi.unattention(userId, apiCallback);
        }
    }

    /**
     * On success the article id is broadcast on the like event; failures are ignored.
     */
    public void addArticleLike() {
        onScopeStart(inforMationHttpApi.likeArticle(newsId, new ViewModelCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveEventBus.get("KEY_INFO_LIKE", String.class).post(newsId);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void addCommentLike(int commitId) {
        onScopeStart(inforMationHttpApi.likeComment(commitId, new ViewModelCallback<String>(this) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    public void init(String ID) {
        this.newsId = ID;
    }

    public boolean isHeatSort() {
        return isHeat;
    }

    public void setHeatSort(boolean isHeat) {
        this.isHeat = isHeat;
    }

    public void getReasonForReport() {
        // A successful response publishes the reason list; a failure leaves reportReasonData
        // unchanged.
        personalHttpApi.getReportReasons(new ViewModelCallback<List<ReportReason>>(this) {
            @Override
            public void onSuccess(List<ReportReason> data) {
                reportReasonData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void report(ReportReason reason, String content, int id) {
        personalHttpApi.reportContent(reason.getId(), content, reason.getType(), id, new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                if(200 == data.getCode()) { //不是这个码 什么也不做 但是也不提示了
                    ToastUtils.show(ResourceUtils.getString(R.string.info_had_report));
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure shows the same no-network toast, whatever the code.
                ToastUtils.show(ResourceUtils.getString(R.string.info_refresh_no_net));
            }
        });
    }

    // reports a completed video view after the given delay, signed with an MD5 of timestamp + salt
    private void videoLookCompleted(int delaySecons){
        // The timer and the report request are both registered with the scope; the same timestamp
        // string is signed and sent, and both callbacks ignore the outcome.
        onScopeStart(DelayHelper.timer(delaySecons, TimeUnit.SECONDS).subscribe(it ->{
            String timestamp = String.valueOf(System.currentTimeMillis());
            String sign = timestamp + "SIGN_SALT_PLACEHOLDER";
            sign = Md5Util.encrypt(sign);

            onScopeStart(statisticsHttpApi.reportVideoWatch(newsId, sign, timestamp, new ApiCallback<String>(){
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            }));
        }));
    }
}
