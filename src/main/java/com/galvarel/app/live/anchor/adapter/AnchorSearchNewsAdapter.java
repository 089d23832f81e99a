/*
 * Binds search-result news items into one of three row layouts chosen by item type: a single-image
 * row, a multi-image feed row or a video feed row. convert first fills the row, through
 * adapterItem for type 1 and unknown types or through the two feed helpers that pass the item's
 * FeedItem to a custom view. It then always runs handleItemBg, which draws consecutive rows as one
 * card from each item's card position by setting background, padding, margins and the divider.
 * Margins depend on the row's position and on getItemCount, so a row's look can change when the
 * item count changes.
 */
package com.galvarel.app.live.anchor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.information.widget.InfoListItemView;
import com.galvarel.app.base.information.widget.InfoVideoListItemView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.FeedItem;
import unnamed.ImageItem;
import unnamed.ImageLoader2;
import unnamed.InfoItem;

public class AnchorSearchNewsAdapter extends BaseMultiItemQuickAdapter<InfoItem, BaseViewHolder> {
    public AnchorSearchNewsAdapter(List<InfoItem> list) {
        super(list);
        // Each InfoItem's item type picks the layout: types 2 to 4 share one layout and types 5
        // and 6 share another, and convert tells them apart by view type.
        addItemType(1, R.layout.item_search_info_img);
        int imgsLayout = R.layout.item_search_info_imgs;
        addItemType(2, imgsLayout);
        addItemType(3, imgsLayout);
        addItemType(4, imgsLayout);
        int videoLayout = R.layout.item_search_info_video;
        addItemType(6, videoLayout);
        addItemType(5, videoLayout);
    }

