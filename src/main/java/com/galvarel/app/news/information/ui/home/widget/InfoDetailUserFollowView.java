/*
 * Shows an author header (avatar, nickname, publish time) with a follow control for a detail page.
 * setUserInfo binds the data and decides the mode: for the signed-in user's own content it hides
 * the follow control and may show an audit-status icon, and otherwise it shows the follow control.
 * Follow taps are tracked and forwarded to OnFollowClickListener. The host then reports the
 * outcome through updateFollowState, which sets the control's selected state and may show a "+1"
 * float.
 */
package com.galvarel.app.news.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.news.R;

import unnamed.ClickListener;
import unnamed.ClickTracker;
import unnamed.FloatingLikeView;
import unnamed.ImageLoader2;
import unnamed.MatchNavigator;
import unnamed.StringHelper;
import unnamed.UserFollowInfo;
import unnamed.UserManager;

public class InfoDetailUserFollowView extends RelativeLayout {
    private ImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private FollowLayout followLayout;
    private Context context;
    private ImageView statusImage;
    private OnFollowClickListener followClickListener;

    public InfoDetailUserFollowView(Context context) {
        this(context, null);
    }

    public InfoDetailUserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        removeAllViews();
        // Inflated without attaching so it can be added as the single child after removeAllViews.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_detail_user_info_follow, this, false);
        addView(itemView);
        headImage = itemView.findViewById(R.id.iv_user_head_info_detial);
        nameText = itemView.findViewById(R.id.tv_name_detail_info);
        timeText = itemView.findViewById(R.id.tv_time_detail_info);
        followLayout = itemView.findViewById(R.id.tv_follow_info_detail);
        statusImage = itemView.findViewById(R.id.ivStatus);
        followLayout.setOnClickListener(v -> onFollowClicked(v));
    }

    private void onFollowClicked(View v) {
        // Tracking only runs when a listener is registered, so unhandled taps are not counted.
        if (followClickListener != null) {
            ClickTracker.INSTANCE.trackClick();
            followClickListener.onFollowClick(v);
        }
    }

    public void updateFollowState(View v, @NonNull final UserFollowInfo info) {
        // A new floating view is created on every call; when the user is followed it shows "+1"
        // above the follow control.
        FloatingLikeView floatingLikeView = new FloatingLikeView(context);
        if (info.isFollowed()) {
            floatingLikeView.setText("+1");
            floatingLikeView.showAbove(followLayout);
        } else {
            floatingLikeView.dismiss();
        }
        followLayout.setSelected(info.isFollowed());
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        followClickListener = listener;
    }

    public void setUserInfo(@NonNull final UserFollowInfo info) {
        // The signed-in user's id is converted to a String to compare with the author id.
        // INVISIBLE keeps the follow control's space in the layout.
        if (String.valueOf((UserManager.getUserId())).equals(info.getUserId())) {
            followLayout.setVisibility(INVISIBLE);
            String status = info.getAuditStatus();
            // Audit codes "0", "1" and "2" each pick one status drawable. Any other value leaves
            // statusImage as it was.
            if ("0".equals(status)) {
                statusImage.setImageResource(R.drawable.shz_2);
                statusImage.setVisibility(VISIBLE);
            } else if ("1".equals(status)) {
                statusImage.setImageResource(R.drawable.shsb_2);
                statusImage.setVisibility(VISIBLE);
            } else if ("2".equals(status)) {
                statusImage.setImageResource(R.drawable.shtg_2);
                statusImage.setVisibility(VISIBLE);
            }
        } else {
            followLayout.setVisibility(VISIBLE);
            statusImage.setVisibility(GONE);
        }
        nameText.setText(StringHelper.nullToEmpty(info.getNickname()));
        timeText.setText(StringHelper.nullToEmpty(info.getPublishTime()));

        ImageLoader2.loadAvatar(context, info.getAvatarUrl(), headImage);
        // Avatar and nickname both open the author's home page, using the info captured by this
        // bind.
        headImage.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                MatchNavigator.openUserHome(InfoDetailUserFollowView.this.context, info.getUserId());
            }
        });
        nameText.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                MatchNavigator.openUserHome(InfoDetailUserFollowView.this.context, info.getUserId());
            }
        });

        // Selected state mirrors the follow flag so the control shows followed or not followed.
        followLayout.setSelected(info.isFollowed());
    }

    public interface OnFollowClickListener {
        void onFollowClick(View v);
    }
}
