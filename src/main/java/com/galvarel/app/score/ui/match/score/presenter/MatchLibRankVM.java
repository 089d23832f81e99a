/*
 * Loads three ranking views for one season (extended info, FIFA ranks and player ranks) and posts
 * each result on its own LiveDataWrap. The season id is a shared field that every request reads at
 * call time. setParams or setSeasonId must fill it first, because until then it is null. The two
 * finish flags are stored and returned by their accessors and are not read by any request method.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.MatchLibRankData;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ChannelCodec;

public class MatchLibRankVM extends BaseViewModel {
    /**
     * Read by getExtend, getRankFifa and getRankPlayer each time one is called, so changing it
     * affects only later requests.
     */
    private String seasonId;
    private MatchHttpApi api = new MatchHttpApi();

    public LiveDataWrap<List<MatchLibRankData.FifaRank>> fifaRankLiveDataWrap = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibRankData.PlayerRank>> playerRankDataWrap = new LiveDataWrap<>();
    public LiveDataWrap<MatchLibRankData.Extend> extend = new LiveDataWrap<>();

    /**
     * Changed only through the setters; no request method here reads or writes these flags.
     */
    private boolean fifaRankFinish;
    private boolean playerRankFinish;

    public MatchLibRankVM(@NonNull Application application) {
        super(application);
    }

    public boolean isFifaRankFinish() {
        return fifaRankFinish;
    }

    public boolean isPlayerRankFinish() {
        return playerRankFinish;
    }

    public void getExtend() {
        api.getRankExtend(seasonId, new ApiCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend data) {
                // Success wraps the data in an ApiResult even when it is null. Failure instead
                // goes through setError, with the fallback message used when errMsg is null or
                // empty.
                ApiResult<MatchLibRankData.Extend> result = new ApiResult<>();
                result.setData(data);
                extend.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                extend.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
            }
        });
    }

    public void getRankFifa() {
        // Same pattern as getExtend: data is wrapped as received on success, and the fallback text
        // is used for an empty error message.
        api.getRankFifa(seasonId, new ApiCallback<List<MatchLibRankData.FifaRank>>(this) {
            @Override
            public void onSuccess(List<MatchLibRankData.FifaRank> data) {
                ApiResult<List<MatchLibRankData.FifaRank>> result = new ApiResult<>();
                result.setData(data);
                fifaRankLiveDataWrap.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                fifaRankLiveDataWrap.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
            }
        });
    }

    public void getRankPlayer() {
        // Same pattern as getRankFifa, publishing to playerRankDataWrap.
        api.getRankPlayer(seasonId, new ApiCallback<List<MatchLibRankData.PlayerRank>>(this) {
            @Override
            public void onSuccess(List<MatchLibRankData.PlayerRank> data) {
                ApiResult<List<MatchLibRankData.PlayerRank>> result = new ApiResult<>();
                result.setData(data);
                playerRankDataWrap.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                playerRankDataWrap.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
            }
        });
    }

    public void setFifaRankFinish(boolean fifaRankFinish) {
        this.fifaRankFinish = fifaRankFinish;
    }

    /**
     * setParams stores the result of ChannelCodec.decode, while setSeasonId stores its argument
     * unchanged. Whichever of the two runs last decides the season used by the requests.
     */
    public void setParams(String param) {
        this.seasonId = ChannelCodec.decode(param);
    }

    public void setPlayerRankFinish(boolean playerRankFinish) {
        this.playerRankFinish = playerRankFinish;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
