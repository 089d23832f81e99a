/*
 * Binds a mixed community feed of three row kinds: a horizontal strip of hot circles, a banner of
 * best posts, and full post content. convert picks the binder from the item type and also checks
 * the item's class, then each binder wires its own clicks. Detail pages and circle pages open
 * straight from here. Other taps go out through the item child click ids, the play listener and
 * the vote listener. The admin flag is read at bind time, while both listeners are read only when
 * a tap happens.
 */
package com.galvarel.app.news.information.ui.community;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.data.bean.Vote;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.base.common.widget.textview.ExpandableTextView;
import com.galvarel.app.base.common.widget.textview.StatusType;
import com.galvarel.app.base.information.widget.CommunityContentView;
import com.galvarel.app.base.information.widget.VoteLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.circle.ui.activity.CircleDetailActivity;
import com.galvarel.app.news.circle.ui.adapter.CircleHotAdapter;
import com.galvarel.app.news.information.ui.community.data.CommunityBestPostList;
import com.galvarel.app.news.information.ui.community.data.CommunityHotCircle;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.widget.BestPostsItemView;

import java.util.List;

import unnamed.CircleBean;
import unnamed.CommunityPost2;
import unnamed.ContentFormatter;
import unnamed.DateTextUtils;
import unnamed.FaceClickListener;
import unnamed.ImageLoader2;
import unnamed.MatchItem2;
import unnamed.MatchNavigator;
import unnamed.RecyclerLayoutUtil;
import unnamed.VoteItemClickListener;
import unnamed.ClickListener;

