/*
 * Renders a detail screen's mixed list of news header, related-news rows, a comment header with a
 * sort switch, comment rows and a comment footer, dispatching each row on its item type to its own
 * binder. Comment rows bind author, time, like state, reply count, a block icon and either a video
 * thumbnail or a nested image grid, rebuilding a shared media frame each time a recycled row is
 * bound. Adapter-level state (the heat flag, the related-news count, the header's progress bar) is
 * set by callers or by the last bound comment header, and is read during binding. Public update
 * methods change an item in the data list, then either patch its visible views or request a
 * rebind, adding the header count where a layout position is needed.
 */
package com.galvarel.app.news.information.ui.detail;

import android.content.Context;
import android.text.TextUtils;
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
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.widget.FlowTagLayout;
import com.galvarel.app.news.information.widget.TimerTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentFooterItem;
import unnamed.CommentHeaderItem;
import unnamed.CommentItem;
import unnamed.DensityUtils4;
import unnamed.OnElementClickListener;
import unnamed.ImageLoader2;
import unnamed.MatchItem2;
import unnamed.MatchNavigator;
import unnamed.NewsItem;
import unnamed.ResourceUtils;
import unnamed.ShareOrLikeClickListener;
import unnamed.ZoneConstants;

public class NewsVideoDetailQuickAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
    private OnElementClickListener mOnElementClickListener;

    private ShareOrLikeClickListener mOnShareOrLikeClickListener;

    private FlowTagLayout.OnTagClickListener mOnTagClickListener;

    private Context context;

    /**
     * Progress bar taken from the most recently bound, visible comment header; it stays null until
     * such a header is bound, so the show and hide methods do nothing before that.
     */
    private ProgressBar sortLoading;

    private boolean hasMore = false;
    /**
     * True selects heat sort. Binding the comment header reads it, and the sort switch toggles it.
     */
    private boolean isHeat = true;

    /**
     * Number of related-news rows; the row at newsSize - 1 hides its divider, and zero leaves
     * every divider shown.
     */
    private int newsSize = 0;

    @Override
    protected void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        // Each type maps to a layout registered in the constructor; a type with no branch here
        // keeps its inflated layout with nothing bound.
        int type = item.getItemType();
        if (type == 0) {
            proxyNews(helper, (NewsItem) item, position);
        } else if (type == 1) {
            proxyComment(helper, (CommentItem) item, position);
        } else if (type == 2) {
            proxyNewsHeader(helper, (NewsItem) item, position);
        } else if (type == 6) {
            proxyCommentHeader(helper, (CommentHeaderItem) item, position);
        } else if (type == 5) {
            proxyFooter(helper, (CommentFooterItem) item, position);
        }

        hasMore();

        ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).bottomMargin = 0;
    }

    public NewsVideoDetailQuickAdapter(List<MatchItem2> data, Context context) {
        super(data);
        this.context = context;
        // item types: 2 news header, 0 news, 6 comment header, 1 comment, 5 comment footer
        addItemType(2, R.layout.item_detail_header);
        addItemType(0, R.layout.item_relative_news);
        addItemType(6, R.layout.item_detail_root2);
        addItemType(1, R.layout.item_commit_layout);
        addItemType(5, R.layout.item_comment_footer);
    }

    /**
     * Maps a clicked child view to an event code for the caller: avatar or name give 6, reply
     * layout 7, like icon 3, sort switch 5, block icon 8, any other view 0.
     */
    public int getChildEventType(View v) {
        int id = v.getId();
        if (id == R.id.singleCommit_photo || id == R.id.singleCommit_commiter) {
            return 6;
        } else if (id == R.id.singleCommit_countLayout) {
            return 7;
        } else if (id == R.id.singleCommit_like) {
            return 3;
        } else if (id == R.id.rgCommentSwitch1) {
            return 5;
        } else if(id == R.id.ivBlock) {
            return 8;
        } else {
            return 0;
        }
    }

    /**
     * For a NewsItem at this data position, adds or subtracts one like, stores the flag and asks
     * for a rebind; positions holding other item types are ignored, and any exception thrown along
     * the way is caught and printed.
     */
    public void changedLike(boolean cur, int position) {
        try {
            MatchItem2 mi = getItem(position);
            NewsItem newsItem;
            if (mi instanceof NewsItem) {
                newsItem = (NewsItem) mi;
            } else {
                newsItem = null;
            }
            if (newsItem != null) {
                newsItem.setLikeCount(newsItem.getLikeCount() + (cur ? 1 : -1));
                newsItem.setLiked(cur);
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints the like icon and count on the given holder straight from the item's current state,
     * without a rebind; the animation plays only when the item is liked, and a count of zero shows
     * empty text.
     */
    public void changedLike(CommentItem commentItem, BaseViewHolder holder) {
        ImageView likeView = holder.getView(R.id.singleCommit_like);

        if (likeView != null) {
            likeView.setImageResource(commentItem.isLiked() ? R.drawable.icon_priase_info_v1 : R.drawable.icon_praise_inactive);

            if (commentItem.isLiked()) {
                MatchNavigator.playLikeAnimation(likeView.getContext(), likeView);
            }
        }
        TextView likeCountView = holder.getView(R.id.singleCommit_likeCount);

        if (likeCountView != null) {
            int likeCount = commentItem.getLikeCount();
            likeCountView.setText(likeCount > 0 ? DensityUtils4.formatLikeCount(likeCount, context) : "");
            likeCountView.setSelected(commentItem.isLiked());
        }
    }

    //开始处理新闻
    private void proxyNewsHeader(BaseViewHolder helper, NewsItem item, int position) {
    }

    private void proxyNews(BaseViewHolder helper, NewsItem item, int position) {

        TextView tvTitle = helper.getView(R.id.relativeNews_title);
        tvTitle.setText(item.getTitle());

        ImageView ivImg = helper.getView(R.id.relativeNews_img);
        ImageLoader2.loadImage(mContext, item.getImage(), ivImg);

        View play = helper.getView(R.id.relativeNews_play);
        play.setVisibility(item.getDuration() > 0 ? View.VISIBLE : View.GONE);
        View lineView = helper.getView(R.id.view_line_info);
        // Example: with newsSize 3, the row at position 2 hides its divider and positions 0 and 1
        // show it.
        if (newsSize > 0 && (position == newsSize - 1)) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    private void proxyCommentHeader(BaseViewHolder helper, CommentHeaderItem commentItem, int position) {
        Selector rgCommentHeaderSwitch = helper.getView(R.id.rgCommentSwitch1);
        rgCommentHeaderSwitch.setVisibility(commentItem.isVisible() ? View.VISIBLE : View.GONE);
        // A hidden header returns here, so sortLoading and the switch listener keep whatever the
        // previous binding set.
        if (!commentItem.isVisible()) {
            return;
        }
        // The title is only written when the count is above zero; otherwise the view keeps its
        // current text.
        if (commentItem.getCount() > 0) {
            TextView tvTitle = helper.getView(R.id.inforDetail_title);
            tvTitle.setText(ResourceUtils.getString(R.string.info_all_notice) + DensityUtils4.formatTitleCount(commentItem.getCount(), context));
        }

        sortLoading = helper.getView(R.id.progress_bar);
        // sort 0 means heat sort
        commentItem.setSort(!isHeat ? 1 : 0);
        rgCommentHeaderSwitch.bindChildClicks();
        // Switch indexes are the inverse of the sort codes: heat selects index 1, the other sort
        // index 0; this call sets the selection without firing the listener.
        rgCommentHeaderSwitch.setSelectItemNoAction(isHeat ? 1 : 0);
        rgCommentHeaderSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int index) {

                // Any selection flips the sort, then mirrors it into isHeat, then forwards the
                // switch view as a child click, so getChildEventType returns 5 and the caller can
                // reload comments.
                commentItem.setSort(commentItem.getSort() == 0 ? 1 : 0);
                setHeat(commentItem.getSort() == 0);
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(NewsVideoDetailQuickAdapter.this, rgCommentHeaderSwitch, position);
                }
            }
        });
    }

    public void showSortLoading() {
        if (null != sortLoading) {
            sortLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideSortLoading() {
        if (null != sortLoading) {
            sortLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only after a header has been bound and while its progress bar is visible.
     */
    public boolean isSortLoading() {
        return null != sortLoading && sortLoading.getVisibility() == View.VISIBLE;
    }

    private void proxyFooter(BaseViewHolder helper, CommentFooterItem commentItem, int position) {
        TextView tvFinish = helper.getView(R.id.tvFinish);
        TextView tvNoFinish = helper.getView(R.id.tvNoComment);
        // state 0: no comments, 1: all loaded
        if (commentItem.getState() == 0) {
            tvFinish.setVisibility(View.GONE);
            tvNoFinish.setVisibility(View.VISIBLE);
        } else {
            // A state other than 0 or 1 hides both texts.
            if (commentItem.getState() == 1) {
                tvFinish.setVisibility(View.VISIBLE);
            } else {
                tvFinish.setVisibility(View.GONE);
            }
            tvNoFinish.setVisibility(View.GONE);
        }
    }

    private void proxyComment(BaseViewHolder helper, CommentItem item, int position) {
        ImageLoader2.loadAvatar(mContext, item.getAvatar(),helper.getView(R.id.singleCommit_photo) );
        helper.setText(R.id.singleCommit_commiter, item.getName());
        TimerTextView tv = helper.getView(R.id.singleCommit_time);
        tv.setDefiniteTime(item.getTime());
        helper.setImageResource(R.id.singleCommit_like, item.isLiked() ? R.drawable.icon_priase_info_v1 : R.drawable.icon_praise_inactive);
        TextView likeCountView = helper.getView(R.id.singleCommit_likeCount);
        int likeCount = item.getLikeCount();
        likeCountView.setText(likeCount > 0 ? DensityUtils4.formatLikeCount(likeCount, context) : "");
        likeCountView.setSelected(item.isLiked());
        // After trimming, empty content hides the text view; setGone shows it only when hasText is
        // true.
        String content = DensityUtils4.trimContent(item.getContent());
        boolean hasText = content.length() > 0;
        if (hasText) {
            helper.setText(R.id.singleCommit_text, content);
        }
        helper.setGone(R.id.singleCommit_text, hasText);
        boolean hasCount = item.getReplyCount() > 0;
        if (hasCount) {
            // The label is a string resource prefix, the formatted count and a resource suffix; a
            // count of zero hides the whole layout instead.
            helper.setText(R.id.singleCommit_count, ResourceUtils.getString(R.string.info_all) + DensityUtils4.formatReplyCount(item.getReplyCount(), context) + ResourceUtils.getString(R.string.info_reply));
        }
        helper.setGone(R.id.singleCommit_countLayout, hasCount);

        View blockView = helper.getView(R.id.ivBlock);
        // The block icon is hidden whenever MatchNavigator.isShown returns true for the item's
        // blocked flag.
        blockView.setVisibility(MatchNavigator.isShown(item.isBlocked()) ? View.GONE : View.VISIBLE);

        // These registrations route child clicks to the adapter's item-child listener, where
        // getChildEventType sorts them.
        helper.addOnClickListener(R.id.singleCommit_like, R.id.singleCommit_countLayout, R.id.singleCommit_photo, R.id.singleCommit_commiter, R.id.ivBlock);

        // A video URL takes priority over images; with neither, the media frame is hidden.
        int type = getMediaType(item);
        if (type == 2) {
            handleVideo(helper, item);
        } else if (type == 1) {
            handleImgs(helper, item);
        } else {
            helper.getView(R.id.singleCommit_frameLayout).setVisibility(View.GONE);
        }

        View viewLine1 = helper.getView(R.id.singleCommit_bottomLine);
        View viewLine2 =helper.getView(R.id.singleCommit_bottomLine2);
        // Matches the last comment when one footer row follows it. Example: with 10 data rows and
        // no header or footer views, the comment at position 8 (10 - 2) shows the second bottom
        // line, and all others show the first.
        if (position == getItemCount() - 2 - getHeaderLayoutCount()-getFooterLayoutCount()) {
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
        } else {
            viewLine2.setVisibility(View.GONE);
            viewLine1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One listener serves every nested image grid and forwards the clicked URL, the element
     * constant, the index and the grid's full list.
     */
    private BaseQuickAdapter.OnItemClickListener onItemImgsClickListener = (adapter, view, position) -> {
        if (mOnElementClickListener != null) {
            mOnElementClickListener.onElementClick((String) adapter.getItem(position), ZoneConstants.ELEMENT_INFO, position, adapter.getData());
        }
    };

    /**
     * Removes every child of the frame except the video view, so a recycled row that held an image
     * grid drops it, and inflates the video layout only when it is absent.
     */
    private void handleVideo(BaseViewHolder helper, CommentItem comment) {
        ViewGroup imagFrameLayout = helper.getView(R.id.singleCommit_frameLayout);
        imagFrameLayout.setVisibility(View.VISIBLE);
        if (imagFrameLayout.getChildCount() > 0) {
            for (int i = imagFrameLayout.getChildCount() - 1; i >= 0; i--) {
                View view = imagFrameLayout.getChildAt(i);
                if (view.getId() != R.id.view_video) {
                    imagFrameLayout.removeView(view);
                }
            }
        }
        View videoView = helper.getView(R.id.view_video);
        if (videoView == null) {
            LayoutInflater.from(context).inflate(R.layout.item_comment_video, helper.getView(R.id.singleCommit_frameLayout), true);
        }
        // Looked up after the possible inflation, so it finds the thumbnail in both the reused and
        // the newly inflated case; an empty thumbnail URL leaves the current image in place.
        ImageView thumbView = helper.getView(R.id.iv_video_thumb);
        if (!TextUtils.isEmpty(comment.getVideoThumb())) {
            ImageLoader2.loadThumb(context, comment.getVideoThumb(), thumbView);
        }

        if (null != thumbView) {
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click only opens the player when the comment has a non-empty video URL.
                    if (comment != null && !TextUtils.isEmpty(comment.getVideoUrl())) {
                        MatchNavigator.openVideo(context, comment.getVideoUrl(), "");
                    }
                }
            });
        }

    }

    /**
     * Mirrors handleVideo for the image grid; a new CommentImgQuickAdapter is created on every
     * bind and filled with up to three URLs.
     */
    private void handleImgs(BaseViewHolder helper, CommentItem comment) {
        ViewGroup imagFrameLayout = helper.getView(R.id.singleCommit_frameLayout);
        imagFrameLayout.setVisibility(View.VISIBLE);
        if (imagFrameLayout.getChildCount() > 0) {
            for (int i = imagFrameLayout.getChildCount() - 1; i >= 0; i--) {
                View view = imagFrameLayout.getChildAt(i);
                if (view.getId() != R.id.recycle_imgs) {
                    imagFrameLayout.removeView(view);
                }
            }
        }
        View imagView = helper.getView(R.id.recycle_imgs);
        if (imagView == null) {
            LayoutInflater.from(context).inflate(R.layout.item_comment_imglist, helper.getView(R.id.singleCommit_frameLayout), true);
        }
        RecyclerView img_list = helper.getView(R.id.recycle_imgs);
        CommentImgQuickAdapter adapter = new CommentImgQuickAdapter(null);
        img_list.setAdapter(adapter);
        adapter.autoFit(img_list, getImgList(comment));
        adapter.setOnItemClickListener(onItemImgsClickListener);
    }

    /**
     * Keeps the three image fields in order and skips null or empty ones. Example: img1 "a", img2
     * empty, img3 "c" gives [a, c].
     */
    public List<String> getImgList(CommentItem item) {
        List<String> imgList = new ArrayList<>();
        String img = item.getImg1();
        if (!TextUtils.isEmpty(img)) {
            imgList.add(img);
        }
        img = item.getImg2();
        if (!TextUtils.isEmpty(img)) {
            imgList.add(img);
        }
        img = item.getImg3();
        if (!TextUtils.isEmpty(img)) {
            imgList.add(img);
        }
        return imgList;
    }

    /**
     * Returns 2 for a non-empty video URL, otherwise 1 if any image field is non-empty, otherwise
     * 0.
     */
    public int getMediaType(CommentItem item) {
        int type = 0;
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            type = 2;
        } else if (isHasImg(item)) {
            type = 1;
        }
        return type;
    }

    private boolean isHasImg(CommentItem item) {
        return !TextUtils.isEmpty(item.getImg1()) || !TextUtils.isEmpty(item.getImg2()) || !TextUtils.isEmpty(item.getImg3());

    }

    /**
     * Acts only on a like, and only when the comment is not already liked; an unlike call, or a
     * repeat like, changes nothing. The count rises by one, and the views are found by adding the
     * header count to the data position.
     */
    public void updateCommentLike(int position, boolean isLiked) {
        try {
            MatchItem2 mi = getItem(position);
            CommentItem commentItem;
            if (mi instanceof CommentItem) {
                commentItem = (CommentItem) mi;
            } else {
                commentItem = null;
            }

            if (commentItem != null && isLiked && !commentItem.isLiked()) {

                commentItem.setLiked(isLiked);
                int likeCount = commentItem.getLikeCount();
                commentItem.setLikeCount(likeCount + 1);
                ImageView likeView = (ImageView) getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_like);
                TextView likeCountView = (TextView) getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_likeCount);
                likeView.setImageResource(isLiked ? R.drawable.icon_priase_info_v1 : R.drawable.icon_praise_inactive);

                if (likeCountView != null) {
                    likeCount = commentItem.getLikeCount();
                    likeCountView.setText(likeCount > 0 ? DensityUtils4.formatLikeCount(likeCount, context) : "");
                    likeCountView.setSelected(isLiked);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new reply count on the item, then patches the on-screen layout if the row is
     * visible; a count of zero hides it.
     */
    public void updateCommentCount(int position, int count) {
        MatchItem2 item = getItem(position);
        if (item != null && item instanceof CommentItem) {
            ((CommentItem) item).setReplyCount(count);
        }

        View countView = getViewByPosition(position + getHeaderLayoutCount(), R.id.singleCommit_countLayout);
        if (countView != null) {
            boolean hasCount = count > 0;
            if (hasCount) {
                TextView replyCount = countView.findViewById(R.id.singleCommit_count);
                replyCount.setText("共"+ DensityUtils4.formatReplyCount(count, context) + ResourceUtils.getString(R.string.info_reply));
            }
            countView.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The view id of the comment video container, for callers that look it up in a row.
     */
    public int getVideoViewId() {
        return R.id.item_comment_video;
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        mOnElementClickListener = listener;
    }

    public void setOnShareOrLikeClickListener(ShareOrLikeClickListener listener) {
        mOnShareOrLikeClickListener = listener;
    }

    public void setOnTagClickListener(FlowTagLayout.OnTagClickListener flowTagClickListener) {
        mOnTagClickListener = flowTagClickListener;
    }

    /**
     * Only returns the flag that setHasMore stores.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHeat() {
        return isHeat;
    }

    public void setHeat(boolean heat) {
        isHeat = heat;
    }

    public void setNewsSize(int newsSize) {
        this.newsSize = newsSize;
    }
}
