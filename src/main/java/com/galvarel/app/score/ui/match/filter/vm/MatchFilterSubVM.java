/*
 * Holds the selection state of a tournament filter screen whose entries are identified by id. Both
 * load methods reset the match and selected totals and send the same request; they differ only in
 * which LiveDataWrap receives the result. parserMain groups a response into a hot list, letter
 * groups and a trailing untitled list, while parserSub builds the untitled list alone. Selection
 * is kept in selectMap as id to boolean, and it is what selectedFilter and saveFilters read; the
 * bean's cache flag here comes only from cacheIds.
 */
package com.galvarel.app.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.MatchEventFilterResponse;
import com.galvarel.app.base.score.data.MatchFilterDataLeagueBean;
import com.galvarel.app.base.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.DateUtil;
import unnamed.HttpApi;
import unnamed.FilterTypeUtil;

public class MatchFilterSubVM extends BaseViewModel {
    private int matchCount;
    private int selectedCount;
    private MatchHttpApi matchHttpApi;
    private int filterType;
    private int tabType;
    private int status;
    private String date;
    /**
     * Ids read from the stored filter for the current type, status, date and tab. The list is
     * refilled at the start of each parse, so the setters must run before parsing.
     */
    private ArrayList<String> cacheIds;
    private String name;

    /**
     * Maps id to selected flag. The load methods do not clear it, so a reparse after a reload
     * restores earlier choices.
     */
    private HashMap<String, Boolean> selectMap;
    public HashMap<String, Integer> allLeagueId;

    public LiveDataWrap<MatchEventFilterResponse> matchEventFilterResult;
    /**
     * Receives the results of loadMatchesByFilterId, while matchEventFilterResult receives those
     * of loadMatchesByMain.
     */
    public LiveDataWrap<MatchEventFilterResponse> matchEventFilterResult2;

    public MatchFilterSubVM(@NonNull Application application) {
        super(application);
        matchHttpApi = new MatchHttpApi();
        selectMap = new HashMap<>();
        allLeagueId = new HashMap<>();
        cacheIds = new ArrayList<>();
        matchEventFilterResult = new LiveDataWrap<>();
        matchEventFilterResult2 = new LiveDataWrap<>();
    }

    // With no cached filter ids every entry counts as selected
    private boolean isSetSelected(String appId) {
        if (cacheIds == null || cacheIds.isEmpty()) {
            return true;
        } else {
            return cacheIds.contains(appId);
        }
    }

    /**
     * Replaces the contents of cacheIds. The trailing 1 is the same value passed to
     * buildFilterConfig in saveFilters.
     */
    private void loadCacheFilterIds() {
        cacheIds.clear();
        cacheIds.addAll(FilterTypeUtil.getCacheFilterIds(filterType, status, date, tabType, 1));
    }

    public void addMatchCount(int count) {
        matchCount += count;
    }

    public void addSelectedCount(int count) {
        selectedCount += count;
    }

