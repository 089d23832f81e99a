package unnamed;

import android.content.Context;

/** Picks the language of team and league names (1 simplified Chinese, 2 traditional Chinese, 3 English) for the sport whose settings are open. */
public class LanguageDialog extends SettingOptionDialog {
    private final int sportType;
    private final String key;

    public LanguageDialog(Context context) {
        super(context);
        sportType = openSettingSport();
        key = sportType == 2 ? "b_language_basket" : sportType == 5 ? "t_language_tenis" : sportType == 3 ? "base_t_language_Base" : "f_language";
        setOptions(new String[]{"中文简体", "中文繁体", "English"}, SpUtil.getInt(key, 1) - 1);
    }

    @Override
    int sportType() {
        return sportType;
    }

    @Override
    String store(int index) {
        SpUtil.putInt(key, index + 1);
        return key;
    }
}
