package com.galvarel.app.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.FilterConfig;

import java.util.List;

/**
 * The events tab of the match filter screen: its sport (filter type), list status, date, the sub tab shown (tab
 * type) and the sub tabs that the backend offers for the sport.
 */
public class MatchFilterVM extends BaseViewModel {
    private final MatchHttpApi matchHttpApi;
    private String date;
    private int filterType;
    private int status;
    private int tabType;

    public LiveDataWrap<List<FilterConfig>> filterConfigResult;

    public MatchFilterVM(@NonNull Application application) {
        super(application);
        matchHttpApi = new MatchHttpApi();
        filterConfigResult = new LiveDataWrap<>();
    }

    /** Loads the sub tabs of the sport; the answer carries tag so the page knows it is its own. */
    public void loadTabs(int tag) {
        onScopeStart(matchHttpApi.getMatchEventFilterTab(filterType, new ApiCallback<List<FilterConfig>>(this) {
            @Override
            public void onSuccess(List<FilterConfig> data) {
                filterConfigResult.setData(data, tag);
            }

            @Override
            public void onFailed(int code, String msg) {
                filterConfigResult.setError(code, msg, tag);
            }
        }));
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
