/*
 * Binds a comment list made of three row kinds, chosen by item type: 6 is a summary header with a
 * reply count and a two-way sort selector, 1 is a single comment, and 5 is a footer built from the
 * same summary type. convert sends each row to its binder by type code. The comment binder fills a
 * shared media frame with a video thumbnail, an image grid or nothing, depending on which fields
 * the comment holds. The sort choice lives in isHeat: the header reads it on bind, flips it when
 * the selector is tapped, and forwards that tap to the child-click listener. The header also
 * captures the progress bar the host shows and hides, and image or media-link taps go to the
 * element click listener set from outside.
 */
package com.galvarel.app.news.information.ui.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.common.widget.bubbleview.BubbleLinearLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.widget.ExpandTextView;
import com.galvarel.app.news.information.widget.TimerTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentItem;
import unnamed.CommentSummary;
import unnamed.DensityUtils4;
import unnamed.ImageLoader2;
import unnamed.MatchItem2;
import unnamed.MatchNavigator;
import unnamed.NewsItem;
import unnamed.OnElementClickListener;
import unnamed.ResourceUtils;
import unnamed.ViewUtils;
import unnamed.ZoneConstants;

/**
 * desc : 资讯详情评论列表的Adapter
 */
public class InforCommentQuickAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {

    /**
     * Only set and read through setHasMore and hasMore; no binder here reads it.
     */
    private boolean hasMore = false;
    private Context context;
    /**
     * True maps to summary state 0 and selector index 1 in the header; false maps to state 1 and
     * index 0.
     */
    private boolean isHeat = true;
    /**
     * Compared with each row's parent id to suppress the parent bubble; -1 by default.
     */
    private int commentId = -1;
    private OnElementClickListener mOnElementClickListener;
    /**
     * Captured from the header on each header bind and null until one is bound, which the loading
     * methods check before use.
     */
    private ProgressBar sortLoading;

    /**
     * Type codes registered here must match the values the items return from getItemType and the
     * cases in convert.
     */
    public InforCommentQuickAdapter(List<MatchItem2> data, Context context) {
        super(data);
        this.context = context;
        addItemType(6, R.layout.item_comment_header);
        addItemType(1, R.layout.item_replies_layout);
        addItemType(5, R.layout.item_comment_footer);
    }


    /**
     * For type 2 this returns the video prompt. For type 1 it returns the count form when there is
     * more than one image, e.g. 3 images gives the count string with 3, and the single-image form
     * otherwise. Any other type gives an empty string.
     */
    private String getMediaPrompt(CommentItem commentItem, int videoType) {
        if (videoType == 2) {
            return context.getString(R.string.func_commentVideo);
        }
        if (videoType == 1) {
            List<String> images = getImgList(commentItem);
            int size = images.size();
            if (size > 1) {
                return context.getString(R.string.func_commentImgCount, size);
            }
            return context.getString(R.string.func_commentImg);
        }
        return "";
    }

