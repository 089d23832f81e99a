/*
 * Loads the match results of a live search: the load hook calls startSearch, which sends the
 * stored term with type "4". On success each match gets a display date in yyyy-MM-dd format before
 * the list is posted to refreshData; on failure the error is posted. getHotAnchorId and its
 * comparator pick the anchor with the highest heat from a list and work apart from the search
 * flow.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.presenter.LoadMoreVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.DateUtils;
import unnamed.LiveHttpApi;
import unnamed.NumberUtils;

public class LiveSearchResultMatchVM extends LoadMoreVM<MatchInfo> {

    private LiveHttpApi api = new LiveHttpApi();

    public LiveSearchResultMatchVM(@NonNull Application application) {
        super(application);
    }

//--------------------------------------------------获取热门主播——-------------------------------------------------------

    /**
     * 按热度排序后返回热度最高的主播ID
     */
    public String getHotAnchorId(List<AnchorInfo2> anchors) {
        // Sorts the given list in place, highest heat first, and returns the first anchor's id; an
        // empty list throws IndexOutOfBoundsException.
        Collections.sort(anchors, hotComparator);
        AnchorInfo2 anchor = anchors.get(0);
        return anchor.getAnchorId();
    }

    /**
     * 主播热度排序类
     */
    private Comparator hotComparator = (Comparator<AnchorInfo2>) (anchorInfo, t1) -> {
        // Heat strings are parsed to long and the higher value sorts first. For example, heats
        // "50" and "70" give minus -20, so the comparator returns 1 and "70" is placed first.
        long hot1 = NumberUtils.parseLong(anchorInfo.getAnchorHot());
        long hot2 = NumberUtils.parseLong(t1.getAnchorHot());
        long minus = hot1 - hot2;
        if (minus > 0) {
            return -1;
        } else if (minus < 0) {
            return 1;
        } else {
            return 0;
        }
    };

    @Override
    protected void load() {
        startSearch();
    }

    /**
     * The term for each request; null until setSearch is called.
     */
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    public void startSearch() {
        // "4" is the type this class sends to get match results.
        onScopeStart(api.postLiveSearch(search, "4", null,
                new ApiCallback<LiveSearch>(this) {

                    @Override
                    public void onSuccess(LiveSearch liveSearch) {
                        if (liveSearch != null) {
                            List<MatchInfo> matches = liveSearch.getMatchList();
                            int size = matches.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    MatchInfo match = matches.get(i);
                                    // matchTime is parsed to a long and formatted as yyyy-MM-dd
                                    // into matchDate, so the list is changed before it is posted.
                                    match.setMatchDate(DateUtils.formatDate(NumberUtils.parseLong(match.getMatchTime()), "yyyy-MM-dd"));
                                }
                            }
                            ApiResult<List<MatchInfo>> apiResult = new ApiResult<>();
                            apiResult.setData(matches);
                            refreshData.setValue(apiResult);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failure posts only the code and message, with no data.
                        ApiResult<List<MatchInfo>> apiResult = new ApiResult<>();
                        apiResult.setError(code, message);
                        refreshData.setValue(apiResult);
                    }
                }));
    }

}
