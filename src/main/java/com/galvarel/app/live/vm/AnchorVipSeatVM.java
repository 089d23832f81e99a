/*
 * Supplies LoadMoreVM with pages of VIP seat data for one anchor, using the base class's paging
 * parameters and scope callback.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.AnchorVipSeat;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import unnamed.LiveHttpApi;

public class AnchorVipSeatVM extends LoadMoreVM<AnchorVipSeat> {
    private LiveHttpApi httpApi;
    private String anchorId;

    public AnchorVipSeatVM(@NonNull Application application) {
        super(application);

        httpApi = new LiveHttpApi();
    }

    public String getAnchorId() {
        return anchorId;
    }

    @Override
    protected void load() {
        // anchorId is read here, so setAnchorId must run first. getParams supplies the paging
        // values.
        httpApi.getVipSeats(anchorId, getParams(), getScopeCallback());
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
