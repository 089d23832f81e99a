package unnamed;

import android.content.Context;

/** Picks the football goal sound; the settings screen is told the picked voice type itself, and plays it. */
public class GoalVoiceDialog extends SettingOptionDialog {
    private static final String KEY = "FOOTBALL_GET_SCORE_VOICE_TYPE";
    private static final String[] TYPES = {"Voice_Silence", "Voice_Horn", "Voice_Default", "Voice_Whistle", "Voice_Tum", "Voice_Broadcast", "Voice_Win"};

    public GoalVoiceDialog(Context context) {
        super(context);
        setOptions(new String[]{"静音", "号角", "默认", "哨子", "鼓声", "广播", "胜利"},
                java.util.Arrays.asList(TYPES).indexOf(SpUtil.getString(KEY, "Voice_Default")));
    }

    @Override
    int sportType() {
        return 1;
    }

    @Override
    String store(int index) {
        SpUtil.putString(KEY, TYPES[index]);
        return TYPES[index];
    }
}
