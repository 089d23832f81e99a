/*
 * Pages through the current user's subscriptions using the LoadMoreVM machinery. load builds a
 * request to MY_SUBSCRIBE_URL from getParams, parses the reply as FocusListBean on the io
 * scheduler, and hands it on the main thread to getScopeCallback. attentionAction follows focusId
 * when isFocus is false and unfollows it when true, and reports only to the caller's callback.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.FocusListBean;

import unnamed.ApiException;
import unnamed.ApiCallback;
import unnamed.BackgroundSchedulers;
import unnamed.InformationApi;
import unnamed.MainThreadScheduler;
import unnamed.MaterialApi;
import unnamed.UrlUtils;

public class MySubscribeVM extends LoadMoreVM<FocusListBean.FocusBean> {
    private InformationApi inforMationHttpApi=new InformationApi();
    private MaterialApi api=new MaterialApi();

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    public void attentionAction(int focusId, boolean isFocus, ApiCallback callback){
        onScopeStart(isFocus?inforMationHttpApi.unfollow(focusId,callback):inforMationHttpApi.follow(focusId,callback));
    }

    @Override
    protected void load() {
        // The subscription made by subscribe is passed to onScopeStart. Success and failure both
        // end at getScopeCallback, which is where LoadMoreVM gets its page result.
        onScopeStart(api.getApi(UrlUtils.getFullUrl(MaterialApi.MY_SUBSCRIBE_URL))
                .params(getParams())
                .parseAs(FocusListBean.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(model -> {
                    getScopeCallback().onSuccess(model);
                },throwable -> {
                    // The throwable is wrapped in ApiException so that any failure, network or
                    // parse, reaches onFailed as a code and a message.
                    ApiException error = new ApiException(throwable);
                    getScopeCallback().onFailed(error.getCode(),error.getMsg());
                }));

    }
}
