/*
 * Base view model for a match detail screen: it fires API requests for one match id and publishes
 * each outcome as an ApiResult, holding either an error code and message or the data, on that
 * request's own LiveData field. loadData starts the info, bar-chart and season-team requests;
 * loadFootBallData starts the schedule, match data and ZiLiao requests. Both set one shared
 * counter to 3, and every callback, success or failure, lowers it by one through
 * setResultCallBack; isDataLoadFinished reads it to ignore a repeated load. Subclasses supply the
 * two conversions that turn raw bar and season statistics into display lists.
 */
package com.galvarel.app.base.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.data.MatchLibInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStat;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.material.entity.BarChartItem;

import java.util.List;

import unnamed.ApiResult;
import unnamed.HttpCallback;

public abstract class BaseMatchLibInfoVM extends BaseViewModel {

    /**
     * Each LiveData here is set with setValue from a callback, giving observers one ApiResult per
     * finished request: error set on failure, data set on success.
     */
    public MutableLiveData<ApiResult<MatchLibInfo>> infoData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<List<BarChartItem>>>> barData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<MatchLibInfoSeasonTeamStatItem>>> seasonTeamData = new MutableLiveData<>();

    protected final MatchHttpApi api = new MatchHttpApi();
    /**
     * Counter shared by both load groups; a load sets it to 3 and each callback subtracts one.
     * Public getters called on their own also subtract, so it can fall below zero.
     */
    protected int count = 0;
    public MutableLiveData<ApiResult<List<MatchPlanBean>>> matchPlanBeanList = new MutableLiveData<>();
    public MutableLiveData<ApiResult<SoccerSurveyDigital>> matchData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<SoccerSurveyInfo>> matchZiLiao = new MutableLiveData<>();

