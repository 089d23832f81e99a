package com.galvarel.app.base.baselib.api;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.galvarel.app.base.anchor.MatchAnchorGroup;
import com.galvarel.app.base.baselib.api.data.FifaRankData;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.MatchLineup;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.api.data.MatchPhraseEventBean;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.baselib.api.data.TennisMatchEventBean;
import com.galvarel.app.base.baselib.widget.drag.MatchLibGroup;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;
import com.galvarel.app.base.common.im.entity.MatchScoreData;
import com.galvarel.app.base.score.data.MatchCountryResponse;
import com.galvarel.app.base.score.data.MatchDetailShooterRankBean;
import com.galvarel.app.base.score.data.MatchEventFilterResponse;
import com.galvarel.app.base.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import unnamed.BaseballScoreBean;
import unnamed.ApiException;
import unnamed.ThreadTask;
import unnamed.ContrastSoccerBean;
import unnamed.TaskExecutor;
import unnamed.HttpCallback;
import unnamed.HttpApi;
import unnamed.MatchStatsData;
import unnamed.ResultCallback;
import unnamed.TennisEventMap;

/**
 * Adapts HTTP results to caller callbacks. Each request has a pair of static handlers: one
 * forwards the parsed result to onSuccess, the other forwards the ApiException's code and message
 * to onFailed. A few handlers also reshape or parse the data first.
 */
public class MatchHttpApi extends HttpApi {

    /**
     * Shared Gson instance. Only the tennis event parser uses it; the other parsers create their
     * own Gson per call.
     */
    private Gson gson = new Gson();

