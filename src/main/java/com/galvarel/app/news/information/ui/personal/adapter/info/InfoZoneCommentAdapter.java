/*
 * Binds each of a user's news comments into a row: the same name and avatar on every row, the
 * text, a ticking time, the like count and state, the news title and a strip of pictures. A tap on
 * the news title opens that news item. A tap on the like area goes to the adapter's child click
 * listener. A tap on a picture goes to the element listener along with the whole picture list.
 */
package com.galvarel.app.news.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.bean.info.InfoCommentBean;
import com.galvarel.app.news.information.widget.TimerTextView;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.MatchNavigator;
import unnamed.OnElementClickListener;

/**
 * A user's comments on news, under the user's name and head: the text, its pictures (a tap opens
 * them, element type 1), when, the likes (the like button is a child click) and the news item
 * (a tap opens it).
 */
public class InfoZoneCommentAdapter extends BaseQuickAdapter<InfoCommentBean, BaseViewHolder> {

    private final String userName;
    private final String headUrl;
    /**
     * Null until set; picture taps are ignored while it is null.
     */
    private OnElementClickListener onElementClickListener;

    public InfoZoneCommentAdapter(List<InfoCommentBean> data, Context context, String userName, String headUrl) {
        super(R.layout.news_item_zone_comment, data);
        this.userName = userName;
        this.headUrl = headUrl;
    }

    public void setOnElementClickListener(OnElementClickListener onElementClickListener) {
        this.onElementClickListener = onElementClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoCommentBean item, int position) {
        ImageLoader2.loadAvatar(mContext, headUrl, helper.getView(R.id.news_comment_head));
        helper.setText(R.id.news_comment_name, userName);
        ((TimerTextView) helper.getView(R.id.news_comment_time)).setDefiniteTime(item.getCreateTime());
        helper.setText(R.id.news_comment_content, item.getContent());
        helper.setText(R.id.news_comment_news, item.getNewsTitle());
        helper.setText(R.id.tv_praise_info, String.valueOf(item.getLikeCount()));
        helper.getView(R.id.iv_praise_icon).setSelected(item.isLiked());
        // The owner handles the like through the adapter's child click listener, so it can update
        // the bean and this row.
        helper.addOnClickListener(R.id.rl_praise_root);
        helper.getView(R.id.news_comment_news).setOnClickListener(v -> MatchNavigator.openNewsDetail(mContext, item.getNewsId(), false));

        LinearLayout images = helper.getView(R.id.news_comment_images);
        // Rows are recycled, so the previous item's pictures are removed before this item's are
        // added.
        images.removeAllViews();
        List<String> urls = item.getImages();
        images.setVisibility(urls == null || urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                // A copy of i is captured for the click: tapping the second of three pictures
                // sends its url, type 1, index 1 and all three urls.
                final int index = i;
                ImageView image = (ImageView) View.inflate(mContext, R.layout.news_item_zone_comment_image, null);
                ImageLoader2.loadImage(mContext, urls.get(i), image);
                image.setOnClickListener(v -> {
                    if (onElementClickListener != null) {
                        onElementClickListener.onElementClick(urls.get(index), 1, index, urls);
                    }
                });
                // Each picture view is inflated without a parent and only joins the strip here, so
                // the strip's own layout places it.
                images.addView(image);
            }
        }
    }
}
