/*
 * Tracks which odds filter options from the getAsiaRate() list of a FilterOddsAllBean are chosen
 * and builds a MatchFilterConfig from them. loadOddsFilter requests the data with MatchHttpApi,
 * resets the counters and posts the result or error to filterOddsAllBeanResult. parserMain
 * refreshes the stored ids through FilterTypeUtil, then sets each option's flag and totals match
 * and selected sizes. selectMap keeps the chosen state per key across parses and outranks the
 * stored ids. Toggling, select-all and invert keep beans, selectMap and selectedCount aligned
 * before saveFilters gathers the selected keys and match ids.
 */
package com.galvarel.app.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.FilterOddsAllBean;
import com.galvarel.app.base.score.data.FilterOddsBean;
import com.galvarel.app.base.score.data.MatchFilterOddsTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FilterTypeUtil;

public class MatchOddsRqFilterVM extends BaseViewModel {
    private String date;
    /**
     * Total getSize() of the chosen options; parserMain rebuilds it from zero, and the select
     * methods keep it matching selectMap.
     */
    private int selectedCount;
    /**
     * Total getSize() of every parsed option, zeroed by loadOddsFilter and raised by each
     * pkgMatchList pass.
     */
    private int matchCount;
    /**
     * Handed as is to FilterTypeUtil on load and save; never changed from -1 here.
     */
    private int tabType = -1;

    public LiveDataWrap<FilterOddsAllBean> filterOddsAllBeanResult = new LiveDataWrap<>();
    private int filterType;
    private int status;
    //盘口
    private String name = StringChartEncrypt.pan_kou;
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Keys read from FilterTypeUtil at the start of each parse; an empty list makes every option
     * start selected.
     */
    private ArrayList<String> cacheIds = new ArrayList<>();

    /**
     * Latest chosen state per select key; kept across parses so it overrides what cacheIds says.
     */
    private HashMap<String, Boolean> selectMap = new HashMap<>();

