/*
 * Supplies the paged match list for a selection screen and the league filter groups used to narrow
 * it. getMatchFilter fetches the leagues and splits them into an all group plus jc, hot and five
 * groups, then publishes the result to filterData. setFilter and setSportType store the state that
 * load, the LoadMoreVM hook, sends as request parameters, so they must be set before a load for
 * their values to apply. fixData rewrites each match's display date in place.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.base.material.entity.MaterialMatch;
import com.galvarel.app.news.material.model.entity.MaterialFilter;
import com.galvarel.app.news.material.model.entity.MaterialFilterGroup;
import com.galvarel.app.news.material.model.entity.SelectorFilter;
import com.galvarel.app.news.material.model.entity.TempFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.DateFormatUtils;
import unnamed.DateUtil;
import unnamed.MaterialApi;
import unnamed.NumberUtils;

public class MaterialFootballSelectVM extends LoadMoreVM<MaterialMatch> {
    /**
     * Carries either the grouped filters or an error whose code is always -1.
     */
    public MutableLiveData<ApiResult<MaterialFilterGroup>> filterData = new MutableLiveData<>();
    private MaterialApi materialApi = new MaterialApi();
    /**
     * Set only by setSportType and sent as-is by load, so the parameter is null if it was never
     * set.
     */
    private String sportType;
    /**
     * Null until setFilter is called; while null, load sends empty strings for both the play type
     * and the league ids.
     */
    private SelectorFilter filter;


    public MaterialFootballSelectVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Mutates the given matches in place; a null or empty list and null entries are skipped. The
     * date becomes a MM月dd日 part and either 今天 or the weekday name, each passed through
     * ChannelCodec.encode and joined by a slash.
     */
    public void fixData(List<MaterialMatch> data) {
        if (null != data && !data.isEmpty()) {
            for (MaterialMatch match : data) {
                if (null != match) {
                    String weekName = DateUtil.getWeekName(match.getMatchTime());
                    match.setMatchDate(ChannelCodec.encode(DateFormatUtils.format(match.getMatchTime(), "MM月dd日")) + "/" + ChannelCodec.encode(DateFormatUtils.isToday(match.getMatchTime()) ? "今天" : weekName));
                }
            }
        }
    }

    /**
     * The sportType argument is used only for this request and does not update the field that load
     * sends.
     */
    public void getMatchFilter(String sportType) {
        onScopeStart(materialApi.getLeagueFilter(NumberUtils.toInt(sportType), new ApiCallback<List<TempFilter>>() {
            @Override
            public void onSuccess(List<TempFilter> tempFilters) {
                if (null != tempFilters) {
                    List<MaterialFilter> all = new ArrayList<>();
                    List<MaterialFilter> j = new ArrayList<>();
                    List<MaterialFilter> r = new ArrayList<>();
                    List<MaterialFilter> fms = new ArrayList<>();
                    for (TempFilter t :
                            tempFilters) {
                        if (null != t) {
                            MaterialFilter filter = new MaterialFilter(t.getCnAlias());
                            filter.setLeagueId(t.getId());
                            // Every league starts out selected, both as the current and as the
                            // last selection.
                            filter.setLastSelected(true);
                            filter.setSelected(true);
                            all.add(filter);
                            // Group membership needs the flag to equal "1" exactly; null or any
                            // other value leaves the league out of that group.
                            if ("1".equals(t.getIsJc())) {
                                // Each group gets its own copy, so toggling a league in one group
                                // leaves the same league in the other groups unchanged.
                                j.add(copySelected(filter));

                            }
                            if ("1".equals(t.getIsHot())) {
                                r.add(copySelected(filter));
                            }
                            if ("1".equals(t.getIsFive())) {
                                fms.add(copySelected(filter));
                            }
                        }
                    }
                    MaterialFilterGroup filters = new MaterialFilterGroup();
                    filters.setAll(all);
                    filters.setFive(fms);
                    filters.setHot(r);
                    filters.setJc(j);
                    ApiResult<MaterialFilterGroup> result = new ApiResult<>();
                    result.setData(filters);
                    filterData.setValue(result);
                } else {
                    // Only a null list is reported as an error; an empty list still yields a group
                    // with four empty lists.
                    this.onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int statusCode, String failedMsg) {
                ApiResult<MaterialFilterGroup> result = new ApiResult<>();
                result.setError(-1, failedMsg);
                filterData.setValue(result);

            }
        }));
    }


    /**
     * Copies the name, league id and sport type; the selection flags are forced to true rather
     * than copied from the source.
     */
    private MaterialFilter copySelected(MaterialFilter f) {
        MaterialFilter filter = new MaterialFilter(f.getLeagueName());
        filter.setLeagueId(f.getLeagueId());
        filter.setLastSelected(true);
        filter.setSelected(true);
        filter.setLeagueName(f.getLeagueName());
        filter.setSportType(f.getSportType());
        return filter;
    }


    @Override
    protected void load() {
        // Adds the filter fields to the map returned by getParams before the request, and the
        // response is handed to the base class through getScopeCallback.
        Map<String, String> params = getParams();
        String filters = "";
        String playType = "";
        if (null != this.filter) {
            playType = filter.getPlayType();
            filters = filter.getFilters();
        }
        params.put("filter", playType);
        params.put("leagueIds", filters);
        params.put("sportType", sportType);
        onScopeStart(materialApi.getMatchList(params, getScopeCallback()));
    }

    /**
     * The new filter takes effect on the next load call.
     */
    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}
