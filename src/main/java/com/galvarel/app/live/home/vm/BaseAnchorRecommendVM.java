/*
 * Builds the anchor recommendation list by running four result sources as one round and publishing
 * the merged, sorted rows through recommendData. The round is made of the banner request, the
 * sub-banner step, the hot match request and the anchor list result that arrives through
 * refreshData. Each source calls onResultBack exactly once. The fourth call sorts the shared
 * tempList and publishes it. refresh first consults AnchorRecommendCache: it either waits for it
 * with the lifecycle handler, takes its stored result and paging state, or starts a network round.
 * setOwner and setRecommendData must be called before refresh, because the handler and the target
 * LiveData are only assigned there.
 */
package com.galvarel.app.live.home.vm;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Anchor;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.LevelComparable;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnchorRecommendCache;
import unnamed.ApiResult;
import unnamed.CommonHttpApi;
import unnamed.LiveHttpApi;
import unnamed.MatchItem2;

public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {

    private CommonHttpApi commonApi = new CommonHttpApi();
    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Assigned only by setRecommendData. onResultBack skips publishing while it is null, but the
     * cache paths call setValue on it unchecked.
     */
    private MutableLiveData<ApiResult<List<MatchItem2>>> recommendData;

    /**
     * Rows collected from every source in the current round. It is cleared when a round starts and
     * again after the round is published.
     */
    private List<LevelComparable> tempList = new ArrayList<>();
    /**
     * count is how many of the four sources have reported in this round, and successCount is how
     * many of them succeeded. Both go back to 0 at round start and after publishing.
     */
    private int count, successCount = 0;
    /**
     * Set while a round is pending, so refresh and intiData cannot start an overlapping round. It
     * is cleared when the fourth result arrives.
     */
    private boolean isLoadding = false;

    public BaseAnchorRecommendVM(@NonNull Application application) {
        super(application);
    }

    // vm生命周期里面的handler
    private Handler handler;
    /**
     * Polling attempts. refresh resets it to 0 before the first post.
     */
    private int waitCount = 0;
    /**
     * Example with the cache never reaching state 4: refresh posts after 200 ms. Runs 1 to 3 each
     * repost after 250 ms, and run 4 falls back to intiData, about 950 ms after refresh.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            waitCount++;
            // 缓存状态为 4 时直接使用缓存数据
            if (AnchorRecommendCache.getInstance().getState() == 4) {
                // Copies the cached paging state as well, so load-more continues from where the
                // cached list ended. The cache is then cleared so its result is consumed once.
                recommendData.setValue(AnchorRecommendCache.getInstance().getRecommendData());
                pageNum = AnchorRecommendCache.getInstance().getPageNum();
                isEnableLoadMore = AnchorRecommendCache.getInstance().getEnableLoadMore();
                totalCount = AnchorRecommendCache.getInstance().getTotalCount();
                AnchorRecommendCache.getInstance().clearCache();
            } else if(waitCount <= 3){
                handler.postDelayed(runnable, 250);
            }else {
                intiData();
            }
        }
    };

    /**
     * A null, failed or throwing result still counts as one report, so the round can reach four
     * and finish.
     */
    private Observer<ApiResult<List<AnchorInfo>>> refreshObsesrver = new Observer<ApiResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(ApiResult<List<AnchorInfo>> result) {
            try {
                if (result != null && result.isSuccess()) {
                    handlerHotAnchor(result.getData());
                } else {
                    onResultBack(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onResultBack(false);
            }
        }
    };


    @Override
    public void setOwner(LifecycleOwner owner) {
        if (owner != null) {
            refreshData.observe(owner, refreshObsesrver);
            handler = new LifecycleHandler(owner);
        }
        //缓存初始化
        AnchorRecommendCache.getInstance().init();
    }

    public void setRecommendData(MutableLiveData<ApiResult<List<MatchItem2>>> recommendData) {
        this.recommendData = recommendData;
    }

    public MutableLiveData<ApiResult<List<AnchorInfo>>> getLoadMoreData() {
        return loadMoreData;
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "1000");
        api.getRecommendAnchors(params, getScopeCallback());
    }

    protected void loadBannerData() {
        commonApi.getBanners(1, new ApiCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                handlerBannerData(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                onResultBack(false);
            }
        });
    }

    /**
     * Makes no request and reports success at once, so every round started by intiData has at
     * least one success.
     */
    protected void loadSubBanner() {
        onResultBack(true);
    }

    private void handlerSubBanner(Anchor anchor) {
        AnchorRecommendCache.fillSubBanner(tempList, anchor);
    }

    private void handlerBannerData(List<CommonBannerInfo> data) {
        AnchorRecommendCache.fillBanners(tempList, data);
    }

    private void handlerHotAnchor(List<AnchorInfo> data) {
        AnchorRecommendCache.fillHotAnchors(tempList, data);
        onResultBack(true);
    }

    private void handlerHotMatch(List<AnchorHotMatch> data) {
        AnchorRecommendCache.fillHotMatches(tempList, data);
    }

    /**
     * 初始化拉取数据方法
     */
    private void intiData() {
        // Ignored while a round is pending, so the polling fallback and a user refresh do not
        // double the counts.
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        tempList.clear();
        count = 0;
        successCount = 0;
        // Starts all four sources. loadSubBanner reports synchronously, and the other three report
        // when their responses arrive, in any order.
        loadBannerData();
        loadSubBanner();
        getHotMatch();
        super.refresh();
    }

    private void onResultBack(boolean success) {
        count++;
        if (success) {
            successCount++;
        }
        Logan.i("0xpre", "count=" + count + ", successCount=" + successCount);
        // Four is the number of sources that intiData starts.
        if (count == 4) {
            isLoadding = false;
            ApiResult<List<MatchItem2>> listApiResult = new ApiResult<>();
            try {
                if (successCount > 0) {
                    if (tempList != null) {
                        // Sorting with the level comparator orders rows from different sources the
                        // same way, whatever order their responses arrived in.
                        Collections.sort(tempList, AnchorRecommendCache.LEVEL_COMPARATOR);
                        List<MatchItem2> list = new ArrayList<MatchItem2>();
                        List<LevelComparable> tempList = this.tempList;
                        // The rows are copied into a new list before tempList is cleared below, so
                        // clearing does not empty the published data.
                        list.addAll((List<MatchItem2>)(List<?>)tempList);
                        listApiResult.setData(list);
                    } else
                        listApiResult.setError(-1, "网络异常");
                } else {
                    listApiResult.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                listApiResult.setError(-1, "网络异常");
            }
            tempList.clear();
            count = 0;
            successCount = 0;
            Logan.i("0xpre", "主播推荐页获取数据获取成功1");
            if(recommendData != null)recommendData.setValue(listApiResult);
        }
    }

    @Override
    public void refresh() {
        if (isLoadding) {
            return;
        }
        if (AnchorRecommendCache.getInstance().isCacheValid()) {
            waitCount = 0;
            Logan.i("0xpre", "主播推荐页读取缓存");
            // States 2 and 3 wait for the cache through the runnable instead of starting a
            // request.
            if (AnchorRecommendCache.getInstance().getState() == 2 || AnchorRecommendCache.getInstance().getState() == 3) {
                handler.postDelayed(runnable, 200);
                return;
            } else if (AnchorRecommendCache.getInstance().getState() == 4) {
                recommendData.setValue(AnchorRecommendCache.getInstance().getRecommendData());
                pageNum = AnchorRecommendCache.getInstance().getPageNum();
                isEnableLoadMore = AnchorRecommendCache.getInstance().getEnableLoadMore();
                totalCount = AnchorRecommendCache.getInstance().getTotalCount();
                AnchorRecommendCache.getInstance().clearCache();
                return;
            }
        } else {
            Logan.i("0xpre", "主播推荐页从网络获取");
        }
        // Reached when the cache is invalid or in a state other than 2, 3 or 4.
        intiData();
    }

    public void reload() {
        isReset = false;
        load();
    }

    /**
     *  热门赛事
     */
    public void getHotMatch() {
        // Each branch reports once, so this request always fills one of the round's four slots.
        api.getHotMatchList(new ApiCallback<List<AnchorHotMatch>>(this) {

            @Override
            public void onFailed(int code, String msg) {
                onResultBack(false);
            }

            @Override
            public void onSuccess(List<AnchorHotMatch> data) {
                handlerHotMatch(data);
                onResultBack(true);
            }
        });
    }
}
