/*
 * Builds its content in code: one CheckBox for each EVENTS entry, checked from LayoutModeChecker
 * by index. Each toggle is written straight back, so closing the dialog needs no save step.
 * getSummary reads the stored count each time it is called, so with one switch on it returns
 * "1/2".
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * The two event pushes (score, achievement), each a switch kept in LayoutModeChecker; getSummary tells "on/2".
 */
public class PushCountDialog extends Dialog {
    /**
     * The array position is the index passed to LayoutModeChecker. Reordering the entries changes
     * which stored switch each box shows and writes.
     */
    private static final String[] EVENTS = {"比分推送", "成就推送"};

    public PushCountDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < EVENTS.length; i++) {
            final int index = i;
            CheckBox item = new CheckBox(context);
            item.setText(EVENTS[i]);
            item.setChecked(LayoutModeChecker.isEventPushOn(i));
            item.setOnCheckedChangeListener((button, checked) -> LayoutModeChecker.setEventPushOn(index, checked));
            layout.addView(item);
        }
        setContentView(layout);
    }

    public String getSummary() {
        return LayoutModeChecker.getEventPushCount() + "/" + EVENTS.length;
    }
}
