/*
 * Holds the selection state of a filter screen whose entries are grouped under letter titles and
 * identified by category id. loadMatchesByMain resets the match and selected totals and posts the
 * network result to matchCountryResult. parserMain or parserSub then turn a response into titled
 * groups: each entry's match count is added to the total, and its selected flag is seeded from ids
 * cached by FilterTypeUtil or from the in-memory selectMap. The selection actions adjust
 * selectedCount against matchCount, and saveFilters turns selectMap into a MatchFilterConfig.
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
import com.galvarel.app.base.score.data.MatchCountryResponse;
import com.galvarel.app.base.score.data.MatchEventFilterResponse;
import com.galvarel.app.base.score.data.MatchFilterDataLeagueBean;
import com.galvarel.app.base.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.DateUtil;
import unnamed.SpUtil;
import unnamed.FilterTypeUtil;

public class MatchFilterCountryVM extends BaseViewModel {
    private MatchHttpApi matchHttpApi;
    private int matchCount;
    private int selectedCount;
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
     * Keyed by category id and holding the last bean seen for that id. The load methods do not
     * clear it, so choices made before a reload are reapplied by restoreTempSlt, and its contents
     * feed saveFilters.
     */
    private HashMap<String, MatchFilterDataLeagueBean> selectMap;

    public LiveDataWrap<MatchCountryResponse> matchCountryResult;

    public MatchFilterCountryVM(@NonNull Application application) {
        super(application);
        matchHttpApi = new MatchHttpApi();
        selectMap = new HashMap<>();
        cacheIds = new ArrayList<>();
        matchCountryResult = new LiveDataWrap<>();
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
     * Replaces the contents of cacheIds. The trailing 3 is the same value passed to
     * buildFilterConfig in saveFilters.
     */
    private void loadCacheFilterIds() {
        cacheIds.clear();
        cacheIds.addAll(FilterTypeUtil.getCacheFilterIds(filterType, status, date, tabType, 3));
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
     * Sums each bean's match count into matchCount and seeds both its selected and cache flags
     * from cacheIds. restoreTempSlt may then override those flags from selectMap and counts the
     * selected beans. A null or empty list adds no group, so a missing letter leaves no empty
     * header.
     */
    private void pkgMatchList(String title, List<MatchFilterDataLeagueBean> list, List<MatchFilterDataTitleListBean> resultList) {
        if (list != null && !list.isEmpty()) {
            for (MatchFilterDataLeagueBean bean : list) {
                addMatchCount(bean.getMatchCount());
                bean.setSelected(isSetSelected(bean.getCategoryId()));
                bean.setCache(isSetSelected(bean.getCategoryId()));
                restoreTempSlt(bean);
            }
            resultList.add(new MatchFilterDataTitleListBean(title, list));
        }
    }

    private HashMap<String, String> pkgParams(String date) {
        // Falls back to 31 when nothing is stored under this key.
        int oddId = SpUtil.getInt("f_odd_company_id", 31);
        HashMap<String, String> params = new HashMap<>();
        // A null or empty date asks for the current date from DateUtil.
        params.put("date", TextUtils.isEmpty(date) ? DateUtil.getCurrentDate() : String.valueOf(date));
        params.put("bookId", String.valueOf(oddId));
        params.put("sportType", String.valueOf(1));
        // Status 0 is sent as an empty string rather than as "0".
        params.put("status", status == 0 ? "" : String.valueOf(status));
        return params;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void sycnTempSlt(String appId, MatchFilterDataLeagueBean bean) {
        selectMap.put(appId, bean);
    }

    /**
     * A stored bean wins over the flags just set from cacheIds: the new bean takes the stored
     * bean's cache flag as its selection. The new bean then replaces the stored one, so later
     * toggles act on the object now shown. selectedCount grows by the bean's match count only when
     * the bean ends up selected; for example, a stored bean with cache false leaves a 7-match
     * entry unselected and adds 0.
     */
    public void restoreTempSlt(MatchFilterDataLeagueBean bean) {
        if (selectMap.containsKey(bean.getCategoryId())) {
            MatchFilterDataLeagueBean data = selectMap.get(bean.getCategoryId());
            bean.setSelected(data == null ? bean.isSelected() : data.isCache());
            bean.setCache(bean.isSelected());
            sycnTempSlt(bean.getCategoryId(), bean);
            if (!bean.isSelected()) {
                return;
            }
        } else {
            sycnTempSlt(bean.getCategoryId(), bean);
            if (!bean.isSelected()) {
                return;
            }
        }
        addSelectedCount(bean.getMatchCount());
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The setters for filter type, status and tab return this, so they can be chained before a
     * load.
     */
    public MatchFilterCountryVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MatchFilterCountryVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterCountryVM setTabType(int tabType) {
        this.tabType = tabType;
        return this;
    }

    /**
     * Counts are reset here and only here, so a parse that follows without a reload adds to the
     * previous totals. The response goes to matchCountryResult together with the refresh flag; on
     * failure it goes as an error with its code and message.
     */
    public void loadMatchesByMain(boolean refresh) {
        matchCount = 0;
        selectedCount = 0;
        HashMap<String, String> params = pkgParams(getDate());
        onScopeStart(matchHttpApi.getMatchEventFilterCountryResult(params, new ApiCallback<MatchCountryResponse>(this) {
            @Override
            public void onFailed(int code, String msg) {
                matchCountryResult.setError(code, msg, refresh);
            }

            @Override
            public void onSuccess(MatchCountryResponse data) {
                matchCountryResult.setData(data, refresh);
            }
        }));
    }

    /**
     * Reloads cacheIds, then builds one group per non-empty letter list in A to Z order.
     * matchCount and selectedCount grow as a side effect.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserMain(MatchEventFilterResponse data) {
        loadCacheFilterIds();

        ArrayList<MatchFilterDataTitleListBean> resultList = new ArrayList<>();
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
        return resultList;
    }

    /**
     * Same steps as parserMain, but only for the single untitled tournament list.
     */
    public ArrayList<MatchFilterDataTitleListBean> parserSub(MatchEventFilterResponse data) {
        loadCacheFilterIds();

        ArrayList<MatchFilterDataTitleListBean> resultList = new ArrayList<>();
        pkgMatchList("", data.getTournamentList(), resultList);
        return resultList;
    }

    /**
     * Works on the cache flag of the stored bean, not its selected flag, and ignores ids with no
     * stored bean. A repeat call with the state already held returns early, so the count is not
     * applied twice. For example, cache false, isCurrentSelected true and matchCount 5 add 5; a
     * second identical call adds nothing, and a later call with false subtracts 5.
     */
    public void selectedFilter(boolean isCurrentSelected, String appId, int matchCount) {
        MatchFilterDataLeagueBean bean = selectMap.get(appId);
        if (bean != null) {
            if (bean.isCache() == isCurrentSelected) {
                return;
            }

            int count = isCurrentSelected ? matchCount : -matchCount;
            addSelectedCount(count);

            bean.setCache(isCurrentSelected);
            sycnTempSlt(appId, bean);
        }
    }

    /**
     * Marks every bean in the given groups as selected and cached, then sets selectedCount to
     * matchCount. A null or empty list changes nothing.
     */
    public void allSelected(List<MatchFilterDataTitleListBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            for (MatchFilterDataTitleListBean data : dataList) {
                List<MatchFilterDataLeagueBean> list = data.getResultList();
                if (list != null && !list.isEmpty()) {
                    for (MatchFilterDataLeagueBean bean : list) {
                        bean.setSelected(true);
                        bean.setCache(true);
                        sycnTempSlt(bean.getCategoryId(), bean);
                    }
                }
            }
            setSelectedCount(getMatchCount());
        }
    }

    /**
     * Inverts each bean's selected and cache flags, and flips the count the same way: with 20
     * matches and 8 selected, the count becomes 12. The subtraction relies on selectedCount
     * matching the beans' flags before the call.
     */
    public void unSelected(List<MatchFilterDataTitleListBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            for (MatchFilterDataTitleListBean data : dataList) {
                List<MatchFilterDataLeagueBean> list = data.getResultList();
                if (list != null && !list.isEmpty()) {
                    for (MatchFilterDataLeagueBean bean : list) {
                        bean.setSelected(!bean.isSelected());
                        bean.setCache(bean.isSelected());
                        sycnTempSlt(bean.getCategoryId(), bean);
                    }
                }
            }

            setSelectedCount(getMatchCount() - getSelectedCount());
        }
    }

    /**
     * Restores each bean's selection from its cache flag. selectedCount is then recounted from
     * scratch by summing the match counts of the beans left selected.
     */
    public void reSelected(List<MatchFilterDataTitleListBean> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            int count = 0;

            for (MatchFilterDataTitleListBean data : dataList) {
                List<MatchFilterDataLeagueBean> resultList = data.getResultList();
                if (resultList != null && !resultList.isEmpty()) {
                    for (MatchFilterDataLeagueBean bean : resultList) {
                        bean.setSelected(bean.isCache());
                        if (bean.isSelected()) {
                            count += bean.getMatchCount();
                        }
                        sycnTempSlt(bean.getCategoryId(), bean);
                    }
                }
            }

            setSelectedCount(count);
        }
    }

    /**
     * A result of zero or less means every match is selected; saveFilters passes that as a flag.
     */
    public int unSelectedCount() {
        return getMatchCount() - getSelectedCount();
    }

    /**
     * Returns null while selectMap is empty. Otherwise it gathers the category ids and all match
     * ids of beans whose selected flag is set; the cache flag is not read here.
     */
    public MatchFilterConfig saveFilters() {
        MatchFilterConfig config = null;
        if (!selectMap.isEmpty()) {
            ArrayList<String> appIds = new ArrayList<>(), matchIds = new ArrayList<>();
            Collection<MatchFilterDataLeagueBean> collection = selectMap.values();
            for (MatchFilterDataLeagueBean bean : collection) {
                if (bean != null && bean.isSelected()) {
                    appIds.add(bean.getCategoryId());
                    matchIds.addAll(bean.getMatchIds());
                }
            }

            config = FilterTypeUtil.buildFilterConfig(getFilterType(), getStatus(), getDate(), getTabType(), getName(), unSelectedCount() <= 0, appIds, matchIds, 3);
        }
        return config;
    }
}