    /**
     * Fills the single-image row. The thumbnail is the cover URL for media type 1. For any other
     * media type it is the first image's URL, and it falls back to the cover URL when the image
     * list is null or empty or that first URL is empty. Example: media type 0 whose first image
     * URL is empty keeps the cover URL.
     */
    private void adapterItem(BaseViewHolder baseViewHolder, InfoItem infoItem, int position) {
        final ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_info_player_icon);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title_top);
        final TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_top_tag);
        final ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_img_top);
        final ImageView imageView3 = (ImageView) baseViewHolder.getView(R.id.iv_comment_icon);
        final TextView textView3 = (TextView) baseViewHolder.getView(R.id.tv_comment_count_top);
        int mediaType = infoItem.getMediaType();
        // media type 1 shows the player icon and uses the cover image
        if (mediaType == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView2.setVisibility(infoItem.isTop() ? View.VISIBLE : View.GONE);
        String coverUrl = infoItem.getCoverUrl();
        if (mediaType == 1) {
            coverUrl = infoItem.getCoverUrl();
        } else {
            List<ImageItem> imageItems = infoItem.getImages();
            if (imageItems != null && imageItems.size() > 0) {
                String imgUrl = imageItems.get(0).getUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    coverUrl = imgUrl;
                }
            }
        }
        String title = infoItem.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        textView.setText(title);
        // Read items are drawn at 20% opacity; alpha is set on every bind, so a recycled row of an
        // unread item is back at full opacity.
        textView.setAlpha(infoItem.isRead() ? 0.2f : 1.0f);
        ImageLoader2.loadImage(mContext, coverUrl, imageView2);
        setHotComment(this.mContext, imageView3, textView3, infoItem.getCommentCount());
    }

    /**
     * Passes the item's FeedItem to the InfoListItemView and registers the avatar, name, comment,
     * like and share views for child clicks, so taps on them reach the adapter's child click
     * listener.
     */
    private void adapterItemMultiImgWithHead(int entryStyle, BaseViewHolder baseViewHolder, InfoItem infoItem, int position) {
        InfoListItemView infoListItemView = (InfoListItemView) baseViewHolder.getView(R.id.infoView);
        infoListItemView.setData(infoItem.getFeedItem());
        baseViewHolder.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,
                R.id.rlComment,
                R.id.rlLike,
                R.id.rlShare);
    }

    private void adapterItemVideo(int entryStyle, BaseViewHolder baseViewHolder, InfoItem infoItem, int position) {
        InfoVideoListItemView infoListItemView = (InfoVideoListItemView) baseViewHolder.getView(R.id.infoVideoView);
        FeedItem feedItem = infoItem.getFeedItem();
        // The style sets FeedItem.first before setData so the view can read it: view type 6 passes
        // 0 and sets it true, and view type 5 passes 1 and sets it false.
        if (entryStyle == 0) {
            feedItem.first = true;
        } else {
            feedItem.first = false;
        }
        infoListItemView.setData(feedItem);
        // Stores the holder as the item view's tag so it can be read back from the view alone.
        baseViewHolder.itemView.setTag(baseViewHolder);
        baseViewHolder.addOnClickListener(
                R.id.iv_user_head_info,
                R.id.tv_name_info,
                R.id.rlComment,
                R.id.rlLike,
                R.id.rlShare);
    }

    // card position: 1 = top, 2 = center, 3 = bottom, anything else = a single card
    private void handleItemBg(BaseViewHolder baseViewHolder, InfoItem infoItem, int position) {
        // Margins are chosen first from the row's place in the list and its card position, then
        // background and padding from the card position alone. For card positions other than 1 to
        // 3, the background step sets the margins again and overwrites the first choice. Example:
        // the last row with card position 0 first gets a 6dp top margin, then ends with -10dp, or
        // the 4dp offset if it is also row 0.
        int cardPosition;
        View view = baseViewHolder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Index of the last row; with a single item this is 0, so the last-row branch wins over
        // the position-0 branches.
        int size = getItemCount() - 1;
        int lineVisibility = View.VISIBLE;
        if (position == size) {
            layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(1.0f), DensityUtils.dpToPxOffset(2.0f));
            if (infoItem.getCardPosition() == 3) {
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(0.0f), DensityUtils.dpToPx(1.0f), DensityUtils.dpToPxOffset(2.0f));
            }
        } else if (infoItem.getCardPosition() == 1) {
            if (position == 0) {
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPxOffset(4.0f), DensityUtils.dpToPx(1.0f), 0);
            } else {
                // A negative top margin pulls the row 10dp up so it overlaps the row above.
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(-10.0f), DensityUtils.dpToPx(1.0f), 0);
            }
        } else if (infoItem.getCardPosition() == 2) {
            if (position == 0) {
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(3.0f), DensityUtils.dpToPx(1.0f), 0);
            } else {
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(0.0f), DensityUtils.dpToPx(1.0f), 0);
            }
        } else if (infoItem.getCardPosition() == 3) {
            if (position == 0) {
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(3.0f), DensityUtils.dpToPx(1.0f), DensityUtils.dpToPxOffset(0.0f));
            } else {
                layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(0.0f), DensityUtils.dpToPx(1.0f), -DensityUtils.dpToPxOffset(0.0f));
            }
        } else if (position == 0) {
            layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPxOffset(4.0f), DensityUtils.dpToPx(1.0f), -DensityUtils.dpToPxOffset(0.0f));
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(-10.0f), DensityUtils.dpToPx(1.0f), -DensityUtils.dpToPxOffset(0.0f));
        }
        cardPosition = infoItem.getCardPosition();
        if (view != null) {
            if (cardPosition == 1) {
                view.setBackgroundResource(R.drawable.bg_top);
                view.setPadding(DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f), 0);
            } else if (cardPosition == 2) {
                view.setBackgroundResource(R.drawable.bg_center);
                view.setPadding(DensityUtils.dpToPx(10.0f), 0, DensityUtils.dpToPx(10.0f), 0);
            } else if (cardPosition == 3) {
                view.setBackgroundResource(R.drawable.bg_bottom);
                view.setPadding(DensityUtils.dpToPx(10.0f), 0, DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(22.0f));
            } else {
                view.setBackgroundResource(R.drawable.bg_all);
                view.setPadding(DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(16.0f));
                if (position == 0) {
                    layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPxOffset(4.0f), DensityUtils.dpToPx(1.0f), -DensityUtils.dpToPxOffset(0.0f));
                } else {
                    layoutParams.setMargins(DensityUtils.dpToPx(1.0f), DensityUtils.dpToPx(-10.0f), DensityUtils.dpToPx(1.0f), -DensityUtils.dpToPxOffset(0.0f));
                }
            }
        }
        view.setLayoutParams(layoutParams);
        // The divider is only touched when the bound layout has a view with this id.
        View line = baseViewHolder.getView(R.id.line);
        if (line != null) {
            // The divider shows only inside a card above its bottom row (positions 1 and 2).
            if (cardPosition != 1 && cardPosition != 2) {
                lineVisibility = View.GONE;
            }
            line.setVisibility(lineVisibility);
        }
    }

    /**
     * A count of 99 or more gets the hot icon and red text, and anything lower gets the normal
     * icon and grey text. A count of 0 or less shows the placeholder label instead of a number.
     * Examples: 120 gives "120" in red, 5 gives "5" in grey, and 0 gives the label in grey.
     */
    private void setHotComment(Context context, ImageView imageView, TextView textView, int commentCount) {
        if (commentCount >= 99) {
            imageView.setImageResource(R.drawable.icon_comment_info_hot);
            textView.setTextColor(context.getResources().getColor(R.color.color_ef4d4d));
        } else {
            imageView.setImageResource(R.drawable.icon_comment_info_v2);
            textView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        StringBuilder sb = new StringBuilder();
        sb.append(commentCount > 0 ? commentCount : "评论");
        sb.append("");
        textView.setText(sb.toString());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoItem infoItem, int position) {
        // Feed view types 2 to 4 map to styles 0 to 2, and video types 6 and 5 map to styles 0 and
        // 1; type 1 and any unlisted type fall through to the single-image binder.
        switch (baseViewHolder.getItemViewType()) {
            case 2:
                adapterItemMultiImgWithHead(0, baseViewHolder, infoItem, position);
                break;
            case 3:
                adapterItemMultiImgWithHead(1, baseViewHolder, infoItem, position);
                break;
            case 4:
                adapterItemMultiImgWithHead(2, baseViewHolder, infoItem, position);
                break;
            case 5:
                adapterItemVideo(1, baseViewHolder, infoItem, position);
                break;
            case 6:
                adapterItemVideo(0, baseViewHolder, infoItem, position);
                break;
            default:
                adapterItem(baseViewHolder, infoItem, position);
                break;
        }
        // Card styling runs after the type-specific binder, for every view type.
        handleItemBg(baseViewHolder, infoItem, position);
    }
}
