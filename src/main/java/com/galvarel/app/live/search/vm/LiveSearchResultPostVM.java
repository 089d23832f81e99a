/*
 * Runs a live search for community posts and publishes the outcome as an ApiResult on the
 * inherited refreshData. setSearch must store the query before load or startSearch sends it with
 * type code "6" and no handler. The callback wraps the response's post list as a success result,
 * or the failure code and message as a failure result.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.List;

import unnamed.ApiResult;
import unnamed.CommunityPost2;
import unnamed.LiveHttpApi;

public class LiveSearchResultPostVM extends LoadMoreVM<CommunityPost2> {
    private String search;
    private LiveHttpApi api = new LiveHttpApi();


    public LiveSearchResultPostVM(@NonNull Application application) {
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
        onScopeStart(api.postLiveSearch(search, "6", null,new ApiCallback<LiveSearch>(this){
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // Only a non-null response produces a value; a null one leaves refreshData
                // untouched, and observers see no change.
                if(liveSearch!=null){
                    List<CommunityPost2> dataList = liveSearch.getPostList();
                    ApiResult<List<CommunityPost2>> result=new ApiResult<>();
                    result.success(dataList);
                    refreshData.setValue(result);
                }
            }


            @Override
            public void onFailed(int code, String errorMsg) {
                ApiResult<List<CommunityPost2>> result=new ApiResult<>();
                result.failure(code,errorMsg);
                refreshData.setValue(result);
            }
        }));
    }
}
