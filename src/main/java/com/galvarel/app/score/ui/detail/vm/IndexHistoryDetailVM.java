package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.score.data.IndexHistoryData;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.score.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ResourceUtils;

/**
 * The history of matches that opened with the same odds as this one, for one company and index type, page by page:
 * a refresh starts again from the first page, each load-more asks for the next one (an empty one ends the list). The first item of a page carries
 * the whole history block (its head figures).
 */
public class IndexHistoryDetailVM extends BaseViewModel {
    private static final int PAGE_SIZE = 20;

    private final MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<ApiResult<List<IndexHistoryItem>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<IndexHistoryItem>>> loadMoreData = new MutableLiveData<>();

    private String matchId;
    private String bookId;
    private int indexType;
    private boolean sameLeague;
    private int page = 1;

    public IndexHistoryDetailVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(String matchId, String bookId, int indexType, boolean sameLeague) {
        this.matchId = matchId;
        this.bookId = bookId;
        this.indexType = indexType;
        this.sameLeague = sameLeague;
    }

    public void refresh() {
        page = 1;
        load(refreshData);
    }

    public void loadMore() {
        page++;
        load(loadMoreData);
    }

    private void load(MutableLiveData<ApiResult<List<IndexHistoryItem>>> target) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("bookId", bookId);
        params.put("type", String.valueOf(indexType));
        params.put("isSameLeague", sameLeague ? "1" : "0");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        api.getIndexHistory(params, new ApiCallback<IndexHistoryData>(this) {
            @Override
            public void onSuccess(IndexHistoryData data) {
                ApiResult<List<IndexHistoryItem>> result = new ApiResult<>();
                List<IndexHistoryItem> list = data != null ? data.getList() : null;
                if (target == loadMoreData && (list == null || list.isEmpty())) {
                    // An empty next page is the end of the list: Integer.MAX_VALUE tells the screen so.
                    result.setError(Integer.MAX_VALUE, "");
                } else {
                    result.setData(list);
                }
                target.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (target == loadMoreData) {
                    page--;
                }
                ApiResult<List<IndexHistoryItem>> result = new ApiResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? ResourceUtils.getString(R.string.score_net_exception_try_again) : errorMsg);
                target.setValue(result);
            }
        });
    }
}
