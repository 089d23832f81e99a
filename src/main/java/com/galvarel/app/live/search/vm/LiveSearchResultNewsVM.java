/*
 * Runs a live search for news items and reports the outcome as an ApiResult through the inherited
 * refreshData. A caller sets the query with setSearch before load or startSearch fires the
 * request. The request sends type code "5" together with a NewsHandler. The callback turns the
 * response's news list into a success result, or the failure code and message into a failure
 * result.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.List;

import unnamed.ApiResult;
import unnamed.InfoItem;
import unnamed.LiveHttpApi;
import unnamed.NewsHandler;

public class LiveSearchResultNewsVM extends LoadMoreVM<InfoItem> {
    /**
     * Query text passed to postLiveSearch as given; it stays null until setSearch is called.
     */
    private String search;
    private LiveHttpApi api = new LiveHttpApi();
    private NewsHandler newsHandler = new NewsHandler();


    public LiveSearchResultNewsVM(@NonNull Application application) {
        super(application);
    }

    public void setSearch(String search){
        this.search = search;
    }

    @Override
    protected void load() {
        startSearch();
    }

    public void startSearch(){
        onScopeStart(api.postLiveSearch(search, "5", newsHandler, new ApiCallback<LiveSearch>(this){
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // A null response posts nothing, so refreshData keeps whatever value it held
                // before.
                if(liveSearch!=null){
                    List<InfoItem> newsList = liveSearch.getNewsList();
                    ApiResult<List<InfoItem>> result=new ApiResult<>();
                    result.success(newsList);
                    refreshData.setValue(result);
                }
            }


            @Override
            public void onFailed(int code, String errorMsg) {
                ApiResult<List<InfoItem>> result=new ApiResult<>();
                result.failure(code,errorMsg);
                refreshData.setValue(result);
            }
        }));
    }
}
