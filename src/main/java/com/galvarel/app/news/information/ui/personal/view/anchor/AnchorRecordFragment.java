/*
 * Shows an anchor's recorded videos in a list with pull-to-refresh and load-more, backed by an
 * AnchorRecordPresenter view model. initVM reads the params from the arguments and hands them to
 * the presenter, initView builds the list, and initData shows a loading page and requests the
 * first refresh. bindEvent observes the presenter's refreshData and loadMoreData results and turns
 * them into list contents, an empty page or a no-more-data footer. Tapping an item child opens the
 * video player with a LiveVideoParams built from that record. The empty onRefreshFinish and
 * onloadMorefinish hooks run after each result so subclasses can react.
 */
package com.galvarel.app.news.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.anchor.AnchorRecordBean;
import com.galvarel.app.base.anchor.AnchorRecordGroup;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.adapter.anchor.AnchorRecordNewAdapter;
import com.galvarel.app.news.information.ui.personal.vm.anchor.AnchorRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AnchorDynamicParams;
import unnamed.LiveVideoParams;
import unnamed.ResourceUtils;

/**
 * 主播视频记录
 */
public class AnchorRecordFragment extends
    BaseRefreshFragment {

  /**
   * Stays null when the fragment has no arguments, and is then passed to the presenter as null.
   */
  protected AnchorDynamicParams params;
  private AnchorRecordPresenter mPresenter;

  /**
   * Stores params under "params", the key initVM reads. Subclasses reuse this in their own
   * newInstance.
   */
  protected static Bundle getBundle(AnchorDynamicParams params) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("params", params);
    return bundle;
  }

  public static AnchorRecordFragment newInstance(AnchorDynamicParams params) {
    AnchorRecordFragment fragment = new AnchorRecordFragment();
    fragment.setArguments(getBundle(params));
    return fragment;
  }

  private SmartRefreshLayout smartRefreshLayout;
  protected RecyclerView recyclerView;
  private PlaceholderView placeholder;
  private AnchorRecordNewAdapter releaseAdapter;


  @Override
  public boolean enableLazyData() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_anchor_video;
  }

  @Override
  public SmartRefreshLayout getSmartRefreshLayout() {
    return smartRefreshLayout;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholder;
  }

  @Override
  protected void initVM() {
    super.initVM();

    // When arguments exist, a missing value or one of another type falls back to a new
    // AnchorDynamicParams.
    Bundle arguments = getArguments();
    if (arguments != null) {
      Serializable params = arguments.getSerializable("params");
      this.params = (params == null || !(params instanceof AnchorDynamicParams)) ?
          new AnchorDynamicParams() : (AnchorDynamicParams) params;
    }

    // The presenter is created here, so initVM must run before initData and bindEvent, which both
    // use mPresenter.
    mPresenter = getViewModel(AnchorRecordPresenter.class);
    mPresenter.setParams(params);
  }

  @Override
  protected void initView() {
    smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
    recyclerView = (RecyclerView) findView(R.id.recyclerView);
    placeholder = (PlaceholderView) findView(R.id.placeholder);

    //设置刷新头部
    smartRefreshLayout.setRefreshHeader(getRefreshHeader());
    //设置加载底部
    smartRefreshLayout.setRefreshFooter(getRefreshFooter());
    //线性布局
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter starts with an empty list, so getData is non-empty only after a result arrives.
    releaseAdapter = new AnchorRecordNewAdapter(
        getActivity(), new ArrayList<>());
    recyclerView.setAdapter(releaseAdapter);

    // Runs after header, footer and adapter are set. The cast that follows expects the footer to
    // be a CustomClassicsFooter and sets its no-more-data text.
    initRefreshView();

    ((CustomClassicsFooter) smartRefreshLayout.getRefreshFooter())
        .setTextNothing(ResourceUtils.getString(R.string.info_i_have_bottom));

    // Load-more starts disabled; the refresh observer turns it on only when a refresh returns
    // items.
    enableLoadMore(false);
  }

  @Override
  protected void initData() {
    // The loading page stays until the first refreshData result hides it.
    showPageLoading();
    mPresenter.refresh();
  }

  @Override
  protected void bindEvent() {
    placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());

    releaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
          // An out-of-range position or any other failure is caught and printed, so the tap then
          // does nothing.
          Object item = adapter.getData().get(position);
          if (item != null && item instanceof AnchorRecordBean) {
            AnchorRecordBean recordBean = (AnchorRecordBean) item;
            // If the record has no address or reading it throws, the player is opened with an
            // empty play URL.
            String canPlayUrl = "";
            try {
              canPlayUrl = recordBean.getRecordAddr().getCanPlayUrl();
            } catch (Exception e) {
              e.printStackTrace();
            }

            // This local params hides the field, so anchor and room ids come from the qualified
            // AnchorRecordFragment.this.params. The record id becomes a string by concatenation.
            LiveVideoParams params = new LiveVideoParams();
            params.setAnchorId(AnchorRecordFragment.this.params.getAnchorId());
            params.setRoomId(AnchorRecordFragment.this.params.getRoomId());
            params.setPlayUrl(canPlayUrl);
            params.setTitle(recordBean.getTitle());
            params.setCoverUrl(recordBean.getRecordImg());
            params.setVideoId(recordBean.getId() + "");
            params.setLeagueId(recordBean.getLeagueId());

            ARouter.getInstance().build("/LIVE/LiveVideoActivity")
                .withSerializable("params", params)
                .navigation(getActivity());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });


    //刷新数据
    mPresenter.refreshData.observe(this, new Observer<ApiResult<List<AnchorRecordGroup>>>() {
      @Override
      public void onChanged(ApiResult<List<AnchorRecordGroup>> listApiResult) {
        // Whatever the result, loading is hidden, both footer and header animations end, and the
        // no-more-data flag is reset so a new refresh can load more again. onRefreshFinish runs
        // before the null check, so subclasses hear about null results too.
        hidePageLoading();
        //关闭刷新
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        getSmartRefreshLayout().resetNoMoreData();
        onRefreshFinish();

        if (listApiResult == null) {
          return;
        }
        // With 3 groups, load-more is enabled and the method returns early. An empty success
        // disables load-more and falls through to the empty page. A failure clears the list,
        // disables load-more and shows the empty page.
        if (listApiResult.isSuccess()) {
          if (releaseAdapter.getData() != null) {
            releaseAdapter.getData().clear();
            releaseAdapter.notifyDataSetChanged();
          }

          releaseAdapter.setNewData(listApiResult.getData());

          boolean hasData = false;
          if (releaseAdapter.getData() != null && releaseAdapter.getData().size() > 0) {
            hasData = true;
          }
          getSmartRefreshLayout().setEnableLoadMore(hasData);
          if (hasData) {
            return;
          }
        } else {
          releaseAdapter.setNewData(new ArrayList<>());
          getSmartRefreshLayout().setEnableLoadMore(false);
        }
        showPageEmpty(ResourceUtils.getString(R.string.info_no_callback_play_look_other));
      }
    });

    //加载更多
    mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<AnchorRecordGroup>>>() {
      @Override
      public void onChanged(ApiResult<List<AnchorRecordGroup>> listApiResult) {
        // Unlike refresh, this keeps the no-more-data flag. onloadMorefinish also runs before the
        // null check.
        hidePageLoading();
        //关闭刷新
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        onloadMorefinish();

        if (listApiResult == null) {
          return;
        }
        if (listApiResult.isSuccess()) {
          // A null list is replaced with the result. Otherwise the new groups are appended and the
          // whole list is redrawn.
          if (releaseAdapter.getData() == null) {
            releaseAdapter.setNewData(listApiResult.getData());
          } else {
            releaseAdapter.getData().addAll(listApiResult.getData());
            releaseAdapter.notifyDataSetChanged();
          }
        } else {
          // Only a failure whose code equals Integer.MAX_VALUE switches the footer to its
          // no-more-data state. Other failures leave the list and load-more unchanged.
          if (listApiResult.getCode() == Integer.MAX_VALUE) {
            getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
          }
        }
      }
    });
  }

  @Override
  protected void processClick(View v) {

  }

  /**
   * Pull-to-refresh and load-more from the base class are routed to the presenter, whose results
   * arrive through the observers in bindEvent.
   */
  @Override
  protected void onRefreshData() {
    mPresenter.refresh();
  }

  @Override
  protected void onLoadMoreData() {
    mPresenter.loadMore();
  }

  /**
   * Empty hook; the live subclasses override it and this one to post bus events.
   */
  protected void onRefreshFinish() {

  }

  protected void onloadMorefinish() {

  }
}
