package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.api.bean.MatchTabBean;
import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The match tabs that the backend or a push hands the app, passed on to the score screens that watch them. */
public class TabEventHub {

    public static final TabEventHub instance = new TabEventHub();
    /** The same hub, as the lists that add the chosen league to their requests name it. */
    public static final TabEventHub leagueFilter = instance;

    private final MutableLiveData<MatchTabBean> matchTab = new MutableLiveData<>();
    private final MutableLiveData<ScoreLeagueTabBean> selectedLeague = new MutableLiveData<>();
    private volatile boolean needRefresh;

    /** A fresh tab list from the backend. */
    public void post(MatchTabBean bean) {
        matchTab.postValue(bean);
        needRefresh = true;
    }

    /** A tab list pushed to this channel. */
    public void dispatchMatchTab(MatchTabBean bean) {
        matchTab.postValue(bean);
        needRefresh = true;
    }

    /** The league tabs of the last tab list (none before one came). */
    public List<ScoreLeagueTabBean> getLeagueTabs() {
        MatchTabBean bean = matchTab.getValue();
        return bean == null || bean.leagueTabs == null ? new ArrayList<>() : bean.leagueTabs;
    }

    /** The chosen league tab (set by the league strip). */
    public MutableLiveData<ScoreLeagueTabBean> getSelectedLeague() {
        return selectedLeague;
    }

    /** A list request of the chosen league carries its id ("leagueId"). */
    public void addLeagueFilter(Map<String, Object> params) {
        ScoreLeagueTabBean league = selectedLeague.getValue();
        if (league != null) {
            params.put("leagueId", league.leagueId);
        }
    }

    public void addLeagueFilterParams(Map<String, Object> params) {
        addLeagueFilter(params);
    }

    /** The league strip's titles: the tabs' names. */
    public String[] getLeagueTitles(List<ScoreLeagueTabBean> tabs) {
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            titles[i] = tabs.get(i).name;
        }
        return titles;
    }

    /** Whether a new tab list came since the league strip was last built. */
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
