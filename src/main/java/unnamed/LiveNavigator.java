package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.MatchLiveParams;

/**
 * Opens the live rooms. Every entry opens the anchor's room (PCLiveActivity) with the given parameters, except
 * {@link #openLiveRoom}, the anchor cards' entry, which opens the phone-stream room (MobileLiveActivity); that room
 * hands over to PCLiveActivity when the stream cannot play there. The parameters travel as the intent extra
 * "params"; a non-zero flag is added to the intent. The match-live entries reopen the match screen that asks for it.
 */
public class LiveNavigator {

    private static final String KEY_PARAMS = "params";
    private static final String PC_ROOM = "com.galvarel.app.live.liveroom.activity.PCLiveActivity";
    private static final String MOBILE_ROOM = "com.galvarel.app.live.liveroom.activity.MobileLiveActivity";
    private static final String DEFAULT_MATCH_ACTIVITY = "com.galvarel.app.score.ui.detail.activity.FootballMatchActivity";

    private static Intent roomIntent(Context context, String room, LiveParams params) {
        Intent intent = new Intent().setClassName(context, room);
        if (params == null) {
            params = new LiveParams();
        }
        intent.putExtra(KEY_PARAMS, params);
        if (params.getFlag() != 0) {
            intent.addFlags(params.getFlag());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void openRoom(Context context, LiveParams params) {
        if (context != null) {
            context.startActivity(roomIntent(context, PC_ROOM, params));
        }
    }

    public static void startLive(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void startLive(Fragment fragment, LiveParams params) {
        openRoom(fragment.getContext(), params);
    }

    public static void startLiveRoom(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void openLive(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void navigateToLive(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void open(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void toLiveDetails(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void navigate(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void toLiveRoom(Context context, LiveParams params) {
        openRoom(context, params);
    }

    public static void startLiveDetail(Context context, LiveParams params) {
        openRoom(context, params);
    }

    /** Opens the room on its chat ("聊天") tab. */
    public static void openChat(Context context, LiveParams params) {
        params.setTabName("聊天");
        openRoom(context, params);
    }

    public static void openLiveRoom(Context context, LiveParams params) {
        if (context != null) {
            context.startActivity(roomIntent(context, MOBILE_ROOM, params));
        }
    }

    public static void startLiveForResult(Fragment fragment, LiveParams params) {
        fragment.startActivityForResult(roomIntent(fragment.getContext(), PC_ROOM, params), params.getRequestCode());
    }

    /** Reopens the match screen that asks (or the football one) on the given match. */
    public static void startMatchLive(Context context, MatchLiveParams params) {
        String target = DEFAULT_MATCH_ACTIVITY;
        if (context instanceof Activity && context.getClass().getSimpleName().endsWith("MatchActivity")) {
            target = context.getClass().getName();
        }
        Intent intent = new Intent().setClassName(context, target);
        intent.putExtra(KEY_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openMatchLive(Context context, MatchLiveParams params) {
        startMatchLive(context, params);
    }
}
