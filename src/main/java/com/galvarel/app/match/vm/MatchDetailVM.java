/*
 * Loads a match's odds, its odds change log and its live anchor page, reshaping odds data on an IO
 * thread and posting each outcome to a LiveDataWrap field on the main thread. getMatchOdds takes
 * the grouped odds the caller already holds and flattens them with getNormalData. It flags each
 * new item as up, down or unchanged against the old item with the same id, then regroups the
 * result by battle id with getNewData. getMatchOddsLog instead gives each log entry a color value
 * for how its home and away values differ from the entry after it.
 */
package com.galvarel.app.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.Anchor;
import com.galvarel.app.match.model.MatchOddsItem;
import com.galvarel.app.match.model.MatchOddsLogData;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiHost;
import unnamed.ItemTypeToken;
import unnamed.NumberUtils;
import unnamed.OnError;
import unnamed.UrlUtils;

public class MatchDetailVM extends BaseViewModel {

    /**
     * One inner list per run of consecutive items sharing a battle id, as built by getNewData.
     */
    public LiveDataWrap<List<List<MatchOddsItem>>> matchOddsDataResult = new LiveDataWrap<>();

    public LiveDataWrap<PageResponse<Anchor>> getLiveListResult = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchOddsLogData>> matchOddsLogDataResult = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application app) {
        super(app);
    }

    public void getMatchOddsLog(String matchId, String companyId) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/match/odds/log")))
                .add("matchId", matchId)
                .add("companyId", companyId)
                .asResponseList(MatchOddsLogData.class)
                .map(data -> {
                    // An empty log is returned untouched, with no colors set.
                    if (data.isEmpty()) {
                        return data;
                    }
                    // -1 means no later entry has been read yet, so the entry at the last index
                    // gets no color. A value that itself parses to -1 also skips the comparison
                    // for the entry before it.
                    double lastHomeValue = -1;
                    double lastAwayValue = -1;
                    // Walks from the last index to the first, comparing each entry with the one at
                    // the next higher index. For home values [1.9, 1.8, 2.0]: index 2 gets no
                    // color; index 1 gets 0xFF43D06B because 2.0 > 1.8; index 0 gets 0xFFF04141
                    // because 1.8 < 1.9. Equal values leave the color unset.
                    for (int i = data.size() - 1; i >= 0; i--) {
                        MatchOddsLogData logData = data.get(i);
                        double nowHomeValue = NumberUtils.toDouble(logData.getHomeValue());
                        double nowAwayValue = NumberUtils.toDouble(logData.getAwayValue());
                        if (lastHomeValue != -1) {
                            if (lastHomeValue > nowHomeValue) {
                                logData.setHomeColorRes(0xFF43D06B);
                            } else if (lastHomeValue < nowHomeValue) {
                                logData.setHomeColorRes(0xFFF04141);
                            }
                        }
                        // Away values follow the same rule, independently of the home values.
                        if (lastAwayValue != -1) {
                            if (lastAwayValue > nowAwayValue) {
                                logData.setAwayColorRes(0xFF43D06B);
                            } else if (lastAwayValue < nowAwayValue) {
                                logData.setAwayColorRes(0xFFF04141);
                            }
                        }
                        lastHomeValue = nowHomeValue;
                        lastAwayValue = nowAwayValue;
                    }
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Results and errors are both logged under the same tag before being posted.
                    Logan.w2("getMatchOddsLog", t);
                    matchOddsLogDataResult.setData(t);
                }, (OnError) errorInfo -> {
                    Logan.w2("getMatchOddsLog", errorInfo);
                    matchOddsLogDataResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                }));
    }

    /**
     * oldData is the grouped list the caller currently shows and may be null or empty. It is only
     * read, and only later on the IO thread, so changes made to it before the response arrives
     * affect the comparison.
     */
    public void getMatchOdds(String matchId, List<List<MatchOddsItem>> oldData) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/match/odds")))
                .add("matchId", matchId)
                .asResponseList(MatchOddsItem.class)
                .map(newData -> {
                    // A null body yields an empty outer list rather than an error.
                    if (newData == null) {
                        return new ArrayList<List<MatchOddsItem>>();
                    }
                    List<MatchOddsItem> flatDataList = getNormalData(oldData);
                    // With nothing new, or nothing old to compare against, items are grouped as
                    // they came and keep whatever trend flags they were parsed with.
                    if (newData.isEmpty() || flatDataList == null || flatDataList.isEmpty()) {
                        return getNewData(newData);
                    }
                    // Each new item is compared with every flattened old item. New ids must be
                    // non-null because equals is called on them. If several old items share an id,
                    // the last one decides the flags.
                    for (MatchOddsItem item : newData) {
                        for (MatchOddsItem matchOddsItem : flatDataList) {
                            if (item.getId().equals(matchOddsItem.getId())) {
                                // Each of the four values gets its own flag: 1 when the new value
                                // is higher, -1 when lower, 0 when equal. For example, a home
                                // value moving from 1.85 to 1.90 sets the home flag to 1.
                                if (item.getHomeValue() > matchOddsItem.getHomeValue()) {
                                    item.setHomeTeamAOddsUp(1);
                                } else if (item.getHomeValue() < matchOddsItem.getHomeValue()) {
                                    item.setHomeTeamAOddsUp(-1);
                                } else {
                                    item.setHomeTeamAOddsUp(0);
                                }
                                if (item.getHomeValue0() > matchOddsItem.getHomeValue0()) {
                                    item.setHomeTeamAOddsUp0(1);
                                } else if (item.getHomeValue0() < matchOddsItem.getHomeValue0()) {
                                    item.setHomeTeamAOddsUp0(-1);
                                } else {
                                    item.setHomeTeamAOddsUp0(0);
                                }


                                if (item.getAwayValue() > matchOddsItem.getAwayValue()) {
                                    item.setAwayTeamAOddsUp(1);
                                } else if (item.getAwayValue() < matchOddsItem.getAwayValue()) {
                                    item.setAwayTeamAOddsUp(-1);
                                } else {
                                    item.setAwayTeamAOddsUp(0);
                                }

                                if (item.getAwayValue0() > matchOddsItem.getAwayValue0()) {
                                    item.setAwayTeamAOddsUp0(1);
                                } else if (item.getAwayValue0() < matchOddsItem.getAwayValue0()) {
                                    item.setAwayTeamAOddsUp0(-1);
                                } else {
                                    item.setAwayTeamAOddsUp0(0);
                                }
                            }
                        }
                    }
                    // New items with no matching old id keep their parsed flags. The result is
                    // regrouped by battle id in the order the server sent.
                    return getNewData(newData);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newData -> {
                    matchOddsDataResult.setData(newData);
                }, (OnError) errorInfo ->
                        matchOddsDataResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    /**
     * Splits a flat list into runs of consecutive equal battle ids, keeping order. Battle ids [3,
     * 3, 5, 3] give [[3, 3], [5], [3]], so a battle id that reappears later forms its own group.
     * Empty input gives an empty outer list.
     */
    public List<List<MatchOddsItem>> getNewData(List<MatchOddsItem> matchOddsItems) {
        List<List<MatchOddsItem>> item = new ArrayList<>();
        int oldType = -1;
        List<MatchOddsItem> list = null;
        for (int i = 0; i < matchOddsItems.size(); i++) {
            MatchOddsItem matchOdds = matchOddsItems.get(i);
            // -1 means no group is open yet; the first item opens one, and a battle id change
            // closes the current group.
            if (oldType == -1) {
                oldType = matchOdds.getBattleId();
                list = new ArrayList<>();
            } else if (oldType != matchOdds.getBattleId()) {
                item.add(list);
                oldType = matchOdds.getBattleId();
                list = new ArrayList<>();
            }
            list.add(matchOdds);
            // The final group is added only here, after its last item, because nothing runs after
            // the loop to close it.
            if (i == matchOddsItems.size() - 1 && !list.isEmpty()) {
                item.add(list);
            }
        }
        return item;
    }

    /**
     * Flattens grouped odds back into one list in group order, skipping null and empty groups.
     * Null or empty input gives an empty list, never null.
     */
    public List<MatchOddsItem> getNormalData(List<List<MatchOddsItem>> item) {
        List<MatchOddsItem> matchOddsItems = new ArrayList<>();
        if (item == null || item.size() == 0) {
            return matchOddsItems;
        }
        for (List<MatchOddsItem> items : item) {
            if (items == null || items.size() == 0) {
                continue;
            }
            matchOddsItems.addAll(items);
        }
        return matchOddsItems;
    }

    /**
     * The page is parsed with its element type, so its list holds anchors.
     */
    public void getLiveList(String matchId, int sportType) {
        // Results and errors are logged under the same tag before reaching getLiveListResult.
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/live-product/anonymous/app/match/live")))
                .add("matchId", matchId)
                .asParser(new ItemTypeToken<PageResponse<Anchor>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageResponse -> {
                    Logan.w2("getAnchorList", pageResponse);
                    getLiveListResult.setData(pageResponse);
                }, (OnError) errorInfo -> {
                    Logan.w2("getAnchorList", errorInfo);
                    getLiveListResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                }));
    }
}
