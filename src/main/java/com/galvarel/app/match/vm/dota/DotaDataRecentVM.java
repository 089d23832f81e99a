/*
 * Turns two network responses about a match's two teams into flat, display-ready row lists for a
 * data screen. Each public request method builds a URL, sends the match id and reshapes the reply
 * off the main thread. The reshaping inserts header rows, formats dates, durations and achievement
 * icons, assigns alternating row backgrounds and orients team columns. It then delivers the result
 * through one of two LiveDataWrap fields on the main thread. Failures land in the same fields
 * through the static error helpers, which take the view model explicitly.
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
import com.galvarel.app.match.model.dota.DotaRecentMatchRes;
import com.galvarel.app.match.model.dota.TournamentNmVoListDTO;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.BattleErrorConsumer;
import unnamed.CsItemType;
import unnamed.CsResourceHelper;
import unnamed.DateUtils;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.MatchErrorConsumer;
import unnamed.NumberUtils;
import unnamed.StringUtil;
import unnamed.TimeFormatUtils;
import unnamed.UrlUtils;

/**
 * View model for the head-to-head and recent-record sections, with each section published through
 * its own LiveDataWrap so observers can react to data and error states independently.
 */
public class DotaDataRecentVM extends BaseViewModel {
    public DotaDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds the reshaped head-to-head reply. It is filled by getRecentBattle on success, or with
     * an error code and message by onRecentBattleError.
     */
    public LiveDataWrap<DotaDataBattleRes> getRecentBattleResult = new LiveDataWrap<>();
    /**
     * Holds the flattened recent-record rows, host section first and away section second. It is
     * filled by getRecentMatch on success or by onRecentMatchError on failure.
     */
    public LiveDataWrap<List<DotaDataMatch>> getRecentMatchResult = new LiveDataWrap<>();

    //近期比赛请求失败的回调
    public static void onRecentMatchError(DotaDataRecentVM vm, ApiException error) {
        // Logs the failure, then forwards the error's code and message so observers of
        // getRecentMatchResult see a failed state instead of stale or missing data.
        Logan.w2("getRecentMatch", error);
        vm.getRecentMatchResult.setError(error.getErrorCode(), error.getErrorMsg());
    }

