/*
 * Runs a live search for teams and publishes the outcome as an ApiResult on the inherited
 * refreshData. The query stored by setSearch is sent with type code "8" and no handler whenever
 * load or startSearch runs. The callback wraps the response's team list as a success result, or
 * the failure code and message as a failure result.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.live.data.entity.Teams;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class LiveSearchResultTeamhVM extends LoadMoreVM<Teams> {
    private String search;
    private LiveHttpApi api = new LiveHttpApi();


    public LiveSearchResultTeamhVM(@NonNull Application application) {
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
        onScopeStart(api.postLiveSearch(search, "8", null,new ApiCallback<LiveSearch>(this){
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                if(liveSearch!=null){
                    List<Teams> dataList = liveSearch.getTeamList();
                    ApiResult<List<Teams>> result=new ApiResult<>();
                    result.success(dataList);
                    refreshData.setValue(result);
                }
            }


            @Override
            public void onFailed(int code, String errorMsg) {
                ApiResult<List<Teams>> result=new ApiResult<>();
                result.failure(code,errorMsg);
                refreshData.setValue(result);
            }
        }));
    }
}
