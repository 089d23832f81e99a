/*
 * Runs one combined live search (type "1") and splits the single response into six LiveData
 * streams: anchors, live rooms, matches, news, posts and teams. Each stream gets the same error
 * when the request fails. startSearch also records the term in the saved search history. The term
 * has to be set through setSearch first. Follow and unfollow requests for an anchor report through
 * one shared LiveDataWrap.
 */
package com.galvarel.app.live.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive;
import com.galvarel.app.base.baselib.data.live.data.entity.Teams;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.CommunityPost2;
import unnamed.InfoItem;
import unnamed.LiveHttpApi;
import unnamed.NumberUtils;
import unnamed.DateUtils;
import unnamed.SpUtil;
import unnamed.NewsHandler;

public class LiveSearchResultComplexVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    /**
     * One stream per result section; all six are set together on each response, either with data
     * or with the same error.
     */
    public MutableLiveData<ApiResult<List<LiveSearchAnchor>>> anchorData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<LiveSearchLive>>> liveData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<MatchInfo>>> matchData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<InfoItem>>> newsData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<CommunityPost2>>> postData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<Teams>>> teamData = new MutableLiveData<>();
    /**
     * Shared by attention and deleteAttention; success posts an empty string for either.
     */
    private LiveDataWrap<String> attention = new LiveDataWrap<>();
    /**
     * Passed to postLiveSearch only by this class; the other search view models pass null.
     */
    private NewsHandler newsHandler = new NewsHandler();

    public LiveSearchResultComplexVM(@NonNull Application application) {
        super(application);
    }

    // 关注主播
    public void attention(long userId, String anchorId) {
        // anchorId is the only value sent; an empty failure message is replaced with the default
        // text.
        api.addAttention(anchorId, new ApiCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                attention.setError(code, TextUtils.isEmpty(message) ? "关注失败" : message);
            }

            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }
        });
    }

    /**
     * Exposes the one stream used by both follow and unfollow.
     */
    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    public void deleteAttention(long userId, String anchorId) {
        // Cancels the follow; an empty failure message gets its own default text.
        api.cancelAttention(anchorId, new ApiCallback(this) {
            @Override
            public void onFailed(int code, String message) {
                attention.setError(code, TextUtils.isEmpty(message) ? "取消关注失败" : message);
            }

            @Override
            public void onSuccess(Object data) {
                attention.setData("");
            }
        });
    }


