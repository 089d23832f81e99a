/*
 * Loads a user's published InfoItem list through ExpertRequest.getPublishList. On each load, the
 * filter values stored by setLoadParams are merged into the parameters from getParams.
 */
package com.galvarel.app.news.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.HashMap;
import java.util.Map;

import unnamed.ExpertRequest;
import unnamed.InfoItem;
import unnamed.InfoListParams;

public class InfoZonePublishPresenter extends LoadMoreVM<InfoItem> {
    public InfoZonePublishPresenter(@NonNull Application application) {
        super(application);
    }

    private ExpertRequest httpApi = new ExpertRequest();
    /**
     * Lasts across loads, and entries are only added or overwritten, so a mediaType or
     * reviewStatus set earlier stays in place when a later InfoListParams leaves it empty.
     */
    private Map<String, String> loadParas = new HashMap<>();

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll runs after getParams, so these filters replace any key of the same name there.
        params.putAll(loadParas);
        onScopeStart(httpApi.getPublishList(params,getScopeCallback()));
    }


    /**
     * 设置加载发布列表的参数
     */
    public void setLoadParams(InfoListParams infoParams) {
        loadParas.put("userId", infoParams.getUserId());
        if (!TextUtils.isEmpty(infoParams.getMediaType())) {
            loadParas.put("mediaType", infoParams.getMediaType());
        }
        String reviewStatus = infoParams.getReviewStatus();
        if (!TextUtils.isEmpty(reviewStatus)) {
            loadParas.put("reviewStatus", reviewStatus);
        }
    }
}
