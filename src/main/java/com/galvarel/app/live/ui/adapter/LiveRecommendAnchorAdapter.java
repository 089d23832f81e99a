/*
 * Binds recommended anchors into fixed-width cards, at most two of them. getItemCount caps the
 * count at two, and convert works out horizontal margins from the screen width: one card is
 * centred, or two cards share the leftover space evenly. Each card shows a cover chosen from a
 * preference and the league id, the avatar and nickname, an optional quality badge, and a heat
 * count with an animated icon.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.VideoType;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.EmptyChecker;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.SpUtil;

public class LiveRecommendAnchorAdapter extends BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean, BaseViewHolder> {

    public LiveRecommendAnchorAdapter(@Nullable List<LiveDetailEntityV4.RecommendAnchorBean> data) {
        super(R.layout.main_item_anchor_recommend2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailEntityV4.RecommendAnchorBean item, int position) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int width = DensityUtils.dpToPx(154f);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Single card: each side margin is half the leftover width. If the screen is 1080px and
        // 154dp converts to 462px, each margin is (1080 - 462) / 2 = 309.
        if (getItemCount() == 1) {
            layoutParams.leftMargin = (int) ((screenWidth - width) * 1f / 2);
            layoutParams.rightMargin = (int) ((screenWidth - width) * 1f / 2);
        } else {
            // Two cards: the leftover width is split into thirds. The outer edge of each card gets
            // a full third and the inner edge half a third, so the gap between cards equals one
            // outer margin. With 1080px and 462px cards, margin is (1080 - 924) / 3 = 52, giving
            // 52 + 462 + 26 | 26 + 462 + 52. Even positions are laid out as left cards.
            int margin = (int) ((screenWidth - 2 * width) * 1f / 3);
            if (position % 2 == 0) {
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin / 2;
            } else {
                layoutParams.rightMargin = margin;
                layoutParams.leftMargin = margin / 2;
            }
        }
        layoutParams.width = DensityUtils.dpToPx(154f);
        helper.itemView.setLayoutParams(layoutParams);
        ImageView image = helper.getView(R.id.iv_anchor);
        ImageView photo = helper.getView(R.id.iv_photo);
        TextView tv_nick = helper.getView(R.id.tv_nick);
        TextView tv_video_type = helper.getView(R.id.tv_video_type);
        TextView tv_follow_num = helper.getView(R.id.tv_follow_num);
        // The video type string is parsed to an int and passed to VideoType.name for a label. The
        // label picks the badge by the same substring checks used for quality labels; no match or
        // an empty label hides it.
        String videoTypeName = VideoType.name(NumberUtils.parseInt(item.getVideoType()));
        if (!TextUtils.isEmpty(videoTypeName)) {
            tv_video_type.setText(videoTypeName);
            tv_video_type.setVisibility(View.VISIBLE);
            if (videoTypeName.contains("标清")) {
                tv_video_type.setBackgroundResource(R.drawable.ic_live_video_biaoqing);
            } else if (videoTypeName.contains("高清")) {
                tv_video_type.setBackgroundResource(R.drawable.ic_live_video_gaoqing);
            } else if (videoTypeName.contains("蓝光")) {
                tv_video_type.setBackgroundResource(R.drawable.ic_live_video_languang);
            } else {
                tv_video_type.setVisibility(View.GONE);
            }
        } else {
            tv_video_type.setVisibility(View.GONE);
        }

        boolean isLeagueEmpty = EmptyChecker.isEmpty(item.getLeagueId());
        boolean showLiveCover = SpUtil.getBoolean("showLiveCover", false);
        String liveImage = item.getLiveImage();
        // The screenshot URL is used only when the showLiveCover preference is on and the item has
        // a league id. Otherwise the live image is loaded, with liebiao_bg as the placeholder.
        String path = (showLiveCover && !isLeagueEmpty) ? item.getScreenShotUrl() : liveImage;
        ImageLoader2.loadImageWithPlaceholder(mContext, path, image, R.mipmap.liebiao_bg);
        ImageLoader2.loadImage(image.getContext(), item.getLiveHeadImage(), photo);
        // With no heat value, the count is hidden with GONE and the animation view is made
        // invisible. Otherwise the heat string is parsed, formatted and shown, and the animation
        // icon is loaded.
        if (TextUtils.isEmpty(item.getAnchorHot())) {
            tv_follow_num.setVisibility(View.GONE);
            helper.setVisible(R.id.voiceAnimationView, false);
        } else {
            tv_follow_num.setText(NumberFormatUtils.format(NumberUtils.parseLong(item.getAnchorHot())));
            helper.setVisible(R.id.voiceAnimationView, true);
            ImageView imageView = helper.getView(R.id.voiceAnimationView);
            ImageLoader2.loadResourceImage(mContext, R.drawable.icon_live_white, imageView);
        }
        tv_nick.setText(item.getNickname());

        // These two views are hidden in every card this adapter binds.
        helper.setVisible(R.id.iv_follow_hint, false);
        helper.setVisible(R.id.tv_name, false);
    }

    @Override
    public int getItemCount() {
        // Returns the data size capped at two, so a list of five recommendations shows only the
        // first two cards.
        int size = getData().size();
        return size > 2 ? 2 : size;
    }
}