//--------------------------------------------------获取热门主播——-------------------------------------------------------

    /**
     * 按热度排序后返回热度最高的主播ID
     */
    public String getHotAnchorId(List<AnchorInfo2> anchors) {
        // Sorts the caller's list in place, hottest first, and returns the first id. An empty list
        // makes get(0) throw IndexOutOfBoundsException.
        Collections.sort(anchors, hotComparator);
        AnchorInfo2 anchor = anchors.get(0);
        return anchor.getAnchorId();
    }

    /**
     * 主播热度排序类
     */
    private Comparator hotComparator = (Comparator<AnchorInfo2>) (anchorInfo, t1) -> {
        // Heat strings are parsed to long and a larger value sorts first. With heats "120" and
        // "80", minus is 40, which is greater than 0, so the comparator returns -1 and "120" comes
        // first. Collections.sort is stable, so equal heats keep their order.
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

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        // The history is built and written inside runAsync; the result callback is empty, so
        // nothing reads the returned list.
        BaseRxRunner.runAsync(() -> {
            // The current term goes first, so the history runs from newest to oldest.
            List<String> history = new ArrayList<>();
            history.add(search);
            Gson gson = new Gson();
            String json = SpUtil.getString("key_live_search_history", "");
            if (!TextUtils.isEmpty(json)) {
                List<String> list = null;
                try {
                    // If parsing fails the list stays null, and the stored history is overwritten
                    // with only the current term.
                    list = gson.fromJson(json, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null && list.size() > 0) {
                    // Drops an earlier copy of the term so that it is not saved twice. The break
                    // right after the removal stops the loop before it goes on over the changed
                    // list. For example, stored ["a","b","c"] and the term "b" give ["b","a","c"].
                    for (String item : list) {
                        if (search.equals(item)) {
                            list.remove(item);
                            break;
                        }
                    }
                    if (list.size() > 0) {
                        history.addAll(list);
                    }
                }
            }
            // 保存最多不超过25条
            if (history.size() > 25) {
                // Keeps the 25 newest entries; the current term is at index 0, so it is always
                // kept.
                history = history.subList(0, 25);
            }
            // Written back under the same key it was read from, as a JSON string array.
            SpUtil.putString("key_live_search_history", gson.toJson(history));
            return history;
        }, value -> {
        });
    }

    /**
     * Used by both startSearch and saveSearchHistory; it has to be set before startSearch.
     */
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    public void startSearch() {
        // Type "1" asks for all result sections in one response.
        onScopeStart(api.postLiveSearch(search, "1", newsHandler,
                new ApiCallback<LiveSearch>(this) {

                    @Override
                    public void onSuccess(LiveSearch liveSearch) {
                        // A null response leaves all six streams unchanged.
                        if (liveSearch != null) {
                            List<LiveSearchAnchor> anchors = liveSearch.getAnchors();
                            ApiResult<List<LiveSearchAnchor>> apiResult = new ApiResult<>();
                            apiResult.setData(anchors);
                            anchorData.setValue(apiResult);

                            List<LiveSearchLive> lives = liveSearch.getLiveRooms();
                            ApiResult<List<LiveSearchLive>> liveResult = new ApiResult<>();
                            liveResult.setData(lives);
                            liveData.setValue(liveResult);

                            List<MatchInfo> matches = liveSearch.getMatchList();
                            ApiResult<List<MatchInfo>> matchResult = new ApiResult<>();
                            int size = matches.size();
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    MatchInfo match = matches.get(i);
                                    // Each match gets a display date in yyyy-MM-dd format, made
                                    // from its matchTime parsed as a long.
                                    match.setMatchDate(DateUtils.formatDate(NumberUtils.parseLong(match.getMatchTime()), "yyyy-MM-dd"));
                                }
                            }
                            matchResult.setData(matches);
                            matchData.setValue(matchResult);

                            List<InfoItem> news = liveSearch.getNewsList();
                            ApiResult<List<InfoItem>> newsResult = new ApiResult<>();
                            newsResult.setData(news);
                            newsData.setValue(newsResult);

                            List<CommunityPost2> posts = liveSearch.getPostList();
                            ApiResult<List<CommunityPost2>> postResult = new ApiResult<>();
                            postResult.setData(posts);
                            postData.setValue(postResult);

                            List<Teams> teams = liveSearch.getTeamList();
                            ApiResult<List<Teams>> teamResult = new ApiResult<>();
                            teamResult.setData(teams);
                            teamData.setValue(teamResult);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // The same code and message go to every section, so each observer sees the
                        // failure.
                        ApiResult<List<LiveSearchAnchor>> apiResult = new ApiResult<>();
                        apiResult.setError(code, message);
                        anchorData.setValue(apiResult);

                        ApiResult<List<LiveSearchLive>> liveResult = new ApiResult<>();
                        liveResult.setError(code, message);
                        liveData.setValue(liveResult);

                        ApiResult<List<MatchInfo>> matchResult = new ApiResult<>();
                        matchResult.setError(code, message);
                        matchData.setValue(matchResult);

                        ApiResult<List<InfoItem>> newsResult = new ApiResult<>();
                        newsResult.setError(code, message);
                        newsData.setValue(newsResult);

                        ApiResult<List<CommunityPost2>> postResult = new ApiResult<>();
                        postResult.setError(code, message);
                        postData.setValue(postResult);

                        ApiResult<List<Teams>> teamResult = new ApiResult<>();
                        teamResult.setError(code, message);
                        teamData.setValue(teamResult);
                    }
                }));
        // The history is saved as soon as the request is issued, whatever the request's outcome.
        saveSearchHistory();// 保存搜索历史
    }
}
