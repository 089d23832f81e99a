/*
 * Backs the match search screens. It keeps a list of recent search keywords as JSON under
 * KEY_SEARCH_MATCH_HISTORY through SpUtil, loads hot keywords and hot schedules from MatchHttpApi,
 * and runs keyword searches. Results reach observers through LiveData fields: historyData and
 * hotData carry ApiResult values, and the schedule and search lists use LiveDataWrap. startSearch
 * turns the matches in a live-search response into HotMatchScoreBean rows, marks each one followed
 * or not, sorts them by time and publishes them on getMatchSearchListResult. History reads and
 * writes run through BaseRxRunner and publish in the main-thread callback.
 */
package com.galvarel.app.score.ui.home.ui;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.baselib.api.entity.HotSchedule;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.SearchScheduleListItemBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.DateUtils;
import unnamed.FollowedEntity;
import unnamed.FollowedUtils;
import unnamed.HttpApi;
import unnamed.MainThreadCallback;
import unnamed.MatchIdUtils;
import unnamed.NumberUtils;
import unnamed.ResultCallback;
import unnamed.SpUtil;
import unnamed.SubThreadTask;
import unnamed.UserManager;

public class MatchHotVM extends BaseViewModel {
    private static final String KEY_SEARCH_MATCH_HISTORY = "KEY_SEARCH_MATCH_HISTORY__";
    private MatchHttpApi api = new MatchHttpApi();

    public MatchHotVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both LiveDataWrap fields are public and observed from outside; getMatchSearchListResult is
     * fed by startSearch and by getHotSearchResultList.
     */
    public LiveDataWrap<List<HotSchedule>> getHotScheduleListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<HotMatchScoreBean>> getMatchSearchListResult = new LiveDataWrap<>();


    /**
     * historyData and hotData carry either a data list or an error code with a message, so one
     * observer handles both outcomes.
     */
    public MutableLiveData<ApiResult<List<HotSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<HotSearch>>> hotData = new MutableLiveData<>();

    /**
     * Returns an empty list, never null, when nothing is stored, the stored string is empty, the
     * JSON fails to parse or it parses to null.
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> historys = new ArrayList<>();
        String localHistory = SpUtil.getString(KEY_SEARCH_MATCH_HISTORY, "");
        if (!TextUtils.isEmpty(localHistory)) {
            try {
                List<HotSearch> caches = (List<HotSearch>) new Gson().fromJson(localHistory, new TypeToken<List<HotSearch>>() {
                }.getType());
                if (caches != null) {
                    historys.addAll(caches);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historys;
    }

    /**
     * The empty string written here reads back as no history in getLocalHistory. The error result
     * published is the same one getHistory publishes for an empty history.
     */
    public void clearHistory() {
        SpUtil.putString(KEY_SEARCH_MATCH_HISTORY, "");
        ApiResult<List<HotSearch>> apiResult = new ApiResult<>();
        apiResult.setError(-1, "网络异常,请稍后再试");
        historyData.setValue(apiResult);
    }

