/*
 * Loads two head-to-head data sets for a match screen: one team's match record, and the past
 * battles between the two teams. Each server response is turned into a flat list of display rows
 * and published through a LiveDataWrap. Every request is built from MatchInfo, and its map step
 * adds a title row, formats dates, alternates row background colors by night mode and sets the
 * per-row flags the list reads. Results and failures reach observers through the same
 * LiveDataWrap, so observers see either data or an error code and message on one channel. A null
 * MatchInfo makes either request a no-op, and nothing is posted.
 */
package com.galvarel.app.match.vm.dota;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.AchieveEnum;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.model.dota.DotaDataBattle;
import com.galvarel.app.match.model.dota.DotaDataBattleRes;
import com.galvarel.app.match.model.dota.DotaDataMatch;
import com.galvarel.app.match.model.dota.DotaDataMatchRes;
import com.galvarel.app.match.model.dota.TournamentNmVoListDTO;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.CsItemType;
import unnamed.CsResourceHelper;
import unnamed.DateUtils;
import unnamed.HistoryBattleErrorConsumer;
import unnamed.HistoryMatchErrorConsumer;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.NumberUtils;
import unnamed.StringUtil;
import unnamed.TimeFormatUtils;
import unnamed.UrlUtils;

/**
 * "战绩"和"历史对阵"
 *
 */
public class DotaDataHistoryVM extends BaseViewModel {

    /**
     * Holds the mapped record rows: a title row first, then the matches of every tournament in
     * response order. An empty list means there is no record or the match count is zero.
     */
    public LiveDataWrap<List<DotaDataMatch>> getHistoryMatchResult = new LiveDataWrap<>();
    /**
     * Holds the battle response after its total host battle list has been rebuilt with a title row
     * and with left and right sides oriented to the current host team.
     */
    public LiveDataWrap<DotaDataBattleRes> getHistoryBattleResult = new LiveDataWrap<>();

    public DotaDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    // 供历史战绩的错误回调调用
    public static void onHistoryMatchError(DotaDataHistoryVM vm, ApiException e) {
        // Static entry point that lets a caller holding only the VM reference route an
        // ApiException into the private handler, which posts it as an error.
        vm.handleHistoryMatchError(e);
    }

    // 供历史对阵的错误回调调用
    public static void onHistoryBattleError(DotaDataHistoryVM vm, ApiException e) {
        // Same bridge for battle errors; it ends in handleHistoryBattleError.
        vm.handleHistoryBattleError(e);
    }