    public String getDate() {
        return date;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public String getName() {
        return name;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getStatus() {
        return status;
    }

    public int getTabType() {
        return tabType;
    }

    /**
     * Sums each bean's match count and seeds its selected and cache flags from cacheIds, keyed by
     * getId. restoreTempSlt may then override only the selected flag. A null or empty list adds no
     * group.
     */
    private void pkgMatchList(String title, List<MatchFilterDataLeagueBean> list, List<MatchFilterDataTitleListBean> resultList) {
        if (list != null && !list.isEmpty()) {
            for (MatchFilterDataLeagueBean bean : list) {
                addMatchCount(bean.getMatchCount());
                bean.setSelected(isSetSelected(bean.getId()));
                bean.setCache(isSetSelected(bean.getId()));
                restoreTempSlt(bean);
            }
            resultList.add(new MatchFilterDataTitleListBean(title, list));
        }
    }

    private HashMap<String, String> pkgParams(int filterType, int tabType, int status, String date) {
        HashMap<String, String> params = new HashMap<>();
        // A positive tabType is sent as the type id; zero or less falls back to the id that
        // FilterTypeUtil derives from filterType.
        params.put("typeId", tabType <= 0 ? String.valueOf(FilterTypeUtil.getTypeId(filterType)) : String.valueOf(tabType));
        params.put("date", TextUtils.isEmpty(date) ? DateUtil.getCurrentDate() : String.valueOf(date));
        params.put("status", status == 0 ? "" : String.valueOf(status));
        String userId = HttpApi.loadUserId();
        // A missing user id is sent as an empty string.
        params.put("userId", userId != null ? userId : "");
        return params;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void sycnTempSlt(String appId, boolean isSelected) {
        selectMap.put(appId, isSelected);
    }

    /**
     * A stored flag overrides the selection seeded from cacheIds, but the cache flag stays as
     * seeded, which is the state reSelected returns to. New ids are recorded with their seeded
     * flag. selectedCount grows by the match count only for selected beans; for example, a stored
     * false leaves a 4-match entry unselected and adds 0.
     */
    public void restoreTempSlt(MatchFilterDataLeagueBean bean) {
        if (selectMap.containsKey(bean.getId())) {
            Boolean flag = selectMap.get(bean.getId());
            bean.setSelected(flag == null ? bean.isSelected() : flag);
            if (!bean.isSelected()) {
                return;
            }
        } else {
            sycnTempSlt(bean.getId(), bean.isSelected());
            if (!bean.isSelected()) {
                return;
            }
        }
        addSelectedCount(bean.getMatchCount());
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MatchFilterSubVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MatchFilterSubVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterSubVM setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    /**
     * Resets both totals before the request, and the parse calls that follow rebuild them. Any
     * parse made without this reset adds on top of the old totals.
     */
    public void loadMatchesByFilterId(boolean refresh) {
        matchCount = 0;
        selectedCount = 0;
        HashMap<String, String> params = pkgParams(getFilterType(), getTabType(), getStatus(), getDate());
        onScopeStart(matchHttpApi.getMatchEventFilterTournamentMatchResult(params, new ApiCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onFailed(int code, String msg) {
                matchEventFilterResult2.setError(code, msg, refresh);
            }

            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                matchEventFilterResult2.setData(data, refresh);
            }
        }));
    }

    /**
     * Same request as loadMatchesByFilterId, delivered to matchEventFilterResult instead.
     */
    public void loadMatchesByMain(boolean refresh) {
        matchCount = 0;
        selectedCount = 0;
        HashMap<String, String> params = pkgParams(getFilterType(), getTabType(), getStatus(), getDate());
        onScopeStart(matchHttpApi.getMatchEventFilterTournamentMatchResult(params, new ApiCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onFailed(int code, String msg) {
                matchEventFilterResult.setError(code, msg, refresh);
            }

            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                matchEventFilterResult.setData(data, refresh);
            }
        }));
    }

    /**
     * Reloads cacheIds, then puts the hot list first under its own title, then the A to Z lists,
     * then the untitled tournament list last. Each list is skipped when it is null or empty.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserMain(MatchEventFilterResponse data) {
        loadCacheFilterIds();

        ArrayList<MatchFilterDataTitleListBean> resultList = new ArrayList<>();
        pkgMatchList("热", data.getHotTournamentList(), resultList);
        pkgMatchList("A", data.getA(), resultList);
        pkgMatchList("B", data.getB(), resultList);
        pkgMatchList("C", data.getC(), resultList);
        pkgMatchList("D", data.getD(), resultList);
        pkgMatchList("E", data.getE(), resultList);
        pkgMatchList("F", data.getF(), resultList);
        pkgMatchList("G", data.getG(), resultList);
        pkgMatchList("H", data.getH(), resultList);
        pkgMatchList("I", data.getI(), resultList);
        pkgMatchList("J", data.getJ(), resultList);
        pkgMatchList("K", data.getK(), resultList);
        pkgMatchList("L", data.getL(), resultList);
        pkgMatchList("M", data.getM(), resultList);
        pkgMatchList("N", data.getN(), resultList);
        pkgMatchList("O", data.getO(), resultList);
        pkgMatchList("P", data.getP(), resultList);
        pkgMatchList("Q", data.getQ(), resultList);
        pkgMatchList("R", data.getR(), resultList);
        pkgMatchList("S", data.getS(), resultList);
        pkgMatchList("T", data.getT(), resultList);
        pkgMatchList("U", data.getU(), resultList);
        pkgMatchList("V", data.getV(), resultList);
        pkgMatchList("W", data.getW(), resultList);
        pkgMatchList("X", data.getX(), resultList);
        pkgMatchList("Y", data.getY(), resultList);
        pkgMatchList("Z", data.getZ(), resultList);

        pkgMatchList("", data.getTournamentList(), resultList);
        return resultList;
    }

    /**
     * Reloads cacheIds and groups only the untitled tournament list.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserSub(MatchEventFilterResponse data) {
        loadCacheFilterIds();

        ArrayList<MatchFilterDataTitleListBean> resultList = new ArrayList<>();
        pkgMatchList("", data.getTournamentList(), resultList);
        return resultList;
    }

    /**
     * An id that already holds the requested state returns early, so repeats add nothing.
     * Otherwise the count is added when selecting and subtracted when clearing, and ids not seen
     * before are recorded too. For example, stored false, isCurrentSelected true and matchCount 6
     * add 6; a second call with true adds 0.
     */
    public void selectedFilter(boolean isCurrentSelected, String appId, int matchCount) {
        Boolean selected = selectMap.get(appId);
        if (selected != null) {
            if (selected == isCurrentSelected) {
                return;
            }
            matchCount = isCurrentSelected ? matchCount : -matchCount;
        } else {
            matchCount = isCurrentSelected ? matchCount : -matchCount;
        }

        addSelectedCount(matchCount);

        sycnTempSlt(appId, isCurrentSelected);
    }

