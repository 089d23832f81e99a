/*
 * Binds live cards for a two-column grid: cover with a fallback image, avatar, nickname, viewer
 * count, title and a fixed live icon. It then sets side margins by column, so the outer edges get
 * the wider gap and each card uses the narrower dimen on the side facing the other column.
 */
package com.galvarel.app.live.anchor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorScheduleLive;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.CountFormatter;
import unnamed.ImageLoader2;

public class AnchorScheduleLiveAdapter extends BaseQuickAdapter<AnchorScheduleLive, com.chad.library.adapter.base.BaseViewHolder> {
    protected Context context;

    public AnchorScheduleLiveAdapter(@Nullable List<AnchorScheduleLive> data) {
        super(R.layout.main_item_anchor_schedule_live, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorScheduleLive item, int position) {
        ImageView ivLiveImg = holder.getView(R.id.ivLiveImg);
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        TextView tvNickname = holder.getView(R.id.tvNickname);
        TextView tvScanCount = holder.getView(R.id.tvScanCount);
        TextView tv_title = holder.getView(R.id.tvTitle);


        ImageLoader2.loadCover(mContext, item.getScreenShotUrl(), ivLiveImg,R.mipmap.liebiao_bg);
        ImageLoader2.loadAvatar(mContext, item.getHeadImageUrl(), ivAvatar);
        tvNickname.setText(item.getNickName());

        // The shown count prefers browseNum, then scanCount, then "0": with browseNum empty and
        // scanCount "1200", "1200" is passed to CountFormatter.
        String browseNum="0";
        if(TextUtils.isEmpty(item.getBrowseNum()))
        {
            if (TextUtils.isEmpty(item.getScanCount()))
            {
                browseNum="0";
            }else {
                browseNum=item.getScanCount();
            }
        }else {
            browseNum=item.getBrowseNum();
        }
        tvScanCount.setText(CountFormatter.format(browseNum));
        tv_title.setText(item.getTitle());
        ImageView voiceAnimationView = holder.getView(R.id.voiceAnimationView);
        ImageLoader2.loadResource(mContext, R.drawable.icon_live_yellow, voiceAnimationView);

        Resources resources = holder.itemView.getContext().getResources();
        // The cast needs the RecyclerView to use a GridLayoutManager; params from another manager
        // would throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Even positions are treated as the left column and odd ones as the right, which holds
        // only while two columns fill in order from position 0; top and bottom margins are kept as
        // they are.
        if ((position % 2) == 0) {
            //左边卡片
            layoutParams.setMargins((int) resources.getDimension(R.dimen.dp_12), layoutParams.topMargin, (int) resources.getDimension(R.dimen.dp_5), layoutParams.bottomMargin);
        } else {
            //右边卡片
            layoutParams.setMargins((int) resources.getDimension(R.dimen.dp_5), layoutParams.topMargin, (int) resources.getDimension(R.dimen.dp_12), layoutParams.bottomMargin);
        }
        holder.itemView.setLayoutParams(layoutParams);
    }
}
