package unnamed;

import com.galvarel.app.match.model.MatchFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The e-sports league filter of this run: the leagues picked for each game and date, and the date each game's list
 * shows.
 */
public class DateFilterStore {
    private static final DateFilterStore INSTANCE = new DateFilterStore();
    private final Map<String, String[]> selectedLeagueIds = new HashMap<>();
    private final Map<Integer, String> selectDates = new HashMap<>();

    public static DateFilterStore getInstance() {
        return INSTANCE;
    }

    /** The league ids picked for this game and date; null when none were saved. */
    public synchronized String[] getSelectedLeagueIds(int game, String date) {
        return selectedLeagueIds.get(game + "_" + date);
    }

    public synchronized void saveFilter(int game, String date, List<MatchFilter> selected) {
        String[] ids = new String[selected.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = selected.get(i).getLeagueId();
        }
        selectedLeagueIds.put(game + "_" + date, ids);
    }

    public synchronized void setSelectDate(int game, String date) {
        selectDates.put(game, date);
    }
}
