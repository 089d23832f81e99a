/*
 * Shows a row of trophy icons, one per integer trophy type in the list. The icon for each type is
 * looked up together with the match type given to the constructor, so one adapter serves one match
 * type.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;

import java.util.List;

import unnamed.CsResourceHelper;

/**
 * 比赛奖牌图标
 */
public class MatchAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Fixed at construction; every lookup uses it, so a different match type needs a new adapter.
     */
    private int matchType;

    public MatchAchieveRcvAdapter(int matchType, List<Integer> datas) {
        super(R.layout.match_item_match_list_img, datas);
        this.matchType = matchType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer trophyType, int i) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_item_achieve);
        // The same trophy type can map to different icons for different match types.
        int resourceId = CsResourceHelper.getResId(matchType, trophyType);
        // An id of 0 or less means there is no icon, and the ImageView is cleared.
        if (resourceId > 0) {
            imageView.setImageResource(resourceId);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