    public MatchOddsRqFilterVM(@NonNull Application application) {
        super(application);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MatchOddsRqFilterVM setFilterType(int filterType) {
        this.filterType = filterType;
        return this;
    }

    public MatchOddsRqFilterVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public String getName() {
        return name;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * With no stored ids every key is accepted; with ["_0.5"] stored, the key "_1" is rejected.
     */
    private boolean isSetSelected(String optionalValue) {
        if (cacheIds == null || cacheIds.isEmpty()) {
            return true;
        }
        return cacheIds.contains(optionalValue);
    }

    /**
     * Cleared first so ids from an earlier parse do not stay in the lookup.
     */
    private void loadCacheFilterIds() {
        cacheIds.clear();
        cacheIds.addAll(FilterTypeUtil.loadFilterIds(filterType, status, date, tabType, 5));
    }

    public void loadOddsFilter(final boolean refresh) {
        // Reset here because pkgMatchList only adds to this total.
        matchCount = 0;
        onScopeStart(matchHttpApi.getOddsFilter(getDate(), getStatus(), getFilterType(), new ApiCallback<FilterOddsAllBean>(this) {
            @Override
            public void onSuccess(FilterOddsAllBean result) {
                // Zeroed before the result goes out so the count built while parsing it starts
                // clean.
                setSelectedCount(0);
                filterOddsAllBeanResult.setData(result, refresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed refresh zeroes the selection count; a failed load without refresh
                // leaves it alone.
                if (refresh) {
                    setSelectedCount(0);
                }
                // The error is published without passing refresh on.
                filterOddsAllBeanResult.setError(code, msg);
            }
        }));
    }

    /**
     * Only getAsiaRate() is read, under an empty title, giving a list with one group or none when
     * that rate list is null or empty.
     */
    public ArrayList<MatchFilterOddsTitleListBean> parserMain(FilterOddsAllBean dataBean) {
        loadCacheFilterIds();
        ArrayList<MatchFilterOddsTitleListBean> matchFilterOddsTitleListBeans = new ArrayList<>();
        pkgMatchList("", dataBean.getAsiaRate(), matchFilterOddsTitleListBeans);
        return matchFilterOddsTitleListBeans;
    }

    private void pkgMatchList(String title, List<FilterOddsBean> oddsResultList, List<MatchFilterOddsTitleListBean> matchFilterOddsTitleListBeans) {
        // Zeroed on each pass, even for an empty list, so the count covers only options parsed in
        // this call.
        setSelectedCount(0);
        if (oddsResultList == null || oddsResultList.isEmpty()) {
            return;
        }
        for (FilterOddsBean oddsBean : oddsResultList) {
            addMatchCount(oddsBean.getSize());
            // An empty title and an oValue of "1" give the key "_1", which is the form matched in
            // cacheIds and selectMap and saved by saveFilters.
            oddsBean.setSelectKey(title + "_" + oddsBean.getoValue());
            // The stored-id state set here is provisional; restoreTempSlt may replace it just
            // after.
            if (isSetSelected(oddsBean.getSelectKey())) {
                oddsBean.setSelected(true);
            } else {
                oddsBean.setSelected(false);
            }
            restoreTempSlt(title, oddsBean);
        }
        matchFilterOddsTitleListBeans.add(new MatchFilterOddsTitleListBean(title, oddsResultList));
    }

    /**
     * A stored choice in selectMap wins over the cacheIds state; if none exists the current state
     * is recorded for later toggles. Either way a selected option adds its size to selectedCount.
     */
    public void restoreTempSlt(String title, FilterOddsBean oddsBean) {
        if (selectMap.containsKey(oddsBean.getSelectKey())) {
            Boolean isSlt = selectMap.get(oddsBean.getSelectKey());
            oddsBean.setSelected(isSlt == null ? oddsBean.isSelected() : isSlt);
            if (oddsBean.isSelected()) {
                addSelectedCount(oddsBean.getSize());
            }
        } else {
            sycnTempSlt(oddsBean.getSelectKey(), oddsBean.isSelected());
            if (oddsBean.isSelected()) {
                addSelectedCount(oddsBean.getSize());
            }
        }
    }

    public void addMatchCount(int count) {
        matchCount += count;
    }


    public void addSelectedCount(int count) {
        this.selectedCount += count;
    }

    public void sycnTempSlt(String key, boolean isSlt) {
        selectMap.put(key, isSlt);
    }

    /**
     * Only a real change touches the count: a matching state in selectMap returns early, otherwise
     * size is added on select and subtracted on deselect, so size 4 switched on gives +4. A key
     * absent from the map is handled as a change.
     */
    public void selectedFilter(boolean isSlt, String key, int size) {
        Boolean tmpIsSlt = selectMap.get(key);
        int count = 0;
        if (tmpIsSlt != null) {
            if (tmpIsSlt == isSlt) {
                return;
            } else {
                count = isSlt ? size : -size;
            }
        } else {
            count = isSlt ? size : -size;
        }
        addSelectedCount(count);
        sycnTempSlt(key, isSlt);
    }

    /**
     * Null or empty input returns null; otherwise the key and match ids of every selected option
     * are collected, and groups without options are skipped.
     */
    public MatchFilterConfig saveFilters(List<MatchFilterOddsTitleListBean> filterOddsTitles) {
        MatchFilterConfig data = null;
        if (filterOddsTitles == null || filterOddsTitles.isEmpty()) {
            return null;
        }
        ArrayList<String> matchIds = new ArrayList<>();
        ArrayList<String> selectKeys = new ArrayList<>();
        for (MatchFilterOddsTitleListBean titleOddsBean : filterOddsTitles) {
            if (titleOddsBean.getResultList() == null || titleOddsBean.getResultList().isEmpty()) {
                continue;
            }
            for (FilterOddsBean oddsBean : titleOddsBean.getResultList()) {
                if (oddsBean.isSelected()) {
                    selectKeys.add(oddsBean.getSelectKey());
                    matchIds.addAll(oddsBean.toMatchIds());
                }
            }
        }
        // Passes whether no counted match is left unselected, that is unSelectedCount() <= 0.
        data = FilterTypeUtil.buildFilterConfig(getFilterType(), getStatus(), getDate(), tabType, getName(), unSelectedCount() <= 0, selectKeys, matchIds, 5);
        return data;
    }

    /**
     * E.g. matchCount 8 with selectedCount 5 gives 3.
     */
    public int unSelectedCount() {
        return getMatchCount() - getSelectedCount();
    }

    /**
     * Selects every option, stores each state in selectMap, and sets selectedCount straight to
     * matchCount rather than summing.
     */
    public void allSelected(List<MatchFilterOddsTitleListBean> matchFilterOddsTitleListBean) {
        if (matchFilterOddsTitleListBean == null || matchFilterOddsTitleListBean.isEmpty()) {
            return;
        }
        for (MatchFilterOddsTitleListBean titleBean : matchFilterOddsTitleListBean) {
            if (titleBean.getResultList() == null || titleBean.getResultList().isEmpty()) {
                continue;
            }
            for (FilterOddsBean oddsBean : titleBean.getResultList()) {
                oddsBean.setSelected(true);
                sycnTempSlt(oddsBean.getSelectKey(), oddsBean.isSelected());
            }
        }
        setSelectedCount(getMatchCount());
    }

    /**
     * Inverts each option's state and writes the new state to selectMap, so earlier picks become
     * unpicked.
     */
    public void unSelected(List<MatchFilterOddsTitleListBean> matchFilterOddsTitleListBean) {
        if (matchFilterOddsTitleListBean == null || matchFilterOddsTitleListBean.isEmpty()) {
            return;
        }
        for (MatchFilterOddsTitleListBean titleBean : matchFilterOddsTitleListBean) {
            if (titleBean.getResultList() == null || titleBean.getResultList().isEmpty()) {
                continue;
            }
            for (FilterOddsBean oddsBean : titleBean.getResultList()) {
                oddsBean.setSelected(!oddsBean.isSelected());
                sycnTempSlt(oddsBean.getSelectKey(), oddsBean.isSelected());
            }
        }
        // The new count is the complement: matchCount 8 with 5 selected becomes 3.
        setSelectedCount(getMatchCount() - getSelectedCount());
    }
}
