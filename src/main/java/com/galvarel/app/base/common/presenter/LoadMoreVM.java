/*
 * Base for paged list view models: a subclass implements load, sends getParams and passes the
 * callback from getScopeCallback. refresh goes back to page 1 and flags the next response as a
 * refresh. Each response goes to refreshData or loadMoreData depending on that flag, which is
 * cleared after every response. loadMore only calls load while more pages are known to exist;
 * otherwise it posts a no-more-data error. The page counter moves forward only on a non-empty
 * success.
 */
package com.galvarel.app.base.common.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ScopeCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnchorConverter;
import unnamed.ApiResult;
import unnamed.Constants2;

public abstract class LoadMoreVM<M> extends BaseViewModel {

    public MutableLiveData<ApiResult<List<M>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<M>>> loadMoreData = new MutableLiveData<>();

    protected int pageNum = 1;
    protected int pageSize = 15;
    protected int totalCount;
    protected boolean isEnableLoadMore;
    protected boolean isReset;

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Both values are sent as strings; for example, page 2 of size 15 gives "2" and "15".
     */
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("pageNum", pageNum + "");

        params.put("pageSize", pageSize + "");
        return params;
    }

    public void refresh() {
        resentLoadMoreStatus();
        load();
    }

    public void loadMore() {
        if (isEnableLoadMore) {
            load();
        } else {
            ApiResult<List<M>> loadingResult = new ApiResult<>();
            // The Integer.MAX_VALUE code marks this as the end of the data rather than a server
            // error. setValue, unlike postValue, must be called on the main thread.
            loadingResult.setError(Integer.MAX_VALUE, Constants2.NO_MORE_DATA_MSG);
            loadMoreData.setValue(loadingResult);
        }

    }

    /**
     * isReset sends the next response to refreshData instead of loadMoreData.
     */
    protected void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    protected <T extends ResponseListBean<M>> ScopeCallback<T> getScopeCallback() {
        return new ScopeCallback<T>(this) {

            @Override
            public void onSuccess(T result) {

                ApiResult<List<M>> apiResult = new ApiResult<>();
                apiResult.setTag(getTag());

                // A null or empty page leaves pageNum and isEnableLoadMore unchanged, so after a
                // refresh load more stays off.
                if (result == null || result.list == null || result.list.isEmpty()) {
                    apiResult.setData(new ArrayList<>());
                    apiResult.setMessage(Constants2.EMPTY_MSG);
                } else {

                    // With pageNum 1 and totalPage 3, more pages are allowed and pageNum becomes
                    // 2; at pageNum 3 load more turns off.
                    isEnableLoadMore = pageNum < result.totalPage;
                    pageNum++;
                    totalCount = result.totalCount;
                    // The list type is judged by its first element, and AnchorInfo lists go
                    // through the anchor converter.
                    apiResult.setData(result.list.get(0) instanceof AnchorInfo ? (List<M>) AnchorConverter.MatchAnchorConverter.convert((List<AnchorInfo>) result.list) : result.list);
                }

                (LoadMoreVM.this.isReset ? refreshData : loadMoreData).postValue(apiResult);
                // postValue may run on any thread. After the flag is cleared, later responses go
                // to loadMoreData until the next refresh.
                LoadMoreVM.this.isReset = false;

            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<M>> apiResult = new ApiResult<>();
                apiResult.setTag(getTag());
                apiResult.setError(code, TextUtils.isEmpty(message) ? Constants2.DEFAULT_ERROR_MSG : message);
                (LoadMoreVM.this.isReset ? refreshData : loadMoreData).postValue(apiResult);
                LoadMoreVM.this.isReset = false;
            }
        };
    }

    protected abstract void load();

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public boolean isReset() {
        return isReset;
    }
}
