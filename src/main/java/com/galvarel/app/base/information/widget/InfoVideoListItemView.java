/*
 * Shows one video feed entry: user header, title, function bar, and a NewsPrepareView holding the
 * thumbnail inside a player container. setData stores the FeedItem and bindData fills the views,
 * moves the title's top margin according to whether the header is shown, and loads the thumbnail.
 * Getters expose the stored item, the prepare view and the container to code outside the row.
 * applySkin recolors the title from the stored item and does nothing before the first setData.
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
import unnamed.Skinnable;
import unnamed.TextSizeSpan;
import unnamed.UserClickListener;

public class InfoVideoListItemView extends LinearLayout implements Skinnable {

    private UserInfoView userInfoView;
    private TextView titleView;
    /**
     * Taken from the title once after inflation; bindData changes its top margin and sets it back.
     */
    private LinearLayout.LayoutParams titleLayoutParams;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView functionView;
    private FeedItem itemData;

    public InfoVideoListItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_info_video_list_item, this);
        userInfoView = view.findViewById(R.id.userInfoView);
        titleView = view.findViewById(R.id.tvTitle);
        // The cast relies on the title's parent producing LinearLayout params; any other params
        // type throws ClassCastException here.
        titleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        playerContainer = view.findViewById(R.id.player_container);
        newsPrepareView = view.findViewById(R.id.newsPrepareView);
        functionView = view.findViewById(R.id.infoFunctionView);
    }

    private void bindData() {
        if (itemData == null) {
            return;
        }

        if (itemData.showUserInfo) {
            // User data is bound only when the header will be visible; when hidden, the header
            // keeps its earlier data.
            userInfoView.setData(itemData.userInfo);
            userInfoView.setVisibility(View.VISIBLE);
            // getDimension gives pixels for the current density and the cast truncates, so 27.5 px
            // becomes a 27 px margin.
            titleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        } else {
            userInfoView.setVisibility(View.GONE);
            titleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        }
        // Setting the params again is what makes the changed margin take part in the next layout.
        titleView.setLayoutParams(titleLayoutParams);

        functionView.setData(itemData.getFunctionData());

        if (itemData.showTitlePrefix) {
            setTitleWithPrefix(titleView, itemData.title);
        } else {
            // The title is set as given, with no substitution for null.
            titleView.setText(itemData.title);
        }

        // Each bind applies one of two style and color pairs, the first for highlighted items.
        if (itemData.highlighted) {
            ColorResolver.applyTextColor(titleView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        } else {
            ColorResolver.applyTextColor(titleView, R.style.skin_text_505B71_ccffffff, R.color.skin_505B71_ccffffff);
        }
        // The thumbnail image inside the prepare view, found by id.
        ImageView stThumb = (ImageView) newsPrepareView.findViewById(R.id.thumb);
        newsPrepareView.setThumbURL(itemData.thumbUrl);
        // Whenever the prepare view asks for a thumbnail, ImageLoader2 loads the URL it supplies
        // into the image it supplies.
        newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView thumb, String url) {
                ImageLoader2.loadImage(getContext(), url, thumb);
            }
        });
        // Also loads the item's thumbnail right away, so the row shows it as soon as it is bound.
        ImageLoader2.loadImage(getContext(), itemData.thumbUrl, stThumb);
    }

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

    @Override
    public void applySkin() {
        if (titleView != null && itemData != null) {
            // Highlighted items get a fixed ARGB constant that does not follow the skin; others
            // get the skin title color resolved at call time.
            titleView.setTextColor(itemData.highlighted ? 0xFFAAAAAA : ColorResolver.resolveColor(getContext(), R.color.skin_comm_title_text_color_ccffffff));
        }
    }

    /**
     * The item from the last setData, or null before any.
     */
    public FeedItem getItemData() {
        return itemData;
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    /******** ↓↓↓↓↓ 对外提供方法↓↓↓↓↓ *********/
    public void setData(FeedItem feedItem) {
        this.itemData = feedItem;
        bindData();
    }

    /**
     * Only the function bar gets the listener; a null listener makes its clicks no-ops.
     */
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

        // Pixel text size, truncated: 42.0 gives a prefix size of 42 - 8 = 34.
        int titleSize = (int) targetTextView.getTextSize();
        final String prefix = Constants2.TITLE_PREFIX;

        // 前缀 + 全角空格 + 主标题
        SpannableString spannableString = new SpannableString(prefix + "\u3000" + title);

        TextSizeSpan prefixSpan = new TextSizeSpan(
                titleSize - 8,
                ColorResolver.resolveColor(
                        getContext(),
                        R.color.color_skin_txt_top));

        // The span covers offsets 0 up to 2, the first two characters, with edges that do not grow
        // to take in inserted text.
        spannableString.setSpan(
                prefixSpan,
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        targetTextView.setText(spannableString);
    }

}
