package unnamed;

import android.text.TextUtils;

import com.galdanex.sports1.common.api.bean.NewLableBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The extra label tabs of the INFORMATION page (each opens a web page), kept in the settings as
 * JSON under "info_new_labels".
 */
public class NewLabelManager {

    private static final String KEY_LABELS = "info_new_labels";
    private static final NewLabelManager INSTANCE = new NewLabelManager();

    public static NewLabelManager getInstance() {
        return INSTANCE;
    }

    public List<NewLableBean> getLabels() {
        String json = SpUtil.getString(KEY_LABELS);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<NewLableBean>>() {
        }.getType());
    }
}
