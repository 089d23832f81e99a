/*
 * Binds each InfoItem to one video card layout: comment count, share button, a title styled by
 * read state, the like count and state, and a prepare view that shows the cover as its thumbnail.
 * Taps go three ways. The card body goes to the adapter's item click listener, the praise area to
 * its child-click listener, and the player container to the play listener with the position. When
 * a card's play is clicked, the shared prepare view from setGlobalNewsPrepareView gets its
 * thumbnail URL. Card margins depend on whether the card is first.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ClickListener;
import unnamed.ColorResolver;
import unnamed.CommentCountHelper;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.InfoItem;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.ShareContent;

public class InfoVideoListAdapter extends BaseQuickAdapter2<InfoItem, BaseViewHolder> {

    /**
     * Receives the card position when its player container is tapped; while null, such taps do
     * nothing.
     */
    private OnVideoPlayItemClickListener mOnPlayItemChildClickListener;
    /**
     * Shared prepare view that takes the thumbnail URL of any card whose play is clicked; null
     * until set.
     */
    private NewsPrepareView globalNewsPrepareView = null;

    public InfoVideoListAdapter(List<InfoItem> data) {
        super(R.layout.item_info_type_video_auto, data);
    }

    /**
     * Refreshes the praise icon and count of a bound card. A count of 0 or less shows the
     * info_prize string instead of a number, so 0 shows that label and 12 shows "12".
     */
    public void changeLike(BaseViewHolder holder, InfoItem item) {
        ImageView ivLike = holder.getView(R.id.iv_praise_icon);
        TextView tvLike = holder.getView(R.id.tv_praise_video);

        if (ivLike != null) {
            ivLike.setSelected(item.isPraised());
        }

        if (tvLike != null) {
            tvLike.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : ResourceUtils.getString(R.string.info_prize));
            tvLike.setSelected(item.isPraised());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoItem item, int pos) {
        // Placeholder rows have none of these views, so binding stops.
        if (helper.itemView instanceof MyTempView) {
            return;
        }
        // Items without an id are not bound at all.
        if (TextUtils.isEmpty(item.getOnlyOneId())) {
            return;
        }

        ImageView ivCommentIcon = helper.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count_video);

        // The helper sets both the icon and the text from the count.
        CommentCountHelper.setCommentCount(mContext, ivCommentIcon, tvCommentCount, item.getCommentCount());

        View shareRootView = helper.getView(R.id.rl_share_root_view);
        ShareContent shareContent = new ShareContent(
                item.getTitle(),
                item.getShareUrl(),
                item.getContent(),
                item.getCoverUrl(),
                item.getShareUrl(),
                item.getOnlyOneId(),
                "1"
        );

        // The share tap is handled by MatchNavigator with the content built just above.
        MatchNavigator.bindShareClick(shareRootView, mContext, shareContent);

        final View rootView = helper.getView(R.id.ll_root_view_video);
        // A body tap goes to the item click listener with the body view and position, only when
        // one is set.
        rootView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(InfoVideoListAdapter.this, rootView, pos);
                }
            }
        });

        TextView tvTitle = helper.getView(R.id.tv_title);

        String title = item.getTitle();
        // An empty title shows the literal "title".
        tvTitle.setText(TextUtils.isEmpty(title) ? "title" : title);

        int titleId = R.style.skin_text_9BA7BD_66ffffff;
        int commId = R.color.skin_959db0_66ffffff;

        // Read items get the 9BA7BD style and unread items get the 505B71 one. The initial values
        // equal the read case, so both ids are always set.
        if (item.isRead()) {
            titleId = R.style.skin_text_9BA7BD_66ffffff;
            commId = R.color.skin_959db0_66ffffff;
        } else {
            titleId = R.style.skin_text_505B71_ccffffff;
            commId = R.color.skin_505B71_ccffffff;
        }
        ColorResolver.setTextStyle(tvTitle, titleId, commId);

        // The cover URL serves as the video thumbnail.
        String videoUrl = item.getCoverUrl();
        TextView tvPraiseCount = helper.getView(R.id.tv_praise_video);
        int praiseCount = item.getLikeCount();
        String praiseStr = praiseCount > 0 ? ("" + praiseCount) : ResourceUtils.getString(R.string.info_prize);
        tvPraiseCount.setText(praiseStr);
        tvPraiseCount.setSelected(item.isPraised());

        //设置信息流列表的视频数据
        NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);
        ImageView mThumb = newsPrepareView.findViewById(R.id.thumb);
        newsPrepareView.setThumbURL(videoUrl);

        // Whenever the prepare view asks for its thumbnail, it is loaded through ImageLoader2.
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView ivThumb, String url) {
                ImageLoader2.loadImage(mContext, url, ivThumb);
            }
        });
        newsPrepareView.setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
            @Override
            public void onClickPlay(ImageView mThumb, String url) {
                if (globalNewsPrepareView != null) {
                    globalNewsPrepareView.setThumbURL(url);
                }
            }
        });
        // In simple mode, a tap is passed to the item view's own click handling.
        newsPrepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.itemView.performClick();
            }
        });
        ImageLoader2.loadImage(mContext, videoUrl, mThumb);
        // Praise taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_praise_root);
        // 设置播放控制器的onClick事件
        helper.getView(R.id.player_container).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mOnPlayItemChildClickListener != null) {
                    mOnPlayItemChildClickListener.onPlayItemClick(pos);
                }
            }
        });

        boolean like = item.isPraised();
        ImageView ivPraise = helper.getView(R.id.iv_praise_icon);
        ivPraise.setSelected(like);

        helper.itemView.setTag(helper);

        View itemView = helper.itemView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int mLeftRightMargin = DensityUtils.dp2px(7f);
        // The first card gets a 6 dp top margin and every other card gets 0. Sides are 7 dp, and
        // the bottom is 2 pixels, not converted from dp.
        float mTopMargin = pos == 0 ? 6f : 0f;
        lp.setMargins(mLeftRightMargin, DensityUtils.dp2px(mTopMargin), DensityUtils.dp2px(7f), 2);
        itemView.setLayoutParams(lp);

    }

    /**
     * Only player taps after this call reach the listener.
     */
    public void setOnPlayItemChildClickListener(OnVideoPlayItemClickListener mOnPlayItemChildClickListener) {
        this.mOnPlayItemChildClickListener = mOnPlayItemChildClickListener;
    }

    public void setGlobalNewsPrepareView(NewsPrepareView globalNewsPrepareView) {
        this.globalNewsPrepareView = globalNewsPrepareView;
    }

    /**
     * position is the card whose player container was tapped.
     */
    public interface OnVideoPlayItemClickListener {
        void onPlayItemClick(int position);
    }
}
