package unnamed;

import androidx.collection.SimpleArrayMap;

import com.galvarel.app.base.baselib.data.SettingData;

/**
 * The match event pushes a user takes, per sport, as the push switches store them (one preference per event, on
 * unless switched off): how many are on for the sport whose settings screen is open, and storing the selection the
 * backend accepted (push type 1 football, 2 basketball, 3 baseball, 5 tennis; keyed by the events' preference keys).
 */
public class PushCountHelper {

    static final String[] FOOTBALL = {"f_attPushLiveup", "f_attPushStart", "f_attPushMidfield", "f_attPushFinish", "f_attPushScore", "f_attPushRedcard"};
    static final String[] BASKETBALL = {"b_attPushStarting_basket", "b_attPushPeriod_basket", "b_attPushFinish_basket"};
    static final String[] BASEBALL = {"base_t_attPushStarting_Base", "base_t_attPushPeriod_Base", "base_t_attPushFinish_Base"};
    static final String[] TENNIS = {"t_attPushStarting_tenis", "t_attPushPeriod_tenis", "t_attPushFinish_tenis"};

    static String[] keysOf(int sportType) {
        switch (sportType) {
            case 2:
                return BASKETBALL;
            case 3:
                return BASEBALL;
            case 5:
                return TENNIS;
            default:
                return FOOTBALL;
        }
    }

    /** How many event pushes are on for the sport whose settings screen is open. */
    public static int getCount() {
        int count = 0;
        for (String key : keysOf(SettingOptionDialog.openSettingSport())) {
            if (SpUtil.getBoolean(key, true)) count++;
        }
        return count;
    }

    /** Football: also refreshes the "on/total" summary the football settings screen shows. */
    public static void saveTypeOneSettings(SimpleArrayMap<String, SettingData> settings) {
        save(settings);
        int on = 0;
        for (String key : FOOTBALL) {
            if (SpUtil.getBoolean(key, true)) on++;
        }
        SpUtil.putString("f_attPushSwitchNum", on + "/" + FOOTBALL.length);
    }

    public static void saveTypeTwoSettings(SimpleArrayMap<String, SettingData> settings) {
        save(settings);
    }

    public static void saveTypeThreeSettings(SimpleArrayMap<String, SettingData> settings) {
        save(settings);
    }

    public static void saveTypeFiveSettings(SimpleArrayMap<String, SettingData> settings) {
        save(settings);
    }

    private static void save(SimpleArrayMap<String, SettingData> settings) {
        if (settings == null) return;
        for (int i = 0; i < settings.size(); i++) {
            SettingData data = settings.valueAt(i);
            SpUtil.putBoolean(settings.keyAt(i), data != null && "1".equals(data.getIsSelect()));
        }
    }
}
