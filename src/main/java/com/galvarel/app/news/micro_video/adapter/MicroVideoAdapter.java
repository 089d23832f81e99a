/*
 * Binds each MicroVideo2 to a full-screen item_micro_video row: like, comment and share counts,
 * author avatar, nickname and follow state, title, and a blurred cover behind the video player. A
 * GestureDetector given through setGestureDetector is handed to each row's top layout as the row
 * binds. Taps on the action views are registered as child clicks so they reach the item-child
 * click listener the adapter's owner installs. Rows showing the current user's own video swap the
 * share block for a more button.
 */
package com.galvarel.app.news.micro_video.adapter;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.micro_video.widget.MyRelativeLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import unnamed.ImageLoader2;
import unnamed.MatchNavigator;
import unnamed.MicroVideo2;
import unnamed.NumberFormatter;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class MicroVideoAdapter extends BaseQuickAdapter<MicroVideo2, BaseViewHolder> {
    
    /**
     * Read at bind time, so only rows bound after setGestureDetector receive it; until then rows
     * get null.
     */
    private GestureDetector gestureDetector;
    
    public MicroVideoAdapter(@Nullable List<MicroVideo2> data) {
        super(R.layout.item_micro_video, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MicroVideo2 item, int position) {
        MyRelativeLayout rlTopLayout = helper.getView(R.id.rlTopLayout);
        if (rlTopLayout != null) {
            // The null check lets binding go on when a row has no rlTopLayout view.
            rlTopLayout.setGestureDetector(gestureDetector);
        }
        ImageView ivLike = helper.getView(R.id.ivLike);
        TextView tvLikeCount = helper.getView(R.id.tvLikeCount);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        LinearLayout llShare = helper.getView(R.id.llShare);
        TextView tvShareCount = helper.getView(R.id.tvShareCount);
        ImageView ivMore = helper.getView(R.id.ivMore);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        FollowLayout follow = helper.getView(R.id.follow_attention);
        follow.setTextTheme(2);
        TextView tvContent = helper.getView(R.id.tvVideoTitle);
        DKVideoView mVideoView = helper.getView(R.id.dkVideoView);
        
        // The player's own background ImageView is the target for the blurred cover, so the blur
        // shows behind the video; it may be null, which is checked before loading.
        ImageView coupledThumb = mVideoView.getVideoBgView();
        ivLike.setSelected(item.isLiked());
        // Counts go through NumberUtils.toInt and only a positive result is formatted, so zero or
        // unparsable counts show a fixed string resource instead.
        tvLikeCount.setText(NumberUtils.toInt(item.getLikeCount()) > 0 ? NumberFormatter.format(item.getLikeCount()) : ResourceUtils
                .getString(R.string.info_prize));
        tvCommentCount
                .setText(NumberUtils.toInt(item.getCommentCount()) > 0 ? NumberFormatter.format(item.getCommentCount()) : ResourceUtils
                        .getString(R.string.info_match_notice));
        tvShareCount
                .setText(NumberUtils.toInt(item.getShareCount()) > 0 ? NumberFormatter.format(item.getShareCount()) : ResourceUtils
                        .getString(R.string.info_video_more));
        // Own videos show ivMore and hide the share block, other users' videos do the reverse, so
        // exactly one of the two is visible per row.
        if (MatchNavigator.isCurrentUser(item.getUserId())) {
            ivMore.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }
        ImageLoader2.loadAvatar(mContext, item.getUser().getAvatar(), ivAvatar);
        tvNickname.setText(item.getUser().getNickname());
        follow.setSelected(item.getUser().isFollowed());
        tvContent.setText(item.getTitle());
        if (coupledThumb != null) {
            ImageLoader2.loadImageWithOptions(mContext, item.getCoverUrl(), coupledThumb, 0,
                    RequestOptions.bitmapTransform(new BlurTransformation(100)));
        }
        // These ids become child-click targets, so taps on them go to the adapter's item-child
        // click listener with this row's position rather than to the whole-row listener.
        helper.addOnClickListener(R.id.ivComment);
        helper.addOnClickListener(R.id.ivShare);
        helper.addOnClickListener(R.id.ivMore);
        helper.addOnClickListener(R.id.ivAvatar);
        helper.addOnClickListener(R.id.tvNickname);
        helper.addOnClickListener(R.id.ivLike);
        helper.addOnClickListener(R.id.follow_attention);
    }
    
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
    
}
