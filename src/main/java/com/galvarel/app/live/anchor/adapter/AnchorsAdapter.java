/*
 * Binds anchor rooms into two-column grid cards showing cover, avatar, title, nickname, hot count
 * and optional badges. Each bind first sets the column-side margin from the position's parity,
 * then resets and places the corner mark, then sets the red-envelope icon and avatar border, and
 * finally loads images and text. The mark size is cached in fields on the first bind. The cover
 * source depends on a stored preference and the item's league id.
 */
package com.galvarel.app.live.anchor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.MarkItem;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.EmptyChecker;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.SpUtil;

public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    private int w;
    private int h;
    private float dp_6;
    private int dp_32;

    public AnchorsAdapter(@Nullable List<AnchorInfo> data) {
        super(R.layout.main_item_anchor_match_and_live, data);
        setHasStableIds(true);
        // Pixel sizes are read once here; dp_32 sets the size of the avatar image request.
        dp_6 = (int) ResourceUtils.getDimension(R.dimen.dp_6);
        dp_32 = (int) ResourceUtils.getDimension(R.dimen.dp_32);
        w = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils.getDimension(R.dimen.dp_36)) / 2.0f);
        h = (int) ResourceUtils.getDimension(R.dimen.dp_96);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int position) {
        if (item == null) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get a 6dp left margin and odd ones a 6dp right margin, which matches the
        // columns only when position 0 is in the left column and every item spans one column.
        if (position % 2 == 0) {
            lp.rightMargin = 0;
            lp.leftMargin = (int) dp_6;
        } else {
            lp.rightMargin = (int) dp_6;
            lp.leftMargin = 0;
        }
        helper.itemView.setLayoutParams(lp);
        helper.setVisibleGone(R.id.iv_jingcai, "1".equals(item.getIsGuessing()));

        ImageView iv_anchor = helper.getView(R.id.iv_anchor);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_nick = helper.getView(R.id.tv_nick);
        TextView tv_follow_num = helper.getView(R.id.tv_follow_num);
        ImageView ivMark = helper.getView(R.id.iv_mark);
        // The mark size is resolved from dimensions on the first bind and kept in the fields for
        // later binds.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // Hidden first so a recycled row never keeps a previous item's mark; it is shown only when
        // the item has a mark with a non-empty image URL.
        ivMark.setVisibility(View.GONE);
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            ivMark.setVisibility(View.VISIBLE);
            // New layout params are built on each bind, so alignment rules from an earlier item do
            // not carry over.
            RelativeLayout.LayoutParams markLp = new RelativeLayout.LayoutParams(markWidth, markHeight);
            boolean anchorMark = false;
            MarkItem info = item.getMark();
            // place: 1 top end, 2 bottom end, 3 top start, 4 bottom start
            switch (info.getPlace()) {
                case 1:
                    anchorMark = true;
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    anchorMark = true;
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    anchorMark = true;
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    anchorMark = true;
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_START);
                    markLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                // An unknown place hides the mark again, and no image is loaded.
                default:
                    ivMark.setVisibility(View.GONE);
                    break;
            }
            if (anchorMark) {
                ivMark.setLayoutParams(markLp);
                ImageLoader2.loadSizedImage(mContext, info.getImg(), ivMark, 0, markWidth, markHeight);
            }
        }
        // "1" shows the envelope icon and, when the avatar is an STCircleImageView, a red border;
        // otherwise the border colour is 0, which is fully transparent.
        boolean hasRedPack = "1".equals(item.getIsEnvelope());
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasRedPack ? View.VISIBLE : View.GONE);
        if (iv_photo instanceof STCircleImageView) {
            STCircleImageView civPhoto = (STCircleImageView) iv_photo;
            int redColor = hasRedPack ? ResourceUtils.getColor(R.color.color_fa494f) : 0;
            civPhoto.setBorderColor(redColor);
        }
        ImageView imageView = helper.getView(R.id.voiceAnimationView);
        // These views are made visible on every bind, so a recycled row always shows them.
        iv_photo.setVisibility(View.VISIBLE);
        tv_nick.setVisibility(View.VISIBLE);
        tv_follow_num.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);

        // the live screenshot replaces the room image only when enabled and the league id is set
        boolean freelyLiviing = EmptyChecker.isEmpty(item.getLeagueId());
        boolean ivLiveHeadDefault = SpUtil.getBoolean("showLiveCover", false);
        String roomImg = item.getRoomImg();
        // Example: with the preference on and a league id set, the screenshot URL is used; with
        // the preference off or an empty league id, the room image is used.
        String url = ivLiveHeadDefault && !freelyLiviing ? item.getScreenShotUrl() : roomImg;
        ImageLoader2.loadPlaceholderImage(mContext, url, iv_anchor, R.mipmap.liebiao_bg);
        ImageLoader2.loadSizedHeadImage(mContext, item.getHeadImageUrl(), iv_photo, dp_32, dp_32);
        tv_name.setText(item.getTitle());
        tv_nick.setText(item.getNickName());
        tv_follow_num.setText(NumberFormatUtils.format(NumberUtils.compact(item.getAnchorHot())));
    }

    /**
     * Pixel size of the mark image; 0 until the first bind fills it.
     */
    private int markWidth;
    private int markHeight;
}
