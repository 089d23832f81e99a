/*
 * Loads the data for a KOG match detail page and publishes it to the UI through two LiveDataWrap
 * fields. getData fetches head-to-head and recent battle history for the host and away teams. It
 * flattens that history into one list in which each non-empty block is a HEADER item followed by
 * its match rows. getLeagueByType fetches a tournament schedule for one of four game types, sorts
 * it by stage, group and part-stage, and gives each row a title, a group-start flag, a highlight
 * flag and a background colour. Both chains map on the io scheduler, are handed to onScopeStart,
 * and deliver data or an error code and message on the main thread.
 */
package com.galvarel.app.match.vm.kog;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.kog.KogData;
import com.galvarel.app.match.model.kog.KogDataRes;
import com.galvarel.app.match.model.kog.KogLeague;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.CsItemType;
import unnamed.DateUtils;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.OnError;
import unnamed.NumberFormatUtils2;
import unnamed.UrlUtils;

public class KogDetailVM extends BaseViewModel {

    /**
     * Receives the flattened history list from getData, or an error code and message when the
     * request fails.
     */
    public LiveDataWrap<List<KogData>> getDataResult = new LiveDataWrap<>();
    /**
     * Receives the sorted and annotated schedule rows from getLeagueByType, or an error code and
     * message.
     */
    public LiveDataWrap<List<KogLeague>> getLeagueResult = new LiveDataWrap<>();

