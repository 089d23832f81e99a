package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The pickers of the score settings screens (language, match reminder, index type, goal voice): one row per option,
 * the stored one marked; a tap stores the option under the setting's preference key, tells the settings screens on
 * "key_setting_event_<sport>" and closes. Subclasses give the key, the options and how the value is stored.
 */
abstract class SettingOptionDialog extends Dialog {

    /** The sport whose settings screen is open: 1 football, 2 basketball, 3 baseball, 5 tennis. */
    static int openSettingSport() {
        if (Constants.ScoreBasketballSet.Companion.getAtSetPage()) return 2;
        if (Constants.ScoreTennisballSet.Companion.getAtSetPage()) return 5;
        if (Constants.ScoreBaseballSet.Companion.getAtSetPage()) return 3;
        return 1;
    }

    static String channelOf(int sportType) {
        switch (sportType) {
            case 2:
                return "key_setting_event_basketball";
            case 3:
                return "key_setting_event_baseball";
            case 5:
                return "key_setting_event_tennisball";
            default:
                return "key_setting_event_football";
        }
    }

    SettingOptionDialog(Context context) {
        super(context);
    }

    /** Builds the rows; call once the subclass knows its key and options. */
    void setOptions(String[] labels, int selected) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(labels[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(i == selected ? Color.parseColor("#FF3A7BFF") : Color.parseColor("#FF333333"));
            final int index = i;
            row.setOnClickListener(v -> {
                String key = store(index);
                LiveEventBus.get(channelOf(sportType())).post(new OddsSettingEvent(key, sportType()));
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
    }

    abstract int sportType();

    /** Stores the picked option and gives the key that the settings screens are told about. */
    abstract String store(int index);
}
