/*
 * Pages consumed materials through LoadMoreVM: load takes the base class's request params, adds
 * isAll=1 and passes getScopeCallback so results flow into the base list handling.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.MaterialData;

import java.util.Map;

import unnamed.MaterialApi;

public class ConsumeMaterialVM extends LoadMoreVM<MaterialData> {

    protected MaterialApi httpApi = new MaterialApi();
    private String userId;

    public ConsumeMaterialVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Put into the map that getParams returns, on every load, after the base class has
        // prepared it.
        params.put("isAll", "1");
        onScopeStart(httpApi.getConsumeMaterials(params, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