    /**
     * Reads the history in the sub-thread task and publishes in the main-thread callback; an empty
     * history becomes error -1 with the default message instead of an empty data list.
     */
    public void getHistory() {
        BaseRxRunner.execute(new SubThreadTask<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new MainThreadCallback<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> hotSearches) {
                ApiResult<List<HotSearch>> apiResult = new ApiResult<>();
                if (hotSearches == null || hotSearches.isEmpty()) {
                    apiResult.setError(-1, "网络异常,请稍后再试");
                } else {
                    apiResult.setData(hotSearches);
                }
                historyData.setValue(apiResult);
            }
        });
    }

    public void getHot() {
        api.getHotSearchKey(new ApiCallback<List<String>>(this) {
            @Override
            public void onFailed(int i, String s) {

                ApiResult<List<HotSearch>> result = new ApiResult<>();
                result.setError(-1, TextUtils.isEmpty(s) ? "网络异常,请稍后再试" : s);
                hotData.setValue(result);
            }

            @Override
            public void onSuccess(List<String> strings) {
                ApiResult<List<HotSearch>> apiResult = new ApiResult<>();
                // A null list goes to onFailed, an empty list is a success with no rows, and blank
                // keywords are dropped. For example ["a", "", "b"] gives two HotSearch entries.
                if (strings != null) {
                    if (strings.isEmpty()) {
                        apiResult.setData(new ArrayList<>());
                    } else {
                        List<HotSearch> hotSearches = new ArrayList<>();
                        for (String data : strings) {
                            if (!TextUtils.isEmpty(data)) {
                                hotSearches.add(new HotSearch(data));
                            }
                        }
                        apiResult.setData(hotSearches);
                    }
                    hotData.setValue(apiResult);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    public void getHotScheduleList() {
        onScopeStart(api.getMatchHotScheduleList(new ResultCallback<List<HotSchedule>>() {
            @Override
            public void onSuccess(List<HotSchedule> hotSchedules) {
                getHotScheduleListResult.setData(hotSchedules);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                getHotScheduleListResult.setError(errCode, errMsg);
            }
        }));
    }

    public void getHotSearchResultList(String search) {
        onScopeStart(api.getHotSearch(search, new ResultCallback<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> hotSchedules) {
                getMatchSearchListResult.setData(hotSchedules);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                getMatchSearchListResult.setError(errCode, errMsg);
            }
        }));
    }

    public void startSearch(String key) {
        onScopeStart(api.postLiveSearch(key, "4", null, new ApiCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                // A null response returns without publishing anything on getMatchSearchListResult.
                if (liveSearch == null)
                    return;

                List<MatchInfo> matchList = liveSearch.getMatchList();
                int len = matchList.size();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        MatchInfo item = matchList.get(i);
                        // The match time is read as a long by NumberUtils, and DateUtils formats
                        // it as a yyyy-MM-dd date string.
                        item.setMatchDate(DateUtils.format(NumberUtils.toLong(item.getMatchTime()), "yyyy-MM-dd"));
                    }
                }

                List<SearchScheduleListItemBean> scheduleItemBeans = new ArrayList<>();
                MatchInfo info;
                // The add sits in the loop's update clause, so it runs after each next(): every
                // MatchInfo becomes one SearchScheduleListItemBean, in list order.
                for (Iterator iterator = matchList.iterator(); iterator.hasNext(); scheduleItemBeans.add(new SearchScheduleListItemBean(info))) {
                    info = (MatchInfo) iterator.next();
                }
                List<HotMatchScoreBean> beans = new ArrayList<>();
                //收藏id
                ArrayList<Integer> matchIds = new ArrayList<>();
                for (SearchScheduleListItemBean matchInfo : scheduleItemBeans) {
                    beans.add(new HotMatchScoreBean(matchInfo));
                    //收藏id
                    matchIds.add(matchInfo.matchId);
                }
                MatchIdUtils.saveIds(matchIds);
                //收藏id赋值
                UserInfo user = UserManager.getUser();
                String uidStr = null;
                String did = null;
                // A logged-in user is looked up by uid string and anyone else by device id; the
                // branch below uses the uid only when it is non-empty.
                if (user != null) {
                    uidStr = HttpApi.getUidStr();
                } else {
                    did = HttpApi.getDeviceId();
                }
                HashMap<Integer, FollowedEntity> followedEntities;
                if (!TextUtils.isEmpty(uidStr)) {
                    followedEntities = FollowedUtils.getFollowedByUid(matchIds, uidStr);
                } else {
                    followedEntities = FollowedUtils.getFollowedByDeviceId(matchIds, did);
                }
                // A match with an entry in followedEntities gets focus 1 and any other gets 0.
                // Rows whose match is null keep their focus unchanged.
                for (HotMatchScoreBean itemBean : beans) {
                    MatchScheduleListItemBean bean = itemBean.match;
                    if (bean != null) {
                        FollowedEntity entity = followedEntities.get(bean.matchId);
                        if (entity != null) {
                            itemBean.match.focus = 1;
                        } else {
                            itemBean.match.focus = 0;
                        }
                    }

                }
                // Sorts by match time, earliest first: for times 200 and 100, compare returns 100,
                // so the row at 100 comes first.
                Collections.sort(beans, new Comparator<HotMatchScoreBean>() {
                    @Override
                    public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                        return (int) (o1.getMatchTime() - o2.getMatchTime());
                    }
                });
                getMatchSearchListResult.setData(beans);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

                // A failure is published as an ApiResult error through setValue, and the
                // fragment's onFailed then shows errMsg on the empty page.
                ApiResult<List<HotMatchScoreBean>> apiResult = new ApiResult<>();
                apiResult.setError(errCode, errMsg);
                getMatchSearchListResult.setValue(apiResult);

            }
        }));
    }

    /**
     * Moves the keyword to the front of the stored history. Entries with the same name are removed
     * first, so the history has no duplicates, and at most 20 entries are kept. For example,
     * adding "a" to [b, a] stores [a, b].
     */
    public void updateHistory(HotSearch data) {
        if (data == null || TextUtils.isEmpty(data.getName()))
            return;

        BaseRxRunner.execute(new SubThreadTask<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> cache = getLocalHistory();
                try {
                    Iterator<HotSearch> iterator = cache.iterator();
                    while (iterator.hasNext()) {
                        HotSearch hotSearch = iterator.next();
                        if (hotSearch != null && data.getName().equals(hotSearch.getName()))
                            iterator.remove();
                    }
                    // The new entry goes in only after the old copies are removed, so the removal
                    // cannot take out the entry just added.
                    cache.add(0, data);
                    if (cache.size() > 20)
                        cache = cache.subList(0, 20);
                    SpUtil.putString(KEY_SEARCH_MATCH_HISTORY, new Gson().toJson(cache));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cache;
            }
        }, new MainThreadCallback<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> hotSearches) {
                ApiResult<List<HotSearch>> apiResult = new ApiResult<>();
                if (hotSearches == null || hotSearches.isEmpty()) {
                    // As in getHistory, an empty list is published as error -1 with the default
                    // message rather than as empty data.
                    apiResult.setError(-1, "网络异常,请稍后再试");
                } else {
                    apiResult.setData(hotSearches);
                }
                historyData.setValue(apiResult);
            }
        });

    }
}