    //近期交锋请求失败的回调
    public static void onRecentBattleError(DotaDataRecentVM vm, ApiException error) {
        // Mirrors onRecentMatchError but targets getRecentBattleResult, so a failed head-to-head
        // request never touches the recent-record field.
        Logan.w2("getRecentBattle", error);
        vm.getRecentBattleResult.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Requests both teams' recent battles for the given match and builds one header-led list per
     * team. Later calls start a new request each time and do not cancel earlier ones themselves.
     */
    public void getRecentBattle(final MatchInfo matchInfo) {
        // A null match yields no request and no LiveData update, so observers keep whatever state
        // they had.
        if (matchInfo == null) {
            return;
        }
        // This one moba endpoint is used regardless of match type, unlike getRecentMatch, which
        // switches endpoints by game.
        UrlUtils url = UrlUtils.format(ApiPath.resolve("/dqiu-esport-score/data/api/v1/moba/both/team/recent/battle"));

        // The mapper below runs on the background scheduler, and the subscriber runs on the main
        // thread, so LiveDataWrap is only set from the main thread.
        onScopeStart(getRxHttp(url)
            .add("matchId", matchInfo.getMatchId())
            .asResponse(DotaDataBattleRes.class)
            .map(new ListMapper<DotaDataBattleRes, DotaDataBattleRes>() {
                @Override
                public DotaDataBattleRes apply(DotaDataBattleRes res) {
                    // An empty reply becomes a fresh DotaDataBattleRes whose total lists are never
                    // set. Observers must cope with those lists being unset in that case.
                    if (res == null) {
                        return new DotaDataBattleRes();
                    }

                    //主队
                    List<DotaDataBattle> totalHostBattleList = new ArrayList<>();
                    // The battle objects from the reply are changed in place and then reused as
                    // rows, so the same instances appear in both the raw and the total lists.
                    List<DotaDataBattle> hostBattleList = res.getHostBattleList();
                    // The header row is added only when there is at least one battle. An empty or
                    // null host list therefore yields an empty total list, not a lone header.
                    if (hostBattleList != null && !hostBattleList.isEmpty()) {
                        //主队的title
                        DotaDataBattle headerBattle = new DotaDataBattle();
                        // The host header carries both teams' names and logos taken from the
                        // current match, not from any battle in the reply.
                        headerBattle.setHostName(matchInfo.getHostName());
                        headerBattle.setHostLogo(matchInfo.getHostLogo());
                        headerBattle.setAwayName(matchInfo.getAwayName());
                        headerBattle.setAwayLogo(matchInfo.getAwayLogo());
                        // The item type set here is what lets the adapter tell this synthetic row
                        // apart from real battle rows, which keep whatever type the reply gave
                        // them.
                        headerBattle.setItemType(CsItemType.HEADER);
                        totalHostBattleList.add(headerBattle);

                        // Inside the loop, each achievement id comes from getAchieveId with the
                        // match type, the achievement code and a boolean. That boolean is true
                        // only when the reply flag equals exactly 1, and any other value counts as
                        // not achieved.
                        int size = hostBattleList.size();
                        for (int i = 0; i < size; i++) {
                            DotaDataBattle battle = hostBattleList.get(i);
                            //比赛时间
                            battle.setMatchTimeStr(DateUtils.format(battle.getMatchTime(), "yyyy.MM.dd"));
                            //比赛时长
                            battle.setDurationStr(TimeFormatUtils.formatDuration(battle.getTimePlayed()));
                            //一血
                            battle.setFirstBloodId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_BLOOD.code, battle.getIsFirstBlood() == 1));
                            //5黑
                            battle.setFiveKillId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIVE_KILL.code, battle.getIsFiveKills() == 1));
                            //10黑
                            battle.setTenKillId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.TEN_KILL.code, battle.getIsTenKills() == 1));
                            //一塔
                            battle.setFirstTowerId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_TOWER.code, battle.getIsFirstTower() == 1));
                            //小龙
                            battle.setSmallDragonId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_SMALL_DRAGON.code, battle.getIsFirstDragon() == 1));
                            //大龙
                            battle.setBigDragonId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_NASHOR.code, battle.getIsFirstNashor() == 1));
                            //背景色
                            if (i % 2 == 0) {
                                // Rows alternate by position in this list. Even indexes get one
                                // background and odd indexes another, and each has a separate
                                // value when the skin is in dark mode. For example, indexes 0, 1,
                                // 2 get even, odd, even.
                                battle.setBgColor(0xFFF8FAFD);
                                if (SkinManager.getInstance().isDarkMode()) {
                                    battle.setBgColor(0x0AFFFFFF);
                                }
                            } else {
                                battle.setBgColor(0xFFFFFFFF);
                                if (SkinManager.getInstance().isDarkMode()) {
                                    battle.setBgColor(0xFF181920);
                                }
                            }

                            // Orients columns so the current match's host team is on the left. For
                            // example, if the battle's host team id equals matchInfo's host id,
                            // the battle's host fields go left. Otherwise the team played as away
                            // in that battle, and its away fields go left.
                            if (StringUtil.isSameId(battle.getHostTeamId(), matchInfo.getHostId())) {
                                battle.setLeftName(battle.getHostName());
                                battle.setLeftLogo(battle.getHostLogo());
                                battle.setLeftScore(battle.getHostScore());

                                battle.setRightName(battle.getAwayName());
                                battle.setRightLogo(battle.getAwayLogo());
                                battle.setRightScore(battle.getAwayScore());
                            } else {
                                // Swapped branch: the battle's host team is the opponent here, so
                                // its name, logo and score go to the right.
                                battle.setRightName(battle.getHostName());
                                battle.setRightLogo(battle.getHostLogo());
                                battle.setRightScore(battle.getHostScore());

                                battle.setLeftName(battle.getAwayName());
                                battle.setLeftLogo(battle.getAwayLogo());
                                battle.setLeftScore(battle.getAwayScore());
                            }
                        }
                        // The header is added before the battles, so the header is always at index
                        // 0 of a non-empty total list.
                        totalHostBattleList.addAll(hostBattleList);
                    }
                    // The total list is set even when empty, so a non-null reply always carries
                    // non-null total lists.
                    res.setTotalHostBattleList(totalHostBattleList);


                    //客队
                    List<DotaDataBattle> totalAwayBattleList = new ArrayList<>();
                    // The away section repeats the host section's steps on the away battle list,
                    // but with its own header and the away team as the left-side reference.
                    List<DotaDataBattle> awayBattleList = res.getAwayBattleList();
                    if (awayBattleList != null && !awayBattleList.isEmpty()) {
                        //客队的title
                        DotaDataBattle headerBattle = new DotaDataBattle();
                        // The away header reuses the host name and logo fields to show the away
                        // team, and leaves the away name and logo unset. The row layout reads only
                        // the host fields for this header.
                        headerBattle.setHostLogo(matchInfo.getAwayLogo());
                        headerBattle.setHostName(matchInfo.getAwayName());
                        headerBattle.setItemType(CsItemType.HEADER);
                        totalAwayBattleList.add(headerBattle);

                        // Striping restarts at index 0 for this list, independent of how many host
                        // rows came before.
                        int size = awayBattleList.size();
                        for (int i = 0; i < size; i++) {
                            DotaDataBattle battle = awayBattleList.get(i);
                            //比赛时间
                            battle.setMatchTimeStr(DateUtils.format(battle.getMatchTime(), "yyyy.MM.dd"));
                            //比赛时长
                            battle.setDurationStr(TimeFormatUtils.formatDuration(battle.getTimePlayed()));
                            //一血
                            battle.setFirstBloodId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_BLOOD.code, battle.getIsFirstBlood() == 1));
                            //5黑
                            battle.setFiveKillId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIVE_KILL.code, battle.getIsFiveKills() == 1));
                            //10黑
                            battle.setTenKillId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.TEN_KILL.code, battle.getIsTenKills() == 1));
                            //一塔
                            battle.setFirstTowerId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_TOWER.code, battle.getIsFirstTower() == 1));
                            //小龙
                            battle.setSmallDragonId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_SMALL_DRAGON.code, battle.getIsFirstDragon() == 1));
                            //大龙
                            battle.setBigDragonId(CsResourceHelper.getAchieveId(matchInfo.getMatchType(), AchieveEnum.FIRST_NASHOR.code, battle.getIsFirstNashor() == 1));
                            // Same parity rule and values as the host loop, so both sections start
                            // with the same even-row background.
                            if (i % 2 == 0) {
                                battle.setBgColor(0xFFF8FAFD);
                                if (SkinManager.getInstance().isDarkMode()) {
                                    battle.setBgColor(0x0AFFFFFF);
                                }
                            } else {
                                battle.setBgColor(0xFFFFFFFF);
                                if (SkinManager.getInstance().isDarkMode()) {
                                    battle.setBgColor(0xFF181920);
                                }
                            }
                            // Here the reference team is the current match's away team. A battle
                            // whose host team id matches matchInfo's away id puts its host fields
                            // left. Otherwise its away fields go left.
                            if (StringUtil.isSameId(battle.getHostTeamId(), matchInfo.getAwayId())) {
                                battle.setLeftName(battle.getHostName());
                                battle.setLeftLogo(battle.getHostLogo());
                                battle.setLeftScore(battle.getHostScore());

                                battle.setRightName(battle.getAwayName());
                                battle.setRightLogo(battle.getAwayLogo());
                                battle.setRightScore(battle.getAwayScore());
                            } else {
                                battle.setRightName(battle.getHostName());
                                battle.setRightLogo(battle.getHostLogo());
                                battle.setRightScore(battle.getHostScore());

                                battle.setLeftName(battle.getAwayName());
                                battle.setLeftLogo(battle.getAwayLogo());
                                battle.setLeftScore(battle.getAwayScore());
                            }
                        }
                        // The header again precedes the battles, so each team's section starts
                        // with its own header row.
                        totalAwayBattleList.addAll(awayBattleList);
                    }
                    // The same reply object is returned after being filled in. The subscriber
                    // receives it with both total lists populated.
                    res.setTotalAwayBattleList(totalAwayBattleList);
                    return res;
                }
            })
            .subscribeOn(BackgroundSchedulers.get())
            .observeOn(MainThreadScheduler.get())
            .subscribe(res -> {
                // The whole reshaped reply is logged before being published.
                Logan.w2("getRecentBattle", res);
                // This runs on the main thread because of observeOn above.
                getRecentBattleResult.setData(res);
            }, new BattleErrorConsumer(this))
        );
    }

    /**
     * Requests each team's recent match record, with filter passed through unchanged as a request
     * parameter. Builds one flat list: host header, host matches, away header, away matches.
     */
    public void getRecentMatch(final MatchInfo matchInfo, int filter) {
        if (matchInfo == null) {
            return;
        }
        String url;
        // CS matches use the csgo endpoint, and every other match type uses the moba endpoint.
        // Both replies are parsed into the same DotaRecentMatchRes shape.
        if (matchInfo.getMatchType() == MatchEnum.CS.code){
            url = "/dqiu-esport-score/data/api/v1/csgo/both/team/match/recent/record";

        }else {
            url = "/dqiu-esport-score/data/api/v1/moba/both/team/match/recent/record";
        }
        // The filter value is sent as is. This method does not check its range; the server decides
        // what each value means.
        onScopeStart(getRxHttp(UrlUtils.format(ApiPath.resolve(url)))
            .add("filter", filter)
            .add("matchId", matchInfo.getMatchId())
            .asResponse(DotaRecentMatchRes.class)
            .map(new ListMapper<DotaRecentMatchRes, List<DotaDataMatch>>() {
                @Override
                public List<DotaDataMatch> apply(DotaRecentMatchRes res) {
                    // A null reply maps to an empty list, so observers get data with no rows
                    // rather than an error.
                    if (res == null) {
                        return new ArrayList<>();
                    }
                    // Rows are appended in order, host section then away section. The
                    // filter-league scan at the end depends on the host header coming before every
                    // match row.
                    List<DotaDataMatch> totalMatchList = new ArrayList<>();
                    //主队
                    final DotaDataMatchRes hostMatchTotal = res.getHostMatchTotal();
                    // A non-null total adds a header even when it has no tournaments, so a team
                    // with no matches still shows its win, loss, match and draw counts.
                    if (hostMatchTotal != null) {
                        //主队的title
                        DotaDataMatch headerItem = new DotaDataMatch();
                        headerItem.setItemType(CsItemType.HEADER);
                        // Only the host header gets this flag. The scan at the end uses it to find
                        // where to store showFilterLeague, and the away header never matches.
                        headerItem.setHostFlag(true);
                        headerItem.setTitleTeamLogo(res.getHostLogo());
                        headerItem.setTitleTeamName(res.getHostName());
                        headerItem.setWinCount(hostMatchTotal.getWinCount());
                        headerItem.setFailCount(hostMatchTotal.getFailCount());
                        headerItem.setMatchCount(hostMatchTotal.getMatchCount());
                        headerItem.setDrawCount(hostMatchTotal.getDrawCount());
                        totalMatchList.add(headerItem);
                        // Tournaments are flattened in reply order into one list. Each match keeps
                        // a copy of its tournament's id, name and logo, so league grouping can be
                        // worked out later from adjacent rows.
                        if (hostMatchTotal.getTournamentNmVoList() != null && !hostMatchTotal.getTournamentNmVoList().isEmpty()) {
                            List<DotaDataMatch> subMatchList = new ArrayList<>();
                            // Tournaments with a null or empty match list add no rows and do not
                            // affect striping or league headers.
                            for (TournamentNmVoListDTO tournamentNmVoListDTO : hostMatchTotal.getTournamentNmVoList()) {
                                List<DotaDataMatch> matchList = tournamentNmVoListDTO.getMatchList();
                                if (matchList != null && !matchList.isEmpty()) {
                                    int size = matchList.size();
                                    for (int i = 0; i < size; i++) {
                                        DotaDataMatch item = matchList.get(i);
                                        //联赛id logo name
                                        item.setLeagueId(tournamentNmVoListDTO.getId());
                                        item.setLeagueName(tournamentNmVoListDTO.getName());
                                        item.setLeagueLogo(tournamentNmVoListDTO.getLogoUrl());
                                        //比赛日期
                                        item.setMatchTimeStr(DateUtils.format(item.getMatchTime(), "yyyy.MM.dd"));
                                        // Striping uses i, the index within the current
                                        // tournament, so parity restarts for each tournament. Even
                                        // rows here get the value that battles use for odd rows.
                                        if (i % 2 == 0) {
                                            item.setBgColor(0xFFFFFFFF);
                                            if (SkinManager.getInstance().isDarkMode()) {
                                                item.setBgColor(0xFF181920);
                                            }
                                        } else {
                                            item.setBgColor(0xFFF8FAFD);
                                            if (SkinManager.getInstance().isDarkMode()) {
                                                item.setBgColor(0x0AFFFFFF);
                                            }
                                        }
                                        // subMatchList grows across all tournaments of this team,
                                        // and the league and result pass below runs over it as a
                                        // whole.
                                        subMatchList.add(item);
                                    }
                                }
                            }
                            // Second pass: decide league-name visibility and the win flag for each
                            // row after all tournaments are flattened.
                            int size = subMatchList.size();
                            for (int i = 0; i < size; i++) {
                                DotaDataMatch matchItem = subMatchList.get(i);
                                // The first row always shows its league, because there is no
                                // previous row to compare with.
                                if (i == 0) {
                                    //强制展开联赛名称
                                    matchItem.setShowLeague(true);
                                } else {
                                    // League ids are compared only with the row just before. For
                                    // example, leagues A, A, B, A give show flags true, false,
                                    // true, true. A row with an empty league id always shows its
                                    // league.
                                    DotaDataMatch lastMatchItem = subMatchList.get(i - 1);
                                    String lastLeagueId = lastMatchItem.getLeagueId();
                                    String currentLeagueId = subMatchList.get(i).getLeagueId();


                                    //当前联赛id为空或与上一场id不相同时展示联赛名称
                                    boolean isDiffLeagueName = (TextUtils.isEmpty(currentLeagueId) || !currentLeagueId.equals(lastLeagueId));
                                    matchItem.setShowLeague(isDiffLeagueName);
                                }
                                //比比分
                                int hostScore = NumberUtils.parseInt(matchItem.getHomeTeamScore());
                                // Both scores are string fields parsed with NumberUtils.parseInt
                                // before comparing, so the comparison is numeric rather than by
                                // text.
                                int awayScore = NumberUtils.parseInt(matchItem.getAwayTeamScore());
                                // A host win sets 1 and an away win sets -1. On equal scores
                                // neither setter runs, and the flag keeps whatever value the item
                                // already had.
                                if (hostScore > awayScore) {
                                    matchItem.setHostWinFlag(1);
                                } else if (hostScore < awayScore) {
                                    matchItem.setHostWinFlag(-1);
                                }

                            }
                            // The host matches are appended after the host header, and only when
                            // the team had a non-empty tournament list.
                            totalMatchList.addAll(subMatchList);
                        }
                    }

                    //客队
                    final DotaDataMatchRes awayMatchTotal = res.getAwayMatchTotal();
                    // The away section repeats the host logic on the away total, so row rules and
                    // examples above apply unchanged.
                    if (awayMatchTotal != null) {
                        //客队的title
                        DotaDataMatch headerItem = new DotaDataMatch();
                        // hostFlag is left unset on the away header, which keeps the final scan
                        // from treating it as the host header.
                        headerItem.setItemType(CsItemType.HEADER);
                        headerItem.setTitleTeamLogo(res.getAwayLogo());
                        headerItem.setTitleTeamName(res.getAwayName());
                        headerItem.setWinCount(awayMatchTotal.getWinCount());
                        headerItem.setFailCount(awayMatchTotal.getFailCount());
                        headerItem.setMatchCount(awayMatchTotal.getMatchCount());
                        headerItem.setDrawCount(awayMatchTotal.getDrawCount());
                        totalMatchList.add(headerItem);
                        // Away tournaments are flattened into their own subMatchList, so league
                        // comparisons never span from the last host row to the first away row.
                        if (awayMatchTotal.getTournamentNmVoList() != null && !awayMatchTotal.getTournamentNmVoList().isEmpty()) {
                            List<DotaDataMatch> subMatchList = new ArrayList<>();
                            for (TournamentNmVoListDTO tournamentNmVoListDTO : awayMatchTotal.getTournamentNmVoList()) {
                                List<DotaDataMatch> matchList = tournamentNmVoListDTO.getMatchList();
                                if (matchList != null && !matchList.isEmpty()) {
                                    int size = matchList.size();
                                    for (int i = 0; i < size; i++) {
                                        DotaDataMatch item = matchList.get(i);
                                        //联赛id logo name
                                        item.setLeagueId(tournamentNmVoListDTO.getId());
                                        item.setLeagueName(tournamentNmVoListDTO.getName());
                                        item.setLeagueLogo(tournamentNmVoListDTO.getLogoUrl());
                                        //比赛日期
                                        item.setMatchTimeStr(DateUtils.format(item.getMatchTime(), "yyyy.MM.dd"));
                                        // Parity again restarts per tournament, with the same
                                        // values as the host section.
                                        if (i % 2 == 0) {
                                            item.setBgColor(0xFFFFFFFF);
                                            if (SkinManager.getInstance().isDarkMode()) {
                                                item.setBgColor(0xFF181920);
                                            }
                                        } else {
                                            item.setBgColor(0xFFF8FAFD);
                                            if (SkinManager.getInstance().isDarkMode()) {
                                                item.setBgColor(0x0AFFFFFF);
                                            }
                                        }
                                        subMatchList.add(item);
                                    }
                                }
                            }
                            // The same league-visibility and win-flag pass as the host section,
                            // run over the away rows only.
                            int size = subMatchList.size();
                            for (int i = 0; i < size; i++) {
                                DotaDataMatch matchItem = subMatchList.get(i);
                                if (i == 0) {
                                    //强制展开联赛名称
                                    matchItem.setShowLeague(true);
                                } else {
                                    DotaDataMatch lastMatchItem = subMatchList.get(i - 1);
                                    String lastLeagueId = lastMatchItem.getLeagueId();
                                    String currentLeagueId = subMatchList.get(i).getLeagueId();


                                    //当前联赛id为空或与上一场id不相同时展示联赛名称
                                    boolean isDiffLeagueName = (TextUtils.isEmpty(currentLeagueId) || !currentLeagueId.equals(lastLeagueId));
                                    // An empty current league id or an id different from the row
                                    // above shows the league name on this row.
                                    matchItem.setShowLeague(isDiffLeagueName);
                                }
                                //比比分
                                int hostScore = NumberUtils.parseInt(matchItem.getHomeTeamScore());
                                int awayScore = NumberUtils.parseInt(matchItem.getAwayTeamScore());
                                if (hostScore > awayScore) {
                                    matchItem.setHostWinFlag(1);
                                } else if (hostScore < awayScore) {
                                    matchItem.setHostWinFlag(-1);
                                }

                            }
                            // The away rows go at the end, completing the order host header, host
                            // rows, away header, away rows.
                            totalMatchList.addAll(subMatchList);
                        }
                    }

                    //判断当前比赛联赛是否在近期比赛中
                    boolean showFilterLeague = false;
                    // The result of the league scan is stored on the host header, found during the
                    // same loop.
                    DotaDataMatch firstItem = null;
                    for (DotaDataMatch match : totalMatchList) {
                        if (matchInfo != null) {

                            // The host header is the first element whenever present, so it is
                            // recorded before the loop can break on a match.
                            if (match.isHostFlag() && match.getItemType() == CsItemType.HEADER) {
                                //存放主队的title
                                firstItem = match;
                            }

                            String leagueId = match.getLeagueId();
                            // The loop stops at the first row whose league id equals the current
                            // match's league id, in either team's section. For example, a match
                            // only in the away rows still sets the flag to true.
                            if (!TextUtils.isEmpty(leagueId) && leagueId.equals(matchInfo.getLeagueId())) {
                                //查到说明当前联赛在近期比赛中
                                showFilterLeague = true;
                                break;
                            }
                        }
                    }
                    // Without a host header, the scan result is dropped, because there is no row
                    // to hold it.
                    if (firstItem != null) {
                        firstItem.setShowFilterLeague(showFilterLeague);
                    }
                    // Headers and matches are returned in one list, and their item types tell them
                    // apart.
                    return totalMatchList;
                }
            })
            .subscribeOn(BackgroundSchedulers.get())
            .observeOn(MainThreadScheduler.get())
            .subscribe(list -> {
                // The flattened list is logged, then published on the main thread.
                Logan.w2("getRecentMatch", list);
                getRecentMatchResult.setData(list);
            }, new MatchErrorConsumer(this))
        );
    }

}
