package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * One game's match notice items (push false) or push notice items (push true), each a switch kept in
 * LayoutModeChecker; getSummary tells "on/all" for the settings row.
 */
public class MatchSettingDialog extends Dialog {
    private final LayoutModeChecker.GameConfig config;

    public MatchSettingDialog(Context context, int gameCode, boolean push) {
        super(context);
        config = LayoutModeChecker.getConfig(gameCode, push);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < config.size(); i++) {
            final int index = i;
            CheckBox item = new CheckBox(context);
            item.setText((push ? "推送项 " : "比赛项 ") + (i + 1));
            item.setChecked(config.isItemOn(i));
            item.setOnCheckedChangeListener((button, checked) -> config.setItemOn(index, checked));
            layout.addView(item);
        }
        setContentView(layout);
    }

    public String getSummary() {
        return config.getMatchCount() + "/" + config.size();
    }
}
