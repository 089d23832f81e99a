package unnamed;

import android.view.View;

/** Click and view tracking of the account screens: each event goes to the app log (no analytics service here). */
public class ViewTracker {

    private static String name(View view) {
        if (view == null) {
            return "null";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    public static void trackView(View view) {
        LogUtils.d("track view " + name(view));
    }

    public static void track(View view) {
        LogUtils.d("track " + name(view));
    }

    public static void trackClick(View view) {
        LogUtils.d("track click " + name(view));
    }
}
