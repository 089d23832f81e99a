/*
 * Shows a feed entry in the zone list layout: user header, optional prefixed title, image grid and
 * function bar. The three constructors inflate the layout and cache the children, setData stores
 * the FeedItem, and bindData fills the cached views from it. The row's base layout and the
 * function bar share one click listener and the header has its own. The thumbnail listener is only
 * handed to the grid adapter that bindData creates, so it has to be set before setData.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.multiview.NineGridView;
import com.galvarel.app.baselib.R;

import unnamed.ColorResolver;
import unnamed.Constants2;
import unnamed.FaceClickListener;
import unnamed.FeedItem;
import unnamed.FunctionClickListener;
import unnamed.ImageGridAdapter;
import unnamed.TextSizeSpan;
import unnamed.UserClickListener;
import unnamed.UserInfo2;

public class InfoListZoneItemView extends LinearLayout {

    private UserInfoView userInfoView;
    private TextView titleView;
    private NineGridView nineGridView;
    /**
     * Replaced by a fresh adapter on every bind with the item's images.
     */
    private ImageGridAdapter imageAdapter;
    private InfoFunctionView functionView;
    private SingleImageView singleImageView;
    private View baseLayout;
    private FaceClickListener faceClickListener;
    /**
     * Item from the last setData; null until then.
     */
    private FeedItem itemData;

    public InfoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Removes old children before inflating, so the inflated layout, attached to this view, is
        // the only content.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_info_list_zone_item, this);
        baseLayout = view.findViewById(R.id.baseLayout);
        userInfoView = view.findViewById(R.id.userInfoView);
        titleView = view.findViewById(R.id.tvTitle);
        nineGridView = view.findViewById(R.id.nineGridView);
        functionView = view.findViewById(R.id.infoFunctionView);
        singleImageView = view.findViewById(R.id.singleImageView);
    }

    private void bindData() {
        // A null item skips binding entirely and leaves the previous content on screen.
        if (itemData == null) {
            return;
        }

        UserInfo2 userInfo = itemData.userInfo;
        // Bound even when the header is hidden just after.
        userInfoView.setData(userInfo);
        functionView.setData(itemData.getFunctionData());

        if (itemData.showUserInfo) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }

        // With the prefix flag set, the title goes through the span builder; otherwise null or
        // empty text is shown as "".
        if (itemData.showTitlePrefix) {
            setTitleWithPrefix(titleView, itemData.title);
        } else {
            titleView.setText(textOrEmpty(itemData.title));
        }

        // One of two style and color pairs is applied on each bind, the first for highlighted
        // items, so reused rows never keep a stale color.
        if (itemData.highlighted) {
            ColorResolver.applyTextColor(titleView,
                    R.style.skin_text_9BA7BD_66ffffff,
                    R.color.skin_959db0_66ffffff);
        } else {
            ColorResolver.applyTextColor(titleView,
                    R.style.skin_text_505B71_ccffffff,
                    R.color.skin_505B71_ccffffff);
        }

        // The grid is always the visible image area and the single image always hidden.
        nineGridView.setVisibility(View.VISIBLE);
        singleImageView.setVisibility(View.GONE);
        imageAdapter = new ImageGridAdapter(getContext(), itemData.images);
        // Uses the face listener stored at this moment; changing it later has no effect until the
        // next bind.
        imageAdapter.setListener(faceClickListener);
        nineGridView.setAdapter(imageAdapter);

    }

    private String textOrEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Each dispatcher calls the listener only if one was passed, so null makes the click a no-op.
     */
    private static void dispatchFunctionClick(@Nullable FunctionClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private static void dispatchRowClick(@Nullable FunctionClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private static void dispatchUserClick(@Nullable UserClickListener userListener, View view) {
        if (userListener != null) {
            userListener.onClick(view);
        }
    }

    /**
     * Installs one listener on the function bar and on the base layout, so taps on either reach
     * it; a missing view is skipped.
     */
    public void setOnFunctionClickListener(@Nullable final FunctionClickListener listener) {
        if (functionView != null) {
            functionView.setOnClickListeners(view -> dispatchFunctionClick(listener, view));
        }
        if (baseLayout != null) {
            baseLayout.setOnClickListener(view -> dispatchRowClick(listener, view));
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

        // Text size in pixels, truncated: 36.75 becomes 36, giving the prefix a size of 36 - 8 =
        // 28.
        int titleSize = (int) targetTextView.getTextSize();
        final String prefix = Constants2.TITLE_PREFIX;

        // 前缀 + 全角空格 + 主标题
        SpannableString spannableString = new SpannableString(prefix + "\u3000" + title);

        // Built with the size alone and no color argument.
        TextSizeSpan prefixSpan = new TextSizeSpan(
                titleSize - 8);

        // The span runs from offset 0 to 2 exclusive, so it covers the first two characters;
        // edge-exclusive flags keep text inserted at its bounds out of it.
        spannableString.setSpan(
                prefixSpan,
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        targetTextView.setText(spannableString);
    }

    /******** ↓↓↓↓↓ 对外提供方法↓↓↓↓↓ *********/
    // 设置数据
    public void setData(FeedItem feedItem) {
        this.itemData = feedItem;
        bindData();
    }

    // 缩略图点击
    public void setOnFaceClickListener(FaceClickListener listener) {
        // Stored only; used when the next setData rebuilds the grid adapter.
        this.faceClickListener = listener;
    }

}
