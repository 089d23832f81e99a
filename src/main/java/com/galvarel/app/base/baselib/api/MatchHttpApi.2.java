package com.galvarel.app.base.baselib.api;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.galvarel.app.base.baselib.data.match.SearchScheduleListItemBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.baselib.R;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiException;
import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.ListCallback;
import unnamed.MatchTeamInfo;
import unnamed.ResourceUtils;

public class MatchHttpApi extends HttpApi {
    /**
     * Every path is appended straight onto StringChartEncrypt.url_qiu starting with "-score", with
     * no separator added, so the base value must end exactly where that suffix continues. This
     * constant requests the soccer player recent-match path.
     */
    public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/recent/match";
    public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/career/stat";
    public static final String DATA_FOOTBALL_PLAYER_ABILITY = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/ability";
    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/transfer";
    /**
     * The best/stat constants from here down sit under "/data/bank", not the "/app/data/bank"
     * prefix of the player constants above. The football pair use the "/new" paths and the
     * basketball pair do not, so one sport's URL cannot be built from the other's by swapping the
     * sport segment.
     */
    public static final String FOOTBALL_BANK_BEST = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";
    public static final String FOOTBALL_STAT_BEST = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    public static final String BASKETBALL_BANK_BEST = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/best/type";
    public static final String BASKETBALL_STAT_BEST = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/best/stat";
    public static final String BASKETBALL_RANK_SEASONSTAGE = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/rank/seasonStage";
    public static final String BASKETBALL_TEAM_RANK = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/team/rank";
    public static final String BASKETBALL_RANK_PROMOTION_CHART = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/rank/promotionChart";
    private Gson gson = new Gson();

