package com.galdanex.sports.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command's taps (-Dtaps="step;step;…"), each done on the topmost window (a dialog or popup over the
 * screen first; views on the screen only), then the app is let settle and an activity that it starts is followed (the
 * covered one paused and stopped, and resumed again when the new one finishes):
 * <ul>
 *   <li>{@code 比分} or {@code text:比分}: taps the first shown view whose text is that word (its nearest clickable
 *       parent where the text itself takes no taps);</li>
 *   <li>{@code id:ivSortFilter} or {@code id:rvList#2}: taps the shown view of that id (the #N-th one), or the N-th
 *       child of a list of that id (the N-th tab of a tab strip, {@code id:tabLayout#4});</li>
 *   <li>{@code type:etPhone=13800000000}: types the text into the view of that id;</li>
 *   <li>{@code link:Demo fan:}: taps the link (a clickable span, a chat message's name, say) over that text;</li>
 *   <li>{@code scroll:rvList}: swipes the shown list (or scroll view) of that id up to its end ({@code scroll:rvList=-80}:
 *       by that many pixels, a negative number back towards its start);</li>
 *   <li>{@code back}: presses back (on a dialog or popup shown over the screen first); {@code wait:3000}: lets the app
 *       run that many ms.</li>
 * </ul>
 * A toast that a step shows is drawn at the foot of its screenshot.
 */
final class Taps {
    private static final List<Activity> STACK = new ArrayList<>();
    private static int toastsDrawn;
    /** Each started activity's controller, to pause the screen that a new one covers and resume it again. */
    static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private Taps() {
    }

    static Activity tap(Activity activity, String step) throws Exception {
        if (!STACK.contains(activity)) STACK.add(activity);
        if (step.equals("back")) {
            List<View> roots = roots(activity);
            View top = roots.get(roots.size() - 1);
            if (top != activity.getWindow().getDecorView()) { // a dialog or popup over the screen takes the key first
                top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            } else {
                activity.onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            idle(Integer.parseInt(step.substring(5)));
        } else if (step.startsWith("type:")) {
            String[] pair = step.substring(5).split("=", 2);
            View view = find(activity, "id:" + pair[0]);
            if (view == null) throw new IllegalStateException("nothing shown to type in for " + step);
            ((TextView) view).setText(pair[1]);
        } else if (step.startsWith("link:")) {
            TextView view = link(roots(activity), step.substring(5));
            if (view == null) throw new IllegalStateException("no link shown for " + step);
            int start = view.getText().toString().indexOf(step.substring(5));
            ((android.text.Spanned) view.getText()).getSpans(start, start + step.length() - 5, android.text.style.ClickableSpan.class)[0].onClick(view);
        } else if (step.startsWith("scroll:")) {
            String[] by = step.substring(7).split("=", 2);
            View view = find(activity, "id:" + by[0]);
            if (view == null) throw new IllegalStateException("nothing shown to scroll for " + step);
            view.scrollBy(0, by.length > 1 ? Integer.parseInt(by[1]) : 100000);
        } else {
            View view = find(activity, step);
            if (view == null) throw new IllegalStateException("nothing shown to tap for " + step);
            while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View
                    && !(view.getParent() instanceof android.widget.AdapterView)) {
                view = (View) view.getParent(); // up to the row that holds the text
            }
            if (view.getParent() instanceof android.widget.AdapterView) { // a row of a list (a dialog's items, say)
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int row = list.getPositionForView(view);
                list.performItemClick(view, row, list.getItemIdAtPosition(row));
                view = null;
            }
            while (view != null && !view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) view.performClick();
        }
        idle(3000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            if (!activity.isFinishing() && CONTROLLERS.containsKey(activity)) CONTROLLERS.get(activity).pause().stop();
            activity = Launcher.start(next);
            STACK.add(activity);
        }
        while (activity.isFinishing() && STACK.size() > 1) {
            STACK.remove(activity);
            if (CONTROLLERS.containsKey(activity)) CONTROLLERS.remove(activity).pause().stop().destroy();
            activity = STACK.get(STACK.size() - 1);
            if (CONTROLLERS.containsKey(activity)) CONTROLLERS.get(activity).restart().resume();
            idle(3000);
        }
        return activity;
    }

    /** The shown text view (in the topmost window that has one) with a clickable span over this text. */
    private static TextView link(List<View> roots, String text) {
        for (int r = roots.size() - 1; r >= 0; r--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(r), false, null, found);
            for (View view : found) {
                CharSequence shown = ((TextView) view).getText();
                int start = shown.toString().indexOf(text);
                if (start >= 0 && shown instanceof android.text.Spanned && ((android.text.Spanned) shown)
                        .getSpans(start, start + text.length(), android.text.style.ClickableSpan.class).length > 0) {
                    return (TextView) view;
                }
            }
        }
        return null;
    }

    private static View find(Activity activity, String step) {
        String what = step.startsWith("text:") ? step.substring(5) : step;
        int index = 0;
        if (step.startsWith("id:")) {
            what = step.substring(3);
            int hash = what.indexOf('#');
            if (hash > 0) {
                index = Integer.parseInt(what.substring(hash + 1));
                what = what.substring(0, hash);
            }
        }
        List<View> roots = roots(activity);
        for (int r = roots.size() - 1; r >= 0; r--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(r), step.startsWith("id:"), what, found);
            if (found.isEmpty()) continue;
            if (found.size() > index) return found.get(index);
            View list = found.get(0);
            // a tab strip (a horizontal scroll view): the N-th of the tabs it holds
            if (list instanceof android.widget.HorizontalScrollView && ((ViewGroup) list).getChildCount() == 1) list = ((ViewGroup) list).getChildAt(0);
            if (list instanceof ViewGroup && ((ViewGroup) list).getChildCount() > index) return ((ViewGroup) list).getChildAt(index);
        }
        return null;
    }

    private static void collect(View view, boolean byId, String what, List<View> found) {
        if (!view.isShown()) return;
        if (!view.getGlobalVisibleRect(new Rect())) return; // off the screen (another page of a pager, say)
        if (byId) {
            if (view.getId() != View.NO_ID && view.getId() > 0 && what.equals(entryName(view))) found.add(view);
        } else if (view instanceof TextView && (what == null || what.contentEquals(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), byId, what, found);
        }
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The shown windows, the activity's own first and the topmost last. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View decor = activity.getWindow().getDecorView();
        roots.add(decor);
        for (View view : all) {
            if (view != decor && view.isShown() && owner(view.getContext()) == activity) roots.add(view);
        }
        return roots;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            if (context.getClass().getSimpleName().equals("DecorContext")) return null; // another activity's window
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    static void drawWindowsOver(Activity activity, Canvas canvas) {
        List<View> roots = roots(activity);
        for (View root : roots.subList(1, roots.size())) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) at[1] = (canvas.getHeight() - root.getHeight()) / 2;
            if ((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) at[1] = canvas.getHeight() - root.getHeight();
            if ((params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) at[0] = (canvas.getWidth() - root.getWidth()) / 2;
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
    }

    static void screenshot(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        drawWindowsOver(activity, canvas);
        if (ShadowToast.shownToastCount() > toastsDrawn) {
            toastsDrawn = ShadowToast.shownToastCount();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * activity.getResources().getDisplayMetrics().density);
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + text);
            float width = paint.measureText(text);
            float x = (canvas.getWidth() - width) / 2;
            float y = canvas.getHeight() - 4 * paint.getTextSize();
            paint.setColor(0xDD333333);
            canvas.drawRect(x - paint.getTextSize(), y - 1.5f * paint.getTextSize(), x + width + paint.getTextSize(), y + paint.getTextSize(), paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, x, y, paint);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Runs the app's clock on by ms, in steps that also give its requests (real threads) real time to answer. */
    private static void idle(int ms) {
        for (int i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
