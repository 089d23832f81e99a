/*
 * Loads pages of materials published by one user, filtered by play and sport type. load reads
 * userId, playType and sportType each time it runs, so the setters take effect from the next load.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.MaterialData;

import java.util.Map;

import unnamed.ChannelCodec;
import unnamed.MaterialApi;

public class MaterialPublishListVM extends LoadMoreVM<MaterialData> {
    protected MaterialApi httpApi = new MaterialApi();
    private String userId;
    /**
     * Both default to 0 when never set and are sent as decimal strings.
     */
    private int playType, sportType;

    public MaterialPublishListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // The user id is encoded with ChannelCodec before being sent as focusUserId.
        params.put("focusUserId", ChannelCodec.encode(userId));
        params.put("playType", playType + "");
        params.put("sportType", sportType + "");
        onScopeStart(httpApi.getPublishedMaterialList(params, getScopeCallback()));
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setSetPlayType(int playType) {
        this.playType = playType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
