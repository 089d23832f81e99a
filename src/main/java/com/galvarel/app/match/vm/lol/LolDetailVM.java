/*
 * Loads the League of Legends player line-up for one match and publishes it through
 * getPlayerInfoResult. getPlayerInfo sends the match id and both team ids. On the io scheduler it
 * reshapes the response into five entries for positions 1 to 5, each holding at most two host and
 * two away players. It then delivers that list, or an error code and message, on the main thread.
 */
package com.galvarel.app.match.vm.lol;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.lol.LolPlayer;
import com.galvarel.app.match.model.lol.LolPlayerRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.OnError;
import unnamed.UrlUtils;

public class LolDetailVM extends BaseViewModel {

    /**
     * Receives the five position entries built by getPlayerInfo, or an error code and message.
     */
    public LiveDataWrap<List<LolPlayerRes>> getPlayerInfoResult = new LiveDataWrap<>();

    public LolDetailVM(@NonNull Application application) {
        super(application);
    }

    public void getPlayerInfo(String matchId, String hostId, String awayId) {
        onScopeStart(getRxHttp(UrlUtils.getUrl(ApiPath.getPath("/dqiu-esport-score/data/api/v2/lol/match/team/players")))
                .add("awayId", awayId)
                .add("matchId", matchId)
                .add("hostId", hostId)
                .asList(LolPlayerRes.class)
                .map(new ListMapper<List<LolPlayerRes>, List<LolPlayerRes>>() {
                    @Override
                    public List<LolPlayerRes> apply(List<LolPlayerRes> lolPlayerRes) {
                        // A null body gives an empty list, not five placeholders.
                        if (lolPlayerRes == null) return new ArrayList<>();
                        List<LolPlayerRes> out = new ArrayList<>();
                        // For each position from 1 to 5, the first response entry with that
                        // position is taken, later duplicates are ignored, and entries with any
                        // other position are dropped. A missing position gets a placeholder with
                        // empty home and away lists, so a non-null response always gives five
                        // entries in position order.
                        for (int i = 1; i <= 5; i++) {
                            boolean has = false;
                            for (LolPlayerRes res : lolPlayerRes) {
                                if (res.getPosition() == i) {
                                    out.add(res);
                                    has = true;
                                    break;
                                }
                            }
                            if (!has) {
                                LolPlayerRes playerRes = new LolPlayerRes();
                                playerRes.setPosition(i);
                                playerRes.setHome(new ArrayList<>());
                                playerRes.setAway(new ArrayList<>());
                                out.add(playerRes);
                            }
                        }
                        for (LolPlayerRes it : out) {
                            List<LolPlayer> one = it.getHome();
                            List<LolPlayer> two = it.getAway();
                            if (one != null && !one.isEmpty()) {
                                // Sorts home players by status in ascending order, breaks ties by
                                // ascending playerId, and then keeps the first two. For example,
                                // statuses 2, 1, 1 with ids 9, 7, 8 keep ids 7 and 8 in that
                                // order.
                                Collections.sort(one, new Comparator<LolPlayer>() {
                                    @Override
                                    public int compare(LolPlayer o1, LolPlayer o2) {
                                        if (o1.getStatus() < o2.getStatus()) {
                                            return -1;
                                        } else if (o1.getStatus() > o2.getStatus()) {
                                            return 1;
                                        } else {
                                            return Long.compare(o1.getPlayerId(), o2.getPlayerId());
                                        }
                                    }
                                });
                                if (one.size() > 2) {
                                   // Clearing the subList removes the tail from the backing list
                                   // itself, so the entry object keeps the shortened list.
                                   one.subList(2, one.size()).clear();
                                }
                            }
                            // The away side gets the same ordering and two-player cap, and a null
                            // or empty list is left as it is.
                            if (two != null && !two.isEmpty()) {
                                Collections.sort(two, new Comparator<LolPlayer>() {
                                    @Override
                                    public int compare(LolPlayer o1, LolPlayer o2) {
                                        if (o1.getStatus() < o2.getStatus()) {
                                            return -1;
                                        } else if (o1.getStatus() > o2.getStatus()) {
                                            return 1;
                                        } else {
                                            return Long.compare(o1.getPlayerId(), o2.getPlayerId());
                                        }
                                    }
                                });
                                if (two.size() > 2) {
                                    two.subList(2, two.size()).clear();
                                }
                            }
                        }
                        return out;
                    }
                })
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(playerInfoRes -> {
                    getPlayerInfoResult.setData(playerInfoRes);
                }, (OnError) error -> getPlayerInfoResult.setError(error.getCode(), error.getMsg())));
    }
}
