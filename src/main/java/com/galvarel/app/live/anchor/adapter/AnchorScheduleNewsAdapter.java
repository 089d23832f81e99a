/*
 * Binds news rows with title, image, a play icon shown only for media type 1, a comment icon and
 * count, and a divider hidden under the last data row.
 */
package com.galvarel.app.live.anchor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorScheduleNews;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class AnchorScheduleNewsAdapter extends BaseQuickAdapter<AnchorScheduleNews, com.chad.library.adapter.base.BaseViewHolder> {
    public AnchorScheduleNewsAdapter(@Nullable List<AnchorScheduleNews> data) {
        super(R.layout.main_item_anchor_schedule_news, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorScheduleNews item, int position) {
        //标题
        holder.setText(R.id.tvTitle, item.getTitle());
        //图片
        ImageView IvImg = holder.getView(R.id.IvImg);
        ImageLoader2.loadImage(mContext, item.getImgUrl(), IvImg);
        //播放图标
        holder.getView(R.id.IvPlay).setVisibility(item.getMediaType() == 1 ? View.VISIBLE : View.GONE);

        //评论图标、数量
        ImageView ivComment = holder.getView(R.id.ivComment);
        TextView tvCommentCount = holder.getView(R.id.tvCommentCount);
        int count = item.getCommentCount();
        // At 99 comments or more the hot icon and colour are used, so 98 shows the normal style
        // and 99 the hot one; both branches set both values because rows are recycled.
        if (count >= 99){
            ivComment.setImageResource(R.drawable.icon_comment_info_hot);
            tvCommentCount.setTextColor(mContext.getResources().getColor(R.color.color_ef4d4d));
        } else {
            ivComment.setImageResource(R.drawable.icon_comment_info);
            tvCommentCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        // Zero or a negative count shows the "评论" label instead of a number.
        if (count > 0){
            tvCommentCount.setText(count + "");
        } else {
            tvCommentCount.setText("评论");
        }

        View line = holder.getView(R.id.line);
        // getItemCount also counts header rows, so with one header, five items and no footer or
        // load-more row it returns 6, and the row at position 4 is treated as last.
        if (position == getItemCount() - 1-getHeaderLayoutCount()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
