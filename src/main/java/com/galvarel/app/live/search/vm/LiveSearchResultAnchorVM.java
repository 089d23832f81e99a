/*
 * Loads the anchor results of a live search and sends follow or unfollow requests for an anchor.
 * The LoadMoreVM load hook calls startSearch, which sends the stored term with search type "2" and
 * posts the anchors, or the error, to refreshData. Follow and unfollow both report through one
 * LiveDataWrap, which attentionDelete exposes.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class LiveSearchResultAnchorVM extends LoadMoreVM<LiveSearchAnchor> {

    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Shared by attention and deleteAttention, so the value alone does not show which request
     * finished; success posts an empty string.
     */
    private LiveDataWrap<String> attention = new LiveDataWrap<>();

    public LiveSearchResultAnchorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only anchorId goes into the request. A failure with an empty message is reported with the
     * default text instead.
     */
    public void attention(long userId, String anchorId) {
        api.addAttention(anchorId, new ApiCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                attention.setError(code, TextUtils.isEmpty(message) ? "关注失败" : message);
            }

            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }
        });
    }

    /**
     * Returns the stream shared by follow and unfollow, not one for unfollow alone.
     */
    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    /**
     * Same as attention but cancels the follow, and it has its own default failure text.
     */
    public void deleteAttention(long userId, String anchorId) {
        api.cancelAttention(anchorId, new ApiCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                attention.setError(code, TextUtils.isEmpty(message) ? "取消关注失败" : message);
            }

            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }
        });
    }

    @Override
    protected void load() {
        startSearch();
    }

    /**
     * Read by every startSearch; it stays null until setSearch is called.
     */
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    public void startSearch() {
        // The request is handed to onScopeStart; "2" is the type this class sends to get anchor
        // results.
        onScopeStart(api.postLiveSearch(search, "2", null, new ApiCallback<LiveSearch>(this) {

            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // A null response posts nothing to refreshData.
                if (liveSearch != null) {
                    List<LiveSearchAnchor> anchors = liveSearch.getAnchors();
                    ApiResult<List<LiveSearchAnchor>> apiResult = new ApiResult<>();
                    apiResult.setData(anchors);
                    refreshData.setValue(apiResult);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures are wrapped with their code and message so that observers can branch on
                // isSuccess.
                ApiResult<List<LiveSearchAnchor>> apiResult = new ApiResult<>();
                apiResult.setError(code, message);
                refreshData.setValue(apiResult);
            }
        }));
    }

}