    public BaseMatchLibInfoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Reached only through loadFootBallData; both outcomes land on matchData.
     */
    private void getMatchData(String matchId) {
        // The request object returned by the api is handed to onScopeStart, and the callback is
        // built with this view model.
        onScopeStart(api.getMatchData(matchId, new ApiCallback<SoccerSurveyDigital>(this) {

            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<SoccerSurveyDigital> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                matchData.setValue(apiResult);
            }

            @Override
            public void onSuccess(SoccerSurveyDigital soccerSurveyDigital) {
                setResultCallBack();
                ApiResult<SoccerSurveyDigital> apiResult = new ApiResult<>();
                apiResult.setData(soccerSurveyDigital);
                matchData.setValue(apiResult);
            }
        }));
    }

    /**
     * Reached only through loadFootBallData; both outcomes land on matchZiLiao.
     */
    private void getMatchZiLiao(String matchId) {
        onScopeStart(api.getMatchZiLiao(matchId, new ApiCallback<SoccerSurveyInfo>(this) {

            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<SoccerSurveyInfo> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                matchZiLiao.setValue(apiResult);
            }

            @Override
            public void onSuccess(SoccerSurveyInfo soccerSurveyInfo) {
                setResultCallBack();
                ApiResult<SoccerSurveyInfo> apiResult = new ApiResult<>();
                apiResult.setData(soccerSurveyInfo);
                matchZiLiao.setValue(apiResult);
            }
        }));
    }


    public void getBarStatData(String matchId) {
        // The callback is typed for the chart rows that MatchTask.doTask returns from the raw
        // MatchLibInfoBarStat; the conversion itself is the subclass's handBarStatData.
        onScopeStart(api.getMatchLibDetailInfoBarStat(matchId, new MatchTask() {
            @Override
            public List<List<BarChartItem>> doTask(MatchLibInfoBarStat dataStat) {
                return handBarStatData(dataStat);
            }
        }, new ApiCallback<List<List<BarChartItem>>>(this) {

            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<List<List<BarChartItem>>> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                barData.setValue(apiResult);
            }

            @Override
            public void onSuccess(List<List<BarChartItem>> infoBarStat) {
                setResultCallBack();
                ApiResult<List<List<BarChartItem>>> apiResult = new ApiResult<>();
                apiResult.setData(infoBarStat);
                barData.setValue(apiResult);
            }
        }));
    }


    public void getInfoData(String matchId) {
        onScopeStart(api.getMatchLibDetailInfo(matchId, new ApiCallback<MatchLibInfo>(this) {

            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<MatchLibInfo> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                infoData.setValue(apiResult);
            }

            @Override
            public void onSuccess(MatchLibInfo info) {
                setResultCallBack();
                ApiResult<MatchLibInfo> apiResult = new ApiResult<>();
                apiResult.setData(info);
                infoData.setValue(apiResult);
            }
        }));
    }

    public void getMatchPlanData(String matchId) {
        onScopeStart(api.getMatchPlanList(matchId, new ApiCallback<List<MatchPlanBean>>(this) {

            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<List<MatchPlanBean>> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                matchPlanBeanList.setValue(apiResult);
            }

            @Override
            public void onSuccess(List<MatchPlanBean> matchPlanBeans) {
                setResultCallBack();
                ApiResult<List<MatchPlanBean>> apiResult = new ApiResult<>();
                apiResult.setData(matchPlanBeans);
                matchPlanBeanList.setValue(apiResult);
            }
        }));
    }


    public void getSeasonTeamStatData(String matchId) {
        onScopeStart(api.getMatchLibDetailInfoSeasonSurveyBest(matchId, new ApiCallback<MatchLibInfoSeasonTeamStat>(this) {

            @Override
            public void onFailed(int code, String msg) {
                setResultCallBack();
                ApiResult<List<MatchLibInfoSeasonTeamStatItem>> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                seasonTeamData.setValue(apiResult);
            }

            @Override
            public void onSuccess(MatchLibInfoSeasonTeamStat info) {
                setResultCallBack();
                ApiResult<List<MatchLibInfoSeasonTeamStatItem>> apiResult = new ApiResult<>();
                // A null payload is replaced by an empty MatchLibInfoSeasonTeamStat, so
                // handSeasonTeamBest never receives null and seasonTeamData gets data rather than
                // an error.
                if (info == null) info = new MatchLibInfoSeasonTeamStat();
                apiResult.setData(handSeasonTeamBest(info));
                seasonTeamData.setValue(apiResult);
            }
        }));
    }

    /**
     * Builds the item list published on seasonTeamData; called only from the success path, always
     * with a non-null argument.
     */
    public abstract List<MatchLibInfoSeasonTeamStatItem> handSeasonTeamBest(MatchLibInfoSeasonTeamStat info);

    /**
     * Returns the list of BarChartItem lists that barData carries, computed from the raw bar
     * statistics.
     */
    public abstract List<List<BarChartItem>> handBarStatData(MatchLibInfoBarStat dataStat);

    /**
     * True while count is below 3. Example: count starts at 0, so the first load runs and sets it
     * to 3, making this false; after the first reply count is 2 and this is true again, though two
     * replies are still pending.
     */
    public boolean isDataLoadFinished() {
        return count < 3;
    }

    /**
     * The flag picks the endpoint: true cancels the appointment, false adds it. The callback goes
     * straight to the api and count is left alone.
     */
    public void postAppointment(boolean isCnaleled, String matchId, HttpCallback<String> callback) {
        if (isCnaleled) {
            api.postAppointmentCancel(matchId, callback);
        } else {
            api.postAppointmentAdd(matchId, callback);
        }
    }

    protected void setResultCallBack() {
        count--;
    }

    public void loadData(String matchId) {
        // Setting count before the three calls means a second call is ignored until at least one
        // reply has arrived.
        if (isDataLoadFinished()) {
            count = 3;
            getInfoData(matchId);
            getBarStatData(matchId);
            getSeasonTeamStatData(matchId);
        }

    }

    public void loadFootBallData(String matchId) {
        if (isDataLoadFinished()) {
            // Same counter as loadData, so a football load is also skipped while the other group
            // still holds count at 3, and the reverse.
            count = 3;
            //本场赛程列表
            getMatchPlanData(matchId);
            getMatchData(matchId);
            getMatchZiLiao(matchId);
        }
    }

    /**
     * Conversion hook passed to the bar-stat request; getBarStatData implements it by delegating
     * to handBarStatData.
     */
    public interface MatchTask {
        List<List<BarChartItem>> doTask(MatchLibInfoBarStat infoBarStat);
    }
}
