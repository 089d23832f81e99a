/*
 * Binds live-room search results into grid cards: cover, avatar, title, nickname, heat count, an
 * optional corner mark image, a guessing icon and a red-packet indicator. Side margins alternate
 * by position parity. The mark size is read once from dimension resources and kept in fields for
 * later binds. Each optional view is reset on every bind before the item's data decides, so
 * recycled cards keep no stale state. convert also resets the item's tempTime when it has drifted
 * more than ten minutes from the clock.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.MarkItem;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.EmptyChecker;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.SpUtil;

public class LiveSearchResultLiveAdapter extends BaseQuickAdapter<LiveSearchLive, BaseViewHolder> {
    /**
     * Pixel size of the corner mark, loaded on the first bind; zero means not loaded yet.
     */
    private int markHeight;
    private int markWidth;

    public LiveSearchResultLiveAdapter(List<LiveSearchLive> data) {
        super(R.layout.main_item_anchor_match_and_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchLive item, int position) {
        // A null item leaves the holder untouched.
        if (item == null) return;
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get a 2dp left margin and odd positions a 2dp right margin, with zero on
        // the other side.
        if (position % 2 == 0) {
            layoutParams.rightMargin = DensityUtils.dpToPx(0f);
            layoutParams.leftMargin = DensityUtils.dpToPx(2f);
        } else {
            layoutParams.rightMargin = DensityUtils.dpToPx(2f);
            layoutParams.leftMargin = DensityUtils.dpToPx(0f);
        }
        helper.itemView.setLayoutParams(layoutParams);

        ImageView image = helper.getView(R.id.iv_anchor);
        ImageView photo = helper.getView(R.id.iv_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_nick = helper.getView(R.id.tv_nick);
        TextView tv_follow_num = helper.getView(R.id.tv_follow_num);
        ImageView iv_mark = helper.getView(R.id.iv_mark);

        // Resolved from dp_46 and dp_92 only while either field is zero, then reused by later
        // binds.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // Hidden first so an item without a usable mark never shows a mark left from a recycled
        // card.
        iv_mark.setVisibility(View.GONE);

        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            iv_mark.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(markWidth, markHeight);
            MarkItem mark = item.getMark();
            boolean isHasMark = true;
            // The place value picks the corner: 1 top-end, 2 bottom-end, 3 top-start, 4
            // bottom-start. Any other value hides the mark and skips loading it. A fresh
            // LayoutParams is built on each bind, so rules from an earlier corner do not pile up.
            switch (mark.getPlace()) {
                case 1:
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_END);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_END);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    iv_mark.setVisibility(View.GONE);
                    isHasMark = false;
            }
            if (isHasMark) {
                iv_mark.setLayoutParams(rlp);
                ImageLoader2.loadThumbnail(mContext, mark.getImg(), iv_mark);
            }
        }


        ImageView voiceAnimationView = helper.getView(R.id.voiceAnimationView);

        photo.setVisibility(View.VISIBLE);
        tv_nick.setVisibility(View.VISIBLE);
        tv_follow_num.setVisibility(View.VISIBLE);
        voiceAnimationView.setVisibility(View.VISIBLE);
        long current = System.currentTimeMillis();
        // tempTime is reset to now when it differs from the current time by more than 600000 ms
        // (ten minutes) in either direction. For example, a tempTime of 0 is always replaced. This
        // writes to the item itself, not only to the view.
        if (Math.abs(item.getTempTime() - current) > 600000L) {
            item.setTempTime(current);
        }
        helper.setVisibleGone(R.id.iv_jingcai, "1".equals(item.getIsGuessing()));
        boolean hasRedPack = "1".equals(item.getIsEnvelope());
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasRedPack ? View.VISIBLE : View.GONE);
        // The avatar border uses the red colour when a red packet is present, and 0, a fully
        // transparent colour int, otherwise.
        if (photo instanceof STCircleImageView) {
            ((STCircleImageView) photo).setBorderColor(hasRedPack ? ResourceUtils.getColor(R.color.color_fa494f) : 0);
        }
        boolean isLeagueEmpty = EmptyChecker.isEmpty(item.getLeagueId());
        boolean showLiveCover = SpUtil.getBoolean("showLiveCover", false);
        String roomImg = item.getRoomImg();
        // Same cover rule as the recommended cards: the screenshot only when showLiveCover is on
        // and a league id exists, otherwise the room image.
        String path = (showLiveCover && !isLeagueEmpty) ? item.getScreenShotUrl() : roomImg;
        ImageLoader2.loadImageWithPlaceholder(mContext, path, image, R.mipmap.liebiao_bg);
        ImageLoader2.loadImage(image.getContext(), item.getHeadImageUrl(), photo);

        tv_name.setText(item.getTitle());
        tv_nick.setText(item.getNickname());
        tv_follow_num.setText(NumberFormatUtils.format(NumberUtils.parseLong(item.getAnchorHot())));

    }
}
