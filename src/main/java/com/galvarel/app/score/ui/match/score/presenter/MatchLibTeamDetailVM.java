/*
 * Team-detail view model for a sports data bank. Each public request method builds a parameter map
 * keyed by teamId, adding seasonIdArray, year or sportType where needed. It picks an endpoint and
 * hands the map to the base class's getEntity, getEntityList or post helper, together with the
 * LiveDataWrap field that should receive the parsed result. Most endpoints are soccer URL
 * constants passed through getUrlWithSportType, so a sportType of 2 sends the same request to the
 * basketball path; a few basketball-only methods use basketball constants directly. Most
 * LiveDataWrap fields are written by exactly one request method, so a screen reads a section's
 * data from the field matching the method it called.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.Coach;
import com.galvarel.app.base.baselib.api.data.LineupPlayer;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamBaseInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamTabSelect;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.PlayerTransfer;
import com.galvarel.app.base.baselib.api.data.PlayerTransferSurvery;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.TeamBasketSurveyInfo;
import com.galvarel.app.base.baselib.api.data.TeamData;
import com.galvarel.app.base.baselib.api.data.TeamDataBasketPlayer;
import com.galvarel.app.base.baselib.api.data.TeamDataPlayer;
import com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class MatchLibTeamDetailVM extends BaseViewModel {
    /**
     * Used only by postAppointment; every other request goes through the base class helpers
     * instead.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Filled by getSeasonList with the team's MatchLibTeamSeason list.
     */
    public LiveDataWrap<List<MatchLibTeamSeason>> seasons = new LiveDataWrap<>();

    public LiveDataWrap<MatchLibTeamBaseInfo> baseInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPlanBean>> matchPlan = new LiveDataWrap<>();
    public LiveDataWrap<SoccerSurveyDigital> soccerSurveryDigital = new LiveDataWrap<>();
    /**
     * Soccer and basketball survey info are kept in separate fields: info fills soccerSurveryInfo
     * for any sportType other than 2, while infoBaskball fills teamBasketSurveyInfo.
     */
    public LiveDataWrap<TeamSoccerSurveyInfo> soccerSurveryInfo = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchLibTeamTabSelect>> tabSelect = new LiveDataWrap<>();
    public LiveDataWrap<List<ScheduleMatch>> scheduleMatch = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransfer> playerTransfer = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransferSurvery> playerTransferShort = new LiveDataWrap<>();
    /**
     * Filled by getPlayerSelectList, whose response is parsed as a list with Integer.class as the
     * element type.
     */
    public LiveDataWrap<List<Integer>> playerTransferYears = new LiveDataWrap<>();
    public LiveDataWrap<TeamData> teamData = new LiveDataWrap<>();
    public LiveDataWrap<TeamBasketSurveyInfo> teamBasketSurveyInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataPlayer>> teamDataPlayer = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataBasketPlayer>> teamDataBasketPlayer = new LiveDataWrap<>();

    public LiveDataWrap<Coach> coach = new LiveDataWrap<>();
    public LiveDataWrap<List<LineupPlayer>> lineupPlayers = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamSeason>> lineupSelect = new LiveDataWrap<>();


    /**
     * Both basketball lineup fields come from fixed basketball endpoints, not through
     * getUrlWithSportType: baskballPlayers from getBasketBall_Survery_PlayerLineup and
     * baskballPlayersSize from getBasketBall_Survery_PlayerLineupSize.
     */
    public LiveDataWrap<List<LineupPlayer>> baskballPlayers = new LiveDataWrap<>();
    public LiveDataWrap<Integer> baskballPlayersSize = new LiveDataWrap<>();

    public MatchLibTeamDetailVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fm) {
        super(application);
    }


    /**
     * Unlike the other list requests, this one passes explicit success and failure lambdas instead
     * of a LiveDataWrap. That lets it touch each ScheduleMatch before publishing and route an
     * ApiException's code and message into scheduleMatch.setError.
     */
    public void getScheduleMatchList(int teamId, String seasonArray, int hostGuestType,
                                     int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonArray);
        params.put("hostGuestType", hostGuestType);
        Function1<List<ScheduleMatch>, Unit> success = item -> {
            for (int i = 0; i < item.size(); i++) {
                item.get(i).setAsiaRate2ndStr(item.get(i).getAsiaRate2ndStr());
                item.get(i).setAsiaRateStr(item.get(i).getAsiaRateStr());
            }
            scheduleMatch.setData(item);
            return null;
        };
        Function1<ApiException, Unit> failed = apiError -> {
            scheduleMatch.setError(apiError.getCode(), apiError.getMessage());
            return null;
        };
        getEntityList(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_SCHEDULE_DETAL,
                sportType),
                success, failed, ScheduleMatch.class);
    }

    /**
     * Only teamId is sent; the response is parsed as a list of Integer into playerTransferYears.
     */
    public void getPlayerSelectList(int id, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        getEntityList(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER_SELECT,
                sportType),
                playerTransferYears, Integer.class);
    }


    /**
     * Uses a basketball endpoint constant as is, so no sportType is taken; the result is published
     * to teamDataPlayer as TeamDataPlayer items.
     */
    public void getDataPlayer(int teamId, String seasonArray) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonArray);
        getEntityList(params, MatchHttpApi.DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT,
                teamDataPlayer, TeamDataPlayer.class);
    }

    /**
     * Also fixed to a basketball endpoint; the result goes to teamDataBasketPlayer, not to
     * lineupPlayers.
     */
    public void getLineupBasketBallPlayer(int teamId, String seasonArray) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonIdArray", seasonArray);
        getEntityList(params, MatchHttpApi.DATA_BANK_BASKETBALL_TEAM_LINEUP_PLAYER,
                teamDataBasketPlayer, TeamDataBasketPlayer.class);
    }

    /**
     * Single-object request: getEntity parses one TeamData rather than a list.
     */
    public void getTeamData(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntity(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_DATA_STAT,
                sportType),
                teamData, TeamData.class);
    }

    /**
     * URLs default to soccer; type 2 switches them to the basketball path.
     */
    String getUrlWithSportType(String url, int type) {
        // Only exactly 2 triggers the rewrite; 0, 1 or any other value returns the URL untouched.
        // String.replace swaps every occurrence and leaves the URL as is when the url_qiu-prefixed
        // soccer segment is absent. Example: a constant containing url_qiu +
        // "-score/data/bank/soccer" followed by "/team/x" becomes url_qiu +
        // "-score/data/bank/basketball/team/x" when type is 2.
        if (type == 2) {
            String replace = url.replace(StringChartEncrypt.url_qiu + "-score/data/bank/soccer",
                    StringChartEncrypt.url_qiu + "-score/data/bank" +
                            "/basketball");
            return replace;
        } else {
            return url;
        }
    }

    /**
     * Coach data is requested by teamId alone, with no season ids.
     */
    public void getCoach(int id, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        getEntity(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_LINEUP_COACH,
                sportType),
                coach, Coach.class);
    }


    /**
     * Season-scoped list of LineupPlayer published into lineupPlayers; for sportType 2 the soccer
     * lineup URL is rewritten to the basketball path.
     */
    public void getLineupPlayers(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntityList(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_LINEUP_PLAYER,
                sportType),
                lineupPlayers, LineupPlayer.class);
    }


    /**
     * Base team info is not season-scoped; only teamId is sent, and one MatchLibTeamBaseInfo is
     * published to baseInfo.
     */
    public void getBaweInfo(int id, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        getEntity(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_BASEINFO, sportType)
                , baseInfo,
                MatchLibTeamBaseInfo.class);
    }

    public void tabSelect(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntityList(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_TABSELECT,
                sportType)
                , tabSelect,
                MatchLibTeamTabSelect.class);
    }

    /**
     * Publishes into matchPlan as MatchPlanBean items from the survey schedule endpoint, not into
     * scheduleMatch, which only getScheduleMatchList fills.
     */
    public void schedule(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntityList(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_SURVEY_SCHEDULE
                        ,
                        sportType)
                ,
                matchPlan,
                MatchPlanBean.class);
    }

    /**
     * For sportType 2 the URL moves to the basketball path, but the response is still parsed as
     * SoccerSurveyDigital into soccerSurveryDigital.
     */
    public void digital(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntity(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_SURVEY_DIGITAL,
                sportType), soccerSurveryDigital,
                SoccerSurveyDigital.class);
    }

    public void info(int id, String seasonArray, int sportType) {
        // The branch matters because the two sports parse into different classes and fields; both
        // branches send the same teamId and seasonIdArray to the same constant, differing only in
        // how getUrlWithSportType rewrites it.
        if (sportType == 2) {
            infoBaskball(id, seasonArray, sportType);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("teamId", id);
            params.put("seasonIdArray", seasonArray);
            getEntity(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_SURVEY_INFO,
                    sportType), soccerSurveryInfo,
                    TeamSoccerSurveyInfo.class);
        }
    }

    /**
     * When reached from info, sportType is 2, so the survey-info URL is rewritten to the
     * basketball path; a direct call with another sportType keeps the soccer URL but still parses
     * TeamBasketSurveyInfo.
     */
    public void infoBaskball(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntity(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_SURVEY_INFO
                , sportType), teamBasketSurveyInfo,
                TeamBasketSurveyInfo.class);
    }

    public void getSeasonList(int id, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        getEntityList(params,
                getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_TIMESELECT, sportType),
                seasons, MatchLibTeamSeason.class);
    }

    /**
     * Bypasses the LiveData fields: the caller's HttpCallback receives the response directly.
     * isCancel true calls the cancel endpoint and false the add endpoint, both keyed only by
     * appointId.
     */
    public void postAppointment(boolean isCancel, String appointId, HttpCallback<String> callback) {
        if (isCancel)
            httpApi.postAppointmentCancel(appointId, callback);
        else
            httpApi.postAppointmentAdd(appointId, callback);
    }

    /**
     * year is sent as an int here but as a String in getPlayerTransferShort; the two requests
     * publish to different fields.
     */
    public void getPlayerTransfer(int id, int year, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("year", year);
        getEntity(params,
                getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER,
                        sportType), playerTransfer,
                PlayerTransfer.class);
    }

    public void getPlayerTransferShort(int id, String year, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("year", year);
        getEntity(params,
                getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_SURVEY_PLAYERTRANSFER,
                        sportType), playerTransferShort,
                PlayerTransferSurvery.class);
    }

    /**
     * Publishes a LineupPlayer list into baskballPlayers, reusing the element class of
     * lineupPlayers but a fixed basketball endpoint.
     */
    public void getBasketBall_Survery_PlayerLineup(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntityList(params
                ,
                MatchHttpApi.DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP
                , baskballPlayers,

                LineupPlayer.class);
    }

    /**
     * Parses the response as a single Integer into baskballPlayersSize; the count is a separate
     * request from the list itself.
     */
    public void getBasketBall_Survery_PlayerLineupSize(int id, String seasonArray, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("seasonIdArray", seasonArray);
        getEntity(params
                ,
                MatchHttpApi.DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP_SIZE
                , baskballPlayersSize,
                Integer.class);
    }

    /**
     * sportType goes both into the body and into the URL choice; no LiveDataWrap field of this
     * class is passed to post.
     */
    public void follow(int id, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("sportType", sportType);
        post(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_TEAMFOLLOW, sportType));
    }

    /**
     * Mirror of follow, with the unfollow endpoint and the same two parameters.
     */
    public void unfollow(int id, int sportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", id);
        params.put("sportType", sportType);
        post(params, getUrlWithSportType(MatchHttpApi.DATA_BANK_SOCCER_TEAM_TEAMUNFOLLOW,
                sportType));
    }


}
