/*
 * A settings option dialog over the stored "f_index_type" value: the stored code minus one picks
 * the marked option, and a chosen index is saved back plus one.
 */
package unnamed;

import android.content.Context;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

/** Picks the index the basketball list shows: "1" handicap, "2" European, "3" over/under (the same setting as football's). */
public class OddTypeDialog extends SettingOptionDialog {
    private static final String KEY = "f_index_type";

    public OddTypeDialog(Context context) {
        super(context);
        // The default "1" marks position 0; a stored "3" marks position 2; a stored value that is
        // not an integer makes Integer.parseInt throw here.
        setOptions(new String[]{"让分" + StringChartEncrypt.zhi_shu, "欧洲" + StringChartEncrypt.zhi_shu,
                StringChartEncrypt.da_xiao + StringChartEncrypt.zhi_shu}, Integer.parseInt(SpUtil.getString(KEY, "1")) - 1);
    }

    @Override
    int sportType() {
        return 2;
    }

    @Override
    String store(int index) {
        // Index 0 is stored as "1", index 2 as "3".
        SpUtil.putString(KEY, String.valueOf(index + 1));
        return KEY;
    }
}
