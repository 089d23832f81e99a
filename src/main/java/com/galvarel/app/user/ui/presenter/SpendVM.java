/*
 * Loads spend records page by page for a LoadMoreVM list, filtered by the year and month given to
 * setParams. setParams must be called before loading so that the filter is present.
 */
package com.galvarel.app.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.HashMap;
import java.util.Map;

import unnamed.SpendData;
import unnamed.UserHttpApi;

public class SpendVM extends LoadMoreVM<SpendData.SpendRecord> {
    private Map<String, String> map = new HashMap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();

    public SpendVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll lets year and month replace any same-named keys from getParams.
        params.putAll(map);
        onScopeStart(userHttpApi.getSpendList(params, getScopeCallback()));
    }

    public void setParams(int year, int month) {
        map.put("year", "" + year);
        map.put("month", "" + month);
    }
}
