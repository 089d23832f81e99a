/*
 * Shows a paged, pull-to-refresh list of ranking rows served by ExpertCelebrityVM, and lets the
 * user follow or unfollow the person on each row. The first load (initData to loadData) and each
 * pull-down clear the list and call refresh. Results arrive on two LiveData streams: refreshData
 * replaces the rows and loadMoreData appends to them. A follow tap goes through onAttentionClick
 * to attentionAction, updates that row and posts a FollowState event. The FollowState observer
 * registered in bindEvent copies any posted follow change onto every row with the same userId, so
 * the rows and that shared event stay in step.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;
import com.galvarel.app.news.material.model.vm.ExpertCelebrityVM;
import com.galvarel.app.news.material.view.ui.adapter.CelebrityAdapter;
import com.galvarel.app.news.material.view.widget.MaterialTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionResult;
import unnamed.ClickTracker;
import unnamed.RefreshListener;
import unnamed.MatchNavigator;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.RefreshLayout;
import unnamed.LoadMoreListener;
import unnamed.UserManager;

public class CelebrityFragment extends BaseRefreshFragment {

  private SmartRefreshLayout smRefresh;
  private RecyclerView rvMaterialList;
  private MaterialTabLayout mtlTab;
  private PlaceholderView placeholder;

  private ExpertCelebrityVM mPresenter;

  /**
   * Sent as the second argument of setParams in loadData, ahead of the first refresh; "WEEK" is
   * the only value it takes in this class.
   */
  private String dateRange = "WEEK";
  /**
   * Built at construction with an empty list, so getData is non-null before any result arrives and
   * bindEvent can attach listeners to it.
   */
  private CelebrityAdapter adapter = new CelebrityAdapter(new ArrayList<>());

  @Override
  protected int getLayoutId() {
    return R.layout.expert_celebrity_list_layout;
  }

  @Override
  public void initVM() {
    mPresenter = getViewModel(ExpertCelebrityVM.class);
  }

  @Override
  protected void initView() {
    mtlTab = (MaterialTabLayout) findView(R.id.mtl_Tab);
    mtlTab.setVisibility(View.GONE);
    smRefresh = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);

    enableRefresh(true);
    enableLoadMore(true);
    // initRefreshView runs after enableLoadMore(true) and turns paging off again, so load-more
    // stays off until a refresh with rows (or a pull-down) turns it back on.
    initRefreshView();

    rvMaterialList = (RecyclerView) findView(R.id.recyclerView);
    rvMaterialList.setAdapter(adapter);

    placeholder = (PlaceholderView) findView(R.id.placeholder);

    // The background is only changed in day mode; in night mode the placeholder keeps the colour
    // from the layout.
    if (!SkinManager.getInstance().isNightMode()) {
      placeholder.setBackgroundColor(getResources().getColor(R.color.color_F3F3F3));
    }
  }

  @Override
  protected SmartRefreshLayout getSmartRefreshLayout() {
    return smRefresh;
  }

  @Override
  protected void initRefreshView() {
    // getSmartRefreshLayout returns the smRefresh field, so nothing is set up if this runs before
    // initView has assigned it.
    if (getSmartRefreshLayout() != null) {
      getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
      getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());

      // 初始不允许手动上拉加载
      enableLoadMore(false);
      enableAutoLoadMore(true);

      getSmartRefreshLayout()
          .setOnRefreshListener(
              new RefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                  onRefreshData();
                }
              });

      getSmartRefreshLayout()
          .setOnLoadMoreListener(
              new LoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                  onLoadMoreData();
                }
              });
    }
  }

  @Override
  protected void initData() {
    loadData();
  }

  @Override
  protected void bindEvent() {
    mPresenter.refreshData.observe(
        this,
        new Observer<ApiResult<List<ProphecyListBean.RankingBean>>>() {
          @Override
          public void onChanged(ApiResult<List<ProphecyListBean.RankingBean>> result) {
            // Both spinners are stopped whichever stream answers, so the gesture that started the
            // request always ends. A null result stops here and leaves the rows as they were.
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) {
              return;
            }
            // A successful result fully replaces the old rows. An empty success or a failure
            // leaves load-more off and shows the no-data placeholder, so paging never starts from
            // an empty list.
            if (result.isSuccess()) {
              if (adapter.getData() != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
              }
              adapter.setNewData(result.getData());
              boolean isHasData = adapter.getData() != null && adapter.getData().size() > 0;
              getSmartRefreshLayout().setEnableLoadMore(isHasData);
              if (!isHasData) {
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
              }
            } else {
              adapter.setNewData(new ArrayList<>());
              getSmartRefreshLayout().setEnableLoadMore(false);
              showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            }
          }
        });

    mPresenter.loadMoreData.observe(
        this,
        new Observer<ApiResult<List<ProphecyListBean.RankingBean>>>() {
          @Override
          public void onChanged(ApiResult<List<ProphecyListBean.RankingBean>> result) {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) {
              return;
            }
            if (result.isSuccess()) {
              // Each new page is appended to the existing backing list, and then the whole list is
              // redrawn.
              if (adapter.getData() == null) {
                adapter.setNewData(result.getData());
              } else {
                adapter.getData().addAll(result.getData());
                adapter.notifyDataSetChanged();
              }
            } else {
              // Integer.MAX_VALUE is the only failure code treated as the end of the list, and it
              // switches the footer to its no-more-data state. Any other failure only stops the
              // spinner and keeps the rows already loaded.
              if (result.getCode() == Integer.MAX_VALUE) {
                getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
              }
            }
          }
        });

    // 关注取消关注
    adapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          // Belongs to this listener and starts at 0, so the first follow tap always passes. For
          // example, a tap at 5000 ms stores 5000, a tap at 5600 ms is ignored (600 < 1000), and a
          // tap at 6100 ms goes through.
          private long lastClickTime;

          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Exceptions here, such as a stale position outside the list, are printed and the tap
            // is dropped.
            try {
              ProphecyListBean.RankingBean data =
                  (ProphecyListBean.RankingBean) adapter.getData().get(position);
              if (data == null) {
                return;
              }
              int vId = view.getId();
              if (vId == R.id.iv_expert_icon) {
                // 头像
                MatchNavigator.toUserHomePage(getActivity(), data.userId + "", 3);
              } else if (vId == R.id.flow_expert_attention) {
                // 关注
                ClickTracker.INSTANCE.trackFollowClick();
                // Login is checked before the debounce, so a logged-out tap always opens login and
                // never updates lastClickTime.
                if (UserManager.isLogin()) {
                  if (System.currentTimeMillis() - lastClickTime < 1 * 1000) {
                    return;
                  }
                  lastClickTime = System.currentTimeMillis();
                  onAttentionClick(data, position);
                } else {
                  MatchNavigator.toLogin(getActivity());
                }
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });

    // Item点击事件
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ProphecyListBean.RankingBean rankingBean =
                (ProphecyListBean.RankingBean) adapter.getData().get(position);
            if (rankingBean == null) {
              return;
            }
            MatchNavigator.toUserHomePage(getActivity(), rankingBean.userId + "", 3);
          }
        });

    FollowState.registerFollowChangeEvent(
        this,
        new Observer<FollowState>() {
          @Override
          public void onChanged(FollowState state) {
            // Every row whose userId equals the event's is updated, duplicates included. The
            // adapter is notified once, and only if at least one flag actually changed, so an
            // event that matches the current state causes no redraw.
            if (state == null
                || TextUtils.isEmpty(state.getUserId())
                || adapter == null
                || adapter.getData() == null
                || adapter.getData().isEmpty()) {
              return;
            }
            boolean isFollowChanged = false;
            for (ProphecyListBean.RankingBean bean : adapter.getData()) {
              if (bean != null && state.getUserId().equals(bean.getUserId())) {
                if (bean.isAttention != state.isFollow()) {
                  bean.setAttention(state.isFollow());
                  isFollowChanged = true;
                }
              }
            }
            if (isFollowChanged) {
              adapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * Empties the backing list and notifies the adapter. The refresh result that follows
   * redraws the list.
   */
  private void clearAdapterData() {
    // An empty or missing list returns early, which avoids a pointless notify.
    if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
      return;
    }
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
  }

  private void loadData() {
    // Params are set before refresh so the request uses the current dateRange. Old rows are
    // cleared before the request so they don't show while the loading page is up.
    showPageLoading();
    mPresenter.setParams("", dateRange);
    clearAdapterData();
    mPresenter.refresh();
  }

  public static CelebrityFragment newInstance() {
    CelebrityFragment fragment = new CelebrityFragment();
    Bundle args = new Bundle();
    // No arguments are put in the Bundle; the fragment reads everything it needs from its own
    // fields.
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholder;
  }

  @Override
  protected void onRefreshData() {
    clearAdapterData();
    mPresenter.refresh();
    // Paging is re-enabled as soon as a pull-down starts; the refresh observer turns it off again
    // if the result has no rows.
    smRefresh.setEnableLoadMore(true);
  }

  @Override
  protected void onLoadMoreData() {
    mPresenter.loadMore();
  }

  @Override
  protected void processClick(View view) {}

  /** 点击关注 */
  private void onAttentionClick(ProphecyListBean.RankingBean buyerListBean, int position) {

    // The userId is sent as an int. An empty id, or one that fails to parse, leaves id at 0 and
    // prints the stack trace, so "42" becomes 42 while "abc" becomes 0.
    int id = 0;
    if (!TextUtils.isEmpty(buyerListBean.userId)) {
      try {
        id = Integer.parseInt(buyerListBean.userId);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The parsed id is compared as text, so a row for "42" is refused with a toast when the
    // current uid is also "42".
    if (isSelf(id + "")) {
      ToastUtils.showToast(ResourceUtils.getString(R.string.info_not_attention_yourself));
      return;
    }
    // The row's current follow flag is passed together with the id, and the flag is only
    // overwritten after a non-null success result.
    mPresenter.attentionAction(
        id,
        buyerListBean.isAttention,
        new ApiCallback<AttentionResult>() {
          @Override
          public void onSuccess(AttentionResult result) {
            if (null == result) {
              return;
            }
            List<ProphecyListBean.RankingBean> dataList = adapter.getData();
            // The tapped row is looked up again, since a refresh meanwhile can move or drop it.
            // Rows with the same userId in new data are updated by the follow event below.
            ProphecyListBean.RankingBean itemData = buyerListBean;
            itemData.isAttention = result.isAttention();
            // notifyItemChanged redraws only that row. If indexOf returns -1, nothing is redrawn,
            // but the bean's flag is still updated.
            int index = dataList.indexOf(itemData);
            if (index >= 0) {
              adapter.notifyItemChanged(index);
            }
            ToastUtils.showToast(
                ResourceUtils.getString(
                    (result.isAttention()
                        ? R.string.info_had_attention_success
                        : R.string.info_had_cancel_attention)));
            // 发送消息，通知关注状态改变
            FollowState.postFollowChangeEvent(itemData.isAttention, buyerListBean.userId + "");
          }

          @Override
          public void onFailed(int errorCode, String errorMessage) {
            // The server message is shown when there is one; otherwise a generic no-network string
            // is shown.
            String defMsg = ResourceUtils.getString(R.string.info_place_holder_no_net);
            ToastUtils.showToast(TextUtils.isEmpty(errorMessage) ? defMsg : errorMessage);
          }
        });
  }

  /**
   * Returns false for an empty id. With no user info or a null uid, the comparison is against "",
   * which a non-empty id never equals, so it is false then too.
   */
  private boolean isSelf(String buyerId) {
    if (TextUtils.isEmpty(buyerId)) {
      return false;
    }
    UserInfo userInfo = UserManager.getUserInfo();
    String uid = "";
    if (userInfo != null && userInfo.getUid() != null) {
      uid = userInfo.getUid() + "";
    }
    return buyerId.equals(uid);
  }
}
