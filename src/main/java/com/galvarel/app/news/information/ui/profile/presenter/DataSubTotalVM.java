/*
 * Base for the subtotal loaders: each subclass implements loadDataSubTotal to request one
 * category, and they all share the PayHttpApi created here, the output wrapper and the player id.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.DataSubTotalInfo;
import unnamed.PayHttpApi;

public abstract class DataSubTotalVM extends BaseViewModel {
    protected PayHttpApi http;
    public LiveDataWrap<List<DataSubTotalInfo>> dataSubTotalData;
    protected String playerId;

    public DataSubTotalVM(@NonNull Application application) {
        super(application);
        http = new PayHttpApi();
        dataSubTotalData = new LiveDataWrap<>();
    }

    public abstract void loadDataSubTotal();

    /**
     * Call this before loadDataSubTotal; the field starts null and subclasses send it as is, so an
     * unset id goes out as null.
     */
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
