/*
 * Requests tournament data lists, per-match data lists and a single game's data detail. Each body
 * is parsed with a type token on an IO scheduler and delivered on the main thread. Every call
 * hands its subscription to onScopeStart and reports through one public LiveDataWrap: setData on
 * success, or setError with the error code and message on failure. Only the match list is
 * reshaped: a date header goes before each run of matches on a new day.
 */
package com.galvarel.app.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.MatchDataItem;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.TournamentMatchListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiHost;
import unnamed.DateUtils;
import unnamed.ItemTypeToken;
import unnamed.ListTypeToken;
import unnamed.OnError;
import unnamed.UrlUtils;

public class MatchDataVM extends BaseViewModel {

    public LiveDataWrap<List<MatchDataItem>> getTournamentDataListResult = new LiveDataWrap<>();

    /**
     * Holds the match list with header entries placed among the matches, so it is longer than the
     * server list whenever there are matches.
     */
    public LiveDataWrap<List<TournamentMatchListBean>> getTournamentMatchDataListResult = new LiveDataWrap<>();

    public LiveDataWrap<MatchDataItem> getGameDataDetailResult = new LiveDataWrap<>();

    public MatchDataVM(@NonNull Application app) {
        super(app);
    }

    public void getTournamentDataList(int sportType, String tournamentId) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/game/tournament/data/list")))
                .add("sportId", sportType)
                .add("type", tournamentId)
                .asParser(new ListTypeToken<MatchDataItem>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTournamentDataListResult::setData, (OnError) errorInfo ->
                        getTournamentDataListResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    public void getMatchDataList(int sportType, String tournamentId, String deviceId) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/game/tournament/match/data/list")))
                .add("sportId", sportType)
                .add("id", tournamentId)
                .add("userId", deviceId)
                .asParser(new ListTypeToken<TournamentMatchListBean>() {
                })
                .map(items -> {
                    // In RxJava 2 a map that returns null fails the stream with a
                    // NullPointerException, so a null body ends in the error callback, not in
                    // setData.
                    if (items == null) {
                        return null;
                    }
                    List<TournamentMatchListBean> list = new ArrayList<>();
                    // Starts with no date, so the first match always opens a header.
                    String lastDate = "";
                    for (TournamentMatchListBean item : items) {
                        // Only month and day are compared, and only with the previous match. Two
                        // matches on one day and one on the next give header, match, match,
                        // header, match. A day that reappears after another day gets a second
                        // header.
                        String sameDate = DateUtils.format(DateUtils.parse(item.matchTime), "MM-dd");
                        if (!lastDate.equals(sameDate)) {
                            // The header is a new bean built from the day's first match time and
                            // stage name plus the value 1. The match itself is still added right
                            // after it.
                            list.add(new TournamentMatchListBean(item.matchTime, item.stageName, 1));
                            lastDate = sameDate;
                        }
                        list.add(item);
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTournamentMatchDataListResult::setData, (OnError) errorInfo ->
                        getTournamentMatchDataListResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    /**
     * Parsed with an ItemTypeToken, so one MatchDataItem arrives rather than a list.
     */
    public void getGameDataDetail(long matchId, int sportType) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiHost.url("/dqiu-esport-score/data/api/v1/game/tournament/data/info")))
                .add("id", matchId)
                .add("sportId", sportType)
                .asParser(new ItemTypeToken<MatchDataItem>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> getGameDataDetailResult.setData(t), (OnError) errorInfo ->
                        getGameDataDetailResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }
}
