/*
 * Loads each team's recent battles for a CS match and turns the response into two display lists,
 * one for the host team and one for the away team, published through getRecentBattleResult.
 * getRecentBattle sends the match id, and a mapper on the background scheduler builds each list as
 * a header row followed by that team's battles. Each battle gets a formatted date, achievement
 * icon ids, an alternating background and left/right fields that keep the list's own team on the
 * left. The two lists are built independently, so one can be empty while the other is filled. The
 * result is set on the main thread by onRecentBattleSuccess, and an ApiException goes to
 * onRecentBattleError as a code and message.
 */
package com.galvarel.app.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.AchieveEnum;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.model.dota.CsDataBattle;
import com.galvarel.app.match.model.dota.CsDataBattleRes;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ApiPath;
import unnamed.BackgroundSchedulers;
import unnamed.CsItemType;
import unnamed.CsResourceHelper;
import unnamed.DateUtils;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.OnError;
import unnamed.StringUtil;
import unnamed.UrlUtils;

public class CsDataRecentVM extends BaseViewModel {

    /**
     * Receives the mapped response carrying totalHostBattleList and totalAwayBattleList, or an
     * error code and message.
     */
    public LiveDataWrap<CsDataBattleRes> getRecentBattleResult = new LiveDataWrap<>();

