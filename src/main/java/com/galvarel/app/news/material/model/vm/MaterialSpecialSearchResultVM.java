/*
 * Runs keyword searches for special materials and follows or unfollows an author. search publishes
 * its outcome through searchData as an ApiResult that holds either the list or an error.
 * attentionAction sends its outcome only to the caller's callback. Each request's return value is
 * passed to onScopeStart.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.news.material.model.entity.FocusListBean;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.InformationApi;
import unnamed.MaterialApi;

public class MaterialSpecialSearchResultVM extends BaseViewModel {
    private InformationApi inforMationHttpApi=new InformationApi();
    private MaterialApi api=new MaterialApi();
    public MutableLiveData<ApiResult<List<FocusListBean.FocusBean>>> searchData=new MutableLiveData<>();
    public MaterialSpecialSearchResultVM(@NonNull Application application) {
        super(application);
    }

    public void attentionAction(int focusId, boolean isFocus, ApiCallback callback){
        // isFocus is the state before the tap: true unfollows focusId, false follows it. The outcome goes only
        // to the given callback and searchData is not updated.
        onScopeStart(isFocus?inforMationHttpApi.unfollow(focusId,callback):inforMationHttpApi.follow(focusId,callback));
    }

    /**
     * 特别素材搜索
     */
    public void search(String keyword){
        // An empty result list still counts as success and is sent as data. Only a null result
        // becomes an error.
        onScopeStart(api.searchMaterial(keyword,new ApiCallback<List<FocusListBean.FocusBean>>() {
            @Override
            public void onSuccess(List<FocusListBean.FocusBean> result) {
                if(null!=result){
                    ApiResult<List<FocusListBean.FocusBean>> apiResult=new ApiResult<>();
                    apiResult.setData(result);
                    searchData.setValue(apiResult);
                }else{
                    // Calls this callback's own onFailed, so a null result reaches searchData as
                    // an error with this message.
                    this.onFailed(-1,"网络出了小差，连接失败~");
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ApiResult<List<FocusListBean.FocusBean>> apiResult=new ApiResult<>();
                // The code placed in searchData is always -1 whatever code arrives. A blank
                // message is replaced with the default text, and a non-blank one is passed
                // through.
                apiResult.setError(-1,TextUtils.isEmpty(errorMsg)?"网络出了小差，连接失败~":errorMsg);
                searchData.setValue(apiResult);
            }
        }));
    }
}
