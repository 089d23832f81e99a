/*
 * Builds the community hot screen from three requests made on each refresh: hot circles, best
 * recommendations and the first page of posts. Each response, success or failure, adds its items
 * to multiItemData and decrements count, which refresh sets to 3. When count reaches zero, the
 * collected items are sorted by item type (circles 0, best posts 1, posts 2) and published once
 * through refreshHotData, or an error is published if nothing arrived. init must be called with a
 * LifecycleOwner before refresh, because the posts result reaches this class only through the
 * refreshData observer that init registers.
 */
package com.galvarel.app.news.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.data.CommunityBestPostList;
import com.galvarel.app.news.information.ui.community.data.CommunityHotCircle;
import com.galvarel.app.news.information.ui.community.data.CommunityRecommendBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.MatchItem2;
import unnamed.BannerHttpApi;
import unnamed.BannerItemData;
import unnamed.ResourceUtils;
import unnamed.ApiResult;
import unnamed.CommunityPost2;
import unnamed.NetworkUtils2;
import unnamed.CircleBean;
import unnamed.ContentFilterSwitch;
import unnamed.AppContextHolder;

/**
 * description ：社区热门界面的viewmodel
 */
public class CommunityHotVM extends CommunityBaseVM {

  private BannerHttpApi circleApi;
  private List<MatchItem2> multiItemData;
  public LiveDataWrap<Boolean> hasFrozenData;//是否有被冻结数据
  public MutableLiveData<ApiResult<List<MatchItem2>>> refreshHotData;//刷新Hot数据

  private boolean isFromCache;//是否使用缓存
  private int count;//尚未返回的请求数
  private boolean isLoading;//是否加载数据中

  private static final int CODE_SUCCESS = 200;

  {
    circleApi = new BannerHttpApi();
    hasFrozenData = new LiveDataWrap<>();
    refreshHotData = new MutableLiveData<>();

    isFromCache = false;
    count = 0;//热门需要一次性加载所有数据 所以需要等待三个请求都返回才能显示界面
    isLoading = false;
  }

  public CommunityHotVM(@NonNull Application application) {
    super(application);
    multiItemData = new ArrayList<>();
  }

