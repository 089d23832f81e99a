/*
 * Fetches the banner list for the advertising slot and publishes it through advertisingData.
 * Callers observe that holder after calling getAdvertising, and a null or empty list reaches
 * observers as an error rather than as data.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.LiveHttpApi;

/**
 * @description 广告
 */

public class AdvertisingVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<CommonBannerInfo>> advertisingData = new LiveDataWrap<>();

    public AdvertisingVM(@NonNull Application application) {
        super(application);
    }

    public void getAdvertising() {
        onScopeStart(api.getBannerList("4", new ApiCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // An empty message is replaced by a fixed network-failure text; this includes the
                // empty one passed for an empty result.
                advertisingData.setError(code, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerInfos) {
                // A null or empty result is routed to onFailed with code -1.
                if (commonBannerInfos != null && commonBannerInfos.size() > 0) {
                    advertisingData.setData(commonBannerInfos);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

}