    public KogDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns at once for a null matchInfo; otherwise the same matchInfo is read again inside the
     * mapper for the header team names and logos.
     */
    public void getData(MatchInfo matchInfo) {
        if (matchInfo == null) return;
        onScopeStart(getRxHttp(UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/kog/both/team/battle")))
                .add("hostId", matchInfo.getHostId())
                .add("awayId", matchInfo.getAwayId())
                .asClass(KogDataRes.class)
                .map(new ListMapper<KogDataRes, List<KogData>>() {
                    @Override
                    public List<KogData> apply(KogDataRes kogDataRes) {
                        List<KogData> kogDataList = new ArrayList<>();
                        // A null body gives an empty list rather than an error, so observers get
                        // setData with no items.
                        if (kogDataRes == null) return kogDataList;
                        KogDataRes.History hostAway = kogDataRes.getHostAwayHis();
                        KogDataRes.History host = kogDataRes.getHostHis();
                        KogDataRes.History away = kogDataRes.getAwayHis();
                        //历史交手记录
                        boolean hasHostAwayHis = hostAway != null && hostAway.getHisData() != null && !hostAway.getHisData().isEmpty();
                        // The head-to-head block uses the host team's name and logo on its header,
                        // along with the win, loss, average and rate figures of that history, and
                        // then all of its rows in server order.
                        if (hasHostAwayHis) {
                            KogData kogData = new KogData();
                            kogData.setItemType(CsItemType.HEADER);
                            kogData.setTitle("历史交手记录");
                            kogData.setTitleTeamName(matchInfo.getHostName());
                            kogData.setTitleTeamLogo(matchInfo.getHostLogo());
                            kogData.setWinCount(hostAway.getWinCount());
                            kogData.setLoseCount(hostAway.getLoseCount());
                            kogData.setAvgCount(hostAway.getAvgCount());
                            kogData.setWinRate(hostAway.getWinRate());
                            kogData.setHostFlag(true);
                            kogDataList.add(kogData);
                            kogDataList.addAll(hostAway.getHisData());
                        }
                        //主队比赛记录
                        boolean hasHostHis = host != null && host.getHisData() != null && !host.getHisData().isEmpty();
                        // hasHostHis is kept in a variable because the away block below uses it to
                        // decide whether its header gets the title.
                        if (hasHostHis) {
                            KogData kogData = new KogData();
                            kogData.setItemType(CsItemType.HEADER);
                            kogData.setTitle("近期比赛记录");
                            kogData.setTitleTeamName(matchInfo.getHostName());
                            kogData.setTitleTeamLogo(matchInfo.getHostLogo());
                            kogData.setWinCount(host.getWinCount());
                            kogData.setLoseCount(host.getLoseCount());
                            kogData.setAvgCount(host.getAvgCount());
                            kogData.setWinRate(host.getWinRate());
                            kogData.setHostFlag(true);
                            kogDataList.add(kogData);
                            kogDataList.addAll(host.getHisData());
                        }
                        //客队比赛记录
                        if (away != null && away.getHisData() != null && !away.getHisData().isEmpty()) {
                            KogData kogData = new KogData();
                            kogData.setItemType(CsItemType.HEADER);
                            //主队没有近期比赛记录时，由客队的比赛记录显示标题
                            if (!hasHostHis) {
                                kogData.setTitle("近期比赛记录");
                            }
                            kogData.setTitleTeamName(matchInfo.getAwayName());
                            kogData.setTitleTeamLogo(matchInfo.getAwayLogo());
                            kogData.setWinCount(away.getWinCount());
                            kogData.setLoseCount(away.getLoseCount());
                            kogData.setAvgCount(away.getAvgCount());
                            kogData.setWinRate(away.getWinRate());
                            // hostFlag false marks this as the away team's header, while the other
                            // two headers set it true.
                            kogData.setHostFlag(false);
                            kogDataList.add(kogData);
                            kogDataList.addAll(away.getHisData());
                        }

                        // Dates are rewritten after the whole list is built, so header items pass
                        // through this loop too. The isEmpty check skips any item whose time is
                        // null or empty, and every other time is passed through
                        // DateUtils.formatDate with the yyyy-MM-dd pattern.
                        for (KogData data : kogDataList) {
                            String time = data.getMatchTime();
                            if (!TextUtils.isEmpty(time)) {
                                data.setMatchTime(DateUtils.formatDate(time, "yyyy-MM-dd"));
                            }
                        }
                        return kogDataList;
                    }
                }).subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(kogData -> {
                    getDataResult.setData(kogData);
                }, (OnError) error -> getDataResult.setError(error.getCode(), error.getMsg())));

    }

    /**
     * leagueType must not be null, because equals is called on it directly. The four checks are
     * separate ifs, but the constants differ, so at most one of them assigns url.
     */
    public void getLeagueByType(MatchInfo matchInfo, String leagueType) {
        if (matchInfo == null) return;
        String url = "";
        if (leagueType.equals("ES_League_Type_Dota2")) {
            url = ApiPath.getPath("/dqiu-esport-score/data/api/v1/dota/tournament/schedule");
        }
        if (leagueType.equals("ES_League_Type_Lol")) {
            url = ApiPath.getPath("/dqiu-esport-score/data/api/v1/lol/tournament/schedule");
        }
        if (leagueType.equals("ES_League_Type_CsGo")) {
            url = ApiPath.getPath("/dqiu-esport-score/data/api/v1/csgo/tournament/schedule");
        }
        if (leagueType.equals("ES_League_Type_Kog")) {
            url = ApiPath.getPath("/dqiu-esport-score/data/api/v1/kog/tournament/schedule");
        }
        onScopeStart(getRxHttp(UrlUtils.getUrl(url))
                .add("tournamentId", matchInfo.getLeagueId())
                .asList(KogLeague.class)
                .map(new ListMapper<List<KogLeague>, List<KogLeague>>() {
                    @Override
                    public List<KogLeague> apply(List<KogLeague> kogLeagues) {
                        // A null body becomes an empty list. Otherwise the received list is sorted
                        // and annotated in place and returned as the same instance.
                        if (kogLeagues == null) return new ArrayList<>();

                        // Orders rows by stageId, then groupId, then partStageId. The first level
                        // where isEqual reports a difference decides the order through compareIds,
                        // and a pair with a null item compares as equal.
                        Collections.sort(kogLeagues, new Comparator<KogLeague>() {
                            @Override
                            public int compare(KogLeague o1, KogLeague o2) {
                                if (o1 == null || o2 == null) return 0;
                                String stageId1 = o1.getStageId();
                                String stageId2 = o2.getStageId();
                                String groupId1 = o1.getGroupId();
                                String groupId2 = o2.getGroupId();
                                String partStageId1 = o1.getPartStageId();
                                String partStageId2 = o2.getPartStageId();

                                if (!NumberFormatUtils2.isEqual(stageId1, stageId2)) {
                                    return compareIds(stageId1, stageId2);
                                } else if (!NumberFormatUtils2.isEqual(groupId1, groupId2)) {
                                    return compareIds(groupId1, groupId2);
                                } else {
                                    return compareIds(partStageId1, partStageId2);
                                }
                            }
                        });

                        // Holds the index of the first row of the current group, so the row
                        // colours alternate relative to it and every group starts on the same
                        // colour.
                        int groupIdxNoTitle = 0;
                        for (int i = 0; i < kogLeagues.size(); i++) {
                            KogLeague item = kogLeagues.get(i);
                            String stageName = item.getStageName();
                            String groupName = item.getGroupName();
                            String partStageName = item.getPartStageName();
                            List<String> titleParts = new ArrayList<>();
                            if (!TextUtils.isEmpty(stageName)) {
                                titleParts.add(stageName);
                            }
                            if (!TextUtils.isEmpty(groupName)) {
                                titleParts.add(groupName);
                            }
                            if (!TextUtils.isEmpty(partStageName)) {
                                titleParts.add(partStageName);
                            }
                            // Joins the non-empty names with "-": stage "A", an empty group and
                            // part stage "C" give "A-C", and three empty names give an empty
                            // title.
                            item.setTitle(TextUtils.join("-", titleParts));

                            boolean sameGroup;
                            // Only the first row of each run of equal stage, group and part-stage
                            // ids shows the title, and the sort above is what puts equal ids next
                            // to each other.
                            if (i == 0) {
                                item.setShowTitle(true);
                                groupIdxNoTitle = 0;
                            } else {
                                KogLeague pre = kogLeagues.get(i - 1);
                                sameGroup = NumberFormatUtils2.isEqual(item.getStageId(), pre.getStageId())
                                        && NumberFormatUtils2.isEqual(item.getGroupId(), pre.getGroupId())
                                        && NumberFormatUtils2.isEqual(item.getPartStageId(), pre.getPartStageId());
                                item.setShowTitle(!sameGroup);
                                if (!sameGroup) {
                                    groupIdxNoTitle = i;
                                }
                            }
                            //设置选中
                            if (NumberFormatUtils2.isEqual(item.getTeamId(), matchInfo.getHostId())
                                    || NumberFormatUtils2.isEqual(item.getTeamId(), matchInfo.getAwayId())
                            ) {
                                // Highlights rows whose teamId matches either team of this match.
                                // The flag is only ever set to true here and never cleared.
                                item.setShowSelect(true);
                            }
                            //0xFFF6F7F9 0xFFFFFFFF 交替背景色
                            item.setItemColor(((i - groupIdxNoTitle) % 2) == 0 ? 0xFFF6F7F9 : 0xFFFFFFFF);
                        }
                        return kogLeagues;
                    }
                })
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(kogLeagues -> {
                    getLeagueResult.setData(kogLeagues);
                }, (OnError) error -> getLeagueResult.setError(error.getCode(), error.getMsg())));
    }

    /**
     * Orders ids while tolerating nulls: a null id sorts before any non-null one, two nulls are
     * equal, and non-null ids compare as plain strings, character by character.
     */
    private static int compareIds(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