    /**
     * 处理图片
     */
    private void handleImgs(final BaseViewHolder viewHolder, final CommentItem item) {
        // Frame shared by video and image media; it is made visible here because a text-only bind
        // may have hidden it.
        ViewGroup parent = viewHolder.getView(R.id.singleCommit_frameLayout);
        parent.setVisibility(View.VISIBLE);

        if (parent.getChildCount() > 0) {
            // Walks backwards so removing a child does not shift the indices still to visit; a
            // recycled holder that last showed a video loses that view here.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child.getId() != R.id.recycle_imgs) {
                    parent.removeView(child);
                }
            }
        }

        // Inflates the image list into the frame only when the holder has none yet, so an existing
        // RecyclerView is reused.
        if (viewHolder.getView(R.id.recycle_imgs) == null) {
            LayoutInflater.from((context)).inflate(R.layout.item_comment_imglist, (ViewGroup) viewHolder.getView(R.id.singleCommit_frameLayout), true);
        }


        RecyclerView imglist = viewHolder.getView(R.id.recycle_imgs);

        // A new image adapter is created on every bind, and autoFit receives the zero to three
        // URLs from getImgList.
        CommentImgQuickAdapter commentImgAdapter = new CommentImgQuickAdapter(null);
        imglist.setAdapter(commentImgAdapter);
        List<String> images = getImgList(item);
        commentImgAdapter.autoFit(imglist, images);
        commentImgAdapter.setOnItemClickListener(onItemImgsClickListener);
    }

    /**
     * Sends the tapped URL, the item zone, its position and the adapter's whole list; taps are
     * dropped when no element listener is set.
     */
    private BaseQuickAdapter.OnItemClickListener onItemImgsClickListener = (adapter, view, position) -> {
        if (mOnElementClickListener != null) {
            mOnElementClickListener.onElementClick((String) adapter.getItem(position), ZoneConstants.CLICK_ZONE_ITEM, position, adapter.getData());
        }
    };

    /**
     * 处理视频
     */
    private void handleVideo(final BaseViewHolder viewHolder, final CommentItem commentItem) {
        ViewGroup parent = viewHolder.getView(R.id.singleCommit_frameLayout);
        parent.setVisibility(View.VISIBLE);

        //只保留VideoView，删除其余View
        if (parent.getChildCount() > 0) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child.getId() != R.id.view_video) {
                    parent.removeView(child);
                }
            }
        }

        // The video layout is inflated only when the frame lacks a video view, mirroring the image
        // path.
        if (viewHolder.getView(R.id.view_video) == null) {
            LayoutInflater.from(context).inflate(R.layout.item_comment_video, parent, true);
        }
        ImageView thumb = viewHolder.getView(R.id.iv_video_thumb);
        // The thumbnail loads only when a URL exists. The click handler checks the URL again at
        // tap time before opening the player.
        if (!TextUtils.isEmpty(commentItem.getVideoUrl())) {
            ImageLoader2.loadThumb(context, commentItem.getVideoUrl(), thumb);
        }

        if (thumb != null) {
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentItem == null || TextUtils.isEmpty(commentItem.getVideoUrl())) {
                        return;
                    }
                    MatchNavigator.openVideo(context, commentItem.getVideoUrl(),  "");
                }
            });
        }
    }


    public int getVideoViewId() {
        return R.id.item_comment_video;
    }

    /**
     * 获取当前item的媒体类型
     */
    public int getMediaType(CommentItem item) {
        // Video wins over images, so a comment with both returns 2; 0 means neither is present.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            return 2;
        } else if (isHasImg(item)) {
            return 1;
        }
        return 0;
    }

    /**
     * 是否有图片
     */
    private boolean isHasImg(CommentItem commentItem) {
        // Any non-empty slot counts, so an empty first slot with a filled third still returns
        // true.
        return !TextUtils.isEmpty(commentItem.getFirstImg())
                || !TextUtils.isEmpty(commentItem.getSecondImg())
                || !TextUtils.isEmpty(commentItem.getThirdImg());
    }

    /**
     * Position 0 is treated specially: the block icon and parent bubble are hidden, the parent tag
     * is shown and the alternate bottom divider is used.
     */
    private void proxyComment(BaseViewHolder helper,
                              final CommentItem item, final int position) {

        ImageLoader2.loadAvatar(mContext, item.getAvatarUrl(), helper.getView(R.id.singleCommit_photo));
        helper.setText(R.id.singleCommit_commiter, item.getNickname());
        ((TimerTextView) helper.getView(R.id.singleCommit_time)).setDefiniteTime(item.getCreateTime());
        helper.setImageResource(R.id.singleCommit_like, item.isPraised() ? R.drawable.icon_priase_info_v1 : R.drawable.icon_praise_inactive);
        TextView textView = helper.getView(R.id.singleCommit_likeCount);
        // Counts of zero or below show blank text instead of a number.
        textView.setText(item.getLikeCount() > 0 ? DensityUtils4.formatLikeCount(item.getLikeCount(), context) : "");
        textView.setSelected(item.isPraised());

        final String content = DensityUtils4.formatText(item.getContent());
        // The text view is hidden when the formatted content is empty.
        boolean isHasValue = content.length() > 0;
        if (isHasValue) {
            helper.setText(R.id.singleCommit_text, content);
        }
        helper.setGone(R.id.singleCommit_text, isHasValue);

        // Taps on these children reach the adapter's child-click listener, and getChildEventType
        // turns their ids into event codes.
        helper.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, R.id.ivBlock);
        helper.setGone(R.id.ivBlock, position != 0);
        // After the first row, the block icon stays visible only when MatchNavigator does not
        // report the item's block flag as blocked.
        if (position > 0) {
            helper.getView(R.id.ivBlock).setVisibility(MatchNavigator.isBlocked(item.getBlockFlag()) ? View.GONE : View.VISIBLE);
        }
        helper.setGone(R.id.tvParentTag, position == 0);


        // Each branch resets the shared frame, so a recycled holder drops the previous row's
        // media.
        final int type = getMediaType(item);
        if (type == 2) {
            handleVideo(helper, item);
        } else if (type == 1) {
            handleImgs(helper, item);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        final CommentItem parentComment = item.getParentComment();

        // The bubble needs a parent, a parent id different from commentId, and a position after
        // the first. For example, with commentId 42, a reply to comment 42 shows no bubble.
        final boolean isHasParent = parentComment != null
                && parentComment.getId() != getCommentId() && position > 0;
        helper.setGone(R.id.singleCommit_countLayout, isHasParent);
        if (isHasParent) {
            ((BubbleLinearLayout) helper.getView(R.id.singleCommit_countLayout)).setVisibility(View.VISIBLE);

            //评论内容
            boolean isHasContent = !TextUtils.isEmpty(parentComment.getContent());
            helper.setGone(R.id.singleCommit_Content, isHasContent);
            ExpandTextView contentView = helper.getView(R.id.singleCommit_Content);
            if (isHasContent) {
                // The prefix built from the parent nickname is joined to the parent content as the
                // collapsed text. The 259 dp width and three-line limit are set before that text
                // is given.
                String prefix = context.getString(R.string.func_commentParent, "", DensityUtils4.formatText(parentComment.getNickname()));
                Spannable spannable = new SpannableString(prefix);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff333333)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                contentView.initWidth(ViewUtils.dpToPx(259));
                contentView.setMaxLines(3);
                contentView.setCloseText(prefix + parentComment.getContent());
                helper.setText(R.id.singleCommit_Content, parentComment.getContent());
            }

            //评论内容中的媒体类型
            final int mediaType = getMediaType(parentComment);
            boolean isSetGone = false;
            if (mediaType != 0) {
                isSetGone = true;
            }
            helper.setGone(R.id.singleCommit_Link, isSetGone);
            if (isSetGone) {
                helper.setText(R.id.singleCommit_Link, getMediaPrompt(parentComment, mediaType));
                // Tapping the link sends the first image, with code 2, index 0 and the whole image
                // list, for images. Otherwise it sends the video URL with code 3 and no list.
                helper.getView(R.id.singleCommit_Link).setOnClickListener(v -> {
                    if (mOnElementClickListener != null) {
                        if (mediaType == 1) {
                            List<String> images = getImgList(parentComment);
                            mOnElementClickListener.onElementClick(images.get(0), 2, 0, images);
                        } else {
                            mOnElementClickListener.onElementClick(parentComment.getVideoUrl(), 3, 0, null);
                        }

                    }
                });
            }
        }


        View line = helper.getView(R.id.singleCommit_bottomLine);
        View line2 = helper.getView(R.id.singleCommit_bottomLine2);

        // The alternate divider appears on the first row and on the row at item count minus 2
        // minus the header and footer layout counts. For example, 10 items with no extra layouts
        // gives position 8.
        if (position == 0 || position == getItemCount() - 2 - getHeaderLayoutCount() - getFooterLayoutCount()) {
            line.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line2.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writing state 0 or 1 from isHeat into the summary makes the selector's toggle start from the
     * current sort.
     */
    private void proxyCommentHeader(BaseViewHolder helper,
                                    CommentSummary summary, final int position) {
        helper.<TextView>getView(R.id.inforDetail_title).setText(summary.getCount() + ResourceUtils.getString(R.string.info_num_reply));
        summary.setState(isHeat ? 0 : 1);
        sortLoading = helper.getView(R.id.progress_bar);
        Selector selector = helper.getView(R.id.rgCommentSwitch1);
        selector.bindChildClicks();
        // Selects index 1 when isHeat is true and 0 otherwise, without firing the listener.
        selector.setSelectItemNoAction(isHeat ? 1 : 0);
        selector.setOnItemClickListener(new Selector.OnItemClickListener() {

            @Override
            public void onItemSelected(int postion) {
                // Any selection flips the stored state instead of reading the tapped index, so the
                // selector's order and isHeat must stay in step.
                summary.setState(summary.getState() == 0 ? 1 : 0);
                setHeat(summary.getState() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(InforCommentQuickAdapter.this, selector, position);
                }
            }
        });
        // With two or fewer items the selector keeps its space but is invisible.
        selector.setVisibility(getItemCount() > 2 ? View.VISIBLE : View.INVISIBLE);

    }

    private void proxyFooter(BaseViewHolder helper, CommentSummary summary, int position) {
        View root = helper.getView(R.id.llFooterRoot);
        TextView tvFinish = helper.getView(R.id.tvFinish);
        TextView tvNoComment = helper.getView(R.id.tvNoComment);
        // State 0 shows the no-comment text, state 1 the finish text, and any other state hides
        // both.
        if (summary.getState() == 0) {
            tvFinish.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.VISIBLE);
        } else {
            if (summary.getState() == 1) {
                tvFinish.setVisibility(View.VISIBLE);
            } else {
                tvFinish.setVisibility(View.GONE);
            }
            tvNoComment.setVisibility(View.GONE);
        }

        // collapse
        root.setVisibility(View.GONE);
        // Setting the height to zero alongside GONE leaves the footer row with no size.
        root.getLayoutParams().height = 0;
    }


    private void proxyNews(BaseViewHolder helper, NewsItem item, int position) {
        helper.<TextView>getView(R.id.relativeNews_title).setText(item.getTitle());
        ImageLoader2.loadCover(mContext, item.getImgUrl(), helper.getView(R.id.relativeNews_img));
        // The play marker shows only for a positive video duration.
        helper.getView(R.id.relativeNews_play).setVisibility(item.getVideoDuration() > 0 ? View.VISIBLE : View.GONE);
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }


    public boolean isHeat() {
        return isHeat;
    }

    public void setHeat(boolean heat) {
        isHeat = heat;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        // Casts by type code: 1 to a comment, 6 and 5 to a summary; any other type binds nothing.
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                proxyComment(helper, (CommentItem) item, position);
                break;
            case 6:
                proxyCommentHeader(helper, (CommentSummary) item, position);
                break;
            case 5:
                proxyFooter(helper, (CommentSummary) item, position);

                break;
            default:
                break;
        }
    }

    /**
     * Collects the non-empty slots in order, first to third, giving 0 to 3 URLs; callers that read
     * element 0 depend on at least one being present.
     */
    public List<String> getImgList(CommentItem item) {
        List<String> imgs = new ArrayList<>();
        String img1 = item.getFirstImg();
        if (!TextUtils.isEmpty(img1)) {
            imgs.add(img1);
        }
        String img2 = item.getSecondImg();
        if (!TextUtils.isEmpty(img2)) {
            imgs.add(img2);
        }
        String img3 = item.getThirdImg();
        if (!TextUtils.isEmpty(img3)) {
            imgs.add(img3);
        }
        return imgs;
    }

    /**
     * Returns false when no header has been bound yet.
     */
    public boolean isSortLoading() {
        return sortLoading != null && sortLoading.getVisibility() == View.VISIBLE;
    }

    public void hideSortLoading() {
        if (sortLoading != null) {
            sortLoading.setVisibility(View.INVISIBLE);
        }
    }

    public void showSortLoading() {
        if (sortLoading != null) {
            sortLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes only the like icon and count on a holder that is already bound, and plays the like
     * animation when the item is now praised; the null checks let other row types pass through.
     */
    public void changedLike(CommentItem commentItem, BaseViewHolder helper) {
        ImageView imageView = helper.getView(R.id.singleCommit_like);
        if (imageView != null) {
            imageView.setImageResource(commentItem.isPraised() ? R.drawable.icon_priase_info_v1 : R.drawable.icon_praise_inactive);
            if (commentItem.isPraised()) {
                MatchNavigator.playLikeAnimation(imageView.getContext(), imageView);
            }
        }

        TextView textView = helper.getView(R.id.singleCommit_likeCount);
        if (textView != null) {
            textView.setText(commentItem.getLikeCount() > 0 ? DensityUtils4.formatLikeCount(commentItem.getLikeCount(), context) : "");
            textView.setSelected(commentItem.isPraised());
        }


    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Avatar or nickname maps to 6, the parent bubble to 7, like to 3, the sort selector to 5,
     * block to 8, and anything else to 0.
     */
    public int getChildEventType(View child) {
        if (child.getId() == R.id.singleCommit_photo
                || child.getId() == R.id.singleCommit_commiter) {
            return 6;
        }

        if (child.getId() == R.id.singleCommit_countLayout) {
            return 7;
        }

        if (child.getId() == R.id.singleCommit_like) {
            return 3;
        }

        if (child.getId() == R.id.rgCommentSwitch1) {
            return 5;
        }

        if (child.getId() == R.id.ivBlock) {
            return 8;
        }
        return 0;
    }


    public void setOnElementClickListener(OnElementClickListener onElementClickListener) {
        this.mOnElementClickListener = onElementClickListener;
    }

}