    /**
     * Marks every listed bean selected, records it in selectMap and sets selectedCount to
     * matchCount. The cache flag is left untouched.
     */
    public void allSelected(List<MatchFilterDataTitleListBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            for (MatchFilterDataTitleListBean data : dataList) {
                List<MatchFilterDataLeagueBean> list = data.getResultList();
                if (list != null && !list.isEmpty()) {
                    for (MatchFilterDataLeagueBean bean : list) {
                        bean.setSelected(true);
                        sycnTempSlt(bean.getId(), bean.isSelected());
                    }
                }
            }

            setSelectedCount(getMatchCount());
        }
    }

    /**
     * Inverts each bean and its selectMap entry, and sets the count to the total minus the
     * previous selected count: 30 matches with 10 selected become 20.
     */
    public void unSelected(List<MatchFilterDataTitleListBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            for (MatchFilterDataTitleListBean data : dataList) {
                List<MatchFilterDataLeagueBean> list = data.getResultList();
                if (list != null && !list.isEmpty()) {
                    for (MatchFilterDataLeagueBean bean : list) {
                        bean.setSelected(!bean.isSelected());
                        sycnTempSlt(bean.getId(), bean.isSelected());
                    }
                }
            }

            setSelectedCount(getMatchCount() - getSelectedCount());
        }
    }

    /**
     * Restores each bean's selection from its cache flag, which is the state seeded from cacheIds,
     * and records it. selectedCount is then recomputed from the match counts of the cached beans.
     */
    public void reSelected(List<MatchFilterDataTitleListBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            int count = 0;
            for (MatchFilterDataTitleListBean data : dataList) {
                List<MatchFilterDataLeagueBean> resultList = data.getResultList();
                if (resultList != null && !resultList.isEmpty()) {
                    for (MatchFilterDataLeagueBean bean : resultList) {
                        bean.setSelected(bean.isCache());
                        if (bean.isCache()) {
                            count += bean.getMatchCount();
                        }
                        sycnTempSlt(bean.getId(), bean.isSelected());
                    }
                }
            }
            setSelectedCount(count);
        }
    }

    /**
     * A result of zero or less means everything is selected; saveFilters passes that to the config
     * as a flag.
     */
    public int unSelectedCount() {
        return getMatchCount() - getSelectedCount();
    }

    /**
     * Returns null while selectMap is empty. Otherwise every key mapped to true goes into
     * matchIds, and the config is built with the all-selected flag and the same trailing 1 that
     * loadCacheFilterIds uses.
     */
    public MatchFilterConfig saveFilters() {
        MatchFilterConfig config = null;
        if (!selectMap.isEmpty()) {
            Set<String> set = selectMap.keySet();
            ArrayList<String> appIds = new ArrayList<>(), matchIds = new ArrayList<>();

            Boolean bol;
            for (String matchId : set) {
                // A null value is treated as not selected.
                bol = selectMap.get(matchId);
                if (bol != null && bol) {
                    matchIds.add(matchId);
                }
            }

            config = FilterTypeUtil.buildFilterConfig(getFilterType(), getStatus(), getDate(), getTabType(), getName(), unSelectedCount() <= 0, appIds, matchIds, 1);
        }
        return config;
    }
}
