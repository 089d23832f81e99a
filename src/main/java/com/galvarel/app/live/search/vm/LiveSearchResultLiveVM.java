/*
 * Loads the live room results of a live search. The LoadMoreVM load hook calls startSearch, which
 * sends the stored term with type "3" and posts the rooms, or an error wrapped in an ApiResult, to
 * refreshData.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class LiveSearchResultLiveVM extends LoadMoreVM<LiveSearchLive> {

    private LiveHttpApi api = new LiveHttpApi();

    public LiveSearchResultLiveVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        startSearch();
    }

    /**
     * Null until setSearch is called; every request reads it.
     */
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    public void startSearch() {
        // "3" is the type this class sends to get live room results.
        onScopeStart(api.postLiveSearch(search, "3", null, new ApiCallback<LiveSearch>(this) {

            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // A null response posts nothing to refreshData.
                if (liveSearch != null) {
                    List<LiveSearchLive> liveRooms = liveSearch.getLiveRooms();
                    ApiResult<List<LiveSearchLive>> apiResult = new ApiResult<>();
                    apiResult.setData(liveRooms);
                    refreshData.setValue(apiResult);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures carry their code and message so that observers can check isSuccess.
                ApiResult<List<LiveSearchLive>> apiResult = new ApiResult<>();
                apiResult.setError(code, message);
                refreshData.setValue(apiResult);
            }
        }));
    }

}
