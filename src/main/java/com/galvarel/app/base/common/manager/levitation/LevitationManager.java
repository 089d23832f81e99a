package com.galvarel.app.base.common.manager.levitation;

/**
 * Keeps the state of the floating (picture-in-window) video player that stays over other screens: whether it is
 * floating, playing and muted.
 */
public class LevitationManager {

    private static final LevitationManager INSTANCE = new LevitationManager();

    private boolean floating;
    private boolean playing;
    private boolean muted;

    private LevitationManager() {
    }

    public static LevitationManager getInstance() {
        return INSTANCE;
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isShowing() {
        return floating;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Whether the app may draw the floating window over other apps. */
    public boolean hasPermission(android.content.Context context) {
        return android.provider.Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants drawing over other apps. */
    public void requestPermission(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void hide() {
        floating = false;
    }

    public void show() {
        floating = true;
    }

    /** Whether a match screen may move its playing video into the floating window. */
    public boolean isFloatEnabled(android.content.Context context) {
        return hasPermission(context);
    }

    /** Whether a live room may leave its video floating when it closes. */
    public boolean canShowFloat(android.content.Context context) {
        return hasPermission(context);
    }

    public void showFloat(android.content.Context context) {
        show();
    }

    /** Closes the floating player when the main screen goes away. */
    public void release() {
        floating = false;
        playing = false;
    }
}
