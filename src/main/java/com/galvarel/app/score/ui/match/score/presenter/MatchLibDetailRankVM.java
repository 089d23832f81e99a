/*
 * Loads ranking lists and the selection options that go with them. getData makes sure
 * selectItemLive holds options before requesting rankings; it fetches them only when none are
 * cached and chains the rank request after that fetch succeeds. getDataAfter builds the request
 * parameters by rank type and publishes results to fifaRankData. worldName maps confederation
 * codes to display labels, with "ALL" standing for no filter.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.FifaRankData;
import com.galvarel.app.base.baselib.api.data.SelectItem;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;

public class MatchLibDetailRankVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();

    public LiveDataWrap<List<FifaRankData>> fifaRankData = new LiveDataWrap<>();
    public LiveDataWrap<List<SelectItem>> selectItemLive = new LiveDataWrap<>();

    /**
     * Public and mutable; filled in the constructor with seven codes, including "ALL".
     */
    public Map<String, String> worldName;

    public MatchLibDetailRankVM(@NonNull Application application) {
        super(application);
        worldName = new HashMap<>();
        worldName.put("ALL", "全部国家/地区");
        worldName.put("UEFA", "欧洲");
        worldName.put("AFC", "亚洲");
        worldName.put("CAF", "非洲");
        worldName.put("CONMEBOL", "南美洲");
        worldName.put("CONCACAF", "北美洲");
        worldName.put("OFC", "大洋洲");
    }

    public void getData(String confederation, int pageNum, int pageSize, int gender, int rankType) {
        // Options are fetched only while the cache is empty. If that fetch fails, no rank request
        // is made, and the error goes to selectItemLive, not to fifaRankData.
        if (selectItemLive.getData() == null || selectItemLive.getData().size() == 0) {
            api.getRankAllDataSelect(new ApiCallback<List<SelectItem>>(this) {
                @Override
                public void onSuccess(List<SelectItem> data) {
                    // The rank request starts only after the options are stored. If the server
                    // returns an empty list, the next getData call fetches the options again.
                    selectItemLive.setData(data);
                    getDataAfter(confederation, pageNum, pageSize, gender, rankType);
                }

                @Override
                public void onFailed(int code, String msg) {
                    selectItemLive.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                }
            });
        } else {
            getDataAfter(confederation, pageNum, pageSize, gender, rankType);
        }
    }

    private void getDataAfter(String confederation, int pageNum, int pageSize, int gender, int rankType) {
        // "ALL" is sent as an empty confederation. A null confederation would throw here.
        if (confederation.equals("ALL")) {
            confederation = "";
        }
        Map<String, Object> params = new HashMap<>();
        // Club requests send confederation and paging, FIFA and FIBA requests send confederation
        // and gender, and any other rankType sends an empty map.
        if (rankType == MatchLibDetailRankActivity.RankType.TYPE_CLUB) {
            params.put("confederation", confederation);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
        } else if (rankType == MatchLibDetailRankActivity.RankType.TYPE_FIFA || rankType == MatchLibDetailRankActivity.RankType.TYPE_FIBA) {
            params.put("confederation", confederation);
            params.put("gender", gender);
        }

        api.getRankAllData(params, rankType, new ApiCallback<List<FifaRankData>>(this) {
            @Override
            public void onSuccess(List<FifaRankData> data) {
                ApiResult<List<FifaRankData>> apiResult = new ApiResult<>();
                apiResult.setData(data);
                // Every success is marked finished, and errors go through setError instead.
                apiResult.setFinished(true);
                fifaRankData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                fifaRankData.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }
        });
    }

}
