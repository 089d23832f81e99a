/*
 * Loads a tournament's schedule, its stage list and the promotion data for one stage, reshaping
 * schedule and promotion results on an IO thread before posting them to LiveDataWrap fields on the
 * main thread. getMatchList picks a schedule path by sport type and turns the flat schedule into
 * display rows: a stage header, a blank row, then that stage's matches. For KOG and CS, headers
 * follow changes between consecutive items; for other sports, each item is gathered under its
 * stage wherever it sits. getPromote puts the promotion entries joined by a line first.
 */
package com.galvarel.app.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.MatchIntegral;
import com.galvarel.app.match.model.MatchIntegralData;
import com.galvarel.app.match.model.MatchIntegralPromotion;
import com.galvarel.app.match.model.MatchIntegralStage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiHost;
import unnamed.ItemTypeToken;
import unnamed.ListTypeToken;
import unnamed.OnError;
import unnamed.UrlUtils;

public class MatchIntegralVM extends BaseViewModel {

    /**
     * Schedule rows in display order: header, blank and match entries mixed together.
     */
    public LiveDataWrap<List<MatchIntegral>> getMatchListResult = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchIntegralStage>> getMatchListStageResult = new LiveDataWrap<>();

    public LiveDataWrap<MatchIntegralData> getMatchListPromotionResult = new LiveDataWrap<>();

    public MatchIntegralVM(@NonNull Application app) {
        super(app);
    }

