/*
 * Loads league standings data for football and basketball and republishes each response on its own
 * observable holder for the UI. Each public method fires one request, and its callback writes one
 * holder per outcome. No method reads state left by another, so the methods can be called in any
 * order. Most callbacks wrap the payload in an ApiResult and replace an empty or missing error
 * message with a fixed fallback text. When the server returns nothing, some post a bare null and
 * others post an ApiResult with null data. The season-stage and chart methods instead call setData
 * or setError on LiveDataWrap holders.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.BasketBallExendBean;
import com.galvarel.app.base.baselib.api.data.BasketballPromotionChart;
import com.galvarel.app.base.baselib.api.data.FootballPromotionChart;
import com.galvarel.app.base.baselib.api.data.IntegralAppendInfo;
import com.galvarel.app.base.baselib.api.data.IntegralBasketballUseData;
import com.galvarel.app.base.baselib.api.data.IntegralTabBean;
import com.galvarel.app.base.baselib.api.data.IntegralUseData;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.base.baselib.api.data.ScoreBasketballData;
import com.galvarel.app.base.baselib.api.data.ScoreData;
import com.galvarel.app.base.baselib.api.data.SeasonStageGroup;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

public class MatchLibIntegralVM extends BaseViewModel {
    /**
     * Shared by every request method below; it is created with the view model, so all requests go
     * through this one instance.
     */
    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * Football standings built by loadData. The ApiResult has null data when the response list is
     * null or empty, and carries an error when the call fails.
     */
    public MutableLiveData<ApiResult<IntegralUseData>> listData = new MutableLiveData<>();
    /**
     * Tab list from getIntegralTabs. Observers receive a plain null, not an ApiResult, when the
     * server returns no tabs.
     */
    public MutableLiveData<ApiResult<List<IntegralTabBean>>> integralTabData = new MutableLiveData<>();
    /**
     * Same convention as integralTabData: a null value means an empty response, and an ApiResult
     * with an error means a failed call.
     */
    public MutableLiveData<ApiResult<List<ScoreData>>> integralScoreList = new MutableLiveData<>();
    public MutableLiveData<ApiResult<IntegralAppendInfo>> integralAppendInfo = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<FootballPromotionChart>>> promotionBeanList = new MutableLiveData<>();
    /**
     * Holds the raw bean with no ApiResult wrapper, and within this class it is set only on
     * success.
     */
    public MutableLiveData<BasketBallExendBean> basketBallExend = new MutableLiveData<>();
    public MutableLiveData<ApiResult<IntegralBasketballUseData>> basketballListData = new MutableLiveData<>();
    /**
     * Promotion rows from getBasketballTeamPromotionsList; see there for the difference between
     * null data and an empty list.
     */
    public MutableLiveData<ApiResult<List<Promotion>>> basketballPromotionsList = new MutableLiveData<>();
    /**
     * LiveDataWrap holders take data or an error directly through setData and setError instead of
     * a prebuilt ApiResult.
     */
    public LiveDataWrap<List<SeasonStageGroup>> seasonStageGroupResult = new LiveDataWrap<>();
    public LiveDataWrap<List<BasketballPromotionChart>> basketballPromotionChartResult = new LiveDataWrap<>();

    public MatchLibIntegralVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the loaded bean unchanged to basketBallExend, with no null or empty check.
     */
    public void getBasketBallExtend(String uuId) {
        matchHttpApi.getBasketBallExtend(uuId, new ApiCallback<BasketBallExendBean>(this) {
            @Override
            public void onSuccess(BasketBallExendBean o) {
                basketBallExend.setValue(o);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<List<IntegralTabBean>> apiResult = new ApiResult<>();
                apiResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                integralTabData.setValue(apiResult);
            }
        });
    }

    /**
     * playTypeSubId is final so the callback can capture it and pass to replaceIntegralBean the
     * same value that was used for the request.
     */
    public void getBasketballTeamRank(String seasonId, String tabUuid, final int playTypeSubId) {
        onScopeStart(matchHttpApi.getBasketballTeamRank(seasonId, tabUuid, playTypeSubId,
                new ApiCallback<List<ScoreBasketballData>>(this) {
                    @Override
                    public void onSuccess(List<ScoreBasketballData> basketballDataList) {
                        ApiResult<IntegralBasketballUseData> result = new ApiResult<>();
                        // Null and empty lists both end as an ApiResult whose data is null, so
                        // observers must check the data rather than the result itself.
                        if (basketballDataList != null && basketballDataList.size() > 0) {
                            IntegralBasketballUseData data = new IntegralBasketballUseData();
                            // The description is taken only from the first row's promotions list;
                            // promotions on later rows are not used here.
                            data.setDesc(basketballDataList.get(0).getPromotionsList());
                            data.setIntegralList(data.replaceIntegralBean(basketballDataList, playTypeSubId));
                            result.setData(data);
                        } else {
                            result.setData(null);
                        }
                        basketballListData.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ApiResult<IntegralBasketballUseData> result = new ApiResult<>();
                        result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                        basketballListData.setValue(result);
                    }
                }));
    }

    // 篮球积分的排名和晋级信息
    public void getBasketballTeamPromotionsList(String seasonId, String tabUuid, final int playTypeSubId) {
        // Calls the same getBasketballTeamRank endpoint as getBasketballTeamRank, but keeps only
        // the promotion rows of the response.
        onScopeStart(matchHttpApi.getBasketballTeamRank(seasonId, tabUuid, playTypeSubId,
                new ApiCallback<List<ScoreBasketballData>>(this) {
                    @Override
                    public void onSuccess(List<ScoreBasketballData> basketballDataList) {
                        ApiResult<List<Promotion>> result = new ApiResult<>();
                        if (basketballDataList != null && basketballDataList.size() > 0) {
                            List<Promotion> promotions = new ArrayList<>();
                            // The rows are copied into a fresh list so that observers get an empty
                            // list, not null, when the first row has no promotions. For example,
                            // three rows where the first has two promotions yield a two-item list,
                            // and a first row with a null list yields an empty one. Null data is
                            // reserved for an empty response.
                            if (basketballDataList.get(0).getPromotionsList() != null) {
                                promotions.addAll(basketballDataList.get(0).getPromotionsList());
                            }
                            result.setData(promotions);
                        } else {
                            result.setData(null);
                        }
                        basketballPromotionsList.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ApiResult<List<Promotion>> result = new ApiResult<>();
                        result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                        basketballPromotionsList.setValue(result);
                    }
                }));
    }

    /**
     * playTypeSubId is a long here, unlike the int used by loadData and the basketball requests;
     * type is forwarded to the request unchanged.
     */
    public void getIntegralCurrentTabData(String uuid, long playTypeSubId, int type) {
        matchHttpApi.getIntegralCurrentTabData(uuid, playTypeSubId, type,
                new ApiCallback<List<ScoreData>>(this) {
                    @Override
                    public void onSuccess(List<ScoreData> scoreList) {
                        // Left null unless the list has items, so an empty response posts a bare
                        // null rather than an ApiResult. An empty list posts null, while a
                        // one-item list posts an ApiResult holding that list.
                        ApiResult<List<ScoreData>> result = null;
                        if (scoreList != null && scoreList.size() > 0) {
                            result = new ApiResult<>();
                            result.setData(scoreList);
                        }
                        integralScoreList.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ApiResult<List<ScoreData>> result = new ApiResult<>();
                        // TextUtils.isEmpty is true for both null and "", so either case is
                        // replaced with the fixed fallback message before it reaches observers.
                        result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                        integralScoreList.setValue(result);
                    }
                });
    }

    public void getIntegralCurrentTabAppendInfo(long playTypeSubId) {
        // Overload of getIntegralCurrentTabData that takes only playTypeSubId and delivers an
        // IntegralAppendInfo instead of score rows.
        matchHttpApi.getIntegralCurrentTabData(playTypeSubId, new ApiCallback<IntegralAppendInfo>(this) {
            @Override
            public void onSuccess(IntegralAppendInfo appendInfo) {
                // Unlike the list loaders, a null body is still posted as an ApiResult with null
                // data, never as a bare null.
                ApiResult<IntegralAppendInfo> result = new ApiResult<>();
                result.setData(appendInfo == null ? null : appendInfo);
                integralAppendInfo.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<IntegralAppendInfo> result = new ApiResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                integralAppendInfo.setValue(result);
            }
        });
    }

    public void getIntegralPromotionDataList(String seasonId, long playTypeSubId) {
        matchHttpApi.getIntegralPromotionDataList(seasonId, playTypeSubId, new ApiCallback<List<FootballPromotionChart>>(this) {
            @Override
            public void onSuccess(List<FootballPromotionChart> promotionChartList) {
                // Any list, including a null or empty one, is posted as received inside an
                // ApiResult; only failures carry an error.
                ApiResult<List<FootballPromotionChart>> result = new ApiResult<>();
                result.setData(promotionChartList == null ? null : promotionChartList);
                promotionBeanList.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<List<FootballPromotionChart>> result = new ApiResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                promotionBeanList.setValue(result);
            }
        });
    }

    // 当前联赛下的类型  晋级,排名
    public void getIntegralTabs(String seasonId) {
        // Follows the same rule as getIntegralCurrentTabData: a null or empty tab list posts a
        // bare null, and a list with at least one tab posts an ApiResult holding it.
        matchHttpApi.getIntegralTabList(seasonId, new ApiCallback<List<IntegralTabBean>>(this) {
            @Override
            public void onSuccess(List<IntegralTabBean> integralTabList) {
                ApiResult<List<IntegralTabBean>> result = null;
                if (integralTabList != null && integralTabList.size() > 0) {
                    result = new ApiResult<>();
                    result.setData(integralTabList);
                }
                integralTabData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<List<IntegralTabBean>> result = new ApiResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                integralTabData.setValue(result);
            }
        });
    }

    // 足球积分列表
    public void loadData(String seasonId, final int playTypeSubId, final int playType) {
        // playType is not sent with the request. It is used only afterwards, when
        // replaceIntegralBean shapes the rows together with playTypeSubId.
        matchHttpApi.getIntegralList(seasonId, playTypeSubId,
                new ApiCallback<List<ScoreData>>(this) {
                    @Override
                    public void onSuccess(List<ScoreData> data) {
                        ApiResult<IntegralUseData> result = new ApiResult<>();
                        // Same rule as the basketball standings: a null or empty response gives an
                        // ApiResult with null data, and the description comes from the first row's
                        // promotions.
                        if (data != null && data.size() > 0) {
                            IntegralUseData t = new IntegralUseData();
                            t.setDesc(data.get(0).getPromotions());
                            t.setIntegralList(t.replaceIntegralBean(data, playType, playTypeSubId));
                            result.setData(t);
                        } else {
                            result.setData(null);
                        }
                        listData.setValue(result);
                    }
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        ApiResult<IntegralUseData> result = new ApiResult<>();
                        result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                        listData.setValue(result);
                    }
                });
    }

    public void getBasketballBankSeasonStage(String competitionUuid) {
        onScopeStart(matchHttpApi.getBasketballBankSeasonStage(competitionUuid, new ApiCallback<List<SeasonStageGroup>>(this) {
            @Override
            public void onSuccess(List<SeasonStageGroup> seasonStageGroupList) {
                // The list is passed on as received, including null, with no emptiness check.
                seasonStageGroupResult.setData(seasonStageGroupList);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // errMsg reaches the holder as received, without the fallback text that the
                // ApiResult-based methods substitute.
                seasonStageGroupResult.setError(errCode, errMsg);
            }
        }));
    }

    public void getBasketballBankPromotionChart(String seasonUuid, String stageUuid) {
        // Needs both the season and stage ids. Results and errors go to
        // basketballPromotionChartResult unchanged, with no fallback message.
        onScopeStart(matchHttpApi.getBasketballBankPromotionChart(seasonUuid, stageUuid, new ApiCallback<List<BasketballPromotionChart>>(this) {
            @Override
            public void onSuccess(List<BasketballPromotionChart> basketballPromotionChartList) {
                basketballPromotionChartResult.setData(basketballPromotionChartList);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                basketballPromotionChartResult.setError(errCode, errMsg);
            }
        }));
    }
}
