/*
 * Loads the data for a player detail screen, using one request per section. Each public method
 * calls one MatchHttpApi endpoint, hands what it returns to onScopeStart, and publishes an
 * ApiResult to its own LiveData. All six callbacks follow the same rule: a non-null body becomes a
 * data result, while a null body is sent to onFailed(-1, ""). onFailed always stores code -1 and
 * uses the server message, or a fixed network-error text when that message is empty. playerAbility
 * and playerTransfer hold football-typed records, even though the other fields are basketball
 * types.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerCareerStat;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerInfo;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerMatch;
import com.galvarel.app.base.baselib.api.data.FootballPlayerAbility;
import com.galvarel.app.base.baselib.api.data.FootballPlayerTransferRecord;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.List;

import unnamed.ApiResult;

public class BasketBallPlayerDetailVM extends BaseViewModel {

    /**
     * One API instance serves every request this view model makes.
     */
    private MatchHttpApi api = new MatchHttpApi();

    /**
     * Each LiveData holds only the latest result, so a second call to the same method replaces the
     * first one's value when it arrives.
     */
    public MutableLiveData<ApiResult<BasketBallPlayerInfo>> playerInfo = new MutableLiveData<>();
    public MutableLiveData<ApiResult<FootballPlayerAbility>> playerAbility = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<BasketBallPlayerCareerStat>>> playerCareerStat = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<BasketBallPlayerMatch>>> playerMatch = new MutableLiveData<>();
    public MutableLiveData<ApiResult<FootballPlayerTransferRecord>> playerTransfer = new MutableLiveData<>();

    /**
     * Filled only by getPlayerCarrerTimeSelect.
     */
    public MutableLiveData<ApiResult<List<MatchLibTeamSeason>>> timeSlect = new MutableLiveData<>();

    public BasketBallPlayerDetailVM(@NonNull Application application) {
        super(application);
    }

    public void getPlayerCarrerTimeSelect(String personId, boolean cancelFlag) {
        // cancelFlag is passed to the API unchanged. onScopeStart gets whatever the API call
        // returns, and the callback is built with this view model.
        onScopeStart(api.getPlayerCarrerTimeSelect(personId, cancelFlag, new ApiCallback<List<MatchLibTeamSeason>>(this) {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> matchLibTeamSeasons) {
                // A null list counts as failure, but an empty list is still a success, so
                // observers must handle an empty data list.
                if (matchLibTeamSeasons != null) {
                    ApiResult<List<MatchLibTeamSeason>> apiResult = new ApiResult<>();
                    apiResult.setData(matchLibTeamSeasons);
                    timeSlect.setValue(apiResult);
                } else {
                    // Example: the server returns no body, so onFailed(-1, "") runs and finds msg
                    // empty. The result then carries code -1 and the fallback text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<MatchLibTeamSeason>> result = new ApiResult<>();
                // The code argument is ignored here; every error result carries -1 whatever the
                // server sent.
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                timeSlect.setValue(result);
            }
        }));
    }

    public void getBasketBallPlayerInfo(String id, boolean refresh) {
        // Same wrapping pattern; refresh is passed straight to the API call.
        onScopeStart(api.getBasketBallPlayerInfo(id, refresh, new ApiCallback<BasketBallPlayerInfo>(this) {
            @Override
            public void onSuccess(BasketBallPlayerInfo basketBallPlayerInfo) {
                if (basketBallPlayerInfo != null) {
                    ApiResult<BasketBallPlayerInfo> result = new ApiResult<>();
                    result.setData(basketBallPlayerInfo);
                    playerInfo.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<BasketBallPlayerInfo> result = new ApiResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                playerInfo.setValue(result);
            }
        }));
    }

    public void getFootballPlayerability(String id) {
        // Unlike the basketball requests, this one and getFootballPlayerTransfer take only an id
        // and no refresh flag.
        onScopeStart(api.getFootballPlayerability(id, new ApiCallback<FootballPlayerAbility>(this) {
            @Override
            public void onSuccess(FootballPlayerAbility footballPlayerAbility) {
                if (footballPlayerAbility != null) {
                    ApiResult<FootballPlayerAbility> result = new ApiResult<>();
                    result.setData(footballPlayerAbility);
                    playerAbility.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<FootballPlayerAbility> result = new ApiResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                playerAbility.setValue(result);
            }
        }));
    }

    public void getBasketBallPlayerCareerStat(String id, boolean refresh, int type) {
        // type is passed to the API unchanged, and no range is checked here.
        onScopeStart(api.getBasketBallPlayerCareerStat(id, refresh, type, new ApiCallback<List<BasketBallPlayerCareerStat>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> stats) {
                if (stats != null) {
                    ApiResult<List<BasketBallPlayerCareerStat>> result = new ApiResult<>();
                    result.setData(stats);
                    playerCareerStat.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<BasketBallPlayerCareerStat>> result = new ApiResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                playerCareerStat.setValue(result);
            }
        }));
    }

    public void getBasketBallPlayerMatch(String id, String seasonTd, boolean refresh) {
        // seasonTd is passed as given, and a null value is not replaced here.
        onScopeStart(api.getBasketBallPlayerMatch(id, seasonTd, refresh, new ApiCallback<List<BasketBallPlayerMatch>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerMatch> stats) {
                if (stats != null) {
                    ApiResult<List<BasketBallPlayerMatch>> result = new ApiResult<>();
                    result.setData(stats);
                    playerMatch.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<BasketBallPlayerMatch>> result = new ApiResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                playerMatch.setValue(result);
            }
        }));

    }

    public void getFootballPlayerTransfer(String id) {
        // Null and failure handling are the same as above; the result goes to playerTransfer.
        onScopeStart(api.getFootballPlayerTransfer(id, new ApiCallback<FootballPlayerTransferRecord>(this) {
            @Override
            public void onSuccess(FootballPlayerTransferRecord transferRecord) {
                if (transferRecord != null) {
                    ApiResult<FootballPlayerTransferRecord> result = new ApiResult<>();
                    result.setData(transferRecord);
                    playerTransfer.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<FootballPlayerTransferRecord> result = new ApiResult<>();
                result.setError(-1, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                playerTransfer.setValue(result);
            }
        }));
    }
}
