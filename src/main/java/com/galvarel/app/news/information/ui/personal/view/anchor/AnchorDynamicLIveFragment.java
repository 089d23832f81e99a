/*
 * A routed variant of the anchor dynamic list that turns off its own pull-to-refresh and hides the
 * floating button. It reloads instead when an Integer is posted on a LiveEventBus channel named
 * from a fixed prefix plus the event tag in params. Around each load-more it posts the tab index
 * on tag-suffixed start and end channels, and it posts another end event after each refresh, so
 * other code can follow this tab's loading. In day mode it recolors the list background after each
 * adapter change it observes, depending on whether the list holds any items.
 */
package com.galvarel.app.news.information.ui.personal.view.anchor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.AnchorDynamicParams;

@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicLIveFragment extends AnchorDynamicFragment {

  /**
   * Packs params into the arguments through the inherited getBundle helper, so the superclass
   * reads them back the same way it does for its own instances.
   */
  public static AnchorDynamicLIveFragment newInstance(AnchorDynamicParams params) {
    AnchorDynamicLIveFragment fragment = new AnchorDynamicLIveFragment();
    fragment.setArguments(getBundle(params));
    return fragment;
  }


  /**
   * Both adapter and list must exist, because this runs from the data observer. With at least one
   * item the background becomes 0xfff8faff; with a null or empty list it becomes white. In night
   * mode nothing is set, so the existing background stays.
   */
  private void setRVBG() {
    if (releaseAdapter != null && recyclerView != null) {
      List<?> data = releaseAdapter.getData();
      if (!SkinManager.getInstance().isNightMode()) {
        if (data != null && data.size() > 0) {
          recyclerView.setBackgroundColor(0xfff8faff);
        } else {
          recyclerView.setBackgroundColor(0xffffffff);
        }
      }
    }
  }

  /**
   * 绑定事件
   */
  @Override
  protected void bindEvent() {
    super.bindEvent();
    // Any Integer posted on this tag's refresh-start channel runs onRefreshData, and the value
    // itself is ignored. Observing with this fragment as owner ties the subscription to its
    // lifecycle. Because the tag is appended to the prefix, fragments with different tags do not
    // react to each other's posts.
    LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getEventTag(), Integer.class)
        .observe(this, new Observer<Integer>() {
          @Override
          public void onChanged(Integer integer) {
            onRefreshData();
          }
        });

    if (floatBt != null) {
      floatBt.setVisibility(View.GONE);
    }

    // Each overridden callback first calls super and then re-evaluates the background. Inserts,
    // removals, moves, range changes and full resets all keep the colour in step with whether the
    // list is empty.
    if (releaseAdapter != null) {
      releaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
          super.onChanged();
          setRVBG();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
          super.onItemRangeChanged(positionStart, itemCount);
          setRVBG();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount,
            @Nullable Object payload) {
          super.onItemRangeChanged(positionStart, itemCount, payload);
          setRVBG();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
          super.onItemRangeInserted(positionStart, itemCount);
          setRVBG();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
          super.onItemRangeMoved(fromPosition, toPosition, itemCount);
          setRVBG();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
          super.onItemRangeRemoved(positionStart, itemCount);
          setRVBG();
        }
      });
    }

  }

  /**
   * 初始化
   */
  @Override
  protected void initView() {
    // super.initView runs first so the views exist. Refresh is disabled because reloads come from
    // the bus. The list padding is zeroed, and the placeholder wraps its content and gains dp_40
    // on top of its existing top padding. If any step throws, the exception is printed and the
    // later steps are skipped.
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

      // Only in day mode does the placeholder's inner layout get a white background; in night mode
      // the skin colours are left untouched.
      if (!SkinManager.getInstance().isNightMode()) {
        getPlaceholderView().findViewById(R.id.placeholderLayout)
            .setBackgroundColor(0xffffffff);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onloadMorefinish() {
    super.onloadMorefinish();
    // Posts the tab index, not the data, so listeners sharing one tag can tell which tab finished
    // loading more.
    LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getEventTag(), Integer.class)
        .post(params.getTabIndex());
  }

  @Override
  protected void onLoadMoreData() {
    // The start event is posted before super runs, so listeners hear it before the presenter
    // begins the request.
    LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getEventTag(), Integer.class)
        .post(params.getTabIndex());
    super.onLoadMoreData();
  }

  @Override
  protected void onRefreshFinish() {
    super.onRefreshFinish();
    LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getEventTag(), Integer.class)
        .post(params.getTabIndex());
  }

  /**
   * Only delegates to the superclass; the bus observer in bindEvent calls this to reload.
   */
  @Override
  protected void onRefreshData() {
    super.onRefreshData();
  }

  @Override
  protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int
      position) {
    // Makes a tap on the play button act like a tap on the row by forwarding to the adapter's item
    // click listener. If no listener is set, nothing happens.
    if (adapter != null && adapter.getOnItemClickListener() != null) {
      adapter.getOnItemClickListener().onItemClick(adapter, view, position);
    }
  }
}