public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {

    /**
     * While this is null, vote taps are dropped; it can be set after rows are bound because it is
     * read only on tap.
     */
    private VoteItemClickListener<CommunityPost2> voteListener;
    /**
     * Applied only when a post row is bound, so a change shows on rows bound afterwards.
     */
    private boolean isCommunityAdmin = false;
    private final int leftV = 1;
    /**
     * Read at tap time, and while it is null, player container taps are ignored.
     */
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;

    public CommunityHotAdapter(List<MatchItem2> data) {
        super(data);
        // 0: 热门圈子, 1: 精华帖, 2: 帖子内容
        addItemType(0, R.layout.item_circle_hot_layout);
        addItemType(1, R.layout.item_community_best_topic_new);
        addItemType(2, R.layout.item_community_content_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        int itemType = item.getItemType();
        // Each case also checks the concrete class, so an item whose type number and class
        // disagree leaves its row unbound, and a type other than 0, 1 or 2 matches no case.
        switch (itemType) {
            case 1:
                if (item instanceof CommunityBestPostList) {
                    CommunityBestPostList cbpList = (CommunityBestPostList) item;
                    bindBestPost(helper, cbpList);
                }
                break;
            case 2:
                if (item instanceof CommunityPost2) {
                    CommunityPost2 post = (CommunityPost2) item;
                    bindPostContent(helper, post, position);
                }
                break;
            case 0:
                if (item instanceof CommunityHotCircle) {
                    CommunityHotCircle hotCircle = (CommunityHotCircle) item;
                    bindHotCircles(helper, hotCircle.getHotCircleList());
                }
                break;
        }
    }

    private void bindBestPost(BaseViewHolder holder, CommunityBestPostList data) {
        BestPostsItemView bpivBest = holder.getView(R.id.bpivBest);
        bpivBest.setBannerData(data.getBestPosts());

        bpivBest.setOnItemClickListener((bestPost, index) -> {
            if (bestPost != null) {
                // The numeric id becomes a string by concatenation, and null entries are ignored.
                TopicDetailActivity.start(mContext, bestPost.id + "");
            }
        });
    }

    private void bindHotCircles(BaseViewHolder holder, List<CircleBean> data) {
        RecyclerView rvHotCircles = holder.getView(R.id.rvHotCircles);
        // A fresh layout manager and nested adapter are made on each bind, so a recycled row never
        // keeps the previous row's circles.
        rvHotCircles.setLayoutManager(RecyclerLayoutUtil.createHorizontalManager(mContext));
        CircleHotAdapter circleHotAdapter = new CircleHotAdapter(data);
        rvHotCircles.setAdapter(circleHotAdapter);
        circleHotAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The circle is looked up by position in the nested adapter's own data list.
            CircleBean circleBean = circleHotAdapter.getData().get(position);
            CircleDetailActivity.launch(mContext, circleBean.circleId);
        });
        View leftView = holder.getView(R.id.v_left);
        View rightView = holder.getView(R.id.v_right);
        // 滚动停止后根据首尾可见项显示或隐藏两侧遮罩
        rvHotCircles.clearOnScrollListeners();
        rvHotCircles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions come from the first and last attached children, which may be only
                    // partly on screen.
                    int first = rvHotCircles.getChildLayoutPosition(rvHotCircles.getChildAt(0));
                    int last = rvHotCircles.getChildLayoutPosition(rvHotCircles.getChildAt(rvHotCircles.getChildCount() - 1));
                    // With 8 circles and children 3 through 7 laid out, the left mask shows and
                    // the right one hides; both hide when everything fits. Nothing sets the masks
                    // at bind time, so they keep their current visibility until a scroll comes to
                    // rest.
                    if (first == 0) {
                        leftView.setVisibility(View.GONE);
                    } else {
                        leftView.setVisibility(View.VISIBLE);
                    }
                    int itemCount = rvHotCircles.getAdapter().getItemCount();
                    if (last == itemCount - 1) {
                        rightView.setVisibility(View.GONE);
                    } else {
                        rightView.setVisibility(View.VISIBLE);

                    }
                }

            }
        });
    }

    /**
     * Protected so a subclass can call it and then adjust the row, as the circle list does to hide
     * its tag.
     */
    protected void bindPostContent(BaseViewHolder holder, CommunityPost2 post, int position) {
        CommunityContentView communityContentView = holder.getView(R.id.communityContent);
        ((ExpandableTextView) communityContentView.findViewById(R.id.tvTitle)).setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onExpandOrContractClick(StatusType statusType) {
                TopicDetailActivity.start(CommunityHotAdapter.this.mContext, post.postId);
            }
        }, false);
        communityContentView.setOnFaceClickListener(new FaceClickListener() {
            @Override
            public void onFaceClick(int index) {
                List<String> photoList = post.getImageList();
                // Image taps do nothing when the post has no images; otherwise the tapped index
                // and the whole image list go to the navigator.
                if (photoList == null || photoList.isEmpty()) {
                    return;
                }
                MatchNavigator.navigate(mContext, photoList, index, ContentFormatter.format(post.userId), post.nickname, post.userId, post.nickname, post.postId, "2");
            }
        });
        // These ids are reported through the adapter's item child click listener set by the host;
        // the circle tag is among them even though the circle list hides it.
        holder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.ivShowBlock, R.id.avatar_comment,
                R.id.tv_name_comment, R.id.tv_attention, R.id.rlComment, R.id.rlLike, R.id.rlShare, R.id.circleTag);

        if (communityContentView.getPlayerContainer() != null) {
            // The container can be null, in which case no forwarding is wired; the position sent
            // is the one captured at bind time.
            communityContentView.getPlayerContainer().setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (mOnPlayItemChildClickListener != null) {
                        mOnPlayItemChildClickListener.onPlayItemChildClick(position);
                    }
                }
            });
        }
        communityContentView.setData(post);
        holder.setText(R.id.tv_name_info, post.getNickName());
        ImageLoader2.loadAvatar(mContext, post.headImgUrl, holder.getView(R.id.iv_user_head_info));
        holder.setText(R.id.tv_date_info, DateTextUtils.format(post.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.circleTag, post.label);
        holder.setText(R.id.tvLike, String.valueOf(post.getLikeCount()));
        // Selected state tracks the liked flag, so a change from updateItem shows only after a
        // rebind.
        holder.getView(R.id.rlLike).setSelected(post.isLiked());
        holder.setText(R.id.tvCommentCount, String.valueOf(post.getCommentCount()));

        // Tagging the row view with its holder makes the holder reachable from the view alone.
        holder.itemView.setTag(holder);
        if (communityContentView.getNewsPrepareView() != null) {
            communityContentView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Simple-mode taps are re-sent to the row view itself, running whatever click
                    // listener the row has.
                    holder.itemView.performClick();
                }
            });
        }
        if (communityContentView.getVoteView() != null) {
            communityContentView.getVoteView().setOnItemClickListener(new VoteItemClickListener<Vote>() {

                @Override
                public void onVoteItemClick(VoteLayout voteView, Vote vote, VoteItem voteItem) {
                    if (voteListener != null) {
                        // The vote view's own Vote argument is dropped, and the listener gets this
                        // row's post and the chosen option instead.
                        voteListener.onItemClick(voteView, post, voteItem);
                    }
                }
            });
        }
        // The block button shows only when the admin flag was true at bind time.
        holder.setVisible(R.id.ivShowBlock, isCommunityAdmin);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener onPlayItemChildClickListener) {
        mOnPlayItemChildClickListener = onPlayItemChildClickListener;
    }

    /**
     * 同步点赞状态并刷新列表
     */
    @Deprecated
    public void updateItem(CommunityPost2 item) {
        // Every post whose uniqueKey matches takes the incoming liked flag; other fields,
        // including the like count, are left alone.
        for (int i = 0; i < getItemCount(); i++) {
            MatchItem2 listItem = getItem(i);
            if (listItem != null && listItem instanceof CommunityPost2) {
                CommunityPost2 post = (CommunityPost2) listItem;
                // Each post in the list needs a non-null uniqueKey, since equals is called on it.
                if (post.uniqueKey.equals(item.uniqueKey)) {
                    if (post.liked != item.liked) {
                        post.liked = item.liked;
                    }

                }


            }
        }
        // The whole list is rebound even when no post matched or changed.
        notifyDataSetChanged();
    }

    public void setCommunityAdmin(boolean communityAdmin) {
        isCommunityAdmin = communityAdmin;
    }

    public void setOnVoteItemClickListener(VoteItemClickListener<CommunityPost2> listener) {
        voteListener = listener;
    }

    public interface OnPlayItemChildClickListener {
        void onPlayItemChildClick(int position);
    }
}
