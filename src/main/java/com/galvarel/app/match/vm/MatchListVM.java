/*
 * Fetches esports match data from the score API and turns it into display-ready lists that it
 * publishes through two LiveDataWrap fields: one for match rows and one for league filters. Each
 * request method builds a call with getRxHttp, maps the response into a list on a background
 * scheduler, and delivers the result or error on the main thread, all registered through
 * onScopeStart. Followed matches and date-based match lists both write to getMatchListResult.
 * League selections read from DateFilterStore decide which filters start selected and which league
 * ids are sent with a match query. A static date formatter, guarded by synchronized blocks, builds
 * the per-day header rows.
 */
package com.galvarel.app.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.MatchFilter;
import com.galvarel.app.match.model.MatchRes;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.match.model.MatchStatusCode;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.OnError;
import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.DateFilterStore;
import unnamed.DateUtil;
import unnamed.DateUtils;
import unnamed.ListMapper;
import unnamed.ListUtils;
import unnamed.MainThreadScheduler;
import unnamed.UrlUtils;

public class MatchListVM extends BaseViewModel {
    /**
     * Shared by every instance and by the background mapping threads; SimpleDateFormat is not
     * thread-safe, so each use below locks on this object.
     */
    static SimpleDateFormat formatMonthDayDefault = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Receives rows from both getCollectionList and getMatchList, so observers see whichever of
     * those requests last delivered data or an error.
     */
    public LiveDataWrap<List<MatchItem>> getMatchListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchFilter>> getMatchFilterListResult = new LiveDataWrap<>();