    /**
     * 获取历史战绩
     */
    public void getHistoryMatch(final MatchInfo matchInfo, int matchType) {
        // The matchType argument is sent as the filter parameter; it is separate from
        // matchInfo.getMatchType(), which only selects the endpoint.
        if (matchInfo == null) {
            return;
        }
        String url = "/dqiu-esport-score/data/api/v1/moba/both/team/match/record";
        // CS matches use the csgo record path, and every other game type keeps the moba path.
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            url = "/dqiu-esport-score/data/api/v1/csgo/both/team/match/record";
        }
        // observeOn places the success and error handlers on the main thread, so LiveDataWrap is
        // only written from there.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.resolve(url)))
                .addParam("filter", matchType)
                .addParam("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataMatchRes.class)
                .map(new ListMapper<DotaDataMatchRes, List<DotaDataMatch>>() {
                    @Override
                    public List<DotaDataMatch> apply(DotaDataMatchRes matchRes) {
                        if (matchRes == null) {
                            return new ArrayList<>();
                        }
                        // A missing or "0" count, or no tournaments, yields an empty list with no
                        // title row, so the screen gets no header showing zero totals.
                        if (TextUtils.isEmpty(matchRes.getMatchCount()) || "0".equals(matchRes.getMatchCount())
                                || matchRes.getTournamentNmVoList() == null || matchRes.getTournamentNmVoList().isEmpty()) {
                            return new ArrayList<>();
                        }
                        List<DotaDataMatch> tempMatchList = new ArrayList<>();
                        // 添加头部
                        DotaDataMatch matchTitle = new DotaDataMatch();
                        // The title row carries the host team's logo and name plus the win, fail,
                        // draw and match totals. hostFlag marks it as the header that is looked up
                        // later for the league filter.
                        matchTitle.setItemType(CsItemType.TITLE);
                        matchTitle.setHostFlag(true);
                        if (matchInfo != null) {
                            matchTitle.setTitleTeamLogo(matchInfo.getHostLogo());
                            matchTitle.setTitleTeamName(matchInfo.getHostName());
                        }
                        matchTitle.setWinCount(matchRes.getWinCount());
                        matchTitle.setFailCount(matchRes.getFailCount());
                        matchTitle.setMatchCount(matchRes.getMatchCount());
                        matchTitle.setDrawCount(matchRes.getDrawCount());
                        tempMatchList.add(matchTitle);
                        // 数据列表
                        if (matchRes.getTournamentNmVoList() != null && !matchRes.getTournamentNmVoList().isEmpty()) {
                            List<DotaDataMatch> listTemp = new ArrayList<>();
                            // Flattens every tournament's matchList and stamps each match with its
                            // tournament id, name and logo, so each row keeps its league after the
                            // grouping is gone.
                            for (TournamentNmVoListDTO voListDTO : matchRes.getTournamentNmVoList()) {
                                List<DotaDataMatch> matchList = voListDTO.getMatchList();
                                if (matchList != null && !matchList.isEmpty()) {
                                    for (int i = 0; i < matchList.size(); i++) {
                                        DotaDataMatch item = matchList.get(i);
                                        item.setLeagueId(voListDTO.getId());
                                        item.setLeagueName(voListDTO.getName());
                                        item.setLeagueLogo(voListDTO.getLogoUrl());
                                        item.setMatchTimeStr(DateUtils.formatTime(item.getMatchTime(), "yyyy.MM.dd"));
                                        // The parity counter restarts for each tournament, so the
                                        // first match of every tournament gets the even-row color.
                                        // For example, a tournament with three matches colors its
                                        // rows even, odd, even. Night mode swaps in a different
                                        // color pair.
                                        if (i % 2 == 0) {
                                            item.setBgColor(0xffffffff);
                                            if (SkinManager.getInstance().isNightMode()) {
                                                item.setBgColor(0xff181920);
                                            }
                                        } else {
                                            item.setBgColor(0xfff8fafd);
                                            if (SkinManager.getInstance().isNightMode()) {
                                                item.setBgColor(0x0affffff);
                                            }
                                        }
                                        listTemp.add(item);
                                    }
                                }
                            }

                            // Second pass over the flattened list. A league header shows on the
                            // first row and wherever the league id differs from the previous
                            // row's; for example, ids A, A, B give true, false, true. An empty id
                            // always shows the header.
                            for (int i = 0; i < listTemp.size(); i++) {
                                DotaDataMatch item = listTemp.get(i);
                                if (i == 0) {
                                    item.setShowLeague(true);
                                } else {
                                    String id1 = listTemp.get(i - 1).getLeagueId();
                                    String id2 = listTemp.get(i).getLeagueId();
                                    item.setShowLeague(TextUtils.isEmpty(id2) || !id2.equals(id1));
                                }
                                // 计算主队胜负
                                int homeScore = NumberUtils.toInt(item.getHomeTeamScore());
                                int awayScore = NumberUtils.toInt(item.getAwayTeamScore());
                                if (homeScore > awayScore) {
                                    item.setHostWinFlag(1);
                                } else if (homeScore < awayScore) {
                                    item.setHostWinFlag(-1);
                                }
                            }
                            tempMatchList.addAll(listTemp);
                        }
                        // 是否显示筛选赛事
                        DotaDataMatch titleMatch = null;
                        boolean showFilterLeague = false;
                        // Scans the rows for the host title and for any match whose league equals
                        // the current match's league. The title row is first in the list, so it is
                        // captured before the loop can break on a matching match.
                        for (DotaDataMatch item : tempMatchList) {
                            if (matchInfo != null) {
                                if (item.isHostFlag() && item.getItemType() == CsItemType.TITLE) {
                                    titleMatch = item;
                                }
                                String leagueId1 = item.getLeagueId();
                                if (!TextUtils.isEmpty(leagueId1) && leagueId1.equals(matchInfo.getLeagueId())) {
                                    showFilterLeague = true;
                                    break;
                                }
                            }
                        }
                        // The header offers filtering by the current league only when at least one
                        // listed match belongs to that league.
                        if (titleMatch != null) {
                            titleMatch.setShowFilterLeague(showFilterLeague);
                        }
                        return tempMatchList;
                    }
                })
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::handleHistoryMatchSuccess, new HistoryMatchErrorConsumer(this)));
    }

    private void handleHistoryMatchSuccess(List<DotaDataMatch> data) throws Exception {
        // Runs on the main thread because of observeOn, then hands the list to observers.
        getHistoryMatchResult.setData(data);
    }

    private void handleHistoryMatchError(ApiException e) {
        getHistoryMatchResult.setError(e.getCode(), e.getMessage());
    }

    /**
     * 历史对阵
     */
    public void getHistoryBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // Battle history uses the moba path for every match type and sends only matchId.
        String url = "/dqiu-esport-score/data/api/v1/moba/both/team/battle/total";
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.resolve(url)))
                .addParam("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataBattleRes.class)
                .map(new ListMapper<DotaDataBattleRes, DotaDataBattleRes>() {
                    @Override
                    public DotaDataBattleRes apply(DotaDataBattleRes battleRes) {
                        if (battleRes == null) {
                            // A null body maps to a fresh response object on which this code sets
                            // no total host battle list.
                            return new DotaDataBattleRes();
                        }
                        List<DotaDataBattle> tempList = new ArrayList<>();
                        List<DotaDataBattle> hostBattleList = battleRes.getHostBattleList();
                        // The title row and battle rows are added only when the host battle list
                        // has entries; otherwise totalHostBattleList is set to an empty list.
                        if (hostBattleList != null && !hostBattleList.isEmpty()) {
                            // 标题头部
                            DotaDataBattle title = new DotaDataBattle();
                            title.setHostName(matchInfo.getHostName());
                            title.setHostLogo(matchInfo.getHostLogo());
                            title.setAwayName(matchInfo.getAwayName());
                            title.setAwayLogo(matchInfo.getAwayLogo());
                            title.setItemType(CsItemType.TITLE);
                            tempList.add(title);

                            for (int i = 0; i < hostBattleList.size(); i++) {
                                DotaDataBattle item = hostBattleList.get(i);
                                item.setMatchTimeStr(DateUtils.formatTime(item.getMatchTime(), "yyyy.MM.dd"));
                                item.setDurationStr(TimeFormatUtils.formatDuration(item.getTimePlayed()));

                                // Each achievement counts as earned only when its flag is exactly
                                // 1. CsResourceHelper maps the game type, achievement code and
                                // earned state to an id the row displays.
                                item.setFirstBloodId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_BLOOD.code, item.getIsFirstBlood() == 1));
                                item.setFiveKillId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIVE_KILL.code, item.getIsFiveKills() == 1));
                                item.setTenKillId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.TEN_KILL.code, item.getIsTenKills() == 1));
                                item.setFirstTowerId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_TOWER.code, item.getIsFirstTower() == 1));
                                item.setSmallDragonId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_SMALL_DRAGON.code, item.getIsFirstDragon() == 1));
                                item.setBigDragonId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_NASHOR.code, item.getIsFirstNashor() == 1));

                                // Battle rows start from the opposite color to record rows: index
                                // 0 gets the color that record rows use at odd indexes, in both
                                // day and night mode.
                                if (i % 2 == 0) {
                                    item.setBgColor(0xfff8fafd);
                                    if (SkinManager.getInstance().isNightMode()) {
                                        item.setBgColor(0x0affffff);
                                    }
                                } else {
                                    item.setBgColor(0xffffffff);
                                    if (SkinManager.getInstance().isNightMode()) {
                                        item.setBgColor(0xff181920);
                                    }
                                }

                                // When the battle's host team id matches the current match's host
                                // id, the sides stay as stored; otherwise they swap, so the
                                // current host team is always on the left. Example: current host
                                // X, battle stored with host Y and away X, so X's name, logo and
                                // score go left.
                                if (StringUtil.isSameText(item.getHostTeamId(), matchInfo.getHostId())) {
                                    item.setLeftName(item.getHostName());
                                    item.setLeftLogo(item.getHostLogo());
                                    item.setLeftScore(item.getHostScore());
                                    item.setRightName(item.getAwayName());
                                    item.setRightLogo(item.getAwayLogo());
                                    item.setRightScore(item.getAwayScore());
                                } else {
                                    item.setRightName(item.getHostName());
                                    item.setRightLogo(item.getHostLogo());
                                    item.setRightScore(item.getHostScore());
                                    item.setLeftName(item.getAwayName());
                                    item.setLeftLogo(item.getAwayLogo());
                                    item.setLeftScore(item.getAwayScore());
                                }
                            }
                            // Rows are changed in place and appended after the title, so the host
                            // battle list and the total list share the same row objects.
                            tempList.addAll(hostBattleList);
                        }
                        battleRes.setTotalHostBattleList(tempList);
                        return battleRes;
                    }
                })
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::handleHistoryBattleSuccess, new HistoryBattleErrorConsumer(this)));
    }

    private void handleHistoryBattleSuccess(DotaDataBattleRes result) throws Exception {
        // Logs the mapped result before posting it to observers.
        Logan.w2("getHistoryBattle", result);
        getHistoryBattleResult.setData(result);
    }

    private void handleHistoryBattleError(ApiException e) {
        Logan.w2("getHistoryBattle", e);
        // Logs the error under the same tag as a success, then posts its code and message.
        getHistoryBattleResult.setError(e.getCode(), e.getMessage());
    }

}
