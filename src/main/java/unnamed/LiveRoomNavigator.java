package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a match's detail screen (and with it the match's live room) by sport type: 1 football, 2 basketball,
 * 3 baseball, 5 tennis (any other type opens the football screen). The match id goes in the intent extra
 * "matchId", the tab to show first in "tabName". The recharge entries open the wallet, the login entries the
 * sign-in page.
 */
public class LiveRoomNavigator {

    private static final String DETAIL_PACKAGE = "com.galvarel.app.score.ui.detail.activity.";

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

    private static void openDetail(Context context, int matchId, int sportType, String tabName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, detailActivity(sportType));
        intent.putExtra("matchId", matchId);
        if (tabName != null && !tabName.isEmpty()) {
            intent.putExtra("tabName", tabName);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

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

    public static void toLogin(Activity activity) {
        LoginLauncher.startLogin(activity);
    }

    public static void openLogin(Activity activity) {
        LoginLauncher.startLogin(activity);
    }

    public static void startLogin(Activity activity) {
        LoginLauncher.startLogin(activity);
    }
}
