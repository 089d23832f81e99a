/*
 * Keeps a most-recent-first search history of at most ten HotSearch entries as a JSON string in
 * SpUtil under one key, and loads trending keywords from the server. Reads and writes of the
 * stored history run off the main thread through BaseRxRunner, whose MainThreadCallback then posts
 * an ApiResult to historyData. Hot keywords arrive through ApiCallback and go to hotData. Each
 * history path reports an empty list as an error result with code -1 rather than as empty data, so
 * observers handle no history through the error branch.
 */
package com.galvarel.app.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.baserx.BaseRxRunner;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResult;
import unnamed.MainThreadCallback;
import unnamed.SpUtil;
import unnamed.SubThreadTask;

public class MatchSearchHistoryVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<ApiResult<List<HotSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<HotSearch>>> hotData = new MutableLiveData<>();

    /**
     * Shared by getLocalHistory, clearHistory and updateHistory; changing it leaves previously
     * stored history unreachable.
     */
    private static final String KEY_SEARCH_MATCH_HISTORY = "KEY_SEARCH_MATCH_HISTORY__";


    public MatchSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取缓存历史记录
     */
    private List<HotSearch> getLocalHistory() {

        // Never returns null: a missing, empty, null-parsing or malformed stored value yields an
        // empty list, since the parse exception is caught and printed.
        List<HotSearch> history = new ArrayList<>();
        String historyMediaStr = SpUtil.getString(KEY_SEARCH_MATCH_HISTORY, "");

        if (!TextUtils.isEmpty(historyMediaStr)) {
            try {
                Gson gson = new Gson();
                List<HotSearch> historyMedia = gson.fromJson(
                        historyMediaStr,
                        new TypeToken<List<HotSearch>>() {
                        }.getType());
                if (historyMedia != null) {
                    history.addAll(historyMedia);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return history;
    }

    public void clearHistory() {
        // Writing an empty string makes the next getLocalHistory return an empty list. The emitted
        // result is an error with code -1, the same shape getHistory produces for empty history.
        SpUtil.putString(KEY_SEARCH_MATCH_HISTORY, "");

        ApiResult<List<HotSearch>> result = new ApiResult<>();
        result.setError(-1, "网络异常,请稍后再试");
        historyData.setValue(result);
    }

    public void getHistory() {

        // The preference read and JSON parse happen in onSubThread; only the LiveData update runs
        // in onMainThread, where setValue is allowed.
        BaseRxRunner.run(new SubThreadTask<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new MainThreadCallback<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> hotSearches) {
                ApiResult<List<HotSearch>> result = new ApiResult<>();
                if (hotSearches == null || hotSearches.isEmpty()) {
                    result.setError(-1, "网络异常,请稍后再试");
                } else {
                    result.setData(hotSearches);
                }

                historyData.setValue(result);
            }
        });

    }

    public void getHot() {
        api.getHotSearchKey(new ApiCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> data) {
                ApiResult<List<HotSearch>> result = new ApiResult<>();
                // A null list goes through onFailed with an empty message so the default text is
                // used. An empty list is a successful empty result, unlike history, where empty
                // becomes an error. Blank strings are skipped, so the published list can be
                // shorter than data, even empty.
                if (data != null) {
                    if(data.isEmpty()) {
                        result.setData(new ArrayList<>());
                    } else {
                        List<HotSearch> list = new ArrayList<>();
                        for (String item : data) {
                            if(!TextUtils.isEmpty(item))
                                list.add(new HotSearch(item));
                        }
                        result.setData(list);
                    }
                    hotData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<HotSearch>> result = new ApiResult<>();
                // The incoming code is dropped; every hot-keyword failure is published with -1.
                result.setError(-1, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                hotData.setValue(result);
            }
        });
    }


    public void updateHistory(final HotSearch hotSearch) {
        // Null entries and blank names return early without touching storage or historyData.
        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) {
            return;
        }

        BaseRxRunner.run(new SubThreadTask<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> allHot = getLocalHistory();
                try {

                    // drop earlier entries with the same name so the new one moves to the top
                    Iterator<HotSearch> iterator = allHot.iterator();
                    while (iterator.hasNext()) {
                        HotSearch next = iterator.next();
                        if (next != null) {
                            if (hotSearch.getName().equals(next.getName())) {
                                iterator.remove();
                            }
                        }
                    }

                    // Example: stored [A, B, C] plus a new B removes the old B and inserts the new
                    // one first, giving [B, A, C]. With ten stored names and a new eleventh, the
                    // list grows to 11 and subList keeps the first ten, dropping the oldest.
                    allHot.add(0, hotSearch);
                    if (allHot.size() > 10) {
                        allHot = allHot.subList(0, 10);
                    }

                    Gson gson = new Gson();
                    String json = gson.toJson(allHot);
                    SpUtil.putString(KEY_SEARCH_MATCH_HISTORY, json);

                } catch (Exception ex) {
                    // If serialization or the write throws, the list built so far is still
                    // returned and published, so the screen can differ from what is stored until
                    // the next getHistory.
                    ex.printStackTrace();
                }
                return allHot;
            }
        }, new MainThreadCallback<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> hotSearches) {
                ApiResult<List<HotSearch>> result = new ApiResult<>();
                if (hotSearches == null || hotSearches.isEmpty()) {
                    result.setError(-1, "网络异常,请稍后再试");
                } else {
                    result.setData(hotSearches);
                }

                historyData.setValue(result);
            }
        });

    }
}
