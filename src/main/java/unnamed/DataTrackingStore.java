package unnamed;

import com.galvarel.app.base.baselib.api.data.DataTrackingBean;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The football data-tracking settings (each tracked item and which of its options is on), kept in the preferences. */
public final class DataTrackingStore {
    public static final DataTrackingStore INSTANCE = new DataTrackingStore();
    public static final DataTrackingStore instance = INSTANCE;
    private static final String KEY = "KEY_DATA_TRACKING";

    private DataTrackingStore() {
    }

    /** The kept settings (none until some were saved). */
    public List<DataTrackingBean> getDataTrackingList() {
        String json = SpUtil.getString(KEY);
        if (json == null || json.isEmpty()) return new ArrayList<>();
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, DataTrackingBean.class).getType());
    }

    /**
     * The tracked rows of a team's data to show: all of them, or, once some options were chosen in the settings,
     * those whose description is a chosen option.
     */
    public ArrayList<TeamDataTracking.TeamDataTrackingV3> toTrackingList(TeamDataTracking tracking) {
        ArrayList<TeamDataTracking.TeamDataTrackingV3> rows = new ArrayList<>();
        if (tracking == null || tracking.getList() == null) {
            return rows;
        }
        Set<String> chosen = new HashSet<>();
        for (DataTrackingBean bean : getDataTrackingList()) {
            if (bean.getFilterList() != null) {
                for (DataTrackingBean.Filter filter : bean.getFilterList()) {
                    if (filter.isSelect()) {
                        chosen.add(filter.getFilterDesc());
                    }
                }
            }
        }
        for (TeamDataTracking.TeamDataTrackingV3 row : tracking.getList()) {
            if (row != null && (chosen.isEmpty() || chosen.contains(row.getTypeDes()))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public void save(List<DataTrackingBean> list) {
        SpUtil.putString(KEY, new Gson().toJson(list));
    }
}
