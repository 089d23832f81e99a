package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The odds movement of the basketball rows: each match's last shown line (home, line, away) is recorded; a new
 * value above the recorded one is 1 (shown red), below -1 (shown green), else 0 (no mark).
 */
public class OddsManager {
    private final Map<String, String[]> recorded = new HashMap<>();

    public int[] computeColors(int matchId, int type, String home, String line, String away) {
        String[] old = recorded.get(matchId + "_" + type);
        String[] now = {home, line, away};
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            colors[i] = old == null ? 0 : compare(now[i], old[i]);
        }
        return colors;
    }

    public void record(int matchId, int type, String home, String line, String away) {
        recorded.put(matchId + "_" + type, new String[]{home, line, away});
    }

    public void applyColor(TextView view, int color) {
        if (view == null) return;
        if (color > 0) view.setBackgroundColor(Color.parseColor("#33F26161"));
        else if (color < 0) view.setBackgroundColor(Color.parseColor("#3332B16C"));
        else view.setBackground(null);
    }

    /** The view leaves the screen: its mark goes. */
    public void release(TextView view) {
        if (view != null) view.setBackground(null);
    }

    private static int compare(String now, String old) {
        try {
            return Double.compare(Double.parseDouble(now), Double.parseDouble(old));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
