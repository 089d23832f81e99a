/*
 * Loads pages of material items for a list screen, adding order, play, pay and sport type
 * parameters from the filter set through setFilter to the paging parameters that getParams
 * supplies.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.SelectorFilter;

import java.util.Map;

import unnamed.MaterialApi;

public class MaterialListVM extends LoadMoreVM<MaterialData> {
    private MaterialApi httpApi = new MaterialApi();
    /**
     * When no filter has been set, every filter parameter is sent as an empty string.
     */
    private SelectorFilter filter;

    public MaterialListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        String orderType = "";
        String playType = "";
        String payType = "";
        String sportType = "";
        String isAttention = "";
        if (filter != null) {
            orderType = filter.getOrderBy() + "";
            playType = filter.getPlayType();
            payType = filter.getPayType();
            sportType = filter.getSportType();
            // The attention flag is read from getFilters and passed to the API as a separate
            // argument, not put into params.
            isAttention = filter.getFilters();
        }
        Map<String, String> params = getParams();
        params.put("orderType", orderType);
        params.put("payType", payType);
        params.put("playType", playType);
        params.put("sportType", sportType);
        ScopeCallback callback = getScopeCallback();
        // The callback is tagged with the order type used for this request.
        callback.setTag(orderType);
        onScopeStart(httpApi.getMaterialList(params, isAttention, callback));
    }

    public void setFilter(SelectorFilter mFilter) {
        this.filter = mFilter;
    }
}
