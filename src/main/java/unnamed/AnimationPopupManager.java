package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows the score lists' chapter pop-ups (a followed live match reached a new set or quarter) over the screen's
 * content, one view a chapter, until removed.
 */
public class AnimationPopupManager {
    /** The events already popped up (their ids), once a process. */
    public static final Map<String, String> shownKeys = new ConcurrentHashMap<>();

    public final Map<Integer, View> viewMap = new HashMap<>();
    private final Activity activity;

    public AnimationPopupManager(Activity activity) {
        this.activity = activity;
    }

    /** Only followed matches pop up, and only over a screen that is still showing. */
    public static boolean shouldShow(int matchId, int sportType, boolean inCollection, Activity activity) {
        return inCollection && activity != null && !activity.isFinishing();
    }

    public void bind(OrientationEvent.Chapter chapter, View view) {
        if (chapter != null) viewMap.put(chapter.getId(), view);
    }

    public void attach(View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        content.addView(view, params);
    }

    public void removeView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
