/*
 * Loads an anchor's contribution list or ranking list into one LiveDataWrap and passes follow or
 * unfollow requests straight to the HTTP API. Observers of getAnchorContribution receive either
 * list, depending on the type passed to loadAnchorContribution.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.LiveHttpApi;

public class AnchorNewRankVM extends BaseViewModel {

    private LiveHttpApi httpApi;
    private LiveDataWrap<List<AnchorContribution>> anchorContribution;

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
        anchorContribution = new LiveDataWrap<>();
    }

    /**
     * Keeps no state: the caller's callback receives the result directly. true adds the follow and
     * false removes it.
     */
    public void attentionAction(String anchorId, boolean isAttention, ApiCallback apiCallback) {
        if (isAttention) {
            httpApi.addAttention(anchorId, apiCallback);
        } else {
            httpApi.deleteAttention(anchorId, apiCallback);
        }
    }

    public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
        return anchorContribution;
    }

    /**
     * 贡献榜单
     *
     * @param type     0 贡献榜  其他 排行榜
     */
    public void loadAnchorContribution(String anchorId, int type) {
        // Type 0 requests the contribution list, and any other value, such as 1, requests the
        // ranking list. Both branches write to the same holder, so the view can tell them apart
        // only by the type it asked for.
        if (0 == type) {
            onScopeStart(httpApi.getAnchorContribution(anchorId, new ApiCallback<List<AnchorContribution>>(this) {
                @Override
                public void onSuccess(List<AnchorContribution> list) {
                    // A null or empty list passes through as data, unlike AdvertisingVM, which
                    // turns it into an error.
                    anchorContribution.setData(list);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    anchorContribution.setError(errorCode, errorMsg);
                }
            }));
        } else {
            onScopeStart(httpApi.getAnchorContributionRank(anchorId, new ApiCallback<List<AnchorContribution>>(this) {
                @Override
                public void onSuccess(List<AnchorContribution> list) {
                    anchorContribution.setData(list);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    anchorContribution.setError(errorCode, errorMsg);
                }
            }));
        }
    }
}
