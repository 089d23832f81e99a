/*
 * View model that wraps a single MainHttpApi instance for two requests. getMatchTabList fetches
 * the match tabs and, on success, posts the MatchTabBean to the shared TabEventHub instance
 * instead of holding it, so subscribers to that hub receive it; failures are only logged. report
 * sends a province value and, on success, stores a persistent flag through SpUtil.
 */
package com.galvarel.app.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.api.bean.MatchTabBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.HttpCallback;
import unnamed.MainHttpApi;
import unnamed.SpUtil;
import unnamed.TabEventHub;

public class MainVM extends BaseViewModel {

    /**
     * Created with the view model and shared by both requests.
     */
    private final MainHttpApi mainHttpApi = new MainHttpApi();

    public MainVM(@NonNull Application application) {
        super(application);
    }

    public void getMatchTabList() {
        mainHttpApi.fetchMatchTabs(new HttpCallback<MatchTabBean>() {
            @Override
            public void onSuccess(MatchTabBean result) {
                // The result leaves through the event hub rather than through view-model state, so
                // whoever subscribes to TabEventHub.instance receives it.
                TabEventHub.instance.post(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only the code and message are logged; nothing is posted, so hub subscribers get
                // no event on failure.
                Logan.d("获取tab数据" + code + "  " + msg);
            }
        });
    }

    public void report(int province) {
        // ApiCallback is given this view model, unlike the plain HttpCallback used for the tabs.
        mainHttpApi.reportAccess(province, new ApiCallback<String>(this) {

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(String bean) {
                // Only a successful report sets ACTIVATION_ACCESS_LOG to true; failures leave it
                // unset and nothing here clears it.
                SpUtil.putBoolean("ACTIVATION_ACCESS_LOG", true);
            }
        });
    }

}
