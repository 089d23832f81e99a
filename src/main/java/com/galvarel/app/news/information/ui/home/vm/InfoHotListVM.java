/*
 * Builds the hot news list by joining the info list response with the banner response. refresh()
 * sets count to 2, resets paging, and fires load() and loadBanner() together. Each callback stores
 * its result in a field and calls onResultBack, which assembles only when count reaches zero, so
 * the arrival order does not matter. loadMore() sets count to 1 and fires only load(). A refresh
 * posts header parts and the leading hot blocks to refreshData, and a load-more posts only page
 * items to loadMoreData.
 */
package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BulletBlock;
import unnamed.CommonHttpApi;
import unnamed.HotBlockItem;
import unnamed.InfoHotHeaderData;
import unnamed.InfoHotResponse;
import unnamed.InfoItem;
import unnamed.InviteRule;
import unnamed.NewsLoadParams;
import unnamed.ApiResult;
import unnamed.SpecialBlock;
import unnamed.WalletHttpApi;

public class InfoHotListVM extends BaseViewModel {
    
    private WalletHttpApi httpApi = new WalletHttpApi();
    private CommonHttpApi commonApi = new CommonHttpApi();
    
    /**
     * True from refresh until its assembly finishes. It decides which LiveData receives the list
     * and whether blocks and header parts are read.
     */
    protected boolean isReset;
    
    public MutableLiveData<ApiResult<List<InfoItem>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<List<InfoItem>>> loadMoreData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<InfoHotHeaderData>> infoHotHeaderData = new MutableLiveData<>();
    public MutableLiveData<ApiResult<InviteRule>> actRuleData = new MutableLiveData<>();

    /**
     * Kept across calls, so a load-more assembly reuses the last banner list.
     */
    private List<CommonBannerInfo> bannerList;
    private List<BulletBlock> bulletBlocks;
    private SpecialBlock specialBlocks;

    private boolean hasHeaderData = false;

    protected int pageNum = 1;
    
    protected int pageSize = 15;

    protected boolean isEnableLoadMore;
    
    protected int totalCount;

    private boolean isFromCache = false;

    private NewsLoadParams infoListParam = new NewsLoadParams();

    public InfoHotListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * For example, pageNum 2 yields {"pageNum":"2","pageSize":"15"}.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    /**
     * Holds the latest info list response, or null after a failure. count is the number of
     * callbacks still pending.
     */
    private InfoHotResponse hotList;
    private int count = 0;

    private ApiCallback<InfoHotResponse> getScopeCallback() {
        return new ApiCallback<InfoHotResponse>(this) {
            @Override
            public void onSuccess(InfoHotResponse result) {
                hotList = result;
                onResultBack();
            }

            @Override
            public void onFailed(int selfDefineException, String errorMsg) {
                hotList = null;
                onResultBack();
            }
        };
    }

    private void onResultBack() {
        // Assembly happens only when the decrement lands exactly on zero. Refresh goes 2→1 with no
        // output, then 1→0 and posts. Callers must set count before calling load or loadBanner, as
        // refresh and loadMore do.
        if (--count == 0) {
            ApiResult<List<InfoItem>> apiResult = new ApiResult<>();
            ApiResult<InfoHotHeaderData> bannerResult = new ApiResult<>();
            List<InfoItem> resultList = new ArrayList<>();
            // These are cleared on every assembly and refilled only on refresh, so a load-more
            // counts only banners as header data.
            bulletBlocks = null;
            specialBlocks = null;
            if (hotList != null) {
                if (isReset) {
                    bulletBlocks = hotList.getBulletBlocks();
                    specialBlocks = hotList.getSpecialBlocks();
                    List<HotBlockItem> blocks = hotList.getBlocks();
                    if (blocks != null && blocks.size() > 0) {
                        // Hot blocks go before the page items in the list.
                        resultList.addAll(blocks);
                        LogUtils.d("blocks id is" + blocks.get(0).getId());
                    }
                }
                ResponseListBean<InfoItem> pageData = hotList.getPageData();
                if (pageData != null && pageData.list != null && pageData.list.size() > 0) {
                    // With totalPage 4, reaching page 4 gives 4<4, which stops further loading.
                    isEnableLoadMore = pageNum < pageData.totalPage;
                    pageNum++;
                    totalCount = pageData.totalCount;
                    resultList.addAll(pageData.list);
                }
            }
            boolean hasBanner = bannerList != null && !bannerList.isEmpty();
            boolean hasBullet = bulletBlocks != null && !bulletBlocks.isEmpty();
            boolean hasSpecial = specialBlocks != null;

            hasHeaderData = hasBanner || hasBullet || hasSpecial;
            bannerResult.setData(new InfoHotHeaderData(bannerList, bulletBlocks, specialBlocks));

            // On a refresh, an empty list is still posted as data when any header part exists.
            // setHasHeader reflects banners only.
            if ((isReset && hasHeaderData) || resultList.size() > 0) {
                apiResult.setData(resultList);
                apiResult.setHasHeader(hasBanner);
            } else {
                apiResult.setError(Integer.MIN_VALUE, "暂无数据");
            }

            // The header is posted only when some part exists. Clearing isReset sends later
            // assemblies to loadMoreData.
            if (isReset) {
                if(hasHeaderData) {
                    infoHotHeaderData.setValue(bannerResult);
                }
                refreshData.setValue(apiResult);
                isReset = false;
            }else {
                loadMoreData.setValue(apiResult);
            }
        }
    }

    public void setFromCache(boolean refreshFromCache) {
        isFromCache = refreshFromCache;
    }

    public void setLoadParams(NewsLoadParams loadParams) {
        infoListParam = loadParams;
    }

    /**
     * This call runs on its own and does not touch count or onResultBack.
     */
    public void getActRule() {
        httpApi.getInviteRule(new ApiCallback<InviteRule>(this) {
            @Override
            public void onSuccess(InviteRule result) {
                ApiResult<InviteRule> api = new ApiResult<>();
                api.setData(result);
                actRuleData.setValue(api);
            }

            @Override
            public void onFailed(int selfDefineException, String errorMsg) {
                ApiResult<InviteRule> api = new ApiResult<>();
                api.setError(selfDefineException, errorMsg);
                actRuleData.setValue(api);
            }
        });
    }

    public void load() {
        httpApi.getInfoList(isFromCache, infoListParam.getTypeId(), infoListParam.getSourceId(), infoListParam.getOrderType()
                , infoListParam.getKeyword(), getParams(), getScopeCallback());
    }
    
    public void loadBanner() {
        // Requests banners with argument 2. Both outcomes feed the shared countdown.
        commonApi.getBanners(2, new ApiCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int selfDefineException, String errorMsg) {
                bannerList = null;
                onResultBack();
            }
    
            @Override
            public void onSuccess(List<CommonBannerInfo> datas) {
                bannerList = datas;
                onResultBack();
            }
        });
    }

    public void loadMore() {
        if (isEnableLoadMore) {
            count = 1;
            load();
        } else {
            ApiResult<List<InfoItem>> apiResult = new ApiResult<>();
            apiResult.setError(Integer.MAX_VALUE, "已加载全部");
            loadMoreData.setValue(apiResult);
        }
    }

    /**
     * This runs before load() in refresh, so getParams reads pageNum 1.
     */
    private void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    public void refresh() {
        // count must be set before either request starts, because each callback decrements it.
        count = 2;
        resentLoadMoreStatus();
        load();
        loadBanner();
    }
    
}
