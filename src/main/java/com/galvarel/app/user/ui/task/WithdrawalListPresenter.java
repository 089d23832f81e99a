/*
 * Loads pages of withdrawal records through the HTTP API, with paging state and result delivery
 * handled by the LoadMoreVM base.
 */
package com.galvarel.app.user.ui.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConfigHttpApi;
import unnamed.WithdrawalData.WithdrawalRecord;

public class WithdrawalListPresenter extends LoadMoreVM<WithdrawalRecord> {

    public ConfigHttpApi userHttpApi = new ConfigHttpApi();

    private Map<String, String> map = new HashMap<>();

    public WithdrawalListPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // Merges the extra-parameter field over the base paging parameters, so its entries win on
        // duplicate keys; that field is never filled here, so only the paging parameters are sent.
        Map<String, String> map = getParams();
        map.putAll(this.map);
        userHttpApi.getWithdrawalList(map, getScopeCallback());
    }
}
