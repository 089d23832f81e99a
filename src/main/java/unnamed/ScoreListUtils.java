package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.utils.Utils;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The score lists' shared steps: the request parameters of a list, the tab keys of list types (0 all, 1 going,
 * 2 schedule, 3 result, 4 attention, 5 hot) and filter statuses, the followed rows, and the date strip and
 * picker of the schedule and result lists.
 */
public final class ScoreListUtils {
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** The list type and filter status of the last filter applied to a list. */
    private static int filteredListType;
    private static int filteredStatus;

    private ScoreListUtils() {
    }

    /** sportType, status, date, the fixed league and the filter's leagues (when it is not "all"). */
    public static Map<String, Object> buildParamMap(BaseScoreListFragment fragment, MatchFilterConfig config) {
        Map<String, Object> map = new HashMap<>();
        map.put("sportType", fragment.getSportType());
        map.put("status", String.valueOf(fragment.getStatus()));
        map.put("date", fragment.getCurrentDate());
        if (fragment.getLeagueId() != -1) {
            map.put("leagueId", fragment.getLeagueId());
        }
        if (config != null && !config.isAll && config.leagueIdList != null && !config.leagueIdList.isEmpty()) {
            map.put("leagueIds", String.join(",", config.leagueIdList));
        }
        return map;
    }

    public static String getTabKey(int listType) {
        switch (listType) {
            case 1: return "going";
            case 2: return "schedule";
            case 3: return "result";
            case 4: return "attention";
            case 5: return "hot";
            default: return "all";
        }
    }

    /** The tab a filter status belongs to (0 all, 1 schedule, 2 going, 3 result, 5 hot). */
    public static String getTabKeyFromStatus(int status) {
        switch (status) {
            case 1: return "schedule";
            case 2: return "going";
            case 3: return "result";
            case 5: return "hot";
            default: return "all";
        }
    }

    /** The followed matches as rows; their ids go into ids. */
    public static List<MatchItem2> extractIds(List<MatchScheduleListItemBean> matches, List<Integer> ids) {
        List<MatchItem2> rows = new ArrayList<>();
        for (MatchScheduleListItemBean match : matches) {
            ids.add(match.matchId);
            rows.add(MatchListFilter.toMatchItem(match));
        }
        return rows;
    }

    /** count days from today on (schedule, type 2) or up to today (result and others); today is selected. */
    public static List<FilterHeaderView.DateItem> buildDateList(int listType, int count) {
        List<FilterHeaderView.DateItem> dates = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Calendar day = Calendar.getInstance();
            int offset = listType == 2 ? i : i - (count - 1);
            day.add(Calendar.DAY_OF_MONTH, offset);
            dates.add(new FilterHeaderView.DateItem(day.getTime(), offset == 0));
        }
        return dates;
    }

    /** A date picker limited to today and later (future) or to today and before; hands on "yyyy-MM-dd". */
    public static void showDatePicker(Activity activity, boolean future, Utils.Callback<String> callback) {
        if (activity == null) return;
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            callback.onCallback(DAY.format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        if (future) {
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        } else {
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        dialog.show();
    }

    /** A picked date other than the shown one reloads the list. */
    public static void refreshDateMatches(int listType, BaseScoreListFragment fragment, String date, String oldDate) {
        if (date.equals(oldDate)) return;
        fragment.refreshData(RefreshType.FILTER_LOADING);
    }

    /** The kept list may be shown when it is of today and unfiltered. */
    public static boolean isCacheValid(String cachedDate, MatchFilterConfig config) {
        return DateUtil.today().equals(cachedDate) && (config == null || config.isAll);
    }

    public static String getMatchListTypeKey(int listType) {
        return getTabKey(listType);
    }

    public static String getStatusKey(int status) {
        return getTabKeyFromStatus(status);
    }

    public static List<FilterHeaderView.DateItem> getDates(int listType, int count) {
        return buildDateList(listType, count);
    }

    /** The kept list may be shown when the app-wide filter is the list's own one (both unset or both "all"). */
    public static boolean isUseCache(MatchFilterConfig appConfig, MatchFilterConfig listConfig) {
        boolean appAll = appConfig == null || appConfig.isAll;
        boolean listAll = listConfig == null || listConfig.isAll;
        return appAll && listAll;
    }

    public static void onDateChanged(int listType, BaseScoreListFragment fragment, String date, String oldDate) {
        refreshDateMatches(listType, fragment, date, oldDate);
    }

    public static void setMatchListType(int listType) {
        filteredListType = listType;
    }

    public static void setListStatus(int status) {
        filteredStatus = status;
    }

    public static void resetFilterType(int listType) {
        setMatchListType(listType);
    }

    public static void setFilterStatus(int status) {
        setListStatus(status);
    }
}
