/*
 * Loads the tabs, the data list and the extra rank data for a match library season screen.
 * seasonId and hostGuestType are fields set through setParams or setSeasonId, and getList and
 * getExtend read them when called, so a setter must run first. getTab filters the tab list it
 * receives before publishing it. Unlike the player detail view model, the failure callbacks here
 * keep the server's error code.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.base.baselib.api.data.MatchLibDataTab;
import com.galvarel.app.base.baselib.api.data.MatchLibRankData;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.SpUtil;

public class MatchLibDataVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Null until a setter runs; getList then puts it into the parameter map as is.
     */
    private String seasonId;
    /**
     * Stays 0 until setParams sets it, and getList sends it as "0".
     */
    private int hostGuestType;

    public MutableLiveData<ApiResult<List<MatchLibData>>> listData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<MatchLibDataTab>>> tabData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<MatchLibRankData.Extend>> extend = new MutableLiveData<>();


    public MatchLibDataVM(@NonNull Application application) {
        super(application);
    }

    public void getExtend() {
        api.getRankExtend(seasonId, new ApiCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend extendData) {
                // No null check here: a null body is still published as a success with null data.
                ApiResult<MatchLibRankData.Extend> apiResult = new ApiResult<>();
                apiResult.setData(extendData);
                extend.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<MatchLibRankData.Extend> apiResult = new ApiResult<>();
                // The server's code is passed through; only an empty message is replaced.
                apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                extend.setValue(apiResult);
            }
        });
    }

    public void getList(int type) {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("seasonId", seasonId);
        // Numbers are sent as strings, for example hostGuestType 1 and type 3 become "1" and "3".
        // type also goes to the API as a separate argument.
        paramMap.put("hostGuestType", hostGuestType + "");
        paramMap.put("statType", type + "");
        api.getMatchDataList(paramMap, type, new ApiCallback<List<MatchLibData>>(this) {
            @Override
            public void onSuccess(List<MatchLibData> data) {
                ApiResult<List<MatchLibData>> apiResult = new ApiResult<>();
                apiResult.setData(data);
                listData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<MatchLibData>> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                listData.setValue(apiResult);
            }
        });

    }

    public void getTab(int type) {
        api.getMatchDataTab(type, new ApiCallback<List<MatchLibDataTab>>(this) {
            @Override
            public void onSuccess(List<MatchLibDataTab> data) {
                ApiResult<List<MatchLibDataTab>> apiResult = new ApiResult<>();
                // When SpUtil.getBoolean("riskFlag", true) is true, the two stat tabs named below are
                // removed from the received list itself. Names must match exactly.
                if (SpUtil.getBoolean("riskFlag", true) && data != null) {
                    // Matches are collected first and removed afterwards, because removing inside
                    // the for-each loop would throw ConcurrentModificationException.
                    List<MatchLibDataTab> delList = new ArrayList<>();
                    for (MatchLibDataTab tab : data) {
                        if ("让球统计".equals(tab.getStatName())
                                || (StringChartEncrypt.da_xiao + "统计").equals(tab.getStatName())) {
                            delList.add(tab);
                        }
                    }
                    data.removeAll(delList);
                }
                // A null list skips the filter and is published as null data.
                apiResult.setData(data);
                tabData.setValue(apiResult);

            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<MatchLibDataTab>> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                tabData.setValue(apiResult);
            }
        });
    }

    public void setParams(String seasonId, int hostGuestType) {
        // Only this setter passes the id through ChannelCodec.nullToEmpty. setSeasonId stores the value as
        // given.
        this.seasonId = ChannelCodec.nullToEmpty(seasonId);
        this.hostGuestType = hostGuestType;
    }

    /**
     * Stores null as given, and getList would then send null.
     */
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
