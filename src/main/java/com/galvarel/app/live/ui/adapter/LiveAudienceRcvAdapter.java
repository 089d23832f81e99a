/*
 * Binds a live room's online-audience list into rows showing each viewer's nickname, an identity
 * tag and level badges. convert picks the badge set from the numeric identity. The anchor gets a
 * red tag and an anchor-level image, while noble and wealth badges are hidden. Super and room
 * managers get coloured tags plus the noble and wealth badges, and everyone else gets no tag and
 * only those two badges. Badge images are loaded by URL through ImageLoader2, using the Context
 * stored at construction.
 */
package com.galvarel.app.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.Audience;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class LiveAudienceRcvAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> {

    /**
     * Used only for ImageLoader2 calls; it is the Context passed to the constructor, not one taken
     * from the row views.
     */
    private Context context;

    public LiveAudienceRcvAdapter(Context context, List<Audience> audiences) {
        super(R.layout.item_live_online_audience, audiences);
        this.context = context;
    }

    /**
     * Hides the medal when the noble image URL is null or empty, and otherwise makes it visible
     * before loading. This way a recycled row never keeps showing an old medal for a viewer
     * without one.
     */
    private void setNobleMedalIv(ImageView ivNobleMedal, Audience item) {
        if (ivNobleMedal != null && item != null) {
            if (TextUtils.isEmpty(item.getNobleImg())) {
                ivNobleMedal.setVisibility(View.GONE);
            } else {
                ivNobleMedal.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(context, item.getNobleImg(), ivNobleMedal);
            }
        }
    }

    /**
     * Applies the same rule as the noble medal to the wealth-level image URL.
     */
    private void setWealthLevelIv(ImageView ivWealthLevel, Audience item) {
        if (ivWealthLevel != null && item != null) {
            if (TextUtils.isEmpty(item.getWealthImg())) {
                ivWealthLevel.setVisibility(View.GONE);
            } else {
                ivWealthLevel.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(context, item.getWealthImg(), ivWealthLevel);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Audience item, int position) {
        if (helper != null && item != null) {
            TextView tvAudienceIdentity = helper.getView(R.id.tv_audience_identity);
            ImageView ivAnchorLevel = helper.getView(R.id.iv_audience_anchor_level);
            ImageView ivNobleMedal = helper.getView(R.id.iv_audience_noble_medal);
            ImageView ivWealthLevel = helper.getView(R.id.iv_audience_wealth_level);
            helper.setText(R.id.tv_audience_nickname, item.getNickname());
            // 1: anchor, 2: super manager, 3: room manager, others: ordinary audience
            int identity = item.getIdentity();
            // Case order does not matter in a Java switch: default is taken only when identity is
            // not 1, 2 or 3, e.g. 0 or 4.
            switch (identity) {
                default:
                    tvAudienceIdentity.setVisibility(View.GONE);
                    ivAnchorLevel.setVisibility(View.GONE);
                    setNobleMedalIv(ivNobleMedal, item);
                    setWealthLevelIv(ivWealthLevel, item);
                    break;
                case 2:
                    tvAudienceIdentity.setVisibility(View.VISIBLE);
                    tvAudienceIdentity.setText("超管");
                    tvAudienceIdentity.setBackgroundResource(R.drawable.gradient_corner_yellow);
                    ivAnchorLevel.setVisibility(View.GONE);
                    setNobleMedalIv(ivNobleMedal, item);
                    setWealthLevelIv(ivWealthLevel, item);
                    break;
                case 3:
                    tvAudienceIdentity.setVisibility(View.VISIBLE);
                    tvAudienceIdentity.setText("房管");
                    tvAudienceIdentity.setBackgroundResource(R.drawable.gradient_corner_green);
                    ivAnchorLevel.setVisibility(View.GONE);
                    setNobleMedalIv(ivNobleMedal, item);
                    setWealthLevelIv(ivWealthLevel, item);
                    break;
                case 1:
                    tvAudienceIdentity.setVisibility(View.VISIBLE);
                    tvAudienceIdentity.setText("主播");
                    tvAudienceIdentity.setBackgroundResource(R.drawable.gradient_corner_red);
                    // An anchor with no level image URL still shows the red tag, just without the
                    // level badge.
                    if (TextUtils.isEmpty(item.getAnchorLevelImg())) {
                        ivAnchorLevel.setVisibility(View.GONE);
                    } else {
                        ivAnchorLevel.setVisibility(View.VISIBLE);
                        ImageLoader2.loadImage(context, item.getAnchorLevelImg(), ivAnchorLevel);
                    }
                    // Noble and wealth badges are hidden explicitly for anchors because a recycled
                    // row may have shown them for an earlier viewer.
                    ivNobleMedal.setVisibility(View.GONE);
                    ivWealthLevel.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
