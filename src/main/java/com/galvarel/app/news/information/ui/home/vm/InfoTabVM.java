/*
 * Fetches the info tab data through WalletHttpApi.getTabs each time loadData is called. It exposes
 * the outcome on tabData: the bean on success, or the error code and message on failure.
 */
package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.InfoTabBean;
import unnamed.WalletHttpApi;

public class InfoTabVM extends BaseViewModel {
    
    private WalletHttpApi httpApi = new WalletHttpApi();
    public LiveDataWrap<InfoTabBean> tabData = new LiveDataWrap<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
    }
    
    /**
     * Nothing here caches or deduplicates, so each call sends a new request and whichever callback
     * arrives last sets tabData.
     */
    public void loadData(){
        httpApi.getTabs(
                new ApiCallback<InfoTabBean>(this) {
                    @Override
                    public void onSuccess(InfoTabBean result) {
                        tabData.setData(result);
                    }
                    
                    @Override
                    public void onFailed(int selfDefineException, String errorMsg) {
                        tabData.setError(selfDefineException, errorMsg);
                    }
                });
    }
    
}
