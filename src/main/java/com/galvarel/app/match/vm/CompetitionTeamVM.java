/*
 * Backs the team and player detail screens with eight independent requests, each writing into its
 * own LiveDataWrap via setData or, on failure, setError with code and message. Endpoints are
 * chosen per sport for team data and player info, and by finished state for recent matches. Two
 * requests reshape the response before publishing: player info is flattened into tournament/day
 * header rows followed by their records, and recent matches on the same day in the same tournament
 * are merged into one entry.
 */
package com.galvarel.app.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.CompetetionRecentMatchBean;
import com.galvarel.app.match.model.CompetetionTeamHonorStatisticsBean;
import com.galvarel.app.match.model.CompetetionTeamInfoBean;
import com.galvarel.app.match.model.CompetitionTeamMemberBean;
import com.galvarel.app.match.model.PlayerDetailInfoData;
import com.galvarel.app.match.model.PlayerDetailMatchBattleInfo;
import com.galvarel.app.match.model.PlayerDetailMatchRecord;
import com.galvarel.app.match.model.TeamtournamentBean;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiPath;
import unnamed.DateUtils;
import unnamed.ExpandableNode;
import unnamed.IoScheduler;
import unnamed.ItemTypeToken;
import unnamed.ListMapper;
import unnamed.ListTypeToken;
import unnamed.MainThreadScheduler;
import unnamed.OnError;
import unnamed.UrlUtils;
import unnamed.UserManager;

public class CompetitionTeamVM extends BaseViewModel {

    public LiveDataWrap<List<CompetitionTeamMemberBean>> getCompetitionMemberResult = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionDataBean> competetionTeamDataResult = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamtournamentBean>> getTeamTournamentDataResult = new LiveDataWrap<>();
    public LiveDataWrap<PlayerDetailInfoData> getPlayerInfoListResult = new LiveDataWrap<>();

    public LiveDataWrap<PageResponse<CompetetionRecentMatchBean>> competetionTeamRecentMatchDataResult = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> competetionteamInfoHonorDataResult = new LiveDataWrap<>();
    /**
     * Shares its element type with competetionteamInfoHonorDataResult; the separate field keeps
     * transfer records and honor pages from reaching the same observer.
     */
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> competetionteamMeberTransferRecordResult = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionTeamHonorStatisticsBean> competetionteamMeberHonorstaticsResult = new LiveDataWrap<>();

    public CompetitionTeamVM(@NonNull Application application) {
        super(application);
    }