  /**
   * 加载热门圈子和最佳内容
   */
  private void loadCircleAndBest() {
    //热门圈子
    circleApi.getCircleList(new ApiCallback<List<CircleBean>>(this) {
      @Override
      public void onFailed(int code, String msg) {
        onDataResultCallback(code, msg);
      }

      @Override
      public void onSuccess(List<CircleBean> data) {
        // A null or empty circle list adds nothing but still counts as a returned request.
        if (data != null && !data.isEmpty()) {

          // When the filter switch is off, circles whose name contains the getJCai() string are
          // removed, the same way ifShowCircleJc handles post content.
          if (!ContentFilterSwitch.isEnabled()) {
            try {
              Iterator<CircleBean> iterator = data.iterator();
              while (iterator.hasNext()) {
                CircleBean circleItem = iterator.next();
                if (circleItem != null) {
                  if (!TextUtils.isEmpty(circleItem.name) && circleItem.name.contains(StringChartEncrypt.getJCai())) {
                    iterator.remove();
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          CommunityHotCircle proxy = new CommunityHotCircle();
          proxy.setHotCircleList(data);
          proxy.setItemViewType(0);
          multiItemData.add(proxy);
        }
        onDataResultCallback(CODE_SUCCESS, "");
      }
    });
    //最佳推荐
    api.getRecommendList(isFromCache, new ApiCallback<CommunityRecommendBean>(this) {
      @Override
      public void onSuccess(CommunityRecommendBean data) {
        // A response without postRecommends adds nothing. An empty list, or one emptied by
        // filtering, still adds a best-posts item.
        if (data != null && data.postRecommends != null) {
          if (!ContentFilterSwitch.isEnabled()) {
            try {
              Iterator<BannerItemData> iterator = data.postRecommends.iterator();
              while (iterator.hasNext()) {
                BannerItemData postBean = iterator.next();
                if (postBean != null) {
                  if (!TextUtils.isEmpty(postBean.content) && postBean.content.contains(StringChartEncrypt.getJCai())) {
                    iterator.remove();
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          CommunityBestPostList proxy = new CommunityBestPostList();
          proxy.setBestPosts(data.postRecommends);
          proxy.setItemViewType(1);
          multiItemData.add(proxy);
        }
        onDataResultCallback(CODE_SUCCESS, "");
      }

      @Override
      public void onFailed(int code, String msg) {
        onDataResultCallback(code, msg);
      }
    });

  }

  private void onDataResultCallback(int code, String errMsg) {
    // Each of the three requests reaches this once per refresh, through its success path or its
    // failure path.
    --count;
    if (count == 0) {//都返回数据了
      isLoading = false;
      ApiResult<List<MatchItem2>> apiResult = new ApiResult<>();
      // With nothing collected, only the code and message of the last request to finish decide the
      // outcome. For example, circles fail with 500, then best posts and posts succeed empty; the
      // last code is 200, so the no-data page shows with code Integer.MIN_VALUE.
      if (multiItemData.isEmpty()) {
        //无数据显示失败
        if (CODE_SUCCESS == code) {//成功 但是为空 显示无数据页
          code = Integer.MIN_VALUE;
          errMsg = ResourceUtils.getString(R.string.info_place_holder_no_data);
        } else {//失败 显示错误信息
          if (TextUtils.isEmpty(errMsg)) {
            errMsg = ResourceUtils.getString(R.string.info_net_error);
          }
        }
        apiResult.setError(code, errMsg);
      } else {
        //有数据
        //排序
        Collections.sort(multiItemData, (o1, o2) -> Integer.compare(o1.getItemType(), o2.getItemType()));
        // The list instance is published as is. refresh replaces multiItemData with a new list
        // instead of clearing it, so an earlier published result is not altered.
        apiResult.setData(multiItemData);
      }
      refreshHotData.setValue(apiResult);
    }
  }

  public void init(LifecycleOwner owner) {
    setOwner(owner);
    // Each emission of the inherited refreshData counts as the posts request completing.
    refreshData.observe(this.getOwner(), result -> {
      if (result != null && result.isSuccess()) {
        List<CommunityPost2> posts = result.getData();
        if (posts != null) {
          ifShowCircleJc(posts);
          for (CommunityPost2 post : posts) {
            // Type 2 sorts posts after circles and best posts.
            post.setItemViewType(2);
            multiItemData.add(post);
          }
        }
      } else {
        // A failed posts load counts as an error only when the device is offline. Otherwise it is
        // treated as a success with no posts, so circles and best posts can still show.
        if (!NetworkUtils2.isNetworkConnected(AppContextHolder.getContext())) {
          onDataResultCallback(-1, ResourceUtils.getString(R.string.info_net_error));
          return;
        }
      }
      onDataResultCallback(CODE_SUCCESS, "");
    });
  }

  /**
   * 判断用户是否被冻结
   */
  public void judgeUserFreeze() {
    // Failures are ignored, leaving hasFrozenData unchanged.
    api.checkUserFreeze(new ApiCallback<Boolean>(this) {
      @Override
      public void onFailed(int code, String msg) {

      }

      @Override
      public void onSuccess(Boolean data) {
        hasFrozenData.setData(data);
      }
    });
  }

  /**
   * 刷新数据
   */
  @Override
  public void refresh() {
    // Ignores the call while a previous round is still waiting; isLoading clears only when count
    // reaches zero.
    if (isLoading) return;
    isLoading = true;
    multiItemData = new ArrayList<>();
    // Set before any request starts so an early response cannot drive count to zero too soon.
    count = 3;
    loadCircleAndBest();
    // The posts result that this inherited refresh leads to arrives through the observer
    // registered in init as the third awaited response.
    super.refresh();
  }

  @Override
  protected void load() {
    // Sends isFromCache with the inherited paging params, and the result goes to the inherited
    // scope callback.
    api.loadPosts(isFromCache, getParams(), getScopeCallback());
  }

  public void setFromCache(boolean fromCache) {
    isFromCache = fromCache;
  }
}