    public CsDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null matchInfo returns with no request and no update. The parameter is final because the
     * mapper reads team names, logos, ids and match type from it.
     */
    public void getRecentBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }

        onScopeStart(getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/both/team/recent/total")))
                .add("matchId", matchInfo.getMatchId())
                .asObject(CsDataBattleRes.class).map(new ListMapper<CsDataBattleRes, CsDataBattleRes>() {

                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes csDataBattleRes) {
                        // A null body becomes a new empty response on which neither total-list
                        // setter is called, unlike the empty-list cases below, which set empty
                        // lists.
                        if (csDataBattleRes == null) {
                            return new CsDataBattleRes();
                        }

                        List<CsDataBattle> totalList = new ArrayList<>();

                        List<CsDataBattle> hostBattleList = csDataBattleRes.getHostBattleList();
                        // No host battles leaves the host list empty with no header, but
                        // processing goes on to the away list rather than returning.
                        if (hostBattleList == null || hostBattleList.isEmpty()) {
                            csDataBattleRes.setTotalHostBattleList(totalList);
                        } else {
                            // The host list's header carries both teams of the current match.
                            CsDataBattle header = new CsDataBattle();
                            header.setHostName(matchInfo.getHostName());
                            header.setHostLogo(matchInfo.getHostLogo());
                            header.setAwayName(matchInfo.getAwayName());
                            header.setAwayLogo(matchInfo.getAwayLogo());
                            header.setItemType(CsItemType.HEADER);
                            totalList.add(header);

                            for (int i = 0; i < hostBattleList.size(); i++) {
                                CsDataBattle entity = hostBattleList.get(i);
                                entity.setMatchTimeStr(DateUtils.format(entity.getMatchTime(), "yyyy.MM.dd"));

                                // A flag equal to 1 picks the achieved icon and any other value
                                // picks the other one.
                                entity.setR1Id(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, entity.getR1() == 1));
                                entity.setR16Id(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, entity.getR16() == 1));

                                entity.setFirstFiveId(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, entity.getWin5() == 1));
                                entity.setFirstTenId(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, entity.getWin10() == 1));

                                // The index counts battles from 0, so rows 0, 2, 4 share one color
                                // and rows 1, 3, 5 the other. Night mode overrides the day color
                                // set just before.
                                if (i % 2 == 0) {
                                    entity.setBgColor(0xFFF8FAFD);
                                    if (SkinManager.getInstance().isNightMode()) {
                                        entity.setBgColor(0x0AFFFFFF);
                                    }
                                } else {
                                    entity.setBgColor(0xffffffff);
                                    if (SkinManager.getInstance().isNightMode()) {
                                        entity.setBgColor(0xFF181920);
                                    }
                                }


                                // Host list rows keep the current host on the left. When the
                                // battle's host id equals matchInfo's host id the battle's host
                                // side goes left; otherwise its away side does.
                                if (StringUtil.isEqual(entity.getHostTeamId(), matchInfo.getHostId())) {
                                    entity.setLeftName(entity.getHostName());
                                    entity.setLeftLogo(entity.getHostLogo());
                                    entity.setLeftScore(entity.getHostScore());
                                    entity.setRightName(entity.getAwayName());
                                    entity.setRightLogo(entity.getAwayLogo());
                                    entity.setRightScore(entity.getAwayScore());
                                } else {
                                    entity.setRightName(entity.getHostName());
                                    entity.setRightLogo(entity.getHostLogo());
                                    entity.setRightScore(entity.getHostScore());
                                    entity.setLeftName(entity.getAwayName());
                                    entity.setLeftLogo(entity.getAwayLogo());
                                    entity.setLeftScore(entity.getAwayScore());
                                }
                            }
                            // The header comes first, followed by the same battle objects, which
                            // are changed in place.
                            totalList.addAll(hostBattleList);
                            csDataBattleRes.setTotalHostBattleList(totalList);
                        }

                        List<CsDataBattle> awayTotalList = new ArrayList<>();

                        List<CsDataBattle> awayBattleList = csDataBattleRes.getAwayBattleList();
                        // The away list gets the same empty handling: it is set to an empty list
                        // with no header.
                        if (awayBattleList == null || awayBattleList.isEmpty()) {
                            csDataBattleRes.setTotalAwayBattleList(awayTotalList);
                        } else {
                            // The away header holds only the current away team, written into the
                            // host name and logo fields; no away name or logo is set on it.
                            CsDataBattle header = new CsDataBattle();
                            header.setHostLogo(matchInfo.getAwayLogo());
                            header.setHostName(matchInfo.getAwayName());
                            header.setItemType(CsItemType.HEADER);
                            // On the fresh empty list, inserting at index 0 puts the header first,
                            // just as add would.
                            awayTotalList.add(0, header);

                            for (int i = 0; i < awayBattleList.size(); i++) {
                                CsDataBattle entity = awayBattleList.get(i);
                                entity.setMatchTimeStr(DateUtils.format(entity.getMatchTime(), "yyyy.MM.dd"));

                                entity.setR1Id(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, entity.getR1() == 1));
                                entity.setR16Id(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, entity.getR16() == 1));

                                entity.setFirstFiveId(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, entity.getWin5() == 1));
                                entity.setFirstTenId(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, entity.getWin10() == 1));

                                // Alternation restarts at 0 for the away list, so each list's
                                // first battle takes the even-index color.
                                if (i % 2 == 0) {
                                    entity.setBgColor(0xFFF8FAFD);
                                    if (SkinManager.getInstance().isNightMode()) {
                                        entity.setBgColor(0x0AFFFFFF);
                                    }
                                } else {
                                    entity.setBgColor(0xffffffff);
                                    if (SkinManager.getInstance().isNightMode()) {
                                        entity.setBgColor(0xFF181920);
                                    }
                                }

                                // Compared against the away id instead, so away list rows keep the
                                // current away team on the left. Example: away id C, battle host D
                                // and away C, so the left side shows the battle's away name, logo
                                // and score.
                                if (StringUtil.isEqual(entity.getHostTeamId(), matchInfo.getAwayId())) {
                                    entity.setLeftName(entity.getHostName());
                                    entity.setLeftLogo(entity.getHostLogo());
                                    entity.setLeftScore(entity.getHostScore());
                                    entity.setRightName(entity.getAwayName());
                                    entity.setRightLogo(entity.getAwayLogo());
                                    entity.setRightScore(entity.getAwayScore());
                                } else {
                                    entity.setRightName(entity.getHostName());
                                    entity.setRightLogo(entity.getHostLogo());
                                    entity.setRightScore(entity.getHostScore());
                                    entity.setLeftName(entity.getAwayName());
                                    entity.setLeftLogo(entity.getAwayLogo());
                                    entity.setLeftScore(entity.getAwayScore());
                                }
                            }
                            awayTotalList.addAll(awayBattleList);
                            csDataBattleRes.setTotalAwayBattleList(awayTotalList);
                        }
                        // For a non-null body this is the same response object, now holding both
                        // total lists.
                        return csDataBattleRes;
                    }
                }).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                CsDataRecentVM.this::onRecentBattleSuccess,
                ((OnError) CsDataRecentVM.this::onRecentBattleError)));
    }

    private void onRecentBattleSuccess(CsDataBattleRes result) {
        Logan.w2("getRecentBattle", result);
        getRecentBattleResult.setData(result);
    }

    private void onRecentBattleError(ApiException e) {
        Logan.w2("getRecentBattle", e);
        getRecentBattleResult.setError(e.getCode(), e.getMsg());
    }
}
