/*
 * Pages an expert ranking list: setParams stores ranking filters in a private map, and load merges
 * that map into the base paging params, fetches MaterialApi.RANK_URL, parses a ProphecyListBean on
 * a background scheduler and delivers it on the main thread to the base scope callback. Errors go
 * to a LoadErrorConsumer built with this view model, and reportLoadError forwards an
 * ApiException's code and message to the same callback's onFailed. getRankRule and attentionAction
 * are side requests reporting through rankRuleData and the caller's callback.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.MaterialRankRule;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiException;
import unnamed.ApiResult;
import unnamed.AttentionResult;
import unnamed.BackgroundSchedulers;
import unnamed.InformationApi;
import unnamed.LoadErrorConsumer;
import unnamed.MainThreadScheduler;
import unnamed.MaterialApi;
import unnamed.UrlUtils;

public class ExpertCelebrityVM extends LoadMoreVM<ProphecyListBean.RankingBean> {

    private InformationApi inforMationHttpApi;
    private MaterialApi materialApi;

    public MutableLiveData<ApiResult<MaterialRankRule>> rankRuleData;
    /**
     * Filters written by setParams; empty until the first call, so no ranking filters are sent
     * before then, and keys keep their values across later calls.
     */
    private Map<String, String> map;

    public ExpertCelebrityVM(@NonNull Application application) {
        super(application);
        inforMationHttpApi = new InformationApi();
        materialApi = new MaterialApi();
        rankRuleData = new MutableLiveData<>();
        map = new HashMap<>();
    }

    public void attentionAction(int id, boolean attend, ApiCallback<AttentionResult> apiCallback) {
        // attend is the current state: true sends unattend and false sends attend.
        onScopeStart(attend ? inforMationHttpApi.unattend(id, apiCallback) : inforMationHttpApi.attend(id, apiCallback));
    }

    public void getRankRule(String rankType) {
        onScopeStart(materialApi.getRankRule(rankType, new ApiCallback<MaterialRankRule>() {
            @Override
            public void onSuccess(MaterialRankRule o) {

                ApiResult<MaterialRankRule> mt = new ApiResult<>();
                mt.success(o);
                rankRuleData.setValue(mt);
            }

            @Override
            public void onFailed(int code, String message) {

                ApiResult<MaterialRankRule> mt = new ApiResult<>();
                mt.failure(code, message);
                rankRuleData.setValue(mt);

            }
        }));
    }

    @Override
    protected void load() {
        Map<String, String> map = getParams();
        // putAll runs after the base params are taken, so a filter key that matches a paging key
        // overwrites it; the local map here shadows the field.
        map.putAll(this.map);
        onScopeStart(inforMationHttpApi.getApi(UrlUtils.resolve(MaterialApi.RANK_URL))
                .withParams(map).parseAs(ProphecyListBean.class)
                .subscribeOn(BackgroundSchedulers.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(bean -> getScopeCallback().onSuccess(bean), new LoadErrorConsumer(this)));
    }

    /**
     * Static with an explicit view model, it routes a failure into the same scope callback that
     * load's success path uses.
     */
    public static void reportLoadError(ExpertCelebrityVM vm, ApiException e) {
        vm.getScopeCallback().onFailed(e.getCode(), e.getMessage());
    }

    public void setParams(String rankTypeEnum, String dateRange) {
        map.put("rankTypeEnum", rankTypeEnum);
        map.put("dateRange", dateRange);
        map.put("playType", "DEFAULT");
        // labelType is 1 only for a null or empty rankTypeEnum: setParams("", "WEEK") sends
        // labelType=1, while any non-empty rankTypeEnum sends an empty labelType.
        map.put("labelType", TextUtils.isEmpty(rankTypeEnum) ? "1" : "");
    }
}
