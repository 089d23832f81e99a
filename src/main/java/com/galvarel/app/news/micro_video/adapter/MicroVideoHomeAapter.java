/*
 * Binds MicroVideo2 items into a two-column grid of portrait cards with title, like and view
 * counts and a cover whose height follows the video's aspect ratio. The column width is computed
 * once in the constructor from the screen width, and every bind sizes the thumbnail from it before
 * loading the cover over a randomly chosen colored placeholder.
 */
package com.galvarel.app.news.micro_video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;
import java.util.Random;

import unnamed.MicroVideo2;
import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import unnamed.ImageLoader2;
import unnamed.ScreenUtils2;

/**
 * 功能描述: 短视频 首页适配器
 */
public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideo2, BaseViewHolder> {
    
    private final int[] thumbs = new int[]{
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red
    };

    public MicroVideoHomeAapter(@Nullable List<MicroVideo2> data, Context context) {
        super(R.layout.item_micvideo_portrait_layout, data);
        // Half the screen width minus the dp_6 dimension; for example a 1080px screen with dp_6 at
        // 18px gives 540 - 18 = 522px.
        itemWidth = (int) (1.0F * ScreenUtils2.getScreenWidth(context) / 2f
                - context.getResources().getDimension(R.dimen.dp_6));
    }

    private int itemWidth;
    
    /**
     * Picks one of the five stub drawables at random on each call, so a recycled row may get a
     * different placeholder color each time it binds; any exception falls back to the yellow stub.
     */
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
        ImageView iv = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        int width = item.getWidth();
        int height = item.getHeight();
        // Scale the thumbnail height to the column width, keeping the video's aspect ratio
        if (width > 0 && height > 0) {
            // For a 720x1280 video and itemWidth 522: 1280 / 720 * 522 = 928px tall. Zero or
            // negative dimensions fall back to dp_217.
            params.height = (int) (1.0F * height / width * (float) itemWidth);
        } else {
            params.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
        }
        iv.setLayoutParams(params);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dianzan_num, NumberFormatUtils.formatCount(NumberUtils
                .toInt(item.getLikeCount())));
        helper.setText(R.id.tv_browse_num, NumberFormatUtils.formatCount(NumberUtils
                .toInt(item.getViewCount())));
        // Loads at itemWidth by params.height so the decoded bitmap matches the card size.
        ImageLoader2.loadResizedImage(mContext, item.getCoverUrl(), iv, getRandomThumbs(), itemWidth, params.height);
    }
}
