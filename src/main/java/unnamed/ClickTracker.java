package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback of the app's buttons and tabs: when the user has turned on touch sound or touch
 * vibration in the settings, a tap plays a click sound or a short vibration. Views are bound once
 * and give the feedback as they are pressed; the other calls give it at once (from click
 * handlers). Every field names the same tracker. The calls are static, so they can be made through any of the fields or the class.
 */
public class ClickTracker {

    public static final String KEY_TOUCH_SOUND = "KEY_TOUCH_SOUND";
    public static final String KEY_TOUCH_SHOCK = "KEY_TOUCH_SHOCK";

    public static final ClickTracker INSTANCE = new ClickTracker();
    public static final ClickTracker instance = INSTANCE;
    public static final ClickTracker tracker = INSTANCE;
    public static final ClickTracker Companion = INSTANCE;
    public static final ClickTracker Tabs = INSTANCE;
    public static final ClickTracker Tab = INSTANCE;
    public static final ClickTracker tabs = INSTANCE;
    public static final ClickTracker ItemView = INSTANCE;

    private static final long VIBRATE_MILLIS = 20L;

    @SuppressLint("ClickableViewAccessibility")
    private static final View.OnTouchListener touchFeedback = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                feedback();
            }
            return false;
        }
    };

    /** Plays the feedback that the settings ask for. */
    private static void feedback() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        if (SpUtil.getBoolean(KEY_TOUCH_SOUND, false)) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
        }
        if (SpUtil.getBoolean(KEY_TOUCH_SHOCK, false)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATE_MILLIS);
            }
        }
    }

    private static void bindViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnTouchListener(touchFeedback);
            }
        }
    }

    public static void setTouchShock(boolean on) {
        SpUtil.putBoolean(KEY_TOUCH_SHOCK, on);
    }

    // views that give the feedback as they are pressed

    public static void bind(View... views) {
        bindViews(views);
    }

    public static void bindTracking(View... views) {
        bindViews(views);
    }

    public static void register(View... views) {
        bindViews(views);
    }

    public static void track(View... views) {
        if (views.length == 0) {
            feedback();
        } else {
            bindViews(views);
        }
    }

    public static void bindTrack(View view) {
        bindViews(view);
    }

    public static void bindView(View view) {
        bindViews(view);
    }

    public static void bindTabLayout(View tabLayout) {
        bindViews(tabLayout);
    }

    public static void trackTabLayout(View tabLayout) {
        bindViews(tabLayout);
    }

    public static void trackTabs(View tabLayout) {
        bindViews(tabLayout);
    }

    public static void trackView(View view) {
        bindViews(view);
    }

    public static void attach(View view) {
        bindViews(view);
    }

    public static void trackExposure(View view) {
        bindViews(view);
    }

    public static void trackClick(View view) {
        bindViews(view);
    }

    // feedback at once

    public static void trackClick() {
        feedback();
    }

    public static void after() {
        feedback();
    }

    public static void onClick() {
        feedback();
    }

    public static void report() {
        feedback();
    }

    public static void reportClick() {
        feedback();
    }

    public static void recordClick() {
        feedback();
    }

    public static void reset() {
        feedback();
    }

    public static void trackFollowClick() {
        feedback();
    }

    public static void trackAttentionClick() {
        feedback();
    }

    public static void trackTabSelect() {
        feedback();
    }

    public static void onTabSelected() {
        feedback();
    }

    public static void onPageSwitch() {
        feedback();
    }

    public static void onPageSwitched() {
        feedback();
    }

    public static void onReservationClick() {
        feedback();
    }
}
