/*
 * Pages through the materials of one followed user via LoadMoreVM. Each load adds the user id,
 * encoded with ChannelCodec, and isAll=1 to the paging parameters from getParams, then hands the
 * map and getScopeCallback to getSubscribeMaterials.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.material.model.entity.MaterialData;

import java.util.Map;

import unnamed.ChannelCodec;
import unnamed.MaterialApi;

public class SubscribeMaterialVM  extends LoadMoreVM<MaterialData> {

    private boolean isConsume;
    private String userId;


    private MaterialApi httpApi=new MaterialApi();
    public SubscribeMaterialVM(@NonNull Application application) {
        super(application);
    }


    @Override
    protected void load() {
        // userId is read again on every load, so setUserId must be called before the first load,
        // and a later change affects the pages loaded after it.
        Map<String,String> map=getParams();
        map.put("focusUserId", ChannelCodec.encode(userId));
        map.put("isAll","1");
        httpApi.getSubscribeMaterials(map, getScopeCallback());
    }


    public void setConsume(boolean consume) {
        isConsume = consume;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
