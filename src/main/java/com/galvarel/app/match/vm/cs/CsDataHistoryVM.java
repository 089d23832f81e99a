/*
 * Loads past battles for a CS match, turns them into a display list and publishes it through
 * getHistoryBattleResult. getHistoryBattle sends the match id. A mapper on the background
 * scheduler then builds the list: a header row from the current match's teams, followed by each
 * battle with a formatted date, achievement icon ids, an alternating background and left/right
 * team fields. The mapped response reaches onHistoryBattleSuccess on the main thread. An
 * ApiException goes to onHistoryBattleError, which stores its code and message in the same holder.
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

/**
 * 历史对战
 */
public class CsDataHistoryVM extends BaseViewModel {

    /**
     * Observed by the UI; it receives either the mapped response carrying totalHostBattleList or
     * an error code and message.
     */
    public LiveDataWrap<CsDataBattleRes> getHistoryBattleResult = new LiveDataWrap<>();

    public CsDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A null matchInfo returns before any request, so the holder is not updated at all. The
     * parameter is final because the mapper below reads its team names, logos, ids and match type.
     */
    public void getHistoryBattle(final MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }

        onScopeStart(getRxHttp(UrlUtils.build(ApiPath.resolve("/dqiu-esport-score/data/api/v1/csgo/both/team/battle/total")))
                .add("matchId", matchInfo.getMatchId())
                .asObject(CsDataBattleRes.class).map(new ListMapper<CsDataBattleRes, CsDataBattleRes>() {

                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes csDataBattleRes) {
                        // A null body becomes an empty response instead of an error, so the
                        // success path still runs, though setTotalHostBattleList is never called
                        // on it.
                        if (csDataBattleRes == null) {
                            return new CsDataBattleRes();
                        }

                        List<CsDataBattle> totalList = new ArrayList<>();

                        List<CsDataBattle> hostBattleList = csDataBattleRes.getHostBattleList();
                        // With no battles the total list is set empty with no header, so a header
                        // row never appears on its own.
                        if (hostBattleList == null || hostBattleList.isEmpty()) {
                            csDataBattleRes.setTotalHostBattleList(totalList);
                            return csDataBattleRes;
                        }

                        // The header takes names and logos from the current match rather than from
                        // any battle, and the HEADER item type sets it apart from battle rows.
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

                            // A flag equal to 1 picks the achieved resource and any other value
                            // picks the other one.
                            entity.setR1Id(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, entity.getR1() == 1));
                            entity.setR16Id(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, entity.getR16() == 1));

                            entity.setFirstFiveId(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, entity.getWin5() == 1));
                            entity.setFirstTenId(CsResourceHelper.getAchieveResId(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, entity.getWin10() == 1));

                            // The index counts battles only, from 0, so rows 0, 2, 4 share one
                            // color and rows 1, 3, 5 share the other. In night mode the second
                            // setBgColor call replaces the day color.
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


                            // Keeps the current match's host on the left. When the battle's host
                            // team id equals matchInfo's host id, the battle's host fields go
                            // left; otherwise its away fields do. Example: current host id A,
                            // battle host B and away A, so the left side shows the battle's away
                            // name, logo and score.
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

                        // Battles follow the header, so index 0 of a non-empty list is always the
                        // header. The rows are the same objects as in hostBattleList, changed in
                        // place.
                        totalList.addAll(hostBattleList);
                        csDataBattleRes.setTotalHostBattleList(totalList);
                        return csDataBattleRes;
                    }
                }).subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                CsDataHistoryVM.this::onHistoryBattleSuccess,
                ((OnError) CsDataHistoryVM.this::onHistoryBattleError)));
    }

    private void onHistoryBattleSuccess(CsDataBattleRes result) {
        Logan.w2("getHistoryBattle", result);
        getHistoryBattleResult.setData(result);
    }

    /**
     * Logs the exception, then stores its code and message as the holder's error.
     */
    private void onHistoryBattleError(ApiException e) {
        Logan.w2("getHistoryBattle", e);
        getHistoryBattleResult.setError(e.getCode(), e.getMsg());
    }
}
