/*
 * Maps the given sport to the value sportType() returns and to a preference key. It preselects the
 * option at the index SpUtil reads for that key, with 0 as the default passed in, and store()
 * writes a chosen index back under the same key.
 */
package unnamed;

import android.content.Context;

/** Picks which matches the score reminders cover: 0 all, 1 only followed, 2 none. Football, or the sport given (1 basketball, 2 tennis, 3 baseball). */
public class MatchRemainDialog extends SettingOptionDialog {
    private final int sportType;
    private final String key;

    public MatchRemainDialog(Context context) {
        this(context, 0);
    }

    public MatchRemainDialog(Context context, int sport) {
        super(context);
        // Sport 2 maps to type 5, not 2. Any other value outside 1 to 3, including the default 0,
        // takes the football branch with type 1.
        if (sport == 1) {
            sportType = 2;
            key = "BASKETBALL_MATCH_REMIND_TYPE_basket";
        } else if (sport == 2) {
            sportType = 5;
            key = "TENNIS_MATCH_REMIND_TYPE_tenis";
        } else if (sport == 3) {
            sportType = 3;
            key = "BASEBALL_MATCH_REMIND_TYPE_Base";
        } else {
            sportType = 1;
            key = "f_football_match_remind";
        }
        setOptions(new String[]{"全部比赛", "仅收藏", "关闭"}, SpUtil.getInt(key, 0));
    }

    @Override
    int sportType() {
        return sportType;
    }

    @Override
    String store(int index) {
        SpUtil.putInt(key, index);
        return key;
    }
}
