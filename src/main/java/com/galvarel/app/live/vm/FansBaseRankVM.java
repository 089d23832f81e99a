/*
 * Loads a fan ranking list by type and publishes it through rankList, padded to ten rows.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveHttpApi;

public class FansBaseRankVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<List<AnchorRankBean>> rankList = new LiveDataWrap<>();

    public FansBaseRankVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null or empty response is routed to onFailed with an empty message. Observers therefore
     * get the default network text as an error instead of a list of placeholders.
     */
    public void getAnchorRank(int type) {
        api.getFansRank(type, new ApiCallback<List<AnchorRankBean>>(this) {
            @Override
            public void onSuccess(List<AnchorRankBean> data) {
                if (data == null || data.isEmpty()) {
                    onFailed(-1, "");
                } else {
                    addAnchorRank(data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                rankList.setError(code, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
            }
        });
    }

    /**
     * Appends placeholder beans in place up to ten entries. 3 entries gain 7, and 10 or more gain
     * none. A null list becomes ten placeholders.
     */
    public void addAnchorRank(List<AnchorRankBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        int emptyCount = 10;
        if (!data.isEmpty()) {
            emptyCount = 10 - data.size();
        }
        if (emptyCount != 0) {
            for (int i = 0; i < emptyCount; i++) {
                data.add(new AnchorRankBean("虚位以待", "-100"));
            }
        }
        rankList.setData(data);
    }
}
