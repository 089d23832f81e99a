/*
 * Lays out a user's micro videos as grid cells. Each thumbnail keeps its video's aspect ratio at a
 * fixed cell width, or uses a default height when the size is unknown, and shows a randomly chosen
 * coloured stub while the cover loads.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;
import com.galvarel.app.user.entity.MicroVideoList;

import java.util.List;
import java.util.Random;

import unnamed.ScreenUtils2;
import unnamed.NumberFormatUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;

public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideoList, BaseViewHolder> {
    /**
     * Width of one cell in a two-column grid: half the screen width minus dp_17, e.g. 540 - 51 =
     * 489 px on a 1080 px screen where dp_17 is 51 px.
     */
    private int itemWidth;

    public MicroVideoHomeAapter(@Nullable List<MicroVideoList> data, Context context) {
        super(R.layout.user_colloction_videol, data);
        itemWidth = (int) (ScreenUtils2.getScreenWidth(context) * 1f / 2f - context.getResources().getDimension(R.dimen.dp_17));

    }

    /**
     * Stub drawables used as placeholders while a cover loads.
     */
    private final int[] thumbs = {
            R.drawable.bg_micro_video_stub_violet,
            R.drawable.bg_micro_video_stub_blue,
            R.drawable.bg_micro_video_stub_yellow,
            R.drawable.bg_micro_video_stub_red,
            R.drawable.bg_micro_video_stub_light_red,
    };

    /**
     * Picks a stub at random on every bind, so the same cell may show a different colour after it
     * is recycled; yellow is the fallback if anything throws.
     */
    private int getRandomThumbs() {
        try {
            Random random = new Random();
            int target = random.nextInt(thumbs.length);
            return thumbs[target];
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.bg_micro_video_stub_yellow;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideoList microVideoList, int position) {
        ImageView iv_thumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = iv_thumb.getLayoutParams();
        int microVideoListWidth = microVideoList.getWidth();
        int microVideoListHeight = microVideoList.getHigh();
        // Height = itemWidth × height / width. For example, 720 × 1280 at itemWidth 489 gives
        // about 869 px. Zero or negative sizes fall back to dp_217, which also avoids dividing by
        // zero.
        layoutParams.height = (microVideoListWidth > 0 && microVideoListHeight > 0) ? (int) (itemWidth * (microVideoListHeight * 1f / microVideoListWidth))
                : (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
        iv_thumb.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_title, microVideoList.getTitle());
        // Like and view counts are shortened by NumberUtils, then formatted for display.
        helper.setText(R.id.tv_dianzan_num, NumberFormatUtils.format(NumberUtils.shorten(microVideoList.getLikeCount())));
        helper.setText(R.id.tv_browse_num, NumberFormatUtils.format(NumberUtils.shorten(microVideoList.getPageViews())));
        // Sends the same width and height given to the layout, so the loaded image matches the
        // cell.
        ImageLoader2.loadWithStub(mContext, microVideoList.getCoverPicture(), iv_thumb, getRandomThumbs(), itemWidth, layoutParams.height);
    }
}
