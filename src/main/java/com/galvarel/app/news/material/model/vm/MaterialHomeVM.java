/*
 * Loads the data for the material home screen: banners, pushed matches, ranking lists, football
 * and basketball filter groups, and an attention count. Each is posted to its own LiveData for the
 * UI to observe. Each request is started through onScopeStart with an ApiCallback, and both
 * branches wrap the outcome in an ApiResult that carries either data or an error. The push-match
 * load records the earliest nonzero match time in startTime. The observer that init registers for
 * score-refresh events reads startTime and reloads push matches only while it holds a real time,
 * so init needs a fragment whose lifecycle bounds that subscription.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.material.model.entity.MatchItemWholeBean;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.CommonHttpApi;
import unnamed.MaterialApi;
import unnamed.NumberUtils;
import unnamed.RefreshRateEvent;
import unnamed.UserManager;

public class MaterialHomeVM extends BaseViewModel {
    /**
     * httpApi serves filters, pushed matches, rankings and the attention count; commonApi is used
     * only for banners.
     */
    private MaterialApi httpApi = new MaterialApi();
    private CommonHttpApi commonApi = new CommonHttpApi();

    /**
     * Each of these LiveData receives an ApiResult holding either the loaded data or an error code
     * and message, set by the matching request method below.
     */
    public MutableLiveData<ApiResult<List<CommonBannerInfo>>> bannerData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<MatchItemWholeBean>>> matchPushData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<ProphecyListBean.RankingBean>>> rankProData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<MaterialFilterGroup>> footballFilterData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<MaterialFilterGroup>> basketballFilterData = new MutableLiveData<>();


    public LiveDataWrap<String> attentionCount = new LiveDataWrap<>();


    public MaterialHomeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps the numeric rank type to the server's rankTypeEnum value: 1 gives WIN, 2 RESPONSE, 3
     * STREAK, and any other value gives an empty string; getRanks does not call this for 0.
     */
    private String getRankType(int rankType) {
        if (rankType == 1) {
            return "WIN";
        } else if (rankType == 2) {
            return "RESPONSE";
        } else if (rankType == 3) {
            return "STREAK";
        }
        return "";
    }

    /**
     * Marks every non-null filter as both selected and last-selected, so a freshly loaded group
     * starts with all options chosen; null or empty lists are left as they are.
     */
    private void setStatus(List<MaterialFilter> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (MaterialFilter filter : datas) {
            if (filter == null) {
                continue;
            }
            filter.setLastSelected(true);
            filter.setSelected(true);
        }
    }

    /**
     * Requests the filter group for sport type 2 and posts it to basketballFilterData; the flow
     * matches getFootballFilter except for the sport type and target.
     */
    public void getBasketballFilter() {
        onScopeStart(httpApi.getMaterialFilter(2, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onSuccess(MaterialFilterGroup filterGroup) {
                // A null body is sent through onFailed so observers still get an error result
                // instead of no update.
                if (filterGroup == null) {
                    onFailed(-1, "");
                    return;
                }
                // All four lists in the group are preselected before the group is posted.
                setStatus(filterGroup.getAll());
                setStatus(filterGroup.getJc());
                setStatus(filterGroup.getHot());
                setStatus(filterGroup.getFive());
                ApiResult<MaterialFilterGroup> data = new ApiResult<>();
                data.setData(filterGroup);
                basketballFilterData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<MaterialFilterGroup> data = new ApiResult<>();
                // The server's error code is not passed on; every failure here is posted as -1
                // with the server's message.
                data.setError(-1, errMsg);
                basketballFilterData.setValue(data);
            }
        }));
    }

    public void getExpertAttentionNewsCount() {
        // Logged-out users trigger no request, and attentionCount keeps its previous value.
        if (!UserManager.isLogin()) return;
        onScopeStart(httpApi.getExpertAttentionNewsCount(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ApiResult<String> data = new ApiResult<>();
                data.setData(s);
                attentionCount.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failure is posted as empty-string data rather than as an error, so observers
                // see the same shape as a successful empty count.
                ApiResult<String> data = new ApiResult<>();
                data.setData("");
                attentionCount.setValue(data);
            }
        }));
    }

    /**
     * Same flow as getBasketballFilter, but for sport type 1, posting to footballFilterData.
     */
    public void getFootballFilter() {
        onScopeStart(httpApi.getMaterialFilter(1, new ApiCallback<MaterialFilterGroup>() {
            @Override
            public void onSuccess(MaterialFilterGroup filterGroup) {
                if (filterGroup == null) {
                    onFailed(-1, "");
                    return;
                }
                setStatus(filterGroup.getAll());
                setStatus(filterGroup.getJc());
                setStatus(filterGroup.getHot());
                setStatus(filterGroup.getFive());
                ApiResult<MaterialFilterGroup> data = new ApiResult<>();
                data.setData(filterGroup);
                footballFilterData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<MaterialFilterGroup> data = new ApiResult<>();
                data.setError(-1, errMsg);
                footballFilterData.setValue(data);
            }
        }));
    }

    /**
     * Earliest nonzero match time from the last push-match load, or Long.MAX_VALUE when that load
     * failed or found no match with a time; the refresh observer in init reads it to decide
     * whether to reload.
     */
    private long startTime = Long.MAX_VALUE;

    public void getPushMatch() {
        Map<String, String> params = new HashMap<>();
        // Only the first page of five pushed matches is requested.
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        onScopeStart(httpApi.getPushMatch(params, new ApiCallback<List<MatchItemWholeBean>>() {
            @Override
            public void onSuccess(List<MatchItemWholeBean> datas) {
                ApiResult<List<MatchItemWholeBean>> data = new ApiResult<>();
                try {
                    // An empty or null list is posted as an error with Integer.MIN_VALUE as its
                    // code, and refreshes are turned off by resetting startTime.
                    if (datas == null || datas.isEmpty()) {
                        data.setError(Integer.MIN_VALUE, "暂无数据");
                        startTime = Long.MAX_VALUE;
                    } else {
                        data.setData(datas);
                        // Takes the minimum over matches with a nonzero time: times 1700, 0 and
                        // 1500 give 1500. If every entry is null or zero, lastTime stays
                        // Long.MAX_VALUE, which also turns refreshes off.
                        long lastTime = Long.MAX_VALUE;
                        for (MatchItemWholeBean match : datas) {
                            if (match == null || match.getMatchTime() == 0) {
                                continue;
                            }
                            lastTime = Math.min(lastTime, match.getMatchTime());
                        }
                        startTime = lastTime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    data.setError(Integer.MIN_VALUE, "暂无数据");
                    startTime = Long.MAX_VALUE;
                }
                matchPushData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<List<MatchItemWholeBean>> data = new ApiResult<>();
                // An empty message is replaced with a default network-error text; unlike the
                // filter loads, the server's error code is kept.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常";
                }
                data.setError(errCode, errMsg);
                // A failed load also resets startTime, so refresh events stop reloading until a
                // later load finds matches.
                startTime = Long.MAX_VALUE;
                matchPushData.setValue(data);
            }
        }));
    }

    /**
     * Requests the first 15 weekly ranking entries. A rankType of 0 sends labelType 1 and no
     * rankTypeEnum; any other value sends the enum from getRankType instead.
     */
    public void getRanks(final int rankType) {
        Map<String, String> params = new HashMap<>();
        params.put("dateRange", "WEEK");
        params.put("pageNum", "1");
        params.put("pageSize", "15");
        if (rankType == 0) {
            params.put("labelType", "1");
        }
        params.put("playType", "DEFAULT");
        if (rankType != 0)
            params.put("rankTypeEnum", getRankType(rankType));
        onScopeStart(httpApi.getRankList(params, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> datas) {
                ApiResult<List<ProphecyListBean.RankingBean>> data = new ApiResult<>();
                try {
                    if (datas == null || datas.isEmpty()) {
                        data.setError(Integer.MIN_VALUE, "暂无数据");
                    } else {
                        // Overwrites responseRate with display text for the chosen type. Type 2
                        // appends a percent sign to a nonempty rate, so "85" becomes "85%". Type 3
                        // shows the streak count followed by 连红. Type 1 joins the formatted sum
                        // and win counts with 中. Any other type shows 名家.
                        if (rankType == 2) {
                            for (ProphecyListBean.RankingBean rankingBean : datas) {
                                String rate = rankingBean.getResponseRate();
                                if (!TextUtils.isEmpty(rate)) {
                                    rate += "%";
                                }
                                rankingBean.setResponseRate(rate);
                            }
                        } else if (rankType == 3) {
                            for (ProphecyListBean.RankingBean rankingBean : datas) {
                                rankingBean.setResponseRate(rankingBean.getContinuousRed() + "连红");
                            }
                        } else if (rankType == 1) {
                            for (ProphecyListBean.RankingBean rankingBean : datas) {
                                rankingBean.setResponseRate(NumberUtils.formatNumber(rankingBean.getSumCount()) + "中" + NumberUtils.formatNumber("" + rankingBean.getWinCount()));
                            }
                        } else {
                            for (ProphecyListBean.RankingBean rankingBean : datas) {
                                rankingBean.setResponseRate("名家");
                            }
                        }
                        data.setData(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    data.setError(Integer.MIN_VALUE, "暂无数据");
                }
                rankProData.setValue(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<List<ProphecyListBean.RankingBean>> data = new ApiResult<>();
                // An empty error message is replaced with the default network-error text before
                // posting, keeping the server's code.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "网络异常";
                }
                data.setError(errCode, errMsg);
                rankProData.setValue(data);
            }
        }));
    }

    /**
     * Ties the score-refresh subscription to the fragment's lifecycle. Each event reloads push
     * matches, but only after a previous load has found at least one match with a nonzero time.
     */
    public void init(Fragment fragment) {
        //监听刷新比分
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class)
                .observe(fragment, new Observer<RefreshRateEvent>() {
                    @Override
                    public void onChanged(RefreshRateEvent event) {
                        if (startTime == Long.MAX_VALUE) return;
                        getPushMatch();
                    }
                });
    }

    /**
     * A null or empty banner list is reported through onFailed as error -1. Exceptions in either
     * branch are printed and swallowed, leaving bannerData without an update for that call.
     */
    public void loadBanner() {
        onScopeStart(commonApi.getBannerList(3, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> datas) {
                try {
                    if (datas == null || datas.isEmpty()) {
                        onFailed(-1, "");
                        return;
                    }
                    ApiResult<List<CommonBannerInfo>> data = new ApiResult<>();
                    data.setData(datas);
                    bannerData.setValue(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                try {
                    ApiResult<List<CommonBannerInfo>> data = new ApiResult<>();
                    data.setError(-1, errMsg);
                    bannerData.setValue(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }


}
