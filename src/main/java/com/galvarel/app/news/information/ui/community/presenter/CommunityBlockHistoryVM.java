/*
 * Pages through a user's block list from GameHttpApi and publishes each page to blockList as an
 * ApiResult. freshBlockList resets to page 1 and marks the request as a refresh. loadMoreBlockList
 * fetches the next page only while the previous response reported more pages; otherwise it posts a
 * NOMORE error without a request. setUserId must be called first, because every request sends
 * userId as stored.
 */
package com.galvarel.app.news.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockData;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ApiResult;
import unnamed.GameHttpApi;

/**
 * description ：小区block历史
 */
public class CommunityBlockHistoryVM extends BaseViewModel {

    private GameHttpApi api;
    private String userId;//用户id

    /**
     * REFRESH is set as the status of any result from a reset load, whether empty or not. NODATA
     * and NOMORE are error codes.
     */
    public static final int REFRESH = 100;
    public static final int NODATA = 101;
    public static final int NOMORE = 102;
    public MutableLiveData<ApiResult<List<CommunityBlockBean>>> blockList;//block列表
    private int pageNum;
    private int pageSize;
    private boolean isEnableLoadMore;//是否可以加载更多
    private boolean isReset;

    {
        blockList = new MutableLiveData<>();
        api = new GameHttpApi();
        pageNum = 1;//页数从1开始
        pageSize = 10;
        isEnableLoadMore = false;
        isReset = false;
    }

    public CommunityBlockHistoryVM(@NonNull Application application) {
        super(application);
    }

    private void getBlockList() {
        onScopeStart(api.getUserBlockList(userId, pageNum + "", pageSize + "", new ApiCallback<CommunityBlockData>(this) {
            @Override
            public void onSuccess(CommunityBlockData data) {
                ApiResult<List<CommunityBlockBean>> apiResult = new ApiResult<>();
                if (data != null && data.getPage() != null && data.getPage().getList() != null && !data.getPage().getList().isEmpty()) {
                    // More pages exist only while the page just loaded is below totalPage. For
                    // example, loading pageNum 2 with totalPage 3 enables load-more and moves
                    // pageNum to 3; loading page 3 then disables it.
                    isEnableLoadMore = pageNum < data.getPage().getTotalPage();
                    pageNum++;
                    apiResult.setData(data.getPage().getList());
                    if (isReset) {//重新刷新时增加成功的status
                        apiResult.setStatus(REFRESH);
                    }
                } else {
                    // Missing or empty page: on load-more this becomes a finished NODATA error. On
                    // a refresh it becomes a finished REFRESH result with no data, so an emptied
                    // list is still reported as refreshed.
                    apiResult.setFinished(true);
                    if (!isReset) {
                        apiResult.setError(NODATA, ResourceUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        apiResult.setStatus(REFRESH);
                    }
                }
                blockList.setValue(apiResult);
                // The flag is cleared after every response so later pages are not marked REFRESH.
                isReset = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<CommunityBlockBean>> apiResult = new ApiResult<>();
                // Falls back to the generic network error text when the server message is empty.
                apiResult.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.info_net_error) : msg);
                blockList.setValue(apiResult);
                isReset = false;
            }
        }));
    }

    /**
     * 重置
     */
    private void resentLoadMoreStatus() {
        // Must run before the request so page 1 is fetched and its response is handled as a
        // refresh.
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    /**
     * 刷新黑名单
     */
    public void freshBlockList() {
        resentLoadMoreStatus();
        getBlockList();
    }

    /**
     * 加载更多黑名单
     */
    public void loadMoreBlockList() {
        // isEnableLoadMore becomes true only after a non-empty page below totalPage. Calling
        // load-more before any successful refresh therefore reports NOMORE without a request.
        if (isEnableLoadMore) {
            getBlockList();
        } else {
            ApiResult<List<CommunityBlockBean>> apiResult = new ApiResult<>();
            apiResult.setError(NOMORE, ResourceUtils.getString(R.string.info_had_load_all));
            blockList.setValue(apiResult);
        }
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