    // 赛程
    public void getMatchList(int sportType, String tournamentId) {
        // Sport codes other than these four leave the path empty.
        String url = "";
        if (sportType == MatchEnum.DOTA.code) {
            url = "/dqiu-esport-score/data/api/v1/dota/tournament/schedule";
        } else if (sportType == MatchEnum.CS.code) {
            url = "/dqiu-esport-score/data/api/v1/csgo/tournament/schedule";
        } else if (sportType == MatchEnum.LOL.code) {
            url = "/dqiu-esport-score/data/api/v1/lol/tournament/schedule";
        } else if (sportType == MatchEnum.KOG.code) {
            url = "/dqiu-esport-score/data/api/v1/kog/tournament/schedule";
        }
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url(url)))
                .add("tournamentId", tournamentId)
                .asParser(new ListTypeToken<MatchIntegral>() {
                })
                .map(items -> {
                    // A null or empty schedule gives an empty row list.
                    if (items == null || items.isEmpty()) {
                        return new ArrayList<MatchIntegral>();
                    }
                    List<MatchIntegral> list = new ArrayList<>();
                    // For KOG and CS, a header opens on the first item and whenever the
                    // stage-group label differs from the previous one, so a label that returns
                    // after another gets a second header. Stages A/g1, A/g1, B/g2 give header
                    // A-g1, blank, match, match, header B-g2, blank, match.
                    if (sportType == MatchEnum.KOG.code || sportType == MatchEnum.CS.code) {
                        String lastStage = "";
                        for (int i = 0; i < items.size(); i++) {
                            MatchIntegral item = items.get(i);
                            if (item == null) {
                                continue;
                            }
                            // The first non-null item always opens a header; if it has no stage
                            // name, the fixed default label is used.
                            if (TextUtils.isEmpty(lastStage)) {
                                String stageName = item.getStageName();
                                if (TextUtils.isEmpty(stageName)) {
                                    lastStage = "第一级别";
                                } else {
                                    lastStage = stageName + "-" + item.getGroupName();
                                }
                                // Each header is followed by an entry built from an empty label
                                // and the value 1.
                                list.add(new MatchIntegral(lastStage, 0));
                                list.add(new MatchIntegral("", 1));
                            } else if (!TextUtils.isEmpty(item.getStageName())) {
                                String stageName = item.getStageName() + "-" + item.getGroupName();
                                if (!lastStage.equals(stageName)) {
                                    lastStage = stageName;
                                    list.add(new MatchIntegral(lastStage, 0));
                                    list.add(new MatchIntegral("", 1));
                                }
                            }
                            list.add(item);
                        }
                    } else {
                        // For the other sports, stageName collects the distinct stage labels in
                        // first-seen order.
                        List<String> stageName = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            if (TextUtils.isEmpty(items.get(i).getStageName())) {
                                items.get(i).setStageName("第一级别");
                            }
                            // Each item's stageName is rewritten in place: the default label if
                            // empty, then "-" plus the part stage name. An item with stage
                            // "Groups" and part "A" ends up as "Groups-A".
                            if (!TextUtils.isEmpty(items.get(i).getPartStageName())) {
                                items.get(i).setStageName(items.get(i).getStageName() + "-" + items.get(i).getPartStageName());
                            }
                            if (!stageName.contains(items.get(i).getStageName())) {
                                stageName.add(items.get(i).getStageName());
                            }
                        }
                        // Each stage gets a header (type 0) and a blank row (type 1), followed by
                        // every item whose rewritten stage name equals it, marked type 2. Items of
                        // one stage are gathered even when the server interleaves stages, at the
                        // cost of stages times items comparisons.
                        for (int i = 0; i < stageName.size(); i++) {
                            MatchIntegral stageNameM = new MatchIntegral();
                            stageNameM.setShowStageName(stageName.get(i));
                            stageNameM.setItemType(0);
                            list.add(stageNameM);
                            MatchIntegral blankItem = new MatchIntegral();
                            blankItem.setItemType(1);
                            list.add(blankItem);
                            for (int j = 0; j < items.size(); j++) {
                                if (items.get(j).getStageName().equals(stageName.get(i))) {
                                    items.get(j).setItemType(2);
                                    list.add(items.get(j));
                                }
                            }
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMatchListResult::setData, (OnError) errorInfo ->
                        getMatchListResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    // 级别
    public void getStage(int sportType, String tournamentId) {
        // Sends the sport type as game together with the tournament id; the stage list is posted
        // unchanged.
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/stat/tournament/stage")))
                .add("game", sportType)
                .add("tournamentId", tournamentId)
                .asParser(new ListTypeToken<MatchIntegralStage>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMatchListStageResult::setData, (OnError) errorInfo ->
                        getMatchListStageResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    // 晋级
    public void getPromote(int sportType, int sSportType, String stageId, String partId) {
        // The parsed object is posted as is, except that its pvpList is replaced when both the
        // line list and the promotion list are non-empty.
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/stat/tournament/stage/promote")))
                .add("game", sportType)
                .add("stageId", sSportType)
                .add("tournamentId", stageId)
                .add("partId", partId)
                .asParser(new ItemTypeToken<MatchIntegralData>() {
                })
                .map(matchDataList -> {
                    // Each line entry is read as [from, [to, ...]], with the numbers arriving as
                    // Double, which the casts below require. Only the first target number is used,
                    // and entries with fewer than two parts are skipped.
                    List<List<Object>> list = matchDataList.getPvpLineList();
                    // The cast needs the parsed pvpList to be an ArrayList at runtime; the clone
                    // below relies on that too.
                    ArrayList<MatchIntegralPromotion> pvpList = (ArrayList<MatchIntegralPromotion>) matchDataList.getPvpList();
                    if (list != null && !list.isEmpty() && pvpList != null && !pvpList.isEmpty()) {
                        List<MatchIntegralPromotion> newList = new ArrayList<>();
                        for (List<Object> subList : list) {
                            if (subList.size() <= 1) {
                                continue;
                            }
                            int from = ((Double) subList.get(0)).intValue();
                            List<Object> targetList = (ArrayList<Object>) subList.get(1);
                            int to = ((Double) targetList.get(0)).intValue();
                            // Every promotion whose num equals either end of the line is flagged
                            // and collected, in pvpList order within each line. An entry on two
                            // lines is added twice. With lines [1,[5]] and [2,[6]] and nums 1 to
                            // 6, newList is 1, 5, 2, 6.
                            for (MatchIntegralPromotion pvpListBean : pvpList) {
                                if (pvpListBean.getNum() == from || pvpListBean.getNum() == to) {
                                    pvpListBean.setHasLine(true);
                                    newList.add(pvpListBean);
                                }
                            }
                        }
                        List<MatchIntegralPromotion> finalList = new ArrayList<>(newList);
                        //获取差集
                        List<MatchIntegralPromotion> diffList = (ArrayList<MatchIntegralPromotion>) pvpList.clone();
                        // removeAll matches by equals, leaving the unlinked entries in pvpList
                        // order.
                        diffList.removeAll(newList);
                        for (MatchIntegralPromotion item : new ArrayList<>(diffList)) {
                            // Leftover entries with both team ids 0 are dropped. In the example, 3
                            // and 4 follow 1, 5, 2, 6 only if they have a team.
                            if (item.getHomeTeamId() == 0 && item.getAwayTeamId() == 0) {
                                continue;
                            }
                            finalList.add(item);
                        }
                        matchDataList.setPvpList(finalList);
                    }
                    return matchDataList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMatchListPromotionResult::setData, (OnError) errorInfo ->
                        getMatchListPromotionResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }
}
