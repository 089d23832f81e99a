/*
 * Fetches and shapes the data for a CS match detail view through four independent loaders, each
 * writing to its own LiveDataWrap: map picks, the event log, battle detail with per-team player
 * stats, and team players. Every request runs on the background scheduler and delivers on the main
 * thread, and ApiExceptions are stored as a code and message. getOuts1 is the only chained loader.
 * Its battle request is mapped and published first, and the player-stats request is subscribed
 * through flatMap only afterwards, so player data depends on the battle step's outcome.
 */
package com.galvarel.app.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.cs.CsLogData;
import com.galvarel.app.match.model.cs.CsMap;
import com.galvarel.app.match.model.cs.CsOutsHalf;
import com.galvarel.app.match.model.cs.CsOutsMatch;
import com.galvarel.app.match.model.cs.CsOutsPlayer;
import com.galvarel.app.match.model.cs.CsOutsPlayerRes;
import com.galvarel.app.match.model.cs.CsOutsRound;
import com.galvarel.app.match.model.cs.CsPlayerRes;
import com.galvarel.app.match.vm.MatchDetailVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.CsItemType;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.ObservableStream;
import unnamed.OnError;
import unnamed.StreamSource;
import unnamed.StringUtil;
import unnamed.UrlUtils;

public class CsMatchDetailVM extends MatchDetailVM {

    /**
     * Map list from getCsGoMapData, stored exactly as received.
     */
    public LiveDataWrap<List<CsMap>> csMapListResult = new LiveDataWrap<>();
    /**
     * Event log from getCsLogData, after entries of type 3 or 4 are dropped.
     */
    public LiveDataWrap<List<CsLogData>> csLogData = new LiveDataWrap<>();
    /**
     * Battle detail from getOuts1; it is posted from the background scheduler, not set on the main
     * thread.
     */
    public LiveDataWrap<CsOutsMatch> getOutsMatchResult = new LiveDataWrap<>();
    /**
     * Per-team player stats from getOuts1, filled only when the battle step goes on to the player
     * request.
     */
    public LiveDataWrap<List<CsOutsPlayerRes>> getOutsPlayerResult1 = new LiveDataWrap<>();
    public LiveDataWrap<CsPlayerRes> getPlayerResult = new LiveDataWrap<>();

