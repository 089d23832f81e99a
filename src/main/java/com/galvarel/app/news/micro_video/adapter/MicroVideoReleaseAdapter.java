/*
 * Binds MicroVideo2 items into release-list cards showing the like count, a cover thumbnail and a
 * deleted marker. Landscape videos get a short thumbnail layered over a blurred copy of the same
 * cover, while other videos fill the card height.
 */
package com.galvarel.app.news.micro_video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;
import java.util.Random;

import unnamed.ImageLoader2;
import unnamed.MicroVideo2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;

public class MicroVideoReleaseAdapter extends BaseQuickAdapter<MicroVideo2, BaseViewHolder> {
    
    /**
     * Placeholder drawables; getRandomThumbs picks one at random per bind, with yellow as the
     * fallback if picking throws.
     */
    private final int[] thumbs = new int[]{
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red
    };
    
    public MicroVideoReleaseAdapter(@Nullable List<MicroVideo2> data) {
        super(R.layout.item_micvideo_release_layout, data);
    }
    
    private int getRandomThumbs() {
        try {
            Random r = new Random();
            return thumbs[r.nextInt(thumbs.length)];
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.bg_micro_video_stub_yellow;
        }
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MicroVideo2 item, int position) {
        helper.setText(R.id.tv_dianzan_num, NumberFormatUtils.formatCount(NumberUtils
                .toInt(item.getLikeCount())));
        ImageView iv = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        int width = item.getWidth();
        int height = item.getHeight();
        // Landscape videos get a fixed-height thumbnail over a blurred background
        boolean isCoupled = width > height;
        // Square videos, and items whose width and height are both zero, do not count as
        // landscape.
        if (isCoupled) {
            params.height = (int) helper.itemView.getResources()
                    .getDimension(R.dimen.dp_82);
        } else {
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so non-landscape covers fill the
            // card's height.
            params.height = -1;
        }
        iv.setLayoutParams(params);
        String imgUrl = item.getCoverUrl();
        ImageLoader2.loadImage(mContext, imgUrl, iv, getRandomThumbs());
        
        // setGone shows iv_danmage when the item is deleted and sets it GONE otherwise.
        helper.setGone(R.id.iv_danmage, item.isDeleted());
        // The blurred backdrop is loaded only for landscape items, with radius 20, from the same
        // cover URL as the thumbnail.
        if (isCoupled) {
            ImageView mCoupledThumb = helper.getView(R.id.iv_blur);
            ImageLoader2.loadBlurImage(mContext, imgUrl, mCoupledThumb, 20);
        }
    }
    
    
}