    public void getCompetitionMemberList(long id, int sportId) {
        // Besides the team id and sport, this request sends the current user id from
        // UserManager.getUserId().
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl("/dqiu-esport-score/data/api/v1/game/tournament/team/data/list")))
                .add("id", id)
                .add("sportId", sportId)
                .add("userId", UserManager.getUserId())
                .asParser(new ListTypeToken<CompetitionTeamMemberBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(competitionMemberBeans ->
                        getCompetitionMemberResult.setData(competitionMemberBeans),
                        (OnError) error -> getCompetitionMemberResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    public void getCompetetionTeamData(int sportId, int seasonId, int seriesId, int type) {
        String url;
        // CS uses the v2 csgo path, KOG the v3 kog path, and every other sportId, including DOTA,
        // LOL and unknown values, uses the v2 moba path.
        if (sportId == MatchEnum.CS.code) {
            url = "/dqiu-esport-score/data/api/v2/csgo/match/team/info";
        } else if (sportId == MatchEnum.KOG.code) {
            url = "/dqiu-esport-score/data/api/v3/kog/match/team/info";
        } else {
            url = "/dqiu-esport-score/data/api/v2/moba/match/team/info";
        }
        // seasonId is sent under the teamId parameter. seriesId and type go through addIf with
        // conditions that are false at -1. For example, seriesId -1 with type 2 makes the
        // tournamentId condition false and the type condition true.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl(url)))
                .add("sportId", sportId)
                .add("teamId", seasonId)
                .addIf("tournamentId", seriesId, seriesId != -1)
                .addIf("type", type, type != -1)
                .asParser(new ItemTypeToken<CompetetionDataBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean -> competetionTeamDataResult.setData(bean),
                        (OnError) error -> competetionTeamDataResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * 队伍正在进行的赛事
     *
     * @param sportId  type
     * @param teamIds
     */
    public void getCompetetionTeamtournamentData(int sportId, String teamIds) {
        // The teamIds string is sent unchanged as a single teamId value.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl("/dqiu-esport-score/data/api/v1/team/tournament/info")))
                .add("sportId", sportId)
                .add("teamId", teamIds)
                .asParser(new ListTypeToken<TeamtournamentBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(competitionTeamTournamentBeans ->
                        getTeamTournamentDataResult.setData(competitionTeamTournamentBeans),
                        (OnError) error -> getTeamTournamentDataResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    /**
     * 选手详情信息
     *
     * @param sportId      type
     * @param playerId     player id
     * @param teamId       team id
     * @param tournamentId 赛事id
     */
    public void getPlayerDetailInfo(int sportId, String playerId, String teamId, String tournamentId, int type) {
        String url;
        if (sportId == MatchEnum.CS.code) {
            url = "/dqiu-esport-score/data/api/v2/csgo/match/player/info";
        } else {
            url = "/dqiu-esport-score/data/api/v2/moba/match/player/info";
        }
        // The builder is kept in a variable because exactly one of tournamentId or type is added
        // to it below.
        UrlUtils as = UrlUtils.get(ApiPath.getUrl(url))
                .add("playerId", playerId)
                .add("sportId", sportId)
                .add("teamId", teamId);

        // 赛事id不为空则传赛事id，否则传type
        if (!TextUtils.isEmpty(tournamentId)) {
            as.add("tournamentId", tournamentId);
        } else {
            // A null or empty tournamentId reaches this branch, so type is only sent when no
            // tournament is given.
            as.add("type", type);
        }

        onScopeStart(getRxHttp(as)
                .asParser(new ItemTypeToken<PlayerDetailInfoData>() {
                })
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    List<PlayerDetailMatchRecord> matchRecord = data.matchRecord;
                    // With no records there is nothing to group, and the data is passed on without
                    // any header rows.
                    if (matchRecord == null || matchRecord.isEmpty()) {
                        return data;
                    }
                    List<PlayerDetailMatchRecord> playerDetailMatchRecordList = new ArrayList<>();
                    // tourName and lastMtchTime hold the previous group; starting empty guarantees
                    // that the first record gets a header.
                    String tourName = "";
                    String lastMtchTime = "";
                    for (PlayerDetailMatchRecord item : matchRecord) {
                        // Reduces matchTime to its day, so records at different times on the same
                        // day fall into the same group.
                        String mtchTime = DateUtils.format(DateUtils.parse(item.matchTime), "yyyy-MM-dd");
                        // A header is added when the tournament name or the day changes. For
                        // records A(T, day D), B(T, D), C(T, day E), D2(U, E), the output is
                        // header T/D, A, B, header T/E, C, header U/E, D2. A record with an empty
                        // tournament name always gets its own header.
                        if (TextUtils.isEmpty(tourName) || !tourName.equals(item.tournamentName) || !lastMtchTime.equals(mtchTime)) {
                            tourName = item.tournamentName;
                            // 当前赛事不同 添加赛事与时间分隔符
                            playerDetailMatchRecordList.add(new PlayerDetailMatchRecord(item.matchTime, tourName, 0));
                            lastMtchTime = mtchTime;
                        }
                        List<PlayerDetailMatchBattleInfo> matchBattleInfo = item.matchBattleInfo;
                        if (null != matchBattleInfo) {
                            // 只展示6条数据，超出折叠
                            List<ExpandableNode> tempList = new ArrayList<>();
                            for (PlayerDetailMatchBattleInfo battleInfo : matchBattleInfo) {
                                // Each kept battle entry is stamped with its parent matchId and
                                // with sportId as matchType, so the entry carries what it needs
                                // when shown on its own.
                                battleInfo.matchId = item.matchId;
                                battleInfo.matchType = sportId;
                                tempList.add(battleInfo);
                                // The loop stops at six, so battle entries after the sixth are not
                                // placed in expandNode.
                                if (tempList.size() == 6) {
                                    break;
                                }
                            }
                            // Only records with non-null battle info get expandNode set here;
                            // others keep whatever expandNode they already had.
                            item.expandNode = tempList;
                        }
                        // Every record, with or without battle info, is marked collapsed before
                        // publishing.
                        item.setExpanded(false);
                        playerDetailMatchRecordList.add(item);
                    }
                    // Replaces the server list with the header-plus-record list; the four-record
                    // example above becomes seven rows.
                    data.matchRecord = playerDetailMatchRecordList;
                    return data;
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(detailInfoData -> {
                    // The result is logged before it is published; the error branch logs the same
                    // way.
                    Logan.i2("getPlayerInfoListResult", detailInfoData);
                    getPlayerInfoListResult.setData(detailInfoData);
                }, (OnError) error -> {
                    Logan.i2("getPlayerInfoListResult", error);
                    getPlayerInfoListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }


    /**
     * 队伍最近比赛数据
     *
     * @param sportId      type
     * @param teamId
     * @param page       页码
     * @param isFinished true：已结束数据，false：未开始、直播中
     */
    public void getCompetetionRecentMatch(int sportId, int teamId, int page, boolean isFinished) {
        String url;
        // isFinished true selects finished matches; false selects the upcoming path, which covers
        // not-started and live matches.
        if (isFinished) {
            url = "/dqiu-esport-score/data/api/v1/team/finish/match";
        } else {
            url = "/dqiu-esport-score/data/api/v1/team/uncoming/match";
        }
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl(url)))
                .add("teamId", teamId)
                .add("sportId", sportId)
                .add("sort", "desc")
                .add("limit", 10)
                .add("page", page)
                .asParser(new ItemTypeToken<PageResponse<CompetetionRecentMatchBean>>() {
                })
                .map(new ListMapper<PageResponse<CompetetionRecentMatchBean>, Object>() {
                    @Override
                    public PageResponse<CompetetionRecentMatchBean> apply(PageResponse<CompetetionRecentMatchBean> data) {

                        // A null page or an empty list is passed through untouched.
                        if (data == null || data.getList() == null || data.getList().size() == 0) {
                            return data;
                        }
                        List<CompetetionRecentMatchBean> temp = data.getList();
                        // 同一天同一赛事的比赛合并到一项
                        Map<String, CompetetionRecentMatchBean> map = new LinkedHashMap<>();
                        for (int j = 0; j < temp.size(); j++) {
                            CompetetionRecentMatchBean bean = temp.get(j);
                            // The key is the text of matchTime before the first space plus the
                            // tournament name. For example, "D 18:00" in tournament T gives key
                            // "DT". A matchTime with no space uses the whole string.
                            String key = bean.matchTime.split(" ")[0] + bean.tournamentName;
                            if (map.containsKey(key)) {
                                // A later match in a group contributes only its getMatchMainInfo
                                // to the group's first bean; its other fields are dropped.
                                map.get(key).addListItem(bean.getMatchMainInfo());
                            } else {
                                map.put(key, bean);
                            }
                        }
                        // The list is cleared and refilled in place, so the PageResponse's other
                        // fields stay as the server sent them.
                        data.getList().clear();
                        data.getList().addAll(map.values());
                        map.clear();
                        return data;
                    }
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean ->
                        competetionTeamRecentMatchDataResult.setData((PageResponse<CompetetionRecentMatchBean>) bean),
                        (OnError) error -> competetionTeamRecentMatchDataResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * 队伍荣誉信息
     *
     * @param sportId type
     * @param teamId  team id
     * @param page    页码
     * @param limit   一页多少条
     */
    public void getCompetetionteamInfoHonor(int sportId, int teamId, int page, int limit) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl("/dqiu-esport-score/data/api/v1/team/match/honor/info")))
                .add("teamId", teamId)
                .add("sportId", sportId)
                .add("sort", "desc")
                .add("limit", limit)
                .add("page", page)
                .asParser(new ItemTypeToken<PageResponse<CompetetionTeamInfoBean>>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(detailInfoData ->
                        competetionteamInfoHonorDataResult.setData(detailInfoData),
                        (OnError) error -> competetionteamInfoHonorDataResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * 队员转会记录
     *
     * @param sportId type
     * @param teamId  team id
     * @param page    页码
     * @param limit   一页多少条
     * @param type    身份
     */
    public void getCompetetionteamMemberTransferRecord(int sportId, int teamId, int type, int page, int limit) {
        // type is sent along with the paging and desc sort parameters, filtering the transfer
        // records by that value.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl("/dqiu-esport-score/data/api/v1/team/transfers/record")))
                .add("teamId", teamId)
                .add("sportId", sportId)
                .add("sort", "desc")
                .add("limit", limit)
                .add("type", type)
                .add("page", page)
                .asParser(new ItemTypeToken<PageResponse<CompetetionTeamInfoBean>>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(detailInfoData ->
                        competetionteamMeberTransferRecordResult.setData(detailInfoData),
                        (OnError) error -> competetionteamMeberTransferRecordResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    /**
     * 队伍荣誉统计信息
     *
     * @param sportId type
     * @param teamId  team id
     */
    public void getCompetetionteamHonorstatistics(int sportId, int teamId) {
        // No paging parameters are sent; the response is one statistics bean for the team and
        // sport.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl("/dqiu-esport-score/data/api/v1/team/match/honor/statistics")))
                .add("teamId", teamId)
                .add("sportId", sportId)
                .asParser(new ItemTypeToken<CompetetionTeamHonorStatisticsBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean ->
                        competetionteamMeberHonorstaticsResult.setData(bean),
                        (OnError) error -> competetionteamMeberHonorstaticsResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }
}
