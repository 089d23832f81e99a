/*
 * Loads three kinds of tournament ranking lists (players, heroes and maps) and publishes each into
 * its own LiveDataWrap field. The player and hero loaders pick an endpoint from the game code, and
 * the map loader uses one fixed endpoint. Every request sends its id as the "id" query parameter,
 * is parsed directly into a typed list with no further mapping, runs on the IO scheduler and is
 * delivered on the main thread. Errors pass code and message through without a toast flag.
 */
package com.galvarel.app.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.HeroRankingBean;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.CompetitionPlayerRankingBean;
import com.galvarel.app.match.model.MapRankingBean;

import java.util.List;

import unnamed.OnError;
import unnamed.ApiPath;
import unnamed.IoScheduler;
import unnamed.ListTypeToken;
import unnamed.MainThreadScheduler;
import unnamed.UrlUtils;

public class RankingVM extends BaseViewModel {
    /**
     * Holds the map rankings filled by getMapRankingList.
     */
    public LiveDataWrap<List<MapRankingBean>> getMpaRankingDataListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<HeroRankingBean>> getHeroRankingListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<CompetitionPlayerRankingBean>> getPlayerRankingResult = new LiveDataWrap<>();

    public RankingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The path defaults to the kog endpoint, so any game code other than DOTA, CS or LOL requests
     * kog player rankings.
     */
    public void getCompetitionRankingList(final long tid, int game) {
        String path = "/dqiu-esport-score/data/api/v1/kog/tournament/player/rank";
        if (game == MatchEnum.DOTA.code) {
            path = "/dqiu-esport-score/data/api/v1/dota/tournament/player/rank";
        } else if (game == MatchEnum.CS.code) {
            path = "/dqiu-esport-score/data/api/v1/csgo/tournament/player/rank";
        } else if (game == MatchEnum.LOL.code) {
            path = "/dqiu-esport-score/data/api/v1/lol/tournament/player/rank";
        }
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.buildUrl(path)))
                .add("id", tid)
                .asType(new ListTypeToken<CompetitionPlayerRankingBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(r -> {
                    getPlayerRankingResult.setData(r);
                }, (OnError) error -> {
                    getPlayerRankingResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    /**
     * Only DOTA and LOL have their own hero endpoints here; every other game code, CS included,
     * falls back to the kog hero path.
     */
    public void getHeroRankingList(final long tid, int game) {
        String path = "/dqiu-esport-score/data/api/v1/kog/tournament/hero/rank";
        if (game == MatchEnum.DOTA.code) {
            path = "/dqiu-esport-score/data/api/v1/dota/tournament/hero/rank";
        } else if (game == MatchEnum.LOL.code) {
            path = "/dqiu-esport-score/data/api/v1/lol/tournament/hero/rank";
        }
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.buildUrl(path)))
                .add("id", tid)
                .asType(new ListTypeToken<HeroRankingBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(r -> {
                    getHeroRankingListResult.setData(r);
                }, (OnError) error -> {
                    getHeroRankingListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }


    /**
     * Always calls the csgo map endpoint, whatever game is being viewed, and sends leagueId as the
     * "id" parameter.
     */
    public void getMapRankingList(long leagueId) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.buildUrl("/dqiu-esport-score/data/api/v1/csgo/tournament/map/rank")))
                .add("id", leagueId)
                .asType(new ListTypeToken<MapRankingBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(r -> {
                    getMpaRankingDataListResult.setData(r);
                }, (OnError) error -> {
                    getMpaRankingDataListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }
}
