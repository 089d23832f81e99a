/*
 * Fetches Dota match-detail data from six score API endpoints and publishes each result, or its
 * error code and message, to a matching LiveDataWrap field. Each public method builds a request
 * with getRxHttp, adds its query parameters, optionally reshapes the parsed list in a ListMapper,
 * and hands the subscription to onScopeStart from MatchDetailVM. Three methods rework the
 * response: lineups and player stats are split into a host block and an away block by comparing
 * team ids with hostId, each block led by a header row, and position data is padded to five
 * entries. The methods share no state besides their own result field, so they can be called in any
 * order.
 */
package com.galvarel.app.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.dota.DotaBanPick;
import com.galvarel.app.match.model.dota.DotaOutsPlayer;
import com.galvarel.app.match.model.dota.DotaOutsRes;
import com.galvarel.app.match.model.dota.DotaOutsStatisticRes;
import com.galvarel.app.match.model.dota.DotaPlayerRes;
import com.galvarel.app.match.model.dota.EconomicXp;
import com.galvarel.app.match.model.lol.DotaBattle;
import com.galvarel.app.match.model.lol.DotaBattleRes;
import com.galvarel.app.match.vm.MatchDetailVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.CsItemType;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.NumberUtils;
import unnamed.OnError;
import unnamed.StringUtil;
import unnamed.UrlUtils;

public class DotaDetailVM extends MatchDetailVM {

    /**
     * Filled by getBattleInfo with up to two blocks, host first: a header row followed by that
     * side's lineup rows.
     */
    public LiveDataWrap<List<DotaBattle>> getBattleInfoResult = new LiveDataWrap<>();
    /**
     * Filled by getPlayerInfo with one entry per position 1 to 5, or an empty list when the
     * response list is null.
     */
    public LiveDataWrap<List<DotaPlayerRes>> getPlayerInfoResult = new LiveDataWrap<>();

    /**
     * Ban/pick rows for one battle, published as parsed with no reshaping.
     */
    public LiveDataWrap<List<DotaBanPick>> getBanPickResult = new LiveDataWrap<>();
    /**
     * Filled by getOutsPlayer with header-plus-players blocks, the host block first, where each
     * header carries its team's summed kills, deaths, assists and gold.
     */
    public LiveDataWrap<List<DotaOutsPlayer>> getOutsPlayerResult = new LiveDataWrap<>();
    /**
     * Single statistics object rather than a list, since getOutsStatistic parses with asResponse.
     */
    public LiveDataWrap<DotaOutsStatisticRes> getOutsStatisticResult = new LiveDataWrap<>();
    /**
     * Economic and experience rows for one battle, published as parsed.
     */
    public LiveDataWrap<List<EconomicXp>> getEconomicXpResult = new LiveDataWrap<>();