    private static void _lambda$getIntegralCurrentTabData$21(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getIntegralList$10(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getIntegralList$11(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getIntegralPromotionDataList$22(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getIntegralPromotionDataList$23(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getIntegralTabList$16(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getIntegralTabList$17(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getJudgeInfo$166(ApiCallback callback, FootballJudgeInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void _lambda$getJudgeInfo$167(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getLeagueDetail$107(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * The anchor group is passed on as-is, with no filtering or sorting.
     */
    private static void _lambda$getMatchAnchors$117(ApiCallback callback, MatchAnchorGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void _lambda$getMatchAnchors$118(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchBaseballScore$46(ApiCallback callback, BaseballScoreBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void _lambda$getMatchBaseballScore$47(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchContrastSoccer$42(ApiCallback callback, ContrastSoccerBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void _lambda$getMatchContrastSoccer$43(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchData$176(ApiCallback callback, SoccerSurveyDigital digital) throws Exception {
        callback.onSuccess(digital);
    }

    private static void _lambda$getMatchData$177(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchDataList$112(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchDataTab$113(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchEvent$44(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchEvent$45(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchEventFilterCountryResult$6(ApiCallback callback, MatchCountryResponse response) throws Exception {
        callback.onSuccess(response);
    }

    private static void _lambda$getMatchEventFilterCountryResult$7(ApiCallback callback, ApiException e) throws Exception {
        // code 200 reported as an error means there is no data
        if (e.getCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchEventFilterTab$8(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchEventFilterTab$9(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchEventFilterTournamentMatchResult$2(ApiCallback callback, MatchEventFilterResponse response)
            throws Exception {
        callback.onSuccess(response);
    }

    /**
     * Same rule as the country filter: an error carrying code 200 becomes onSuccess(null), so
     * callers must accept a null response as "no data".
     */
    private static void _lambda$getMatchEventFilterTournamentMatchResult$3(ApiCallback callback, ApiException e) throws Exception {
        if (e.getCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchEventProgressBar$38(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchEventProgressBar$39(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchEventProgressBar1$40(ApiCallback callback, FootballMatchEventProgress progress) throws Exception {
        callback.onSuccess(progress);
    }

    private static void _lambda$getMatchEventProgressBar1$41(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Only the hot-schedule handlers tolerate a null callback. The others call it directly.
     */
    private static void _lambda$getMatchHotScheduleList$152(ResultCallback callback, List list) throws Exception {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    private static void _lambda$getMatchHotScheduleList$153(ResultCallback callback, ApiException e) throws Exception {
        if (callback != null) {
            callback.onFailed(e.getCode(), e.getErrorMsg());
        }
    }

    /**
     * The tip count arrives as an Integer and is passed on unchanged.
     */
    private static void _lambda$getMatchItemWithTip$77(HttpCallback callback, Integer matchTips) throws Exception {
        callback.onSuccess(matchTips);
    }

    private static void _lambda$getMatchItemWithTip$78(HttpCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLableList$218(ResultCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchLableList$219(ResultCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLib$98(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibArchiveList$104(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibBestList$105(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibDetailInfo$114(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibDetailInfoBarStat$115(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibDetailInfoSeasonSurveyBest$116(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibFollow$101(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibNearMatch$102(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLineup$54(ApiCallback callback, MatchLineup matchLineup) throws Exception {
        callback.onSuccess(matchLineup);
    }

    private static void _lambda$getMatchLineup$55(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * A null or empty phrase list is not passed on as an empty success. The request falls back to
     * getMatchPhraseEvent with 2 as the third argument, so the caller still gets a single
     * callback.
     */
    private void _lambda$getMatchPhrase$63(int sportId, ApiCallback callback, List list) throws Exception {
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            getMatchPhraseEvent(sportId, callback, 2);
        }
    }

    private static void _lambda$getMatchPhrase$64(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private void _lambda$getMatchPhraseEvent$65(ApiCallback callback, int sportId, String data) throws Exception {
        // Parsing happens in doInThread, and its returned list is handed to doInUIThread, which
        // delivers it to the callback. The callback always gets a list here, even if it is empty;
        // it never gets onFailed.
        TaskExecutor.execute(new ThreadTask<String, List<MatchPhraseBean>>(data) {
            @Override
            public void doInUIThread(List<MatchPhraseBean> result) {
                callback.onSuccess(result);
            }

            @Override
            public List<MatchPhraseBean> doInThread(String json) {
                List<MatchPhraseBean> list = new ArrayList<>();
                try {
                    JSONObject data = new JSONObject(json);
                    // If the payload is not a JSON object or has no "events" array, the outer
                    // catch runs and an empty list is returned. The sort is skipped in that case.
                    for (int i = 0; i < data.getJSONArray("events").length(); i++) {
                        // The per-event try means one malformed event is logged and dropped while
                        // the rest are still parsed.
                        try {
                            MatchPhraseEventBean bean = new Gson().fromJson(data.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                            MatchPhraseBean matchPhraseBean = new MatchPhraseBean();
                            matchPhraseBean.setId((int) bean.eventId);
                            // occurTime is in seconds. For example, 754 gives min 12 and sec 34.
                            int min = bean.occurTime / 60;
                            int sec = bean.occurTime - min * 60;
                            // For sport 2 the time is zero-padded as "mm:ss". For example, 65
                            // seconds shows as "01:05" and 754 as "12:34". Every other sport shows
                            // whole minutes only, so 754 shows as "12".
                            if (sportId == 2) {
                                matchPhraseBean.setTime((min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec));
                            } else {
                                matchPhraseBean.setTime(String.valueOf(min));
                            }
                            matchPhraseBean.setOccurTime(bean.occurTime);
                            matchPhraseBean.setCnText(bean.content);
                            matchPhraseBean.setSection(bean.statusName);
                            matchPhraseBean.setTeam(bean.team);
                            // If scores is null, both scores are left unset. Otherwise "2-1" gives
                            // host "2" and guest "1". A value without a dash, such as "2", sets
                            // both to "0".
                            if (bean.scores != null) {
                                String[] scores = bean.scores.split("-");
                                if (scores.length > 1) {
                                    matchPhraseBean.setHostScore(scores[0]);
                                    matchPhraseBean.setGuestScore(scores[1]);
                                } else {
                                    matchPhraseBean.setHostScore("0");
                                    matchPhraseBean.setGuestScore("0");
                                }
                            }

                            matchPhraseBean.setOverTime(bean.overTime);
                            // goalType and typeId are stored as their string form, so a numeric 0
                            // becomes "0".
                            matchPhraseBean.setGoalType(String.valueOf(bean.goalType));
                            matchPhraseBean.setTypeId(String.valueOf(bean.typeId));
                            // events without a status name are skipped
                            if (bean.statusName != null) {

                                // Branches are tested in order and the first match wins. The
                                // single-character checks run before the half and extra-time
                                // names. "加时1" to "加时4" must stay before the bare "加时" check,
                                // since "加时" is contained in each of them. A bare "加时" maps to
                                // period 7, the same as "加时1". "完场" gets 101, so it sorts ahead of
                                // every other period.
                                if (bean.statusName.contains("一")) {
                                    //第一节
                                    matchPhraseBean.setPeriod(1);
                                } else if (bean.statusName.contains("二")) {
                                    //第二节
                                    matchPhraseBean.setPeriod(2);
                                } else if (bean.statusName.contains("三")) {
                                    //第三节
                                    matchPhraseBean.setPeriod(3);
                                } else if (bean.statusName.contains("四")) {
                                    //第四节
                                    matchPhraseBean.setPeriod(4);

                                } else if (bean.statusName.contains("上半场")) {
                                    //上半场
                                    matchPhraseBean.setPeriod(5);
                                } else if (bean.statusName.contains("下半场")) {
                                    //下半场
                                    matchPhraseBean.setPeriod(6);
                                } else if (bean.statusName.contains("加时1")) {
                                    //加时1
                                    matchPhraseBean.setPeriod(7);
                                } else if (bean.statusName.contains("加时2")) {
                                    //加时2
                                    matchPhraseBean.setPeriod(8);
                                } else if (bean.statusName.contains("加时3")) {
                                    //加时3
                                    matchPhraseBean.setPeriod(9);
                                } else if (bean.statusName.contains("加时4")) {
                                    //加时4
                                    matchPhraseBean.setPeriod(10);
                                } else if (bean.statusName.contains("加时")) {
                                    //加时
                                    matchPhraseBean.setPeriod(7);
                                } else if (bean.statusName.contains("完场")) {
                                    //完场
                                    matchPhraseBean.setPeriod(101);
                                } else {
                                    // An unrecognised status name still keeps the event, with
                                    // period 0. Period 0 sorts after all known periods.
                                    matchPhraseBean.setPeriod(0);
                                }
                                // The event is added only after all of its fields and its period
                                // are set.
                                list.add(matchPhraseBean);
                            }
                        } catch (Exception e) {
                            Log.d("MatchEventParse", e.getMessage());
                        }
                    }

                    // sport 1 keeps the server order; others: latest period first, then by time ascending
                    Collections.sort(list, new Comparator<MatchPhraseBean>() {
                        @Override
                        public int compare(MatchPhraseBean o1, MatchPhraseBean o2) {
                            if (sportId == 1) {
                                return 0;
                            }
                            if (o1.getPeriod() > o2.getPeriod()) {
                                return -1;
                            } else if (o1.getPeriod() < o2.getPeriod()) {
                                return 1;
                            }
                            if (o1.getOccurTime() > o2.getOccurTime()) {
                                return 1;
                            } else if (o1.getOccurTime() < o2.getOccurTime()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return list;

            }
        });
    }

    private static void _lambda$getMatchPhraseEvent$66(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchPhraseIncrease$67(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchPhraseIncrease$68(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Same fallback as getMatchPhrase, but it passes 1 as the third argument to
     * getMatchPhraseEvent.
     */
    private void _lambda$getMatchPhraseV8$69(int sportId, ApiCallback callback, List list) throws Exception {
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            getMatchPhraseEvent(sportId, callback, 1);
        }
    }

    private static void _lambda$getMatchPhraseV8$70(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchPlanList$174(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchPlanList$175(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private void _lambda$getMatchPlayInfo$0(ApiCallback callback, MatchItemBean matchItemBean) throws Exception {
        // The room id is reported before the caller is notified of the match info.
        sendEmulatorReport(matchItemBean.getRoomId());
        callback.onSuccess(matchItemBean);
    }

    private static void _lambda$getMatchPlayInfo$1(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchPlayPlaceInfo$170(ApiCallback callback, MatchItemBean matchItemBean) throws Exception {
        callback.onSuccess(matchItemBean);
    }

    private static void _lambda$getMatchPlayPlaceInfo$171(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTennisContrast$50(ApiCallback callback, MatchStatsData matchStatsData) throws Exception {
        callback.onSuccess(matchStatsData);
    }

    private static void _lambda$getMatchTennisContrast$51(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private void _lambda$getMatchTennisEvent$52(ApiCallback callback, String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);
        // Events are grouped into lists under the string keys "1" to "99". Keys that are absent
        // are skipped, so the map can have gaps, and any key outside that range is ignored.
        Map<String, List<TennisMatchEventBean>> data = new TennisEventMap<>();
        // events are keyed by set number
        for (int i = 1; i < 100; i++) {
            if (jsonObject.has("" + i)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // a list of TennisMatchEventBean rather than untyped maps.
                List<TennisMatchEventBean> list = gson.fromJson(jsonObject.getString("" + i),
                        new cn.jmessage.support.google.gson.reflect.TypeToken<List<TennisMatchEventBean>>() {
                        }.getType());
                data.put("" + i, list);
            }
        }
        // The whole map is built before onSuccess is called. A JSONException thrown from this
        // handler means the callback is not reached.
        callback.onSuccess(data);
    }

    private static void _lambda$getMatchTennisEvent$53(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTennisScore$48(ApiCallback callback, MatchScoreData matchScoreData)
            throws Exception {
        callback.onSuccess(matchScoreData);
    }

    private static void _lambda$getMatchTennisScore$49(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTipsList$79(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchTipsList$80(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTournamentList$100(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * This handler is a mapping step, not a callback. It sets isESport on every group; the flag is
     * written on the original objects, which are then copied into a new list. A null or empty
     * input is returned unchanged.
     */
    private static List _lambda$getMatchTournamentList$99(List data) throws Exception {
        if (data != null && !data.isEmpty()) {
            List<MatchLibGroup> list = new ArrayList<>();
            for (MatchLibGroup group : (List<MatchLibGroup>) data) {
                group.isESport = true;
                list.add(group);
            }
            return list;
        }
        return data;
    }

    private static void _lambda$getMatchZiLiao$178(ApiCallback callback, SoccerSurveyInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void _lambda$getMatchZiLiao$179(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMoreCompany$83(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMyBook$81(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getOddsFilter$85(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * The PL data is forwarded as the raw response string. Parsing is left to the callback.
     */
    private static void _lambda$getPLMath$26(ApiCallback callback, String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getPLMath$27(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerBallRank$34(HttpCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getPlayerBallRank$35(HttpCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerCarrerTimeSelect$94(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerInfo$160(ApiCallback callback, FootballPlayerInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void _lambda$getPlayerInfo$161(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerListThisSeason$56(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerShooterRank$32(HttpCallback callback, MatchDetailShooterRankBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    /**
     * An error with code 200 is turned into onSuccess(null), so the shooter rank callback has to
     * handle a null bean.
     */
    private static void _lambda$getPlayerShooterRank$33(HttpCallback callback, ApiException e) throws Exception {
        if (e.getCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Each element of the "list" array is read back as a string and parsed by Gson into a
     * FifaRankData. The order of the array is kept.
     */
    private static void _lambda$getRankAllData$210(ApiCallback callback, com.alibaba.fastjson.JSONObject jsonObject) throws Exception {
        // The top-level object is a fastjson JSONObject, not the org.json type used by the other
        // parsers here.
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        List<FifaRankData> dataList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            dataList.add(new Gson().fromJson(jsonArray.getString(i), FifaRankData.class));
        }
        callback.onSuccess(dataList);
    }

    private static void _lambda$getRankAllData$211(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * This is the pass-through success handler for getRankAllData, for the case where the data is
     * already a list and no parsing is needed.
     */
    private static void _lambda$getRankAllData$212(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }
}
