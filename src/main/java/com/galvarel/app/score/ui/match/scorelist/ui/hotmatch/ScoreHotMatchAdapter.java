/*
 * Shows hot matches from several sports in one RecyclerView. The constructor creates one handler
 * per sport and registers each handler's item types and layouts, plus type 10 for the time header.
 * Binding picks a handler by item type and requires a HotMatchScoreBean: 1 is football, 11 is
 * animated football, 2 is basketball, 5 is tennis and 3 is baseball. A full bind through convert
 * uses animated binding for type 11, while a payload bind goes straight to refreshData with static
 * binding. Type 10 rows and items of any other class only inflate their layout.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.MatchItem2;

public class ScoreHotMatchAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
  private FootballAnimationHandler footballAniHandler;
  private FootballHandler footballHandler;
  private BasketballHandler basketballHandler;
  private TennisHandler tennisHandler;
  private BaseballHandler baseballHandler;
  /**
   * The same list reference passed to super; the payload path in onBindViewHolder reads items from
   * it by position.
   */
  private List<MatchItem2> dataList;

  public ScoreHotMatchAdapter(Context context, List<MatchItem2> data) {
    super(data);
    this.dataList = data;
    footballAniHandler = new FootballAnimationHandler(context);
    footballHandler = new FootballHandler(context);
    basketballHandler = new BasketballHandler(context);
    tennisHandler = new TennisHandler(context);
    baseballHandler = new BaseballHandler(context);

    addItemTypes(footballAniHandler.getItemTypes());
    addItemTypes(footballHandler.getItemTypes());
    addItemTypes(basketballHandler.getItemTypes());
    addItemTypes(tennisHandler.getItemTypes());
    addItemTypes(baseballHandler.getItemTypes());
    // The time header uses view_include_time; refreshData binds nothing for type 10.
    addItemType(10, R.layout.view_include_time);
  }

  private void addItemTypes(List<HotMatchHandler.ItemType> itemTypes) {
    // A handler that returns null item types registers nothing.
    if (itemTypes != null) {
      for (HotMatchHandler.ItemType itemType : itemTypes) {
        addItemType(itemType.type, itemType.layoutRes);
      }
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, MatchItem2 item, int layoutPosition) {
    // Full binds pass true, which selects bindAnimated for type 11 rows.
    refreshData(helper, item, layoutPosition, true);
  }

  @Override
  public void onBindViewHolder(
      @NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
    // Empty payloads take the full bind through super, which ends in convert. A position past
    // dataList also falls back there instead of calling get out of range.
    if (payloads.isEmpty() || dataList.size() <= position) {
      super.onBindViewHolder(holder, position);
    } else {
      // Partial update: rebind without the full animated refresh
      MatchItem2 item = dataList.get(position);
      refreshData(holder, item, position, false);
    }
  }

  private void refreshData(
      BaseViewHolder helper, MatchItem2 item, int layoutPosition, boolean clearAni) {
    // Each branch needs both the type code and the HotMatchScoreBean class; an item that fails the
    // check for its type is left unbound.
    if (item.getItemType() == 1
        && item instanceof HotMatchScoreBean) {
      footballHandler.bind(helper, (HotMatchScoreBean) item, layoutPosition);

    } else if (item.getItemType() == 11
        && item instanceof HotMatchScoreBean) {
      // clearAni is true for full binds and false for payload rebinds, which use bindStatic
      // instead.
      if (clearAni) {
        footballAniHandler.bindAnimated(helper, (HotMatchScoreBean) item, layoutPosition);
      } else {
        footballAniHandler.bindStatic(helper, (HotMatchScoreBean) item, layoutPosition);
      }

    } else if (item.getItemType() == 2
        && item instanceof HotMatchScoreBean) {
      basketballHandler.bind(helper, (HotMatchScoreBean) item, layoutPosition);

    } else if (item.getItemType() == 5
        && item instanceof HotMatchScoreBean) {
      tennisHandler.bind(helper, (HotMatchScoreBean) item, layoutPosition);

    } else if (item.getItemType() == 3
        && item instanceof HotMatchScoreBean) {
      baseballHandler.bind(helper, (HotMatchScoreBean) item, layoutPosition);
    }
  }
}
