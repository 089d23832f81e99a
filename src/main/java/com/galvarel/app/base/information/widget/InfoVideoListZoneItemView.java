/*
 * Shows a video feed entry in the zone layout: user header, title, function bar and a
 * NewsPrepareView for the thumbnail, inside a player container. setData stores the FeedItem and
 * bindData fills the views and loads the thumbnail both immediately and through the prepare view's
 * load callback. The function bar and the header each take their own click listener. The prepare
 * view and container are exposed so code outside the row can reach them.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;
import unnamed.Constants2;
import unnamed.FeedItem;
import unnamed.FunctionClickListener;
import unnamed.ImageLoader2;
import unnamed.TextSizeSpan;
import unnamed.UserClickListener;

public class InfoVideoListZoneItemView extends LinearLayout {
    private UserInfoView userInfoView;
    private TextView titleView;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView functionView;
    private FeedItem itemData;

    /**
     * @param context 上下文
     */
    public InfoVideoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Old children are removed before inflating, so the layout attached by inflate is the only
        // content.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_info_video_list_zone_item, this);
        userInfoView = view.findViewById(R.id.userInfoView);
        titleView = view.findViewById(R.id.tvTitle);
        playerContainer = view.findViewById(R.id.player_container);
        newsPrepareView = view.findViewById(R.id.newsPrepareView);
        functionView = view.findViewById(R.id.infoFunctionView);
    }

    private void bindData() {
        // Nothing is rebound for a null item, so the previous content stays.
        if (itemData == null) {
            return;
        }
        if (itemData.showUserInfo) {
            // The header's data is only refreshed when it will be shown; a hidden header keeps old
            // data.
            userInfoView.setData(itemData.userInfo);
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }
        functionView.setData(itemData.getFunctionData());

        if (itemData.showTitlePrefix) {
            setTitleWithPrefix(titleView, itemData.title);
        } else {
            // The title is passed through unchanged, null included.
            titleView.setText(itemData.title);
        }

        // Every bind applies one of two style and color pairs, the first when the item is
        // highlighted.
        if (itemData.highlighted) {
            ColorResolver.applyTextColor(titleView,
                    R.style.skin_text_9BA7BD_66ffffff,
                    R.color.skin_959db0_66ffffff);
        } else {
            ColorResolver.applyTextColor(titleView,
                    R.style.skin_text_505B71_ccffffff,
                    R.color.skin_505B71_ccffffff);
        }
        // The prepare view's own thumbnail image, looked up by id.
        ImageView imageView = newsPrepareView.findViewById(R.id.thumb);
        newsPrepareView.setThumbURL(itemData.thumbUrl);
        // Loads the thumbnail with ImageLoader2 each time the prepare view requests one, using the
        // image and URL it passes.
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView thumb, String url) {
                ImageLoader2.loadImage(getContext(), url, thumb);
            }
        });
        // Loads the item's thumbnail at bind time as well, so it is visible right away.
        ImageLoader2.loadImage(getContext(), itemData.thumbUrl, imageView);
    }

    /**
     * The dispatchers forward only when a listener exists, so null makes clicks no-ops.
     */
    private static void dispatchFunctionClick(@Nullable FunctionClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private static void dispatchUserClick(@Nullable UserClickListener userListener, View view) {
        if (userListener != null) {
            userListener.onClick(view);
        }
    }

    public void setOnFunctionClickListener(@Nullable final FunctionClickListener listener) {
        if (functionView != null) {
            functionView.setOnClickListeners(view -> dispatchFunctionClick(listener, view));
        }
    }

    public void setUserClickListener(@Nullable final UserClickListener userListener) {
        if (userInfoView != null) {
            userInfoView.setOnClickListeners(view -> dispatchUserClick(userListener, view));
        }
    }

    private void setTitleWithPrefix(TextView targetTextView, String title) {
        if (targetTextView == null) return;

        if (title == null) {
            title = "";
        }

        // Pixel size truncated to int: 32.4 becomes 32, so the prefix gets 32 - 8 = 24.
        int titleSize = (int) targetTextView.getTextSize();
        final String prefix = Constants2.TITLE_PREFIX;

        // 前缀 + 全角空格 + 主标题
        SpannableString spannableString = new SpannableString(prefix + "\u3000" + title);

        TextSizeSpan prefixSpan = new TextSizeSpan(
                titleSize - 8);

        // Offsets 0 to 2, end exclusive, cover the first two characters; EXCLUSIVE_EXCLUSIVE stops
        // the span from spreading onto text inserted at its edges.
        spannableString.setSpan(
                prefixSpan,
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        targetTextView.setText(spannableString);
    }

    /******** ↓↓↓↓↓ 对外提供方法↓↓↓↓↓ *********/
    public void setData(FeedItem feedItem) {
        this.itemData = feedItem;
        bindData();
    }

    /**
     * Returns the prepare view found at construction; null only if the layout lacks that id.
     */
    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }
}