    public CsMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The response list is passed straight to the holder with no mapping, so a null or empty body
     * is not replaced.
     */
    public void getCsGoMapData(String matchId) {
        onScopeStart(getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/match/map/bp"))).add("matchId", matchId)
                .asList(CsMap.class).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                d -> csMapListResult.setData(d),
                ((OnError) CsMatchDetailVM.this::onCsGoMapError)));
    }

    private void onCsGoMapError(ApiException e) {
        csMapListResult.setError(e.getCode(), e.getMsg());
    }

    public void getCsLogData(String matchId) {
        onScopeStart(getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/match/event"))).add("matchId", matchId)
                .asList(CsLogData.class).map(new ListMapper<List<CsLogData>, List<CsLogData>>() {
            @Override
            public List<CsLogData> apply(List<CsLogData> t) {
                // A null list becomes an empty list, so observers always receive a list.
                if (t == null) {
                    return new ArrayList<>();
                }

                // Walks from the end so removing index i never shifts an entry not yet visited.
                // Example: types [1, 3, 4, 2] end as [1, 2]. The list is changed in place and
                // returned.
                for (int i = t.size() - 1; i >= 0; i--) {
                    CsLogData csLogData = t.get(i);
                    if (csLogData.getTypeId() == 4 || csLogData.getTypeId() == 3) {
                        t.remove(i);
                    }
                }

                return t;
            }
        }).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                d -> csLogData.setData(d),
                ((OnError) CsMatchDetailVM.this::onCsLogError)));
    }

    private void onCsLogError(ApiException e) {
        csLogData.setError(e.getCode(), e.getMsg());
    }

    /**
     * Both requests use battleId. The player request is only built here; it is subscribed when the
     * flatMap below returns it.
     */
    public void getOuts1(String battleId, MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }

        ObservableStream<List<CsOutsPlayerRes>> playerRequest = getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/match/team/playsdata")))
                .add("battleId", battleId)
                .add("matchId", matchInfo.getMatchId())
                .asList(CsOutsPlayerRes.class)
                .map(new ListMapper<List<CsOutsPlayerRes>, List<CsOutsPlayerRes>>() {
                    @Override
                    public List<CsOutsPlayerRes> apply(List<CsOutsPlayerRes> csOutsPlayerRes) {
                        if (csOutsPlayerRes == null || matchInfo == null) {
                            return new ArrayList<>();
                        }

                        // Each team entry gets a display list made of a header followed by its
                        // players. Entries with no players are skipped and keep whatever totalList
                        // they already had.
                        for (CsOutsPlayerRes res : csOutsPlayerRes) {
                            List<CsOutsPlayer> totalList = new ArrayList<>();
                            List<CsOutsPlayer> players = res.getPlayers();

                            if (players == null || players.isEmpty()) {
                                continue;
                            }

                            // For the host team, the header and every player get hostFlag true.
                            // The away branch does the same without hostFlag. colorIndex is the
                            // player's position from 0, so the first five players get 0 to 4. A
                            // team id matching neither side gets an empty total list.
                            if (StringUtil.isEqual(res.getTeamId(), matchInfo.getHostId())) {
                                CsOutsPlayer header = new CsOutsPlayer();
                                header.setHostFlag(true);
                                header.setTitle(matchInfo.getHostName() + "队员数据");
                                header.setItemType(CsItemType.HEADER);

                                totalList.add(header);
                                for (int i = 0; i < players.size(); i++) {
                                    players.get(i).setHostFlag(true);
                                    players.get(i).setColorIndex(i);
                                }
                                totalList.addAll(players);
                            } else if (StringUtil.isEqual(res.getTeamId(), matchInfo.getAwayId())) {
                                CsOutsPlayer header = new CsOutsPlayer();
                                header.setTitle(matchInfo.getAwayName() + "队员数据");
                                header.setItemType(CsItemType.HEADER);

                                totalList.add(header);

                                for (int i = 0; i < players.size(); i++) {
                                    players.get(i).setColorIndex(i);
                                }

                                totalList.addAll(players);
                            }

                            res.setTotalList(totalList);
                        }

                        return csOutsPlayerRes;
                    }
                });

        onScopeStart(getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/match/battles"))).add("battleId", battleId)
                .asObject(CsOutsMatch.class).map(new ListMapper<CsOutsMatch, CsOutsMatch>() {
            @Override
            public CsOutsMatch apply(CsOutsMatch t) {
                // A null body becomes an empty CsOutsMatch, and a null half list is returned
                // untouched.
                if (t == null) {
                    return new CsOutsMatch();
                }

                if (t.getHalfList() == null) {
                    return t;
                }

                for (CsOutsHalf half : t.getHalfList()) {
                    if (half.getRounds() == null) {
                        continue;
                    }

                    // Halves 1 and 2 are capped at 15 rounds and half 3 at 6; any other half
                    // number is not capped. Example: half 1 with 17 rounds keeps the first 15.
                    // subList is a view backed by the original list.
                    if (half.getHalf() == 1 || half.getHalf() == 2) {
                        if (half.getRounds().size() > 15) {
                            half.setRounds(half.getRounds().subList(0, 15));
                        }
                    } else if (half.getHalf() == 3) {
                        if (half.getRounds().size() > 6) {
                            half.setRounds(half.getRounds().subList(0, 6));
                        }
                    }

                    // Each round copies its half's host and away camps, so rounds carry their own
                    // sides.
                    for (CsOutsRound round : half.getRounds()) {
                        round.setHostCamp(half.getHostCamp());
                        round.setAwayCamp(half.getAwayCamp());
                    }
                }
                return t;
            }
        }).onErrorReturnItem(new CsOutsMatch(true)).flatMap(new ListMapper<CsOutsMatch, StreamSource<List<CsOutsPlayerRes>>>() {

            @Override
            public StreamSource<List<CsOutsPlayerRes>> apply(CsOutsMatch csOutsMatch) {
                // Any error from the battle request or its mapper is replaced upstream by new
                // CsOutsMatch(true), so this step runs instead of the error callback. When
                // isFailed() holds and the away achievement list is null, code 200 is posted as an
                // error and the empty stream ends the chain without player data.
                if (csOutsMatch.isFailed() && csOutsMatch.getAwayAchieveList() == null) {
                    getOutsMatchResult.postError(200, "暂无数据");
                    return ObservableStream.empty();
                }
                // This step runs before observeOn, on the background scheduler, and uses the post
                // variants, while the main-thread callbacks use setData. The battle is published
                // before the player request starts.
                getOutsMatchResult.postData(csOutsMatch);
                return playerRequest;
            }
        }).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                d -> getOutsPlayerResult1.setData(d),
                ((OnError) CsMatchDetailVM.this::onOutsPlayerError)));
    }

    /**
     * Only player-request failures reach here, since battle-request errors were turned into the
     * fallback object.
     */
    private void onOutsPlayerError(ApiException e) {
        getOutsPlayerResult1.setError(e.getCode(), e.getMsg());
    }

    /**
     * The team player response is stored as received, with no mapping.
     */
    public void getPlayer(String matchId) {
        onScopeStart(getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/match/team/players"))).add("matchId", matchId)
                .asObject(CsPlayerRes.class).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                d -> getPlayerResult.setData(d),
                ((OnError) CsMatchDetailVM.this::onPlayerError)));
    }

    private void onPlayerError(ApiException e) {
        getPlayerResult.setError(e.getCode(), e.getMsg());
    }
}
