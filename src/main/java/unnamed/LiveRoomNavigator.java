/*
 * Turns a sport type, e-sport game type or page request into the screen that shows it. Sport
 * matches all go through the private openDetail, which builds an intent from a class name. E-sport
 * matches go through each game's own start method, and the wallet, ranking, tournament and sign-in
 * pages through ARouter routes. The public names are aliases that pass their arguments on
 * unchanged, and those without a tab pass null. No state is kept, so calls need no order; the last
 * group only builds e-sport tab fragments from a MatchInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;
import com.galvarel.app.match.ui.fragment.MatchOddsESportsFragment;
import com.galvarel.app.match.ui.fragment.cs.CsgoLeagueESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaLeagueESportsFragment;
import com.galvarel.app.match.ui.fragment.kog.KogDataESportsFragment;
import com.galvarel.app.match.ui.fragment.kog.KogLeagueESportsFragment;
import com.galvarel.app.match.ui.fragment.lol.LolLeagueESportsFragment;

/**
 * Opens a match's detail screen (and with it the match's live room) by sport type: 1 football, 2 basketball,
 * 3 baseball, 5 tennis (any other type opens the football screen). The match id goes in the intent extra
 * "matchId", the tab to show first in "tabName". The recharge entries open the wallet, the login entries the
 * sign-in page.
 */
public class LiveRoomNavigator {

    /**
     * Prefix of the detail activities' class names; detailActivity appends the simple name. A
     * moved or renamed activity must be changed here, because nothing checks these names at
     * compile time.
     */
    private static final String DETAIL_PACKAGE = "com.galvarel.app.score.ui.detail.activity.";

    /**
     * Maps the sport type to a full class name. For example, 3 gives the prefix plus
     * BaseballMatchActivity, and 4 reaches FootballMatchActivity through the default branch.
     */
    private static String detailActivity(int sportType) {
        switch (sportType) {
            case 2:
                return DETAIL_PACKAGE + "BasketballMatchActivity";
            case 3:
                return DETAIL_PACKAGE + "BaseballMatchActivity";
            case 5:
                return DETAIL_PACKAGE + "TennisballMatchActivity";
            default:
                return DETAIL_PACKAGE + "FootballMatchActivity";
        }
    }