    public MatchListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests the followed matches for a game and flattens them into going, then upcoming, then
     * finished order. There is no status filtering, no header rows and no time-string formatting
     * here. needToast only affects how the error is reported.
     */
    public void getCollectionList(final int game, final boolean needToast) {
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.buildUrl("/dqiu-esport-score/data/api/v1/match/follows")))
                .add("game", game)
                .asClass(MatchRes.class)
                .map(new ListMapper<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) {
                        List<MatchItem> data = new ArrayList<>();
                        // A null body yields an empty list instead of an error, so observers
                        // receive setData with no rows.
                        if (null == matchRes) return data;
                        List<MatchItem> going = matchRes.getGoing();
                        List<MatchItem> uncoming = matchRes.getUncoming();
                        List<MatchItem> finish = matchRes.getFinish();
                        if (null != going) {
                            for (MatchItem matchItem : going) {
                                matchItem.setItemType(0);
                            }
                            data.addAll(going);
                        }
                        if (null != uncoming) {
                            for (MatchItem matchItem : uncoming) {
                                matchItem.setItemType(0);
                            }
                            data.addAll(uncoming);
                        }
                        if (null != finish) {
                            for (MatchItem matchItem : finish) {
                                // Finished matches get item type 1, while going and upcoming
                                // matches share type 0.
                                matchItem.setItemType(1);
                            }
                            data.addAll(finish);
                        }
                        return data;
                    }
                }).subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(r -> {
                    getMatchListResult.setData(r);
                }, (OnError) error -> {
                    Logan.i2("getMatchList", error);
                    // needToast is forwarded so the caller decides whether this failure is shown
                    // to the user.
                    getMatchListResult.setError(error.getErrorCode(), error.getErrorMsg(), needToast);
                }));
    }

    /**
     * Loads the league filter list for a game and date, drops unusable entries, and marks which
     * leagues start selected before publishing to getMatchFilterListResult.
     */
    public void getMatchFilterList(final int game, final String date) {
        onScopeStart(getRxHttp(UrlUtils.post(ApiPath.buildUrl("/dqiu-esport-score/data/api/v1/tournament/list")))
                .add("date", date)
                .add("game", game)
                .asList(MatchFilter.class)
                .map(new ListMapper<List<MatchFilter>, List<MatchFilter>>() {
                    @Override
                    public List<MatchFilter> apply(List<MatchFilter> matchFilters) {
                        if (null == matchFilters) return new ArrayList<>();
                        // Without stored selection every valid league is selected
                        final String[] selectedArray = DateFilterStore.getInstance().getSelectedLeagueIds(game, date);
                        if (selectedArray == null || selectedArray.length == 0) {
                            // Walking from the end lets remove(i) run without shifting entries
                            // that have not been visited yet.
                            for (int i = matchFilters.size() - 1; i >= 0; i--) {
                                MatchFilter matchFilter = matchFilters.get(i);
                                // An entry with no id or no name is removed in both branches, so
                                // every published filter has a league id and a name.
                                if (null == matchFilter || TextUtils.isEmpty(matchFilter.getLeagueId()) ||
                                        TextUtils.isEmpty(matchFilter.getLeagueName())) {
                                    matchFilters.remove(i);
                                    continue;
                                }
                                matchFilter.setSelected(true);
                            }
                        } else {
                            // With stored ids, only matching leagues are marked selected; the
                            // others keep whatever selected value they arrived with.
                            for (int i = matchFilters.size() - 1; i >= 0; i--) {
                                MatchFilter matchFilter = matchFilters.get(i);
                                if (null == matchFilter || TextUtils.isEmpty(matchFilter.getLeagueId()) ||
                                        TextUtils.isEmpty(matchFilter.getLeagueName())) {
                                    matchFilters.remove(i);
                                    continue;
                                }
                                // A stored id that appears twice just sets selected again, and
                                // empty stored ids never match anything.
                                for (String leagueId : selectedArray) {
                                    if (!TextUtils.isEmpty(leagueId) && leagueId.equals(matchFilter.getLeagueId())) {
                                        matchFilter.setSelected(true);
                                    }
                                }
                            }
                        }
                        return matchFilters;
                    }
                }).subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(r -> {
                    Logan.i2("getMatchFilterList", r);
                    getMatchFilterListResult.setData(r);
                }, (OnError) error -> {
                    Logan.i2("getMatchFilterList", error);
                    getMatchFilterListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }

    public void getMatchList(final int game, final String date) {
        String[] leagueIds = new String[1];
        leagueIds[0] = date;
        getMatchList(DateUtils.formatCurrentTime("yyyy-MM-dd"), game, 0, false, leagueIds, "/dqiu-esport-score/data/api/v1/matches");
    }

    /**
     * A tournamentId of -1 means the stored selected league ids for this game and date are used
     * with the matches endpoint. Any other value is sent as the single league id to the world-cup
     * endpoint. For example, tournamentId 42 sends leagueId ["42"] together with isAll=1.
     */
    public void getMatchList(final String date, final int game, final int status, final boolean needToast, final int tournamentId) {
        String path = "/dqiu-esport-score/data/api/v1/matches";
        String[] leagueIds;
        if (tournamentId == -1) {
            leagueIds = DateFilterStore.getInstance().getSelectedLeagueIds(game, date);
        } else {
            leagueIds = new String[1];
            leagueIds[0] = String.valueOf(tournamentId);
            path = "/dqiu-esport-score/data/api/v1/worldCupmatches";
        }
        getMatchList(date, game, status, needToast, leagueIds, path);
    }

    /**
     * Shared request path for match lists. It sends date, game, status and optional league ids,
     * then builds rows whose content depends on status. Status 0 gives going matches, upcoming
     * matches with day headers, and finished matches after a header. Status 1 gives upcoming only,
     * 2 going only and 3 finished only. Any other value produces an empty list.
     */
    public void getMatchList(final String date, final int game, final int status, final boolean needToast, final String[] _leagueIds, String path) {
        String[] leagueIds = _leagueIds;
        UrlUtils rxHttp = getRxHttp(UrlUtils.post(ApiPath.buildUrl(path)));
        // A null or empty array leaves the leagueId parameter out of the request entirely.
        if (null != leagueIds && leagueIds.length > 0) {
                rxHttp.add("leagueId", leagueIds);
        }
        // The isAll flag is tied to the endpoint string, so it is added only when the caller
        // passed exactly this path.
        if ("/dqiu-esport-score/data/api/v1/worldCupmatches".equals(path)) {
            rxHttp.add("isAll", 1);
        }
        onScopeStart(rxHttp
                .add("date", date)
                .add("game", game)
                .add("status", status)
                .asClass(MatchRes.class)
                .map(new ListMapper<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) {
                        List<MatchItem> data = new ArrayList<>();
                        if (null == matchRes) return data;
                        List<MatchItem> going = matchRes.getGoing();
                        List<MatchItem> uncoming = matchRes.getUncoming();
                        List<MatchItem> finish = matchRes.getFinish();
                        // Item types are set even when the group is not added for the current
                        // status, because the loops run before the status checks.
                        if (null != going && !going.isEmpty()) {
                            for (MatchItem matchItem : going) {
                                matchItem.setItemType(0);
                            }
                            if (status == 0 || status == 2) {
                                data.addAll(going);
                            }
                        }
                        if (null != uncoming && !uncoming.isEmpty()) {
                            for (MatchItem matchItem : uncoming) {
                                matchItem.setItemType(0);
                            }
                            if (status == 1) data.addAll(uncoming);
                            // Only the combined view (status 0) inserts date header rows between
                            // upcoming matches.
                            if (status == 0)
                                data.addAll(checkNeedAddEsportTime(uncoming));
                        }
                        if (null != finish && !finish.isEmpty()) {
                            for (MatchItem matchItem : finish) {
                                matchItem.setItemType(1);
                            }
                            if (status == 3) data.addAll(finish);
                            if (status == 0) {
                                // The finished header (type 2, labelled as finished) is added only
                                // when earlier rows exist. If status 0 returns only finished
                                // matches, they appear with no header above them.
                                if (!ListUtils.isEmpty(data)) {
                                    MatchItem headerMatchItem = new MatchItem();
                                    headerMatchItem.setItemType(2);
                                    headerMatchItem.setMatchTimeStr("已结束");
                                    data.add(headerMatchItem);
                                }
                                data.addAll(finish);
                            }
                        }

                        // This pass covers every row in data, including header rows. A positive
                        // match time replaces matchTimeStr with an HH:mm clock time.
                        for (MatchItem matchItem : data) {
                            if (0 < matchItem.getMatchTime()) {
                                matchItem.setMatchTimeStr(DateUtils.formatTime(matchItem.getMatchTime(), "HH:mm"));
                            }
                            // Only rows whose status equals the live code get a status string.
                            // Round codes one to five map to round labels, and other codes leave
                            // the round part empty.
                            if (matchItem.getStatus() == MatchStatus.MATCHING.code) {
                                final MatchStatusCode matchStatusCode = MatchStatusCode.typeOfValue(matchItem.getStatusCode());
                                String matchProcess = "";
                                switch (matchStatusCode) {
                                    case FIRST_ROUND:
                                        matchProcess = "第一局";
                                        break;
                                    case SECOND_ROUND:
                                        matchProcess = "第二局";
                                        break;
                                    case THIRD_ROUND:
                                        matchProcess = "第三局";
                                        break;
                                    case FORTH_ROUND:
                                        matchProcess = "第四局";
                                        break;
                                    case FIFTH_ROUND:
                                        matchProcess = "第五局";
                                        break;
                                }
                                String matchStatusStr = "";
                                if (!TextUtils.isEmpty(matchProcess)) {
                                    matchStatusStr = matchStatusStr.concat(matchProcess).concat(" ");
                                }
                                // Whole minutes are appended with an apostrophe. For example, a
                                // timePlayed of 150 gives "2'", and values under 60 add nothing,
                                // so a live row can end up with an empty status string.
                                if (matchItem.getTimePlayed() >= 60) {
                                    String temp = String.valueOf(matchItem.getTimePlayed() / 60).concat("'");
                                    matchStatusStr = matchStatusStr.concat(temp);
                                }
                                matchItem.setMatchStatusStr(matchStatusStr);
                            }
                        }
                        return data;
                    }
                }).subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(r -> {
                    Logan.i2("getMatchList", r);
                    getMatchListResult.setData(r);
                }, (OnError) error -> {
                    Logan.i2("getMatchList", error);
                    getMatchListResult.setError(error.getErrorCode(), error.getErrorMsg(), needToast);
                }));
    }

    // Inserts a date header item before the first match of each new day
    private List<MatchItem> checkNeedAddEsportTime(List<MatchItem> matchList) {
        // Headers use item type 2 and hold the formatted date followed by DateUtil's time label.
        // Each match is added right after any header it triggers, so relative order is preserved.
        List<MatchItem> items = new ArrayList<>();
        String lastDate = null;
        String currentDate;
        for (MatchItem matchItem : matchList) {
            // Locks on the shared formatter because this runs on the background scheduler,
            // possibly alongside other instances.
            synchronized (formatMonthDayDefault) {
                currentDate = formatMonthDayDefault.format(matchItem.getMatchTime());
            }
            if (checkDifferentDate(lastDate, currentDate)) {
                String matchTime = DateUtil.getTimeLabel(matchItem.getMatchTime());
                MatchItem item = new MatchItem();
                item.setItemType(2);
                item.setMatchTimeStr(currentDate + "    " + matchTime);
                items.add(item);
                lastDate = currentDate;
            }
            items.add(matchItem);
        }

        return items;
    }

    /**
     * Decides whether a header is needed before a match on currDate. For the first match (lastDate
     * null), the answer is true only when its day is not today: a first match today gets no
     * header, while a first match tomorrow gets one. After that, it is true whenever the day
     * changes. currDate must not be null.
     */
    static boolean checkDifferentDate(String lastDate, String currDate) {
        String today;
        synchronized (formatMonthDayDefault) {
            today = formatMonthDayDefault.format(System.currentTimeMillis());
        }
        if (null == lastDate) {
            if (!currDate.equals(today)) return true;
        } else if (!lastDate.equals(currDate)) return true;
        return false;
    }
}