    // Static bridges to the lambda bodies; any checked exception is rethrown unchecked.
    public static void getMatchPlayPlaceInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPlayPlaceInfo$171(callback, exception);
        } catch (Throwable throwable) {
            // The catch takes Throwable, so unchecked exceptions and errors from the body also
            // pass through rethrow$, like checked ones.
            throw rethrow$(throwable);
        }
    }

    public static void saveMatchLibFollow2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$saveMatchLibFollow$103(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchEventFilterTab2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEventFilterTab$9(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getSeasonList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getSeasonList$106(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * This one and getMatchHotScheduleList2 take a ListCallback, and getPlayerShooterRank2 and
     * postAppointmentAdd2 take an HttpCallback; the rest take an ApiCallback.
     */
    public static void getMatchLableList2 (ListCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLableList$219(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getPlayerShooterRank2 (HttpCallback callback, ApiException exception) {
        try {
            _lambda$getPlayerShooterRank$33(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchLibDetailInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibDetailInfo$114(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchTennisContrast2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchTennisContrast$51(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBBRecent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBBRecent$133(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFootballPlayerTransfer2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballPlayerTransfer$95(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballSurveySchedule2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballSurveySchedule$181(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getIntegralList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIntegralList$11(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getCurrentMatchPlayerInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getCurrentMatchPlayerInfo$163(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchLibArchiveList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibArchiveList$104(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void search2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$search$91(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchEventFilterTournamentMatchResult2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEventFilterTournamentMatchResult$3(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getRankAllData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRankAllData$211(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballBankBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballBankBest$199(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void postLiveSearch2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$postLiveSearch$90(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getIndex2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndex$129(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchPlayInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPlayInfo$1(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void addLeagueAttention2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$addLeagueAttention$110(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getRelateLeagueList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRelateLeagueList$169(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchPlanList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPlanList$175(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getRankFifa2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRankFifa$209(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchData$177(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getIndexHistory2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndexHistory$123(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Takes a LiveDataWrap where every other bridge takes a callback.
     */
    public static void getTenisMatchStatis2 (LiveDataWrap liveData, ApiException exception) {
        try {
            _lambda$getTenisMatchStatis$217(liveData, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * This lacks the "2" suffix and runs a different body from getBasketballTeamStat2 further
     * down, so the two are not aliases and must stay distinct when renaming.
     */
    public static void getBasketballTeamStatList (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamStat$62(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void postAppointmentAdd2 (HttpCallback callback, ApiException exception) {
        try {
            _lambda$postAppointmentAdd$187(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFBHistory2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBHistory$135(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchPhraseEvent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhraseEvent$66(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballScoreDiff2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballScoreDiff$76(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchLibBestList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibBestList$105(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getPlayerInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getPlayerInfo$161(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchPhraseIncrease2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhraseIncrease$68(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketBallExtend2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketBallExtend$205(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchBaseballScore2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchBaseballScore$47(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchContrastSoccer2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchContrastSoccer$43(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballTeamRank2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamRank$193(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The only bridge with no callback; just the exception is passed on.
     */
    public static void sendEmulatorReport2 (ApiException exception) {
        try {
            _lambda$sendEmulatorReport$173(exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFootballBankBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballBankBest$195(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getIndexHistoryAll2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndexHistoryAll$125(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballBankSeasonStage2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballBankSeasonStage$191(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballContrast2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballContrast$72(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketSingleScoreData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketSingleScoreData$29(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFBFeature2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBFeature$139(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getIndexDetail2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndexDetail$127(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchTennisEvent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchTennisEvent$53(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFootballDataTracking3 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballDataTracking$15(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getPlayerCarrerTimeSelect2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getPlayerCarrerTimeSelect$94(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballTeamStatDetail2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamStatDetail$60(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void setPush2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$setPush$159(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getLeagueDetail2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getLeagueDetail$107(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getOddsFilter2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getOddsFilter$85(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchDataTab2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchDataTab$113(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void resetBook2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$resetBook$82(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFBGoalNum2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBGoalNum$147(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getCoachInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getCoachInfo$165(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getIntegralCurrentTabData3 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIntegralCurrentTabData$21(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchPhrase2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhrase$64(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchZiLiao2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchZiLiao$179(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchPhraseV82 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhraseV8$70(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketFenChaData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketFenChaData$31(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getRankExtend2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRankExtend$203(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMoreCompany2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMoreCompany$83(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchEventFilterCountryResult2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEventFilterCountryResult$7(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFootballStatBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballStatBest$197(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void removeLeagueAttention2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$removeLeagueAttention$111(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchLibFollow2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibFollow$101(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchLibDetailInfoBarStat2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibDetailInfoBarStat$115(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchLibDetailInfoSeasonSurveyBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibDetailInfoSeasonSurveyBest$116(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void fillDataToMatchItem (MatchTeamInfo teamInfo, SearchScheduleListItemBean bean) {
        // A null on either side makes this a no-op.
        if (teamInfo != null && bean != null) {
            // Mismatched match ids leave the bean untouched, so names from another match's team
            // record are never copied in. Only the two full names are written; every other field
            // of the bean keeps its value.
            if (teamInfo.matchId != bean.matchId) {
                return;
            }
            bean.guestTeamFullName = teamInfo.getGuestTeamFullName();
            bean.hostTeamFullName = teamInfo.getHostTeamFullName();
        }
    }

    public static void getMatchHotScheduleList2 (ListCallback callback, ApiException exception) {
        try {
            _lambda$getMatchHotScheduleList$153(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getBasketballPlayerStat2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballPlayerStat$74(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static HashMap<String, String> getApiMap () {
        // A new empty map is built on every call, so entries one caller adds never show up in
        // another caller's map.
        return new HashMap<>();
    }

    private void getCurrentScore (MatchScheduleListItemBean bean) {
        // Only sportType 2 is recomputed; beans of other sport types keep the scores they already
        // carry. The bean must be non-null here, because sportType is read before getScore's own
        // null check.
        if (bean.sportType == 2) {
            // Each call reads and writes only its own side's field, so swapping the guest and host
            // lines does not change the result.
            bean.guestTeamScore = getScore(false, bean);
            bean.hostTeamScore = getScore(true, bean);
        }
    }

    // Returns the larger of the current period score and the stored team score.
    private int getScore (boolean isHost, MatchScheduleListItemBean bean) {
        // A null bean gives 0. The host side reads team1 of the current period and the guest side
        // reads team2; the stored team score wins whenever it is higher, so a period value never
        // lowers a score already on the bean. Example: current team1 = 12, hostTeamScore = 30,
        // result 30; current team1 = 35, hostTeamScore = 30, result 35.
        int score = 0;
        if (bean != null) {
            MatchScheduleTodayPeriodBean period = bean.period;
            if (period != null && period.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
                score = isHost ? current.getTeam1() : current.getTeam2();
            }
            // With no period or no current entry, score stays 0 here, so the result is the stored
            // score, or 0 if the stored score is negative.
            int teamScore;
            if (isHost) {
                teamScore = bean.hostTeamScore;
            } else {
                teamScore = bean.guestTeamScore;
            }
            if (score < teamScore) {
                score = teamScore;
            }
        }
        return score;
    }

    public static void getBasketballSurveyDigital2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballSurveyDigital$183(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchEvent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEvent$45(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Colors every case-insensitive occurrence of each keyword character in the text.
    private static SpannableStringBuilder highlight (String text, String keyword) {
        // Null or empty text yields an empty builder, never null.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // With no keyword the text comes back with no color applied.
        if (TextUtils.isEmpty(keyword)) {
            return builder;
        }
        // Matching is per character, not per substring: keyword "ab" colors every "a" and every
        // "b" in the text, whether or not they stand next to each other.
        char[] chars = keyword.toCharArray();
        // Uppercasing before adding to the set collapses repeated and case-variant characters, so
        // each distinct letter is searched once: "Goal" gives four entries, "Gg" gives one.
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < chars.length; i++) {
            set.add(("" + chars[i]).toUpperCase());
        }
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            // Pattern.quote makes each entry match literally, so keyword characters such as "." or
            // "(" color themselves instead of acting as regex syntax. The inline (?i) flag lets
            // one uppercased entry match both cases: for keyword "aA" the set holds only "A", and
            // both "a" and "A" in the text get colored.
            Matcher matcher = Pattern.compile("(?i)" + Pattern.quote(iterator.next())).matcher(text);
            while (matcher.find()) {
                // A failure to color one match is printed and skipped; the remaining matches and
                // characters are still processed and the builder is still returned.
                try {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
                    // either edge of a colored range does not take on the color.
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_67B6FF)), matcher.start(), matcher.end(),
                            33);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder;
    }

    public static void getHotSearchKey2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getHotSearchKey$88(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getFBRank2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBRank$141(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getRoundList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRoundList$108(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs a separate body from getBasketballTeamStatList above; the two are not interchangeable.
     */
    public static void getBasketballTeamStat2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamStat$58(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void getMatchAnchors2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchAnchors$118(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
}