    /**
     * This is the one path behind every sport-type entry. A null context opens nothing and reports
     * nothing back to the caller.
     */
    private static void openDetail(Context context, int matchId, int sportType, String tabName) {
        if (context == null) {
            return;
        }
        // setClassName only records the name; if no activity of that name is declared,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, detailActivity(sportType));
        intent.putExtra("matchId", matchId);
        // Null and empty tabs both leave the extra out, so the receiving screen finds no tabName
        // extra at all rather than an empty one.
        if (tabName != null && !tabName.isEmpty()) {
            intent.putExtra("tabName", tabName);
        }
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context, and throws without it. Started from an Activity, the
        // new screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This entry and the other int-based names down to navigateToLive differ only in their name
     * and in whether they pass a tab. Each of them ends in openDetail, so a change to how the
     * detail screen opens belongs there.
     */
    public static void openMatchDetail(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    public static void openMatchDetail(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void startMatchDetail(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    public static void startMatchDetail(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void navigateToMatchDetail(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void openHotMatch(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    /** The match's screen on its live ("直播") tab, where the anchors of the match are. */
    public static void openAnchorSchedule(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void openMatch(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    /**
     * This public three-argument overload calls the private four-argument openDetail. Java picks
     * the method by argument count, so the call does not recurse.
     */
    public static void openDetail(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    public static void open(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    public static void openRoom(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    public static void navigate(Context context, int matchId, int sportType) {
        openDetail(context, matchId, sportType, null);
    }

    public static void openLive(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void openLiveRoom(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void openRoomWithTitle(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void openMatchDetailWithTab(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    public static void navigateToLive(Context context, int matchId, int sportType, String tabName) {
        openDetail(context, matchId, sportType, tabName);
    }

    /**
     * Every recharge alias below lands here. A null context is skipped, and the path must match
     * the route the wallet screen registers with ARouter.
     */
    private static void openWallet(Context context) {
        if (context != null) {
            ARouter.getInstance().build("/USER/WalletActivity").navigation(context);
        }
    }

    public static void openRecharge(Context context) {
        openWallet(context);
    }

    public static void openDiamondRecharge(Context context) {
        openWallet(context);
    }

    public static void openDiamondPage(Context context) {
        openWallet(context);
    }

    public static void toMoneyRecharge(Context context) {
        openWallet(context);
    }

    public static void openTicketRecharge(Context context) {
        openWallet(context);
    }

    public static void openTicketPage(Context context) {
        openWallet(context);
    }

    public static void toTicketRecharge(Context context) {
        openWallet(context);
    }

    /**
     * All three sign-in aliases use LoginLauncher, which returns on a null activity and otherwise
     * starts the sign-in page with request code 3000.
     */
    public static void toLogin(Activity activity) {
        LoginLauncher.startLogin(activity);
    }

    public static void openLogin(Activity activity) {
        LoginLauncher.startLogin(activity);
    }

    public static void startLogin(Activity activity) {
        LoginLauncher.startLogin(activity);
    }

    /** The e-sport teams' score ranking. */
    public static void toESportRank(Activity activity) {
        ARouter.getInstance().build("/E_MATCH/TEAM_SCORE_RANKING_ACTIVITY").navigation(activity);
    }

    /** An e-sport tournament's data page, with the list of tournaments it was picked from. */
    public static void toESportTournament(Activity activity, long leagueId, int sportId, boolean isFollow,
                                          ArrayList<? extends Parcelable> matchLibs) {
        // The receiving screen reads these four extras back by key, so the key strings must stay
        // in step with it. matchLibs holds Parcelable items so the list can travel in the bundle.
        ARouter.getInstance().build("/E_MATCH/ROUTER_GAME_DETAIL")
                .withLong("leagueId", leagueId)
                .withInt("sportId", sportId)
                .withBoolean("isFollow", isFollow)
                .withParcelableArrayList("matchLibs", matchLibs)
                .navigation(activity);
    }

    /** Opens an e-sports match (6 DOTA, 7 CS, 8 LOL, 9 KOG; other types open nothing) on its battle (empty: the
     * current one); hasLive is the match's live flag. */
    public static void openMatch(Context context, int gameType, String matchId, String battleId, boolean hasLive) {
        // Each game type goes to its per-game start method, which receives the string ids as
        // given. For type 9, KogDetailESportsActivity.start gets matchId and battleId.
        switch (gameType) {
            case 6:
                DotaDetailESportsActivity.start(context, matchId, battleId);
                break;
            case 7:
                CsDetailESportsActivity.start(context, matchId, battleId);
                break;
            case 8:
                LolDetailESportsActivity.start(context, matchId, battleId);
                break;
            case 9:
                KogDetailESportsActivity.start(context, matchId, battleId);
                break;
            default:
                break;
        }
    }

    /**
     * This is an overload by parameter types: the String ids and the boolean keep it apart from
     * the int-based sport entry named open.
     */
    public static void open(Context context, int gameType, String matchId, String battleId, boolean hasLive) {
        openMatch(context, gameType, matchId, battleId, hasLive);
    }

    public static void startMatchDetail(Context context, int gameType, String matchId, String battleId, boolean hasLive) {
        openMatch(context, gameType, matchId, battleId, hasLive);
    }

    /** The odds ("指数") tab. */
    public static Fragment createAnalysisFragment(MatchInfo matchInfo) {
        return MatchOddsESportsFragment.newInstance(matchInfo);
    }

    /**
     * This is the league tab for LOL; the DOTA, CS and KOG variants below take the same MatchInfo.
     */
    public static Fragment createLeagueFragment(MatchInfo matchInfo) {
        return LolLeagueESportsFragment.newInstance(matchInfo);
    }

    public static Fragment createDotaLeagueFragment(MatchInfo matchInfo) {
        return DotaLeagueESportsFragment.newInstance(matchInfo);
    }

    public static Fragment createCsLeagueFragment(MatchInfo matchInfo) {
        return CsgoLeagueESportsFragment.newInstance(matchInfo);
    }

    public static Fragment createKogLeagueFragment(MatchInfo matchInfo) {
        return KogLeagueESportsFragment.newInstance(matchInfo);
    }

    /** The KOG data tab. */
    public static Fragment createDataFragment(MatchInfo matchInfo) {
        return KogDataESportsFragment.newInstance(matchInfo);
    }
}
