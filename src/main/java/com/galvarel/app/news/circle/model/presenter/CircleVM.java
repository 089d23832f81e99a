/*
 * Supplies the circle post list for the community feed. load() merges the base view model's
 * request parameters with circle-specific filters and passes them to the circle list endpoint
 * through the base scope callback. Callers set the filters and the cache flag before a load is
 * triggered.
 */
package com.galvarel.app.news.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.news.information.ui.community.presenter.CommunityBaseVM;

import java.util.HashMap;
import java.util.Map;

import unnamed.BannerHttpApi;
import unnamed.CircleSortBean;

public class CircleVM extends CommunityBaseVM {

    private BannerHttpApi circleApi = new BannerHttpApi();

    /**
     * These filters persist across loads; each setLoadParams call overwrites the same three keys
     * with the new circle's values.
     */
    private Map<String, String> loadParas = new HashMap<>();

    private boolean isFromCache = false;

    public CircleVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Circle filters are added after the base parameters, so on a key clash the filter value
        // wins.
        params.putAll(loadParas);
        circleApi.fetchCircleList(isFromCache, params, getScopeCallback());
    }

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public void setLoadParams(CircleSortBean circleSortBean) {
        loadParas.put("recommendStatus", circleSortBean.getRecommendStatus());
        loadParas.put("circleId", String.valueOf(circleSortBean.getCircleId()));
        loadParas.put("sort", circleSortBean.getSort());
    }

}
