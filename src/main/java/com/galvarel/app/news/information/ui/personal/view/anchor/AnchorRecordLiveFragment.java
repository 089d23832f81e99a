/*
 * A routed variant of the recorded-video list that disables pull-to-refresh and reloads when an
 * Integer arrives on the refresh-start channel for its event tag. It posts its tab index on
 * tag-suffixed channels when load-more starts and ends and when each refresh ends. In day mode it
 * paints the content and placeholder backgrounds white.
 */
package com.galvarel.app.news.information.ui.personal.view.anchor;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AnchorDynamicParams;

@Route(path = "/LIVEzone/AnchorRecordFragment")
public class AnchorRecordLiveFragment extends AnchorRecordFragment {

  /**
   * Uses the inherited getBundle, so initVM finds the params under the same key.
   */
  public static AnchorRecordLiveFragment newInstance(AnchorDynamicParams params) {
    AnchorRecordLiveFragment fragment = new AnchorRecordLiveFragment();
    fragment.setArguments(getBundle(params));
    return fragment;
  }


  /**
   * 绑定事件
   */
  @Override
  protected void bindEvent() {
    super.bindEvent();
    // params is read in initVM, so this subscription needs initVM to have run. The posted value is
    // ignored, and the observer ends with this fragment's lifecycle.
    LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getEventTag(), Integer.class)
        .observe(this, new Observer<Integer>() {
          @Override
          public void onChanged(Integer integer) {
            onRefreshData();
          }
        });
  }

  /**
   * 初始化
   */
  @Override
  protected void initView() {
    // Runs after super.initView, whose views it adjusts. It zeroes the list padding, makes the
    // placeholder wrap its content and adds dp_40 to its top padding. An exception skips the
    // remaining steps.
    super.initView();
    try {
      enableRefresh(false);
      recyclerView.setPadding(0, 0, 0, 0);

      ViewGroup.LayoutParams layoutParams = getPlaceholderView().getLayoutParams();
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      getPlaceholderView().setLayoutParams(layoutParams);

      int top = (int) getResources().getDimension(R.dimen.dp_40);

      getPlaceholderView()
          .setPadding(getPlaceholderView().getPaddingLeft(),
              getPlaceholderView().getPaddingTop() + top,
              getPlaceholderView().getPaddingRight(), getPlaceholderView().getPaddingBottom());
      // Only in day mode are the content layout and the placeholder's own background set to white.
      if (!SkinManager.getInstance().isNightMode()) {
        findView(R.id.layout_content).setBackgroundColor(0xffffffff);
        getPlaceholderView().setBgColor(mContext.getResources().getColor(R.color.white));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onloadMorefinish() {
    super.onloadMorefinish();
    LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getEventTag(), Integer.class)
        .post(params.getTabIndex());
  }

  @Override
  protected void onLoadMoreData() {
    // The start event is posted before the presenter's loadMore runs.
    LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getEventTag(), Integer.class)
        .post(params.getTabIndex());
    super.onLoadMoreData();
  }

  @Override
  protected void onRefreshFinish() {
    super.onRefreshFinish();
    // The base observer calls this before its null check, so the end event is posted for every
    // refreshData emission, including null or failed ones.
    LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getEventTag(), Integer.class)
        .post(params.getTabIndex());
  }
}