    public DotaDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests the ban/pick list for a battle within a match; work is subscribed on
     * BackgroundSchedulers.io() and results are observed on MainThreadScheduler.mainThread(), so
     * the LiveDataWrap is set on the main-thread scheduler.
     */
    public void getBanPick(String battleId, String matchId) {
        UrlUtils url = UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/moba/match/team/banpick"));
        onScopeStart(getRxHttp(url)
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaBanPick.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(data -> {
                    getBanPickResult.setData(data);
                }, (OnError) error -> getBanPickResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * hostId is not sent to the server; it is used only to decide which response entry is the host
     * side.
     */
    public void getBattleInfo(String battleId, String matchId,String hostId) {
        UrlUtils url = UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/moba/match/lineup"));
        onScopeStart(getRxHttp(url)
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaBattleRes.class)
                .map(new ListMapper<List<DotaBattleRes>, List<DotaBattle>>() {

                    @Override
                    public List<DotaBattle> apply(List<DotaBattleRes> src) {
                        List<DotaBattle> battleList = new ArrayList<>();
                        if (src != null && !src.isEmpty()) {
                            DotaBattleRes hostResult = null;
                            DotaBattleRes awayResult = null;
                            // Any entry whose team id does not equal hostId is treated as the away
                            // side, so with more than two entries the last one on each side wins;
                            // e.g. entries for teams A and B with hostId A give host A and away B.
                            for (DotaBattleRes battleRes : src) {
                                if (StringUtil.equals(battleRes.getTeamId(),hostId)) {
                                    hostResult = battleRes;
                                } else {
                                    awayResult = battleRes;
                                }
                            }

                            // A missing side becomes an empty result object so the lineup getters
                            // below can be called without a null check on the side itself.
                            if (hostResult == null){
                                hostResult = new DotaBattleRes();
                            }
                            if (awayResult == null){
                                awayResult = new DotaBattleRes();
                            }

                            List<DotaBattle> hostBattles = hostResult.getMobaMatchLineupVO();
                            // The header row is added only when the side has at least one lineup
                            // row, so a side with a null or empty lineup contributes nothing to
                            // the list.
                            if (hostBattles != null && !hostBattles.isEmpty()) {
                                DotaBattle host = new DotaBattle();
                                // Only the host header is flagged; the away header below keeps the
                                // default flag, which is what distinguishes the two headers.
                                host.setHostFlag(true);
                                host.setItemType(CsItemType.HEADER);
                                battleList.add(host);
                                // The color index is the row's position within its own side and is
                                // written onto the response objects in place; three host rows get
                                // 0, 1, 2 and two away rows restart at 0, 1.
                                for (int i = 0, size = hostBattles.size(); i < size; i++) {
                                    hostBattles.get(i).setItemColorIndex(i);
                                }
                                battleList.addAll(hostBattles);
                            }

                            List<DotaBattle> awayBattles = awayResult.getMobaMatchLineupVO();
                            if (awayBattles != null && !awayBattles.isEmpty()) {
                                DotaBattle away = new DotaBattle();
                                away.setItemType(CsItemType.HEADER);
                                battleList.add(away);
                                for (int i = 0, size = awayBattles.size(); i < size; i++) {
                                    awayBattles.get(i).setItemColorIndex(i);
                                }
                                battleList.addAll(awayBattles);
                            }
                        }
                        // Empty when the response list is null or empty, or when neither side has
                        // lineup rows.
                        return battleList;
                    }
                })
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(data -> {
                    getBattleInfoResult.setData(data);
                }, (OnError) error -> getBattleInfoResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    /**
     * Only battleId is sent; the list is published without mapping.
     */
    public void getEconomicXp(String battleId) {
        UrlUtils url = UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/moba/match/economic/xp"));
        onScopeStart(getRxHttp(url)
                .add("battleId", battleId)
                .asResponseList(EconomicXp.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(data -> {
                    getEconomicXpResult.setData(data);
                }, (OnError) error -> getEconomicXpResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * Builds the scoreboard list: host header, host players, away header, away players, with the
     * headers holding team totals computed here rather than read from the response.
     */
    public void getOutsPlayer(String battleId, String matchId,String hostId) {
        UrlUtils url = UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/moba/match/players"));
        onScopeStart(getRxHttp(url)
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaOutsRes.class)
                .map(new ListMapper<List<DotaOutsRes>, List<DotaOutsPlayer>>() {

                    @Override
                    public List<DotaOutsPlayer> apply(List<DotaOutsRes> src) {
                        List<DotaOutsPlayer> list = new ArrayList<>();
                        if (src != null && !src.isEmpty()) {

                            DotaOutsRes hostResult = null;
                            DotaOutsRes awayResult = null;
                            // Same split rule as getBattleInfo: a team id equal to hostId is host,
                            // any other entry overwrites the away side.
                            for (DotaOutsRes statRes : src) {
                                if (StringUtil.equals(statRes.getTeamId(),hostId)) {
                                    hostResult = statRes;
                                } else {
                                    awayResult = statRes;
                                }
                            }

                            // Unlike getBattleInfo, a missing side is skipped instead of replaced,
                            // so no header is produced for it.
                            if (hostResult != null) {
                                List<DotaOutsPlayer> hostList = hostResult.getMobaBattlePlayers();
                                if (hostList != null && !hostList.isEmpty()) {
                                    // Totals are summed from the string stats after
                                    // NumberUtils.toInt; e.g. kills of "3", "5" and "2" give a
                                    // header kill value of "10".
                                    int allKills = 0;//总击杀数
                                    int allDeaths = 0;//总死亡数
                                    int allAssists = 0;//总助攻数
                                    int totalGold = 0;
                                    for (DotaOutsPlayer outsPlayer : hostList) {
                                        int killVal = NumberUtils.toInt(outsPlayer.getStatKill());
                                        allKills += killVal;

                                        int deathVal = NumberUtils.toInt(outsPlayer.getStatDeath());
                                        allDeaths += deathVal;

                                        int assistsVal = NumberUtils.toInt(outsPlayer.getStatAssists());
                                        allAssists += assistsVal;

                                        int statGold = NumberUtils.toInt(outsPlayer.getStatGold());
                                        totalGold += statGold;

                                        // Each host player is flagged and given the team camp so a
                                        // row can be drawn without looking up its parent team.
                                        outsPlayer.setHostFlag(true);
                                        outsPlayer.setCamp(hostResult.getCamp());
                                    }

                                    // The header is built after the loop so it can carry the
                                    // finished sums, stored as strings to match the player fields.
                                    DotaOutsPlayer hostHeader = new DotaOutsPlayer();
                                    hostHeader.setItemType(CsItemType.HEADER);
                                    hostHeader.setHostFlag(true);
                                    hostHeader.setStatKill(String.valueOf(allKills));
                                    hostHeader.setStatDeath(String.valueOf(allDeaths));
                                    hostHeader.setStatAssists(String.valueOf(allAssists));
                                    hostHeader.setStatGold(String.valueOf(totalGold));
                                    // Win state and camp are copied from the team result, since
                                    // the header has no team object of its own.
                                    hostHeader.setWin(hostResult.isWin());
                                    hostHeader.setCamp(hostResult.getCamp());
                                    list.add(hostHeader);
                                    list.addAll(hostList);
                                }
                            }


                            // Mirrors the host block but never sets the host flag, on either the
                            // header or the players.
                            if (awayResult != null) {
                                List<DotaOutsPlayer> awayList = awayResult.getMobaBattlePlayers();
                                if (awayList != null && !awayList.isEmpty()) {
                                    int allKillsAway = 0;
                                    int allDeathAway = 0;
                                    int allAssistsAway = 0;
                                    int totalGoldAway = 0;
                                    for (DotaOutsPlayer outsPlayer : awayList) {

                                        int killVal = NumberUtils.toInt(outsPlayer.getStatKill());
                                        allKillsAway += killVal;

                                        int deathVal = NumberUtils.toInt(outsPlayer.getStatDeath());
                                        allDeathAway += deathVal;

                                        int assistsVal = NumberUtils.toInt(outsPlayer.getStatAssists());
                                        allAssistsAway += assistsVal;

                                        int goldVal = NumberUtils.toInt(outsPlayer.getStatGold());
                                        totalGoldAway += goldVal;

                                        // Away players receive only the camp; their host flag is
                                        // left at its default.
                                        outsPlayer.setCamp(awayResult.getCamp());
                                    }

                                    DotaOutsPlayer awayHeader = new DotaOutsPlayer();
                                    awayHeader.setItemType(CsItemType.HEADER);
                                    awayHeader.setStatKill(String.valueOf(allKillsAway));
                                    awayHeader.setStatDeath(String.valueOf(allDeathAway));
                                    awayHeader.setStatAssists(String.valueOf(allAssistsAway));
                                    awayHeader.setStatGold(String.valueOf(totalGoldAway));
                                    awayHeader.setWin(awayResult.isWin());
                                    awayHeader.setCamp(awayResult.getCamp());
                                    // The header goes in before its players so each block reads
                                    // header first.
                                    list.add(awayHeader);
                                    list.addAll(awayList);
                                }
                            }
                        }
                        // Empty when the response list is null or empty, or when both sides are
                        // absent or have no players.
                        return list;
                    }
                })
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(data -> {
                    getOutsPlayerResult.setData(data);
                }, (OnError) error -> getOutsPlayerResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * Sends both team ids to the server and parses a single object with asResponse rather than a
     * list.
     */
    public void getOutsStatistic(String battleId, String hostId, String awayId) {
        UrlUtils url = UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/moba/match/team/statistics"));
        onScopeStart(getRxHttp(url)
                .add("battleId", battleId)
                .add("hostId", hostId)
                .add("awayId", awayId)
                .asResponse(DotaOutsStatisticRes.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(data -> {
                    getOutsStatisticResult.setData(data);
                }, (OnError) error -> getOutsStatisticResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }


    /**
     * Works per match rather than per battle, so no battleId is sent; the path uses a dota segment
     * where the other endpoints use moba.
     */
    public void getPlayerInfo(String matchId, String hostId, String awayId) {
        UrlUtils url = UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v1/dota/match/team/players"));
        onScopeStart(getRxHttp(url)
                .add("matchId", matchId)
                .add("hostId", hostId)
                .add("awayId", awayId)
                .asResponseList(DotaPlayerRes.class)
                .map(new ListMapper<List<DotaPlayerRes>, List<DotaPlayerRes>>() {

                    @Override
                    public List<DotaPlayerRes> apply(List<DotaPlayerRes> src) {
                        // A null response gives an empty list, not five placeholders, so callers
                        // must handle both sizes.
                        if (src == null) {
                            return new ArrayList<>();
                        }
                        List<DotaPlayerRes> list = new ArrayList<>();
                        // one entry per position 1..5, empty placeholder where missing
                        for (int i = 1; i <= 5; i++) {
                            boolean isExist = false;
                            // Only the first entry with a given position is kept and entries
                            // outside 1 to 5 are dropped; positions 1, 3, 3, 7 yield entry 1, a
                            // placeholder for 2, the first 3, and placeholders for 4 and 5.
                            for (DotaPlayerRes res : src) {
                                if (res.getPosition() == i) {
                                    isExist = true;
                                    list.add(res);
                                    break;
                                }
                            }

                            if (!isExist) {
                                // The placeholder keeps its position and an empty players list so
                                // consumers can iterate it like a real entry.
                                DotaPlayerRes res = new DotaPlayerRes();
                                res.setPosition(i);
                                res.setPlayers(new ArrayList<>());
                                list.add(res);
                            }
                        }
                        return list;

                    }
                })
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(data -> getPlayerInfoResult.setData(data),
                        (OnError) error -> getPlayerInfoResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }
}
