package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.HotMatchScoreBean;

/**
 * The football row of the hot match list that has an animation (item type 11): a full bind fades the row in,
 * an update binds it in place.
 */
public class FootballAnimationHandler extends HotMatchHandler {
    public FootballAnimationHandler(Context context) {
        super(context);
    }

    @Override
    protected int itemType() {
        return HotMatchScoreBean.ITEM_TYPE_FOOTBALL_ANIM;
    }

    public void bindAnimated(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        bind(helper, item, position);
        View row = helper.itemView;
        row.setAlpha(0f);
        row.animate().alpha(1f).setDuration(300).start();
    }

    public void bindStatic(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        bind(helper, item, position);
    }
}
