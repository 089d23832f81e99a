package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * The event pushes of basketball (2), baseball (3) or tennis (5) as one dialog: kick-off, each period, full-time.
 * Each switch is stored as it is toggled; the settings screen reads the new count when the dialog closes.
 */
public class PushTypeDialog extends Dialog {
    private static final String[] LABELS = {"开赛", "每节/盘", "完场"};

    public PushTypeDialog(Context context, int sportType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        String[] keys = PushCountHelper.keysOf(sportType);
        for (int i = 0; i < keys.length; i++) {
            CheckBox box = new CheckBox(context);
            box.setText(LABELS[i]);
            final String key = keys[i];
            box.setChecked(SpUtil.getBoolean(key, true));
            box.setOnCheckedChangeListener((buttonView, isChecked) -> SpUtil.putBoolean(key, isChecked));
            layout.addView(box);
        }
        setContentView(layout);
    }
}
