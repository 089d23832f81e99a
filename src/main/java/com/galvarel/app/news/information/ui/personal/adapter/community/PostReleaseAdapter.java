/*
 * Binds community posts into rows. bindPostContent fills the content view, author, date, and like
 * and comment counts, and wires clicks. setAuditStatus then shows a review badge only on the
 * signed-in user's own posts. Subclasses can supply another layout through the three-argument
 * constructor and override the protected steps. Taps from inner widgets are routed back into the
 * adapter's item click, item child click and vote listeners, so the host screen handles them in
 * one place.
 */
package com.galvarel.app.news.information.ui.personal.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.data.bean.Vote;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.base.common.widget.textview.ExpandableTextView;
import com.galvarel.app.base.common.widget.textview.StatusType;
import com.galvarel.app.base.information.widget.CommunityContentView;
import com.galvarel.app.base.information.widget.VoteLayout;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.CommunityPost2;
import unnamed.ContentUtils;
import unnamed.DateTextUtils;
import unnamed.ImagePreviewLauncher;
import unnamed.FaceClickListener;
import unnamed.VoteItemClickListener;
import unnamed.UserSession;

public class PostReleaseAdapter extends BaseQuickAdapter<CommunityPost2, BaseViewHolder> {


    /**
     * Receives vote clicks with the whole post rather than the vote object; while it is null, vote
     * clicks are ignored.
     */
    private VoteItemClickListener<CommunityPost2> voteListener;

    /**
     * When true, the block icon appears on other users' posts. It is read at bind time only.
     */
    private boolean isCommunityAdmin = false;
    private Context context;

    public PostReleaseAdapter(Context context, int layoutResId, @Nullable List<CommunityPost2> data) {
        super(layoutResId, data);
        this.context = context;
    }


    public PostReleaseAdapter(Context context, List<CommunityPost2> data) {
        super(R.layout.item_community_zone_post_layout, data);
        this.context = context;

    }

    protected void bindData(CommunityContentView contentView, CommunityPost2 post) {
        if (contentView == null || post == null) {
            return;
        }
        contentView.setData(post);
    }

    protected void bindPostContent(final BaseViewHolder holder, final CommunityPost2 post, final int position) {
        CommunityContentView contentView = (CommunityContentView) holder.getView(R.id.communityContent);
        ((ExpandableTextView) contentView.findViewById(R.id.tvTitle)).setExpandOrContractClickListener(new ExpandableTextView.ExpandOrContractClickListener() {
            @Override
            public void onExpandOrContractClick(StatusType status) {
                if (post != null) {
                    try {
                        if (getOnItemClickListener() != null) {
                            // NO_POSITION means the holder is no longer tied to a row, so the tap
                            // is dropped. The header count is subtracted to give a data index; for
                            // example, adapter position 3 with one header reports 2.
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            getOnItemClickListener().onItemClick(PostReleaseAdapter.this, holder.itemView, adapterPosition - getHeaderLayoutCount());
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }, false);
        contentView.setOnFaceClickListener(new FaceClickListener() {
            @Override
            public void onFaceClick(int index) {
                // The tapped index picks which image the preview opens at; posts without images
                // ignore the tap.
                List<String> imageUrls = post.getImages();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    ImagePreviewLauncher.showImagePreview(mContext, imageUrls, index, ContentUtils.formatContent(post.getContent()), post.getUserId(),
                            post.getContent(), post.getUserId(), post.postSource, "2");
                }
            }
        });
        contentView.getPlayerContainer();
        bindData(contentView, post);
        holder.itemView.setTag(holder);
        if (contentView.getNewsPrepareView() != null) {
            contentView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A simple-mode tap on the player preview becomes a click on the whole row,
                    // reaching the same item click handling.
                    holder.itemView.performClick();
                }
            });
        }
        if (contentView.getVoteView() != null) {
            // Adapts the vote view's listener to the adapter's, passing the post in place of the
            // vote so the host knows which post was voted on.
            contentView.getVoteView().setOnItemClickListener(new VoteItemClickListener<Vote>() {
                @Override
                public void onVoteItemClick(VoteLayout parent, Vote vote, VoteItem item) {
                    if (voteListener != null) {
                        voteListener.onVoteItemClick(parent, post, item);
                    }
                }
            });
        }
        // The block icon never shows on the viewer's own post; on others' posts it shows only for
        // community admins.
        if (isSelf(post.getAuthorId())) {
            holder.setVisible(R.id.ivShowBlock, false);
        } else {
            holder.setVisible(R.id.ivShowBlock, isCommunityAdmin);
        }
        holder.setText(R.id.tv_name_info, post.getNickName());
        holder.setText(R.id.tv_date_info, formatDate(post.getCreateTime()));
        holder.setText(R.id.tvLike, String.valueOf(post.getLikeCount()));
        holder.getView(R.id.rlLike).setSelected(post.isLiked());
        holder.setText(R.id.tvCommentCount, String.valueOf(post.getCommentCount()));
        // Registers these child views so taps on them reach the item child click listener with the
        // row's position.
        holder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.tv_date_info, R.id.ivShowBlock, R.id.rlLike, R.id.rlShare, R.id.player_container, R.id.rlComment);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityPost2 post, int position) {

        bindPostContent(holder, post, position);
        setAuditStatus(holder, post, position);

    }

    protected String formatDate(String date) {
        return DateTextUtils.format(date, "yyyy-MM-dd HH:mm");
    }

    public Context getContext() {
        return context;
    }

    /**
     * Compares the signed-in user id, as decimal text, with the author id. An empty author id, or
     * a user id of 0, counts as not self.
     */
    protected boolean isSelf(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return false;
        }
        long userId = UserSession.getUserId();
        if (userId == 0) {
            return false;
        }
        return String.valueOf(userId).equals(authorId);
    }

    protected void setAuditStatus(BaseViewHolder holder, CommunityPost2 post, int Position) {
        TextView textView = holder.getView(R.id.tv_audit);
        // Only own posts with status "0", "1" or "2" keep the badge, each with its drawable. Own
        // posts with any other status, and all posts by others, fall through and hide it, which
        // also clears a recycled row's badge.
        if (isSelf(post.getAuthorId())) {
            //自己
            textView.setVisibility(View.VISIBLE);
            String status = post.getAuditStatus();
            if ("0".equals(status)) {
                //审核中 shz
                textView.setBackgroundResource(R.drawable.shz);
                return;
            } else if ("2".equals(status)) {
                //审核失败 shsb
                textView.setBackgroundResource(R.drawable.shsb);
                return;
            } else if ("1".equals(status)) {
                //审核通过 shtg
                textView.setBackgroundResource(R.drawable.shtg);
                return;
            }
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * Assigning this does not rebind visible rows; a notify call is needed before they reflect the
     * change.
     */
    public void setCommunityAdmin(boolean isCommunityAdmin) {
        this.isCommunityAdmin = isCommunityAdmin;
    }

    public void setOnVoteItemClickListener(VoteItemClickListener<CommunityPost2> voteListener) {
        this.voteListener = voteListener;
    }
}
